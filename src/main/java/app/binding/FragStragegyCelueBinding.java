/*
 * Binds the frag_stragegy_celue layout, a LinearLayout root around a single PullToRefreshListView,
 * to final fields. Both inflate methods end in bind. bind looks up the list by pull_refresh_list
 * and throws, with the id's resource name, if the list is absent.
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

public final class FragStragegyCelueBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public FragStragegyCelueBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStragegyCelueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStragegyCelueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the inflated root, not the parent, goes to bind
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.frag_stragegy_celue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStragegyCelueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the same pull_refresh_list id as child_note_list, so each layout that reuses the id
      // needs a PullToRefreshListView under it.
      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast, after the list
      // lookup has passed.
      return new FragStragegyCelueBinding((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
