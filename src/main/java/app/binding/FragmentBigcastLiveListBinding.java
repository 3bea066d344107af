/*
 * Binds the fragment_bigcast_live_list layout, a FrameLayout root that doubles as container and
 * holds a NestedScrollView, a RecyclerView and a SwipeRefreshLayout. inflate creates the tree and
 * calls bind. bind casts the root first, then resolves the three children by ID, and throws with
 * the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragmentBigcastLiveListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * container is a separate parameter even though bind passes the root for it, so a direct caller
   * could supply a different FrameLayout.
   */
  public FragmentBigcastLiveListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull NestedScrollView emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBigcastLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBigcastLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView attaches the tree only when attachToParent is true, and in that case parent must be
    // non-null; the inflater uses the parent just for layout params.
    View root = inflater.inflate(R.layout.fragment_bigcast_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBigcastLiveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is first assigned and before any lookup, so a root that is not a
      // FrameLayout throws ClassCastException here instead of reaching the missing-ID path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This layout uses the swipeRefreshLayout ID and the androidx SwipeRefreshLayout class,
      // unlike the swipe_refresh_layout ID and SwipeRefreshLayoutFixed type in
      // FragBigCastLiveBinding.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentBigcastLiveListBinding((FrameLayout) rootView, container, emptyLayout,
          recyclerView, swipeRefreshLayout);
    }
    // Only the break paths reach this point, and each of them follows an assignment to id. For
    // example, a missing recyclerView produces a message naming the recyclerView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
