/*
 * Binds a course entry layout rooted in a ConstraintLayout, with a plain View line and two
 * TextViews, title and titleIndex. The inflate methods hand the inflated root to bind, which
 * resolves the three children in order and throws with the missing id's name when one cannot be
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/retail_camps_course_class].
 */
public final class RetailCampsCourseBinding implements ViewBinding {
  /** The root ConstraintLayout. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleIndex;

  public RetailCampsCourseBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull TextView title, @NonNull TextView titleIndex) {
    this.root = root;
    this.line = line;
    this.title = title;
    this.titleIndex = titleIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RetailCampsCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailCampsCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only sets layout params; addView runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.retail_camps_course_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailCampsCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // line is typed as View, so a view of any class with this id satisfies the lookup.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // title's id is read from another R class than the app's own, so the layout must use that
      // id.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleIndex;
      TextView titleIndex = ViewBindings.findChildViewById(rootView, id);
      if (titleIndex == null) {
        break missingId;
      }

      return new RetailCampsCourseBinding((ConstraintLayout) rootView, line, title, titleIndex);
    }
    // Only reached through a break, where id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
