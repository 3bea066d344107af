/*
 * Binds fragment_coupon, a FrameLayout root with an included empty-data section and a recycler
 * view. The included section is found as a plain View and then handed to its own binding class, so
 * callers reach its children through emptyLayout. Both lookups must succeed or bind throws naming
 * the missing id.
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

public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IncludeEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCouponBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeEmptyDataLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is located by the id set on it in this layout, then bound by
      // IncludeEmptyDataLayoutBinding before the recycler is looked up.
      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }
      // Nested binding happens only after the null check, so it never receives a missing view.
      IncludeEmptyDataLayoutBinding binding_emptyLayout = IncludeEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all lookups have succeeded.
      return new FragmentCouponBinding((FrameLayout) rootView, binding_emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
