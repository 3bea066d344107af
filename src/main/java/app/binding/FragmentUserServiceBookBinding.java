/*
 * Binds the fragment_user_service_book layout, whose FrameLayout root holds a RecyclerView, a
 * SlopSwipeRefreshLayout and an included empty-data section. The included section is found as a
 * plain view and handed to IncludeUserServiceEmptyDataLayoutBinding.bind, so this binding holds
 * another binding rather than a raw view. inflate delegates to bind, which fills the fields in
 * order or throws with the name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SlopSwipeRefreshLayout;

public final class FragmentUserServiceBookBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included section; its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlopSwipeRefreshLayout swipeRefreshLayout;

  public FragmentUserServiceBookBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SlopSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserServiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserServiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_service_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserServiceBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Found as a plain View rather than a typed one. The nested bind below casts it to
      // LinearLayout and looks up its own children.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if icon or tips is missing, naming
      // that inner id. So a failure can come from inside the include before recyclerView is ever
      // checked.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SlopSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout and runs only after all three
      // lookups succeeded.
      return new FragmentUserServiceBookBinding((FrameLayout) rootView, binding_emptyLayout,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
