/*
 * Inflates the activity_course_details2 layout and binds its required children. Two of those
 * sections are wrapped in their own binding classes rather than stored as plain views. bind checks
 * ids in a fixed order and throws on the first one it cannot find.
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.VideoHost;

/** View binding for {@link FrameLayout FrameLayout} used as root of the inflated item. */
public final class CourseDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView backButton;

  /**
   * Built from the bottom_menu view by BottomPowerMenuBinding.bind, so that section's own child
   * views are reached through this object.
   */
  @NonNull
  public final BottomPowerMenuBinding bottomMenu;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Follows the same pattern as bottomMenu, built from the view with id empty_layout.
   */
  @NonNull
  public final LayoutNoteEmptyDataBinding emptyLayout;

  @NonNull
  public final VideoHost videoView;

  public CourseDetailsBinding(@NonNull FrameLayout root, @NonNull ImageView backButton,
      @NonNull BottomPowerMenuBinding bottomMenu, @NonNull FrameLayout container,
      @NonNull LinearLayout contentLayout, @NonNull LayoutNoteEmptyDataBinding emptyLayout,
      @NonNull VideoHost videoView) {
    this.root = root;
    this.backButton = backButton;
    this.bottomMenu = bottomMenu;
    this.container = container;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_course_details2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      // Looked up as a plain View first, so a missing id is reported by this method's own error
      // path before the nested bind is called.
      View bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }
      // Runs only after the null check, with bottomMenu handed over as the root of the nested
      // binding.
      BottomPowerMenuBinding bottomMenuBinding = BottomPowerMenuBinding.bind(bottomMenu);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      LayoutNoteEmptyDataBinding emptyLayoutBinding = LayoutNoteEmptyDataBinding.bind(emptyLayout);

      id = R.id.videoView;
      VideoHost videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only at this point, after every lookup has succeeded.
      return new CourseDetailsBinding((FrameLayout) rootView, backButton, bottomMenuBinding,
          container, contentLayout, emptyLayoutBinding, videoView);
    }
    // Reports the id held at the time of the break. For example, the message names
    // "<package>:id/empty_layout" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
