/*
 * Binds the frag_home_all layout, whose root is a SwipeRefreshLayoutFixed containing a
 * RecyclerView and a FrameLayout with ID root. bind looks up the two children in order and takes
 * the refresh layout from the root itself. It throws with the resource name of the first child
 * that cannot be found.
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

public final class FragHomeAllBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayoutFixed rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the child view with ID root, not rootView; the two are different objects.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Refers to the same object as rootView; the layout's refresh container is its root.
   */
  @NonNull
  public final SwipeRefreshLayoutFixed swipeRefresh;

  public FragHomeAllBinding(@NonNull SwipeRefreshLayoutFixed rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootLayout,
      @NonNull SwipeRefreshLayoutFixed swipeRefresh) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayoutFixed getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent only provides layout params; the addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is taken by cast rather than looked up; a
      // root of any other type throws ClassCastException here.
      SwipeRefreshLayoutFixed swipeRefresh = (SwipeRefreshLayoutFixed) rootView;

      return new FragHomeAllBinding((SwipeRefreshLayoutFixed) rootView, recyclerView, rootLayout,
          swipeRefresh);
    }
    // The recyclerView ID is checked first, so if both children are missing the message names
    // recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
