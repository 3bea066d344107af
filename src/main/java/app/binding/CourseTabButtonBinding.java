/*
 * Binds the course_tab_btn layout, a FrameLayout root with a View and a TextView, both required.
 * bind looks them up in order and throws naming the first id not found; the inflate overloads
 * create the tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CourseTabButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView titleText;

  public CourseTabButtonBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_tab_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseTabButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This id comes from the com.lihang package's R class rather than the app's own, so the
      // layout must give the TextView that id or the lookup fails.
      id = com.lihang.R.id.text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fixes the root type: a layout whose root is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      return new CourseTabButtonBinding((FrameLayout) rootView, indicator, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
