/*
 * Binds the item_course_series layout, a RelativeLayout root containing another RelativeLayout and
 * three texts, to an object of final fields. inflate builds the layout and passes the root to
 * bind. bind finds the four children in order and throws a NullPointerException naming the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ItemCourseSeriesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found by the container id and held apart from rootView.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView tag;

  public ItemCourseSeriesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView name, @NonNull TextView readNum,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.container = container;
    this.name = name;
    this.readNum = readNum;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView below rather than through the inflater, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSeriesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.read_num;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemCourseSeriesBinding((RelativeLayout) rootView, container, name, readNum, tag);
    }
    // Example: a layout without the tag view leaves id as R.id.tag, so the message ends with that
    // entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
