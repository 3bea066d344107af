/*
 * Binds the child_note_list layout, a LinearLayout root holding one PullToRefreshListView, to
 * final fields. inflate creates the view tree and bind looks up the list by id. If the list is
 * absent, bind throws with the id's resource name.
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

public final class ChildNoteListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view class comes from the handmark pull-to-refresh library, so the layout must declare
   * that class under pull_refresh_list.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public ChildNoteListBinding(@NonNull LinearLayout rootView,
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
  public static ChildNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching, if requested, happens on the next lines
    // so that bind receives the inflated root.
    View root = inflater.inflate(R.layout.child_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildNoteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        break missingId;
      }

      // With a single lookup, the labeled block only separates success from the throw below; the
      // root must be a LinearLayout or this cast fails.
      return new ChildNoteListBinding((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
