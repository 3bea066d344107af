/*
 * Binds item_market_content3, a LinearLayout row with a toggle icon, a simple K-line layout and
 * view, and name, subname, price and change-rate texts. bind resolves seven ids in a fixed order,
 * the three K-line views first and then the tv_ texts, and builds the binding only if all are
 * present. The first missing id is reported by resource name in a NullPointerException, so an item
 * either binds fully or not at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SimpleKLineView;

public final class MarketContentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView changeRateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView showIcon;

  @NonNull
  public final TextView subnameText;

  @NonNull
  public final LinearLayout simpleKLineLayout;

  @NonNull
  public final SimpleKLineView simpleKLineView;

  /**
   * The constructor's parameter order differs from the field order: it takes showIcon, the K-line
   * layout and view first, then the four texts. Callers passing values by position must follow
   * this signature, not the field list.
   */
  public MarketContentItemBinding(@NonNull LinearLayout root, @NonNull ImageView showIcon,
      @NonNull LinearLayout kLineLayout, @NonNull SimpleKLineView kLineView,
      @NonNull TextView changeRateText, @NonNull TextView nameText, @NonNull TextView priceText,
      @NonNull TextView subnameText) {
    this.root = root;
    this.changeRateText = changeRateText;
    this.nameText = nameText;
    this.priceText = priceText;
    this.showIcon = showIcon;
    this.subnameText = subnameText;
    // kLineLayout and kLineView are stored under the simpleKLine names, matching the ids they are
    // looked up by in bind.
    this.simpleKLineLayout = kLineLayout;
    this.simpleKLineView = kLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarketContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_market_content3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The icon field is named showIcon but its id is showSimpleKLine; the layout must keep that
      // id or bind fails here first.
      id = R.id.showSimpleKLine;
      ImageView showIcon = ViewBindings.findChildViewById(rootView, id);
      if (showIcon == null) {
        break missingId;
      }

      id = R.id.simpleKLineLayout;
      LinearLayout kLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (kLineLayout == null) {
        break missingId;
      }

      id = R.id.simpleKLineView;
      SimpleKLineView kLineView = ViewBindings.findChildViewById(rootView, id);
      if (kLineView == null) {
        break missingId;
      }

      id = R.id.tv_changeRate;
      TextView changeRateText = ViewBindings.findChildViewById(rootView, id);
      if (changeRateText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView subnameText = ViewBindings.findChildViewById(rootView, id);
      if (subnameText == null) {
        break missingId;
      }

      // Arguments go in the same order as the lookups above, which is also the constructor's
      // order.
      return new MarketContentItemBinding((LinearLayout) rootView, showIcon, kLineLayout, kLineView,
          changeRateText, nameText, priceText, subnameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
