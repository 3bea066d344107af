/*
 * Binds the activity_stock_predict_new layout: inflate builds the tree and passes its root to
 * bind, which finds five views by id and two included layouts, wrapping each inclusion in its own
 * binding class. The resulting object exposes an AppBarLayout, a refresh layout, a LinearLayout
 * under tabLayout and a ViewPager alongside the nested header and bottom-menu bindings. bind stops
 * at the first missing id and throws with its resource name, so every field is filled when a
 * binding is returned.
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
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View binding for
 * com.rendatro.qcy:layout/activity_stock_predict_new
 */
public final class StockPredictBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found with the id constant from com.lihang.R, not the app's R.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Nested binding built from the included view found under headerView.
   */
  @NonNull
  public final IncludeStockPredictHeaderNewBinding headerView;

  @NonNull
  public final BigcastBottomPowerMenuBinding stockPredictBottomMenu;

  @NonNull
  public final SwipeRefreshLayoutFixed swipeRefreshLayout;

  /**
   * Typed LinearLayout; whatever view carries the tabLayout id must be one, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public StockPredictBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout content, @NonNull IncludeStockPredictHeaderNewBinding headerView,
      @NonNull BigcastBottomPowerMenuBinding stockPredictBottomMenu,
      @NonNull SwipeRefreshLayoutFixed swipeRefreshLayout, @NonNull LinearLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.headerView = headerView;
    this.stockPredictBottomMenu = stockPredictBottomMenu;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockPredictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPredictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_stock_predict_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPredictBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // content uses com.lihang.R's id, so a missing view here reports that constant's resource
      // name.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, com.lihang.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
      if (headerView == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so an exception from it ends this method
      // before the bottom menu is searched.
      IncludeStockPredictHeaderNewBinding binding_headerView = IncludeStockPredictHeaderNewBinding.bind(headerView);

      id = R.id.stock_predict_bottom_menu;
      View stockPredictBottomMenu = ViewBindings.findChildViewById(rootView, R.id.stock_predict_bottom_menu);
      if (stockPredictBottomMenu == null) {
        break missingId;
      }
      // Same pattern for the bottom menu; its binding, not the raw view, goes to the constructor.
      BigcastBottomPowerMenuBinding binding_stockPredictBottomMenu = BigcastBottomPowerMenuBinding.bind(stockPredictBottomMenu);

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayoutFixed swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new StockPredictBinding((LinearLayout) rootView, appBarLayout, content,
          binding_headerView, binding_stockPredictBottomMenu, swipeRefreshLayout, tabLayout,
          viewPager);
    }
    // Reached only via break; for example with viewPager absent, id is R.id.viewPager and the
    // message ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
