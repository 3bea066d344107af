/*
 * Binds item_market_content2, a LinearLayout row of four text views for a name, a sub name, a
 * price and a change rate. The inflate overloads build the root view and pass it to bind. bind
 * looks up each child in turn and constructs the binding only once all four exist. The first
 * missing child stops bind with a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ItemMarketContent2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView subname;

  /**
   * Keeps the views as passed; callers other than bind must supply non-null views themselves,
   * because nothing is checked here.
   */
  public ItemMarketContent2Binding(@NonNull LinearLayout rootView, @NonNull TextView changeRate,
      @NonNull TextView name, @NonNull TextView price, @NonNull TextView subname) {
    this.rootView = rootView;
    this.changeRate = changeRate;
    this.name = name;
    this.price = price;
    this.subname = subname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketContent2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is detached and gets no layout params from a list or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens below through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_market_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketContent2Binding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    missingId: {
      id = R.id.tv_changeRate;
      TextView changeRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_changeRate);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_price);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView subname = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_subname);
      if (subname == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemMarketContent2Binding((LinearLayout) rootView, changeRate, name, price, subname);
    }
    // For example, when tv_changeRate and tv_name resolve but tv_price does not, id equals
    // R.id.tv_price and the exception message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
