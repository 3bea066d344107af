/*
 * Holds the views of the simulated_stock_list_item layout. Under a LinearLayout root it binds
 * eight TextViews: buyPrice, cityValue, code, count, floatValue, floatValuePercent, name and
 * nowPrice. It also binds a LinearLayout named top. Both inflate methods build the tree and give
 * its root to bind. bind resolves the nine views in a fixed order and returns them all, or throws
 * naming the first one it could not find.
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

/**
 * Stores binding information for layout file {@link R.layout#simulated_stock_list_item}.
 */
public final class SimulatedStockListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView cityValue;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView floatValue;

  @NonNull
  public final TextView floatValuePercent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final LinearLayout top;

  public SimulatedStockListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buyPrice, @NonNull TextView cityValue, @NonNull TextView code,
      @NonNull TextView count, @NonNull TextView floatValue, @NonNull TextView floatValuePercent,
      @NonNull TextView name, @NonNull TextView nowPrice, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.buyPrice = buyPrice;
    this.cityValue = cityValue;
    this.code = code;
    this.count = count;
    this.floatValue = floatValue;
    this.floatValuePercent = floatValuePercent;
    this.name = name;
    this.nowPrice = nowPrice;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatedStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatedStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only the root's layout params here. The next step attaches the root, and
    // calling with attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.simulated_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatedStockListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first. The first null result breaks out with id still naming
    // that view, and the message reports only that one.
    missingId: {
      // All eight TextView fields share one type. Matching each resource id to the right field
      // depends on these assignments, not on the compiler.
      id = com.rendatro.qcy.R.id.buyPrice;
      TextView buyPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyPrice == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.cityValue;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.floatValue;
      TextView floatValue = ViewBindings.findChildViewById(rootView, id);
      if (floatValue == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.floatValuePercent;
      TextView floatValuePercent = ViewBindings.findChildViewById(rootView, id);
      if (floatValuePercent == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.nowPrice;
      TextView nowPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowPrice == null) {
        break missingId;
      }

      // Unlike the other eight ids, top comes from com.lihang.R. The lookup is by integer value,
      // so the top view in the layout must carry that id.
      id = com.lihang.R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. The nine views must follow the constructor's parameter
      // order, because the eight adjacent TextView parameters would still compile if two were
      // swapped.
      return new SimulatedStockListItemBinding((LinearLayout) rootView, buyPrice, cityValue, code,
          count, floatValue, floatValuePercent, name, nowPrice, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
