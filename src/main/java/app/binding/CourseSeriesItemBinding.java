/*
 * Binds the item_course_series2 row layout, a LinearLayout root holding ten named children: a
 * cover image with its frame, a data area, a play-status icon with its frame, a read count, a
 * spacer, a tag area, and time and title text. bind looks these up one at a time in a fixed order
 * and stops at the first that cannot be found. It then throws with that view's resource name; only
 * when all ten resolve does it build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class CourseSeriesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView cover;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final ImageView playStatus;

  @NonNull
  public final FrameLayout playStatusLayout;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given with no checks; bind is the path that ensures every one is non-null
   * before this runs.
   */
  public CourseSeriesItemBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView cover,
      @NonNull FrameLayout coverLayout, @NonNull LinearLayout dataLayout,
      @NonNull ImageView playStatus, @NonNull FrameLayout playStatusLayout,
      @NonNull TextView readNum, @NonNull Space space, @NonNull LinearLayout tagLayout,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.dataLayout = dataLayout;
    this.playStatus = playStatus;
    this.playStatusLayout = playStatusLayout;
    this.readNum = readNum;
    this.space = space;
    this.tagLayout = tagLayout;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSeriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added by hand only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_series2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // Each step assigns id before searching, so after a break id still holds the ID that failed.
    // For example, if cover and cover_layout resolve but data_layout does not, the exception names
    // data_layout and the remaining seven are never searched.
    missingId: {
      id = R.id.cover;
      NiceImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_layout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.data_layout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.play_status;
      ImageView playStatus = ViewBindings.findChildViewById(rootView, id);
      if (playStatus == null) {
        break missingId;
      }

      id = R.id.play_status_layout;
      FrameLayout playStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (playStatusLayout == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // The time and title IDs come from com.lihang.R; the other eight come from com.rendatro.qcy.R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must follow the constructor exactly. Several parameters share a type (three
      // TextViews, two FrameLayouts, two LinearLayouts), so swapping, say, time and title would
      // still compile but bind the wrong views.
      return new CourseSeriesItemBinding((LinearLayout) rootView, cover, coverLayout, dataLayout,
          playStatus, playStatusLayout, readNum, space, tagLayout, time, title);
    }
    // Reached only through a break, so id is always the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
