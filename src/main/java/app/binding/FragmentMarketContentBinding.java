/*
 * Binds the market content fragment layout's root FrameLayout and its PullToRefreshListView to
 * final fields. Both inflate overloads build the tree from the layout and give its root to bind,
 * which throws if the list cannot be found under that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentMarketContentBinding implements ViewBinding {
  /**
   * bind casts the supplied root to FrameLayout, so a layout with another root class fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public FragmentMarketContentBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the fragment root, which bind needs; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_market_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketContentBinding bind(@NonNull View rootView) {
    // id is set before the lookup only so the exception below can name the view if it is missing.
    int id;
    missingId: {
      id = R.id.pull_refresh_list;
      // The id is passed directly instead of through the variable, with the same value, so a
      // missing list is still reported under pull_refresh_list.
      PullToRefreshListView pullRefreshList = (PullToRefreshListView) ViewBindings.findChildViewById(rootView,
          R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        break missingId;
      }

      // Reached only when the list view was found.
      return new FragmentMarketContentBinding((FrameLayout) rootView, pullRefreshList);
    }
    // Names the missing view by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
