/*
 * Binds the frag_home_attention layout, whose root is a SwipeRefreshLayoutFixed holding a
 * RecyclerView and a FrameLayout. bind finds the two children by id and stops with a
 * NullPointerException naming the first one absent; otherwise it builds the holder. inflate
 * creates the tree before binding it.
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

public final class HomeAttentionBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayoutFixed root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Refers to the same object as root, because the swipe-refresh view is the layout's top-level
   * view.
   */
  @NonNull
  public final SwipeRefreshLayoutFixed swipeRefreshLayout;

  public HomeAttentionBinding(@NonNull SwipeRefreshLayoutFixed root,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootFrame,
      @NonNull SwipeRefreshLayoutFixed swipeRefreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootFrame = rootFrame;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutFixed getRoot() {
    return root;
  }

  @NonNull
  public static HomeAttentionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.root names a FrameLayout inside the layout, which is distinct from the binding's
      // root field.
      id = R.id.root;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      // The swipe-refresh view is the root, not a child, so it comes from casting rootView instead
      // of an id lookup; a root of another type throws ClassCastException.
      SwipeRefreshLayoutFixed swipeRefreshLayout = (SwipeRefreshLayoutFixed) rootView;

      return new HomeAttentionBinding((SwipeRefreshLayoutFixed) rootView, recyclerView, rootFrame,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is its root. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_home_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
