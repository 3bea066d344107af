/*
 * Binds the frag_optional layout: a LinearLayout root holding a search TextView, two ImageViews, a
 * name TextView and a PullToRefreshListView from the handmark pull-to-refresh library. inflate
 * builds the tree, and bind then looks up all five children in order. The binding is built only
 * when each child is present; otherwise bind throws with the resource name of the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class OptionalFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The generic lookup casts the found view to TextView, so any TextView subclass carrying
   * edit_search satisfies this field.
   */
  @NonNull
  public final TextView editSearch;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView imgRate;

  /**
   * This view is found under the ID name.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public OptionalFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView editSearch,
      @NonNull ImageView imgPrice, @NonNull ImageView imgRate, @NonNull TextView nameText,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imgPrice = imgPrice;
    this.imgRate = imgRate;
    this.nameText = nameText;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_search;
      // findChildViewById searches the views beneath rootView, not rootView itself, so each of
      // these IDs must belong to a descendant.
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.img_price;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      // A view with this ID that is not a PullToRefreshListView fails with ClassCastException at
      // this assignment, not with the missing-view exception.
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeed; the cast also requires a LinearLayout
      // root.
      return new OptionalFragmentBinding((LinearLayout) rootView, editSearch, imgPrice, imgRate,
          nameText, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
