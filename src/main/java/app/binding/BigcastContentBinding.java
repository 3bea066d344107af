/*
 * Binds fragment_bigcast_content, a FrameLayout root that holds an empty-state block (icon, tips
 * text, scroll container) next to a swipe-refresh list. inflate creates the tree and passes it to
 * bind. bind casts the root, then fetches five children by id in a fixed order. The first child
 * that is not found stops the search and is named in a NullPointerException, so no partly filled
 * binding is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class BigcastContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final NestedScrollView emptyLayout;

  @NonNull
  public final TextView emptyTips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public BigcastContentBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull ImageView emptyIcon,
      @NonNull NestedScrollView emptyLayout, @NonNull TextView emptyTips,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyTips = emptyTips;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BigcastContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcastContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still uses parent for the root's layout params even though it does not attach.
    // A true flag with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_bigcast_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcastContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // contentLayout is the root itself cast again, so contentLayout and rootLayout are the same
      // object. A root that is not a FrameLayout throws ClassCastException before any lookup runs.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.emptyIcon;
      // Each step sets id before searching, so when a break leaves the block, id names the view
      // that was missing. For example, if emptyIcon is found but empty_layout is not, id is
      // R.id.empty_layout at the throw, and emptyTips through swipeRefreshLayout are never looked
      // up.
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      NestedScrollView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyTips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new BigcastContentBinding((FrameLayout) rootView, contentLayout, emptyIcon,
          emptyLayout, emptyTips, recyclerView, swipeRefreshLayout);
    }
    // getResourceName turns the stored integer into its package:type/entry name, so the message
    // shows a readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
