/*
 * Binds the stock trading demo layout. `inflate` inflates it and passes the root to `bind`, which
 * finds the `buy`, `market` and `sell` FrameLayouts by id and wraps them with the `LinearLayout`
 * root. Unlike the other children, `container` is not looked up. It is the root view itself, so in
 * a binding from `bind`, `root` and `container` refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DemoStockTradingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout buy;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout market;

  @NonNull
  public final FrameLayout sell;

  public DemoStockTradingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buy,
      @NonNull LinearLayout container, @NonNull FrameLayout market, @NonNull FrameLayout sell) {
    this.root = rootView;
    this.buy = buy;
    this.container = container;
    this.market = market;
    this.sell = sell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DemoStockTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoStockTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below, and `attachToParent` true
    // with a null parent throws at `addView`.
    View root = inflater.inflate(R.layout.demo_stock_trading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoStockTradingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.buy;
      FrameLayout buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // No lookup or null check here: the root itself serves as `container`. This cast throws
      // `ClassCastException` if `rootView` is not a `LinearLayout`, before `market` and `sell` are
      // checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.market;
      FrameLayout market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.sell;
      FrameLayout sell = ViewBindings.findChildViewById(rootView, id);
      if (sell == null) {
        break missingId;
      }

      return new DemoStockTradingBinding((LinearLayout) rootView, buy, container, market, sell);
    }
    // `id` holds the first missing id in the order `buy`, `market`, `sell`; if both `market` and
    // `sell` are absent, only `market` is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
