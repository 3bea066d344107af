/*
 * Binds fragment_series_course, a CoordinatorLayout root with a LinearLayout and a RecyclerView
 * located by id below it. inflate builds the tree and hands it to bind. bind checks
 * no_course_layout first, then recycler_view, and throws a NullPointerException naming the first
 * absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SeriesCourseBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout noCourseLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public SeriesCourseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout noCourseLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.noCourseLayout = noCourseLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeriesCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeriesCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_series_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeriesCourseBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.no_course_layout;
      LinearLayout noCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCourseLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CoordinatorLayout; any other root type ends in
      // ClassCastException.
      return new SeriesCourseBinding((CoordinatorLayout) rootView, noCourseLayout, recyclerView);
    }
    // Example: with no_course_layout present and recycler_view absent, id still holds
    // R.id.recycler_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
