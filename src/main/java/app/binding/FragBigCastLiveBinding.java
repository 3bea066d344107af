/*
 * Binds the frag_big_cast_live layout. Its LinearLayout root contains an AppBarLayout, a
 * CoordinatorLayout, a divider, a RecyclerView, a BannerView, a SwipeRefreshLayoutFixed, a
 * TextView, a ViewPager and a nested LinearLayout with the ID root. inflate passes the new tree to
 * bind, which resolves these nine children in a fixed order and stops at the first one absent, so
 * a layout that only partly matches never yields a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.BannerView;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;
import com.google.android.material.appbar.AppBarLayout;

public final class FragBigCastLiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout contentLayout;

  /**
   * Typed as a plain View, so any view class can carry the divider ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView liveType;

  @NonNull
  public final BannerView mViewPager;

  /**
   * This is a descendant found by the root ID, so it is a different object from rootView.
   * findChildViewById searches only below the view it is given.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwipeRefreshLayoutFixed swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  public FragBigCastLiveBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout contentLayout,
      @NonNull View divider, @NonNull RecyclerView liveType, @NonNull BannerView mViewPager,
      @NonNull LinearLayout root, @NonNull SwipeRefreshLayoutFixed swipeRefreshLayout,
      @NonNull TextView title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.liveType = liveType;
    this.mViewPager = mViewPager;
    this.root = root;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBigCastLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBigCastLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the whole inflated tree and has nothing to do with the root field, which
    // bind fills from a child. With attachToRoot false, addView below attaches the tree and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_big_cast_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBigCastLiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out on a null leaves id
    // pointing at the missing view for the message below.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.liveType;
      RecyclerView liveType = ViewBindings.findChildViewById(rootView, id);
      if (liveType == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      BannerView mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      // The name root here refers to a child LinearLayout, not to the rootView parameter.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayoutFixed swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The title ID comes from the com.lihang R class rather than the app's own R.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order: appBarLayout, contentLayout,
      // divider, liveType, mViewPager, root, swipeRefreshLayout, title, viewPager.
      return new FragBigCastLiveBinding((LinearLayout) rootView, appBarLayout, contentLayout,
          divider, liveType, mViewPager, root, swipeRefreshLayout, title, viewPager);
    }
    // For example, if only viewPager is absent, the first eight lookups succeed, id holds
    // R.id.viewPager, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
