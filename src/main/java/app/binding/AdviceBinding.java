/*
 * Wraps the frag_advice layout, whose root view is itself the pull-to-refresh list. Both exposed
 * fields therefore point at that one root view. inflate builds the view tree and hands it to bind,
 * which casts the root and looks up no children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class AdviceBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final PullToRefreshListView refreshListView;

  public AdviceBinding(@NonNull PullToRefreshListView listView,
      @NonNull PullToRefreshListView refreshListView) {
    this.listView = listView;
    this.refreshListView = refreshListView;
  }

  @Override
  @NonNull
  public PullToRefreshListView getRoot() {
    return listView;
  }

  @NonNull
  public static AdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root,
    // and attaching is done separately below. A true attachToParent with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.frag_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException, because no child lookup
    // happens.
    PullToRefreshListView refreshListView = (PullToRefreshListView) rootView;

    return new AdviceBinding((PullToRefreshListView) rootView, refreshListView);
  }
}
