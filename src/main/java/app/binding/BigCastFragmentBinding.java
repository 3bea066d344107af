/*
 * Binds the frag_bigcast layout: inflate creates the tree detached and, on request, adds it to the
 * parent before bind resolves ll_root and pull_refresh_list under the root. The resulting object
 * holds the root plus those two children; if either is absent, bind throws instead of returning a
 * partial binding.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

public final class BigCastFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  public BigCastFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull PullToRefreshListView2 pullRefreshList) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigCastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigCastFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, so bind always receives the inflated
    // root itself; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_bigcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigCastFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only that one is
      // reported.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new BigCastFragmentBinding((LinearLayout) rootView, llRoot, pullRefreshList);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
