/*
 * Wraps the inflated act_award_ranklist layout, a LinearLayout root holding one pull-to-refresh
 * list, so callers reach the list through a typed field instead of repeated lookups. Both inflate
 * overloads funnel into bind, which performs the single lookup and either returns the binding or
 * throws naming the missing id.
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

public final class ActAwardRanklistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  public ActAwardRanklistBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView2 pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAwardRanklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAwardRanklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while leaving the
    // view detached; it is added explicitly below only when requested.
    View root = inflater.inflate(R.layout.act_award_ranklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAwardRanklistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so breaking out of this block leaves it holding the id that was
    // not found.
    missingId: {
      id = R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView,
          R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new ActAwardRanklistBinding((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
