/*
 * Holds typed references to the views of the item_course_serise layout: a LinearLayout root with a
 * cover image, the frame around it, and three text views. Callers either inflate the layout, which
 * passes the new root to bind, or call bind directly on a root inflated elsewhere. bind resolves
 * every child before it builds the binding, so an instance exists only when all five views were
 * found; otherwise bind throws instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class ItemCourseSeriseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView cover;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own; bind is the caller
   * that makes sure none of them are null.
   */
  public ItemCourseSeriseBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView cover,
      @NonNull FrameLayout coverLayout, @NonNull TextView readNum, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverLayout = coverLayout;
    this.readNum = readNum;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSeriseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      // time and title take their ids from com.lihang.R, while cover, cover_layout and read_num
      // use the imported R.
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

      // The cast requires the passed root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even though all of its children were found.
      return new ItemCourseSeriseBinding((LinearLayout) rootView, cover, coverLayout, readNum,
          time, title);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // cover and cover_layout exist but read_num does not, id is R.id.read_num and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCourseSeriseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and a non-null parent still supplies layout
    // params for the root. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_serise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
