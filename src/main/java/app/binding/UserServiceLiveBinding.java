/*
 * Binds fragment_user_service_live, whose FrameLayout root doubles as contentFrame and holds an
 * included empty-data layout, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and
 * bind resolves the children in order. The included layout's view is passed to that layout's own
 * bind, so callers get a nested binding instead of a raw view. A missing child ends binding with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

@SuppressWarnings("all")
public final class UserServiceLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the cast root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The nested binding for the view under R.id.empty_layout, not that view itself.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public UserServiceLiveBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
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
  public static UserServiceLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's root. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_user_service_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceLiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing-view check.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs only after empty_layout is found and before recyclerView is looked up, so anything
      // the nested bind throws propagates before the remaining lookups run.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If recyclerView is present but this view is missing, the break carries
      // R.id.swipeRefreshLayout into the exception message.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new UserServiceLiveBinding((FrameLayout) rootView, contentFrame, binding_emptyLayout,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
