/*
 * Binds frag_onlive_talk_list, rooted in a LinearLayout, to a Button, an EditText and a
 * pull-to-refresh list view. inflate produces the tree, and bind resolves the three children,
 * returning a binding only when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragOnliveTalkListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAsk;

  @NonNull
  public final EditText editAsk;

  /**
   * The list widget comes from a pull-to-refresh library. The view at pull_refresh_list must be of
   * this class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public FragOnliveTalkListBinding(@NonNull LinearLayout rootView, @NonNull Button btnAsk,
      @NonNull EditText editAsk, @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.btnAsk = btnAsk;
    this.editAsk = editAsk;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOnliveTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOnliveTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned view is the layout root that bind
    // expects; attaching, if requested, happens next.
    View root = inflater.inflate(R.layout.frag_onlive_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOnliveTalkListBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    // Lookup order decides which id is reported: if both btn_ask and pull_refresh_list are
    // missing, id holds R.id.btn_ask at the break, so only btn_ask is named.
    missingId: {
      id = R.id.btn_ask;
      Button btnAsk = ViewBindings.findChildViewById(rootView, id);
      if (btnAsk == null) {
        break missingId;
      }

      id = R.id.edit_ask;
      EditText editAsk = ViewBindings.findChildViewById(rootView, id);
      if (editAsk == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the root must be a LinearLayout for
      // the cast.
      return new FragOnliveTalkListBinding((LinearLayout) rootView, btnAsk, editAsk,
          pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
