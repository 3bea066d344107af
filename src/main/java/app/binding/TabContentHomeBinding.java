/*
 * Binds tab_content_home, a CoordinatorLayout root holding an AppBarLayout, a ViewPager, a
 * FrameLayout and a LinearLayout, to typed fields. inflate passes the new tree to bind, which
 * checks appBarLayout, container, frameLayout and tab_layout in that order. It throws a
 * NullPointerException naming the first missing one, so a returned instance has all four set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.google.android.material.appbar.AppBarLayout;

public final class TabContentHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * DkOperationLeaderboardBinding also binds the id container, but as a LinearLayout. Here the
   * view must be a ViewPager, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * tabLayout holds a plain LinearLayout found by the id tab_layout.
   */
  @NonNull
  public final LinearLayout tabLayout;

  public TabContentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager container,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabContentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabContentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater never adds the root. addView below does so only when
    // asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.tab_content_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabContentHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new TabContentHomeBinding((CoordinatorLayout) rootView, appBarLayout, container,
          frameLayout, tabLayout);
    }
    // When, say, both container and tab_layout are missing, id still holds container, since the
    // block exits at the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
