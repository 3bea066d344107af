/*
 * Binds the activity_active_center layout to typed references: a LinearLayout root holding a
 * FrameLayout, a RecyclerView and an included section that is wrapped in its own
 * IncludeEmptyDataLayoutBinding. Both inflate overloads end in bind. bind looks up each child by
 * id and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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

public final class ActiveCenterActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final IncludeEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActiveCenterActivityBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout contentLayout, @NonNull IncludeEmptyDataLayoutBinding emptyLayout,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.contentLayout = contentLayout;
    // emptyLayout holds the nested binding object rather than a plain View, so callers reach the
    // included layout's children through it.
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActiveCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_* attributes have no container from which to build
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root itself, which bind
    // needs. When attachToParent is true the root is added afterwards, and a null parent then
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_active_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCenterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The include is looked up as a plain View and handed to IncludeEmptyDataLayoutBinding.bind.
      // A child missing inside the include therefore fails there, before recyclerView is checked.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      IncludeEmptyDataLayoutBinding binding_emptyLayout = IncludeEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActiveCenterActivityBinding((LinearLayout) rootView, contentLayout,
          binding_emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
