/*
 * Binds frag_home_featured, whose root is a SwipeRefreshLayoutFixed with a FrameLayout and a
 * RecyclerView found by id below it. inflate creates the tree and passes it to bind, which looks
 * up the two children and reuses the root itself as refreshLayout. A missing child raises a
 * NullPointerException with its resource name.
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

public final class HomeFeaturedBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayoutFixed rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout root;

  /**
   * Holds the same object as rootView; no separate view stands behind this field.
   */
  @NonNull
  public final SwipeRefreshLayoutFixed refreshLayout;

  public HomeFeaturedBinding(@NonNull SwipeRefreshLayoutFixed rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout root,
      @NonNull SwipeRefreshLayoutFixed refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutFixed getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frag_home_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // There is no lookup here: findChildViewById searches only below rootView, so the refresh
      // layout, which is the root, is taken by cast and cannot be missing. The cast throws
      // ClassCastException if bind receives a view of another type.
      SwipeRefreshLayoutFixed refreshLayout = (SwipeRefreshLayoutFixed) rootView;

      return new HomeFeaturedBinding((SwipeRefreshLayoutFixed) rootView, recyclerView, root, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
