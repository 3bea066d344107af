/*
 * Binds frag_my_attention: a FrameLayout root containing a recycler view, an inner FrameLayout and
 * a swipe-refresh container, each required. bind looks them up in order and throws naming the
 * first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;

public final class FragMyAttentionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayoutFixed swipeRefreshLayout;

  /**
   * The parameter order, recycler before content layout, differs from the field order; bind passes
   * its arguments in this parameter order.
   */
  public FragMyAttentionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout contentLayout, @NonNull SwipeRefreshLayoutFixed swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMyAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMyAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_my_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMyAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block gives one failure exit; id is updated before every lookup so the thrown
      // message names the missing view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // contentLayout is found under the id root, not a name matching the field, and
      // findChildViewById searches the root's children and their descendants, so this is an inner
      // view, not rootView itself.
      id = R.id.root;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.root);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // The generic return type lets the lookup assign straight to SwipeRefreshLayoutFixed; a view
      // of another type under this id fails with ClassCastException at this assignment.
      SwipeRefreshLayoutFixed swipeRefreshLayout = ViewBindings.findChildViewById(rootView,
          R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new FragMyAttentionBinding((FrameLayout) rootView, recyclerView, contentLayout,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
