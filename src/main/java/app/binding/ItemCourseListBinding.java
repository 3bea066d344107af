/*
 * Collects the views of the item_course_list layout into one object of final fields. The layout is
 * a LinearLayout row with an avatar, several texts, a divider, and a video frame with its
 * thumbnail. The inflate methods create the layout and pass the root to bind. bind looks up the
 * ten children in a fixed order and either builds the binding or throws a NullPointerException
 * naming the first one not found. The time and title ids come from a different R class than the
 * rest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class ItemCourseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final TextView descript;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView see;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final ImageView videoThumbnail;

  public ItemCourseListBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar,
      @NonNull TextView descript, @NonNull View divider, @NonNull TextView name,
      @NonNull TextView praise, @NonNull TextView see, @NonNull TextView time,
      @NonNull TextView title, @NonNull FrameLayout video, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.descript = descript;
    this.divider = divider;
    this.name = name;
    this.praise = praise;
    this.see = see;
    this.time = time;
    this.title = title;
    this.video = video;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit it, while false
    // leaves attachment to the addView below. attachToParent must therefore be false when parent
    // is null.
    View root = inflater.inflate(R.layout.item_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each lookup repeats the id constant instead of using id. The assignment above it and the
      // argument must name the same id, or a missing view is reported under another name.
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.descript;
      TextView descript = ViewBindings.findChildViewById(rootView, R.id.descript);
      if (descript == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = ViewBindings.findChildViewById(rootView, R.id.praise);
      if (praise == null) {
        break missingId;
      }

      id = R.id.see;
      TextView see = ViewBindings.findChildViewById(rootView, R.id.see);
      if (see == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, R.id.video);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, R.id.video_thumbnail);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Only reached when all ten views were found. The cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new ItemCourseListBinding((LinearLayout) rootView, avatar, descript, divider, name,
          praise, see, time, title, video, videoThumbnail);
    }
    // Example: if video is present but video_thumbnail is not, the last lookup breaks out with id
    // equal to R.id.video_thumbnail, and that entry's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
