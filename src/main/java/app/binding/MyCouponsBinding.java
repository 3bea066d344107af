/*
 * Binds a coupon list layout with a nested empty-state binding, a RecyclerView and an inner
 * LinearLayout whose id is root. bind resolves the empty-view include first and wraps it through
 * CouponEmptyViewBinding.bind, then finds the list and the inner layout, throwing with the first
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/my_coupons_layout].
 */
public final class MyCouponsBinding implements ViewBinding {
  /** The root LinearLayout. */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CouponEmptyViewBinding couponEmptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child found by the id root, distinct from rootView; getRoot returns rootView, not this view.
   */
  @NonNull
  public final LinearLayout root;

  public MyCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull CouponEmptyViewBinding couponEmptyView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.couponEmptyView = couponEmptyView;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it only on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.my_coupons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_empty_view;
      View couponEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (couponEmptyView == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so any exception it raises comes
      // before recyclerView or root is checked.
      CouponEmptyViewBinding bindcouponEmptyView = CouponEmptyViewBinding.bind(couponEmptyView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The outer view is cast to LinearLayout; a root of any other type throws ClassCastException
      // here.
      return new MyCouponsBinding((LinearLayout) rootView, bindcouponEmptyView, recyclerView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
