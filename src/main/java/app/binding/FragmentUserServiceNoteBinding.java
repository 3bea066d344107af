/*
 * Inflates fragment_user_service_note and binds a FrameLayout root, a RecyclerView, a
 * SlopSwipeRefreshLayout and an included empty-data layout. bind finds the included layout's root
 * by id and hands it to IncludeUserServiceEmptyDataLayoutBinding.bind. That nested binding is
 * stored in place of a raw view. The RecyclerView and the refresh layout are then looked up, and
 * any missing id makes bind throw with that id's name.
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

public final class FragmentUserServiceNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a binding object rather than a View, so the included layout's children are reached
   * through this field's own members.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlopSwipeRefreshLayout swipeRefreshLayout;

  public FragmentUserServiceNoteBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull SlopSwipeRefreshLayout swipeRefreshLayout) {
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
  public static FragmentUserServiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserServiceNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails in addView, because inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.fragment_user_service_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserServiceNoteBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // The included layout is looked up as a plain View, since only its id matters here before
      // its own binding is built.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates straight out and does not go through the
      // missing-id path below. In that case recyclerView and swipeRefreshLayout have not been
      // checked yet.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // swipeRefreshLayout is checked last, so it is only reported when the views before it were
      // all found.
      SlopSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentUserServiceNoteBinding((FrameLayout) rootView, binding_emptyLayout,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
