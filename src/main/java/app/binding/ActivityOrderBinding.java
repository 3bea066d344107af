/*
 * Wraps activity_order: a LinearLayout root with a FrameLayout content_layout, a RecyclerView and
 * an included layout exposed as a nested IncludeEmptyDataLayoutBinding. inflate builds the tree
 * unattached and adds it to parent only when asked, then calls bind. bind resolves content_layout,
 * then empty_layout, then recyclerView, and a NullPointerException names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binds activity_order: the order list and its empty view, both inside content_layout, which the loading dialog covers.
 */
public final class ActivityOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Nested binding for the included layout; its own views are accessed through it.
   */
  @NonNull
  public final IncludeEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentLayout, @NonNull IncludeEmptyDataLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the id of the view that failed.
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The include is fetched as a plain View so a missing include is reported as empty_layout.
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Hands the include's root to the nested binding's bind, which resolves the views inside it.
      IncludeEmptyDataLayoutBinding emptyLayout = IncludeEmptyDataLayoutBinding.bind(emptyLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityOrderBinding((LinearLayout) rootView, contentLayout, emptyLayout, recyclerView);
    }
    // Reached only via break. For example, if content_layout and empty_layout are found but
    // recyclerView is not, id still holds R.id.recyclerView, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
