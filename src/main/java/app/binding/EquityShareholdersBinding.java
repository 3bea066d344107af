/*
 * Wraps the fragment_equity_shareholders layout, exposing its LinearLayout root and a single
 * pull-to-refresh scroll view. inflate creates the tree and passes it to bind. bind looks up the
 * scroll view by id and either returns the binding or throws with that id's resource name.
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
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public final class EquityShareholdersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView pullRefreshList;

  public EquityShareholdersBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquityShareholdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquityShareholdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachment, when requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_equity_shareholders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquityShareholdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pull_refresh_list;
      PullToRefreshScrollView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The root cast runs only after the lookup has succeeded; a root that is not a LinearLayout
      // throws ClassCastException.
      return new EquityShareholdersBinding((LinearLayout) rootView, pullRefreshList);
    }
    // Reached only through the break above, so id here is R.id.pull_refresh_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
