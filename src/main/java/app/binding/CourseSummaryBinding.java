/*
 * Wraps fragment_course_summary, whose root is itself the RecyclerView, so the holder keeps just
 * that one view and bind does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class CourseSummaryBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public CourseSummaryBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSummaryBinding bind(@NonNull View rootView) {
    // A null root is rejected up front, with the parameter name as the message. A non-null root
    // that is not a RecyclerView fails instead at the cast, with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CourseSummaryBinding((RecyclerView) rootView);
  }
}
