/*
 * Inflates the user center course layout and keeps a nested binding for an included empty-state
 * layout, together with a RecyclerView and a SwipeRefreshLayout. inflate builds the tree without
 * attaching it, adds it to the parent if asked, and calls bind. bind finds the included layout
 * first and wraps it in its own binding, then looks up the list and the refresh layout, and throws
 * at the first view that is absent. The root FrameLayout is stored twice, as rootView and as
 * frameLayout.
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

public final class UserCenterCourseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a separate binding object for the included layout, not a plain View, so its children are
   * reached through that binding.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  /**
   * Holds the same object as rootView, because bind casts the root for this field.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public UserCenterCourseBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only supplies LayoutParams, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_usercenter_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_layout;
      // Found as a plain View, because its type is decided by the nested binding that wraps it.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws comes ahead
      // of a missing recyclerView or swipeRefreshLayout.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      // A root that is not a FrameLayout throws ClassCastException here, between the empty-layout
      // lookup and the list lookup.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // When both this view and recyclerView are absent, only recyclerView is reported, because it
      // is checked first.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new UserCenterCourseBinding((FrameLayout) rootView, binding_emptyLayout, frameLayout,
          recyclerView, swipeRefreshLayout);
    }
    // id holds the last id assigned before the break, which names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
