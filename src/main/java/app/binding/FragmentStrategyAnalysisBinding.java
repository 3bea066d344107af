/*
 * Binds the frag_stragegy_fenxishi layout, a LinearLayout wrapping one PullToRefreshListView, so
 * code can reach the list without a lookup. inflate creates the tree, and bind finds the single
 * child by id, throwing with its resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentStrategyAnalysisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public FragmentStrategyAnalysisBinding(@NonNull LinearLayout root,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.root = root;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStrategyAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStrategyAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind needs; addView
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.frag_stragegy_fenxishi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStrategyAnalysisBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The top view must be a LinearLayout and the pull_refresh_list view a
      // PullToRefreshListView, or this throws ClassCastException.
      return new FragmentStrategyAnalysisBinding((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
