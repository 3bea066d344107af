/*
 * Wraps the big_crash layout's view tree in typed fields. Both inflate overloads build the tree,
 * optionally attach it to a parent, and pass the root to bind. bind looks up the no-data include
 * and then the pull-to-refresh list by id, and throws a NullPointerException naming the first id
 * it cannot find. An instance is built only after both lookups succeed.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

public final class BigCrashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IncludeNodataLayoutBinding noData;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  public BigCrashBinding(@NonNull FrameLayout rootView, @NonNull IncludeNodataLayoutBinding noData,
      @NonNull PullToRefreshListView2 pullRefreshList) {
    this.rootView = rootView;
    this.noData = noData;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params. The call then returns the inflated
    // root itself, which bind needs, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.big_crash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCrashBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The found view becomes the root of a nested binding for the included no-data layout.
      IncludeNodataLayoutBinding binding_noData = IncludeNodataLayoutBinding.bind(noData);

      id = R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new BigCrashBinding((FrameLayout) rootView, binding_noData, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
