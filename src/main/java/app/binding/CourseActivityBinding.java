/*
 * Holds typed references to the views of the activity_course layout, so callers do not repeat id
 * lookups. Both inflate overloads inflate the layout and pass the root to bind. bind finds five
 * child views by id in a fixed order and builds the binding only when all five exist. The first
 * absent view stops the search and raises a NullPointerException naming its resource id.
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.BannerView;

public final class CourseActivityBinding implements ViewBinding {
  /**
   * This is the inflated layout root, which getRoot returns; bind casts its argument to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final LinearLayout dotLayout;

  public CourseActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout banner,
      @NonNull BannerView bannerView, @NonNull CoordinatorLayout content,
      @NonNull CoordinatorLayout contentLayout, @NonNull LinearLayout dotLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerView = bannerView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.dotLayout = dotLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attaching, if asked, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still holding the lookup that failed, skipping the
    // return; e.g. if banner is found but banner_view is not, the message names banner_view.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is read from com.lihang.R rather than the app's R
      // class.
      id = com.lihang.R.id.content;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CoordinatorLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dotlayout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotLayout == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new CourseActivityBinding((LinearLayout) rootView, banner, bannerView, content,
          contentLayout, dotLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
