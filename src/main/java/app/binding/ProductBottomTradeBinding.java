/*
 * Binds a layout whose linear layout root holds two linear layout children, exposed as buy and
 * sell. Both inflate overloads inflate the layout and hand it to bind. bind finds the two children
 * and throws if either is absent, and it can also be called directly on a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ProductBottomTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final LinearLayout sell;

  public ProductBottomTradeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buy,
      @NonNull LinearLayout sell) {
    this.rootView = rootView;
    this.buy = buy;
    this.sell = sell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBottomTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBottomTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_product_bottom_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBottomTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.buy;
      LinearLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // This lookup is reached only after buy was found, so a layout lacking both children reports
      // buy, not sell.
      id = R.id.sell;
      LinearLayout sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      return new ProductBottomTradeBinding((LinearLayout) rootView, buy, sell);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message shows
    // the readable ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
