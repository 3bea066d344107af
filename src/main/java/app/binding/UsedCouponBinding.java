/*
 * Binds the activity_used_coupon layout: a FrameLayout content area, an included empty-state
 * layout wrapped in its own IncludeNodataLayoutBinding, and a PullToRefreshListView2 list. inflate
 * builds the tree, attaches it only on request, and passes it to bind. bind checks each view in
 * order and builds the nested binding from the include's root before it continues to the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

public final class UsedCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Named container but looked up under R.id.content_layout, so the layout must keep that id for
   * bind to succeed.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Holds the nested binding built from the included layout's root, not the View itself.
   */
  @NonNull
  public final IncludeNodataLayoutBinding emptyLayout;

  @NonNull
  public final PullToRefreshListView2 pullRefreshList;

  public UsedCouponBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull IncludeNodataLayoutBinding emptyLayout,
      @NonNull PullToRefreshListView2 pullRefreshList) {
    this.rootView = rootView;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_used_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Only the presence of the include root is checked in this method. Whatever
      // IncludeNodataLayoutBinding.bind does with a malformed include is not reported through this
      // method's missing-id message, and it runs before pull_refresh_list is checked.
      IncludeNodataLayoutBinding binding_emptyLayout = IncludeNodataLayoutBinding.bind(emptyLayout);

      id = R.id.pull_refresh_list;
      PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new UsedCouponBinding((LinearLayout) rootView, container, binding_emptyLayout,
          pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
