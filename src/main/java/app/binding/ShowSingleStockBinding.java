/*
 * Binds the four text views of item_show_single_stock, held in a RelativeLayout root. inflate
 * builds the tree and defers to bind, which looks up tvChangeRate, tvName, tvPrice and tvSubname
 * in that order. bind stops at the first one absent with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Instances come from bind or the constructor; both inflate overloads go through bind.
 */
public final class ShowSingleStockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubname;

  public ShowSingleStockBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvChangeRate,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvSubname) {
    this.rootView = rootView;
    this.tvChangeRate = tvChangeRate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubname = tvSubname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSingleStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSingleStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_show_single_stock, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowSingleStockBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves id on the failed lookup: if tv_changeRate and tv_name are found but tv_price
    // is not, id is R.id.tv_price and tv_subname is never searched.
    missingId: {
      id = R.id.tv_changeRate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView tvSubname = ViewBindings.findChildViewById(rootView, id);
      if (tvSubname == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, even with all four
      // children present.
      return new ShowSingleStockBinding((RelativeLayout) rootView, tvChangeRate, tvName, tvPrice,
          tvSubname);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
