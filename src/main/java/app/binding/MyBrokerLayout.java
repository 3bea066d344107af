/*
 * Binds the my_broker_layout layout, whose LinearLayout root contains a PullToRefreshListView. The
 * inflate overloads build the view tree and hand the root to bind. bind finds the list by id and
 * throws a NullPointerException naming that id when the list is absent.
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

/** A view binding for {@code /res/layout/my_broker_layout.xml}. */
public final class MyBrokerLayout implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public MyBrokerLayout(@NonNull LinearLayout root,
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
  public static MyBrokerLayout inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBrokerLayout inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater resolve the root's layout
    // parameters against the parent without adding the root to it. addView then attaches it only
    // when the caller asks.
    View root = inflater.inflate(R.layout.my_broker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBrokerLayout bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // There is only one lookup here, so a failure always names pull_refresh_list.
    missingId: {
      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing list is reported before a
      // wrong root type would be.
      return new MyBrokerLayout((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
