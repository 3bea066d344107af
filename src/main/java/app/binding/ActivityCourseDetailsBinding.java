/*
 * Wraps the activity_course_details layout. It has a FrameLayout root holding a content area, an
 * info section, a menu exposed through its own binding, a PullToRefreshListView2, a back ImageView
 * and a VideoHost. bind collects the children in order and fails fast on the first absent id, and
 * inflate is a thin front end that builds the tree and calls bind. menuLayout is exposed as a
 * nested binding rather than a raw view, so callers reach the menu through that object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.ui.widget.VideoHost;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.lihang.R;

/**
 * A view binding for activity_course_details.xml
 */
public final class ActivityCourseDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout infoLayout;

  /**
   * Holds a binding object, not a View; bind creates it from the view found under menu_layout.
   */
  @NonNull
  public final BigcastBottomPowerMenuBinding menuLayout;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  @NonNull
  public final ImageView videoBtnBack;

  @NonNull
  public final VideoHost videoView;

  /**
   * Stores the arguments as given; the root argument becomes the field that getRoot returns.
   */
  public ActivityCourseDetailsBinding(@NonNull FrameLayout root, @NonNull LinearLayout content,
      @NonNull LinearLayout infoLayout, @NonNull BigcastBottomPowerMenuBinding menuLayout,
      @NonNull PullToRefreshListView2 pullRefreshList, @NonNull ImageView videoBtnBack,
      @NonNull VideoHost videoView) {
    this.root = root;
    this.content = content;
    this.infoLayout = infoLayout;
    this.menuLayout = menuLayout;
    this.pullRefreshList = pullRefreshList;
    this.videoBtnBack = videoBtnBack;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_course_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; attaching happens before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only content uses an id from com.lihang.R. The layout id and every other id come from
      // com.rendatro.qcy.R.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.menu_layout;
      View menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the later lookups, so if it
      // throws, pull_refresh_list and the views after it are never checked.
      BigcastBottomPowerMenuBinding binding_menuLayout = BigcastBottomPowerMenuBinding.bind(menuLayout);

      id = com.rendatro.qcy.R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.video_btn_back;
      ImageView videoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (videoBtnBack == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.videoView;
      VideoHost videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout as the layout's root element.
      return new ActivityCourseDetailsBinding((FrameLayout) rootView, content, infoLayout,
          binding_menuLayout, pullRefreshList, videoBtnBack, videoView);
    }
    // Reached only through a break; id holds whichever of the six looked-up ids came back null
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
