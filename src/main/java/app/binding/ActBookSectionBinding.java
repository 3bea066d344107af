/*
 * Holds typed references to the views of the act_book_section layout. inflate builds the view tree
 * and passes it to bind, which looks up each required child by id in a fixed order and wraps them,
 * with the root, in one instance whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActBookSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public ActBookSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView buyNow,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBookSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBookSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params that suit it. The root is added by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_book_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBookSectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so a failed lookup breaks out with it still set and the error
    // names that view. For example, if buy_now is found but pull_refresh_list is not, the message
    // names pull_refresh_list.
    missingId: {
      id = R.id.buy_now;
      TextView buyNow = ViewBindings.findChildViewById(rootView, id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new ActBookSectionBinding((LinearLayout) rootView, buyNow, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
