/*
 * Holds typed references into a CoordinatorLayout-rooted layout: an AppBarLayout, a ViewPager, a
 * LinearLayout with id tab_layout, and a nested buy section that gets its own
 * CourseSeriesBuyBinding. The inflate overloads create the view tree and route it through bind.
 * bind checks the four required children in a fixed order and stops at the first one that is
 * absent. The nested binding is built from the child view found under series_buy, so that
 * section's own views are bound by CourseSeriesBuyBinding rather than here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CourseSeriesTabBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewPager pager;

  /**
   * Nested binding whose root is the View that bind finds under series_buy.
   */
  @NonNull
  public final CourseSeriesBuyBinding seriesBuy;

  @NonNull
  public final LinearLayout tabLayout;

  public CourseSeriesTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ViewPager pager,
      @NonNull CourseSeriesBuyBinding seriesBuy, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.seriesBuy = seriesBuy;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSeriesTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout parameters; when attachToParent is
    // true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tab_content_course_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.series_buy;
      // The nested root is typed only as a plain View here. CourseSeriesBuyBinding.bind turns it
      // into the nested binding, and tab_layout is looked up only after that call returns.
      View seriesBuy = ViewBindings.findChildViewById(rootView, id);
      if (seriesBuy == null) {
        break missingId;
      }
      CourseSeriesBuyBinding binding_seriesBuy = CourseSeriesBuyBinding.bind(seriesBuy);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException unless the inflated root is a CoordinatorLayout.
      return new CourseSeriesTabBinding((CoordinatorLayout) rootView, appBar, pager,
          binding_seriesBuy, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
