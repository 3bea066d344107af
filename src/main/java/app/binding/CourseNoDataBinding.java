/*
 * Wraps the include_course_no_data layout, a LinearLayout root with one required LinearLayout
 * child, no_course_layout. inflate builds the tree and hands it to bind, which finds that child or
 * throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CourseNoDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout noCourseLayout;

  public CourseNoDataBinding(@NonNull LinearLayout root, @NonNull LinearLayout noCourseLayout) {
    this.root = root;
    this.noCourseLayout = noCourseLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_course_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseNoDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Only one child is checked, so every failure from this block reports no_course_layout.
    missingId: {
      id = R.id.no_course_layout;
      LinearLayout noCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCourseLayout == null) {
        break missingId;
      }

      // The root cast is unchecked. A root of another type throws ClassCastException, not the
      // missing-view exception.
      return new CourseNoDataBinding((LinearLayout) rootView, noCourseLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
