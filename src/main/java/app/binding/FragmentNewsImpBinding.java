/*
 * Binds the fragment_news_imp layout: a FrameLayout root with a SwipeRefreshLayout, a RecyclerView
 * and an included empty-data layout. The included part is held as its own binding,
 * IncludeEmptyDataLayoutBinding, rather than as a raw view. bind finds the include root first and
 * binds it, then looks up the recycler and refresh views. It builds the instance only when all of
 * them are present; otherwise it throws with the missing id's resource name.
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

public final class FragmentNewsImpBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through this object.
   */
  @NonNull
  public final IncludeEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentNewsImpBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeEmptyDataLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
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
  public static FragmentNewsImpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsImpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_imp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsImpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Fetched as plain View because only the include's root is needed here; its typed children
      // are bound in the next step.
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }
      // Called before recycler_view is searched, so any exception thrown while binding the
      // included layout propagates out of this method before the later ids are checked.
      IncludeEmptyDataLayoutBinding binding_emptyLayout = IncludeEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The nested binding, not the raw empty_layout view, is passed to the constructor; the root
      // is cast to FrameLayout.
      return new FragmentNewsImpBinding((FrameLayout) rootView, binding_emptyLayout, recyclerView,
          swipeRefreshLayout);
    }
    // id still holds the last id tried, so the message names whichever of the three lookups came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
