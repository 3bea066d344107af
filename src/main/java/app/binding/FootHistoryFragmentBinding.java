/*
 * Binds the fragment_foot_history layout: a FrameLayout root holding an included no-data layout, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree, and bind resolves the children
 * in order, wrapping the included layout in its own binding. bind throws, naming the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FootHistoryFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same view as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout frame;

  /**
   * This nested binding wraps the included view found by no_data_layout, so callers reach that
   * layout's children through it.
   */
  @NonNull
  public final IncludeNodataLayoutBinding noData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FootHistoryFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull IncludeNodataLayoutBinding noData, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.frame = frame;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is attached solely by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_foot_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.no_data_layout;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The included view is bound before recyclerView and swipeRefreshLayout are checked. Any
      // failure inside this nested bind therefore surfaces ahead of a missing-view error for those
      // two.
      IncludeNodataLayoutBinding binding_noData = IncludeNodataLayoutBinding.bind(noData);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // frame and rootView receive the same object, cast to FrameLayout.
      return new FootHistoryFragmentBinding((FrameLayout) rootView, frame, binding_noData,
          recyclerView, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
