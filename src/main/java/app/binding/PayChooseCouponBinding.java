/*
 * Binds the activity_pay_choose_coupon layout: inflate builds the tree and passes its root to
 * bind, which finds a RecyclerView, a FrameLayout, a BLButton and an included layout by id. The
 * included layout is bound through its own binding class, so emptyLayout gives typed access to
 * that inclusion's views rather than a bare View. bind throws with the resource name of the first
 * missing id.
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
import com.noober.background.view.BLButton;

/**
 * View binding for
 * com.rendatro.qcy:layout/activity_pay_choose_coupon
 */
public final class PayChooseCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  /**
   * Nested binding for the included empty_layout view, built by
   * IncludeUserServiceEmptyDataLayoutBinding.bind inside this class's bind.
   */
  @NonNull
  public final IncludeUserServiceEmptyDataLayoutBinding emptyLayout;

  @NonNull
  public final FrameLayout group;

  @NonNull
  public final BLButton sure;

  public PayChooseCouponBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView couponList,
      @NonNull IncludeUserServiceEmptyDataLayoutBinding emptyLayout, @NonNull FrameLayout group,
      @NonNull BLButton sure) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.emptyLayout = emptyLayout;
    this.group = group;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayChooseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_pay_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayChooseCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.couponList;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, R.id.couponList);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before group and sure are looked up;
      // only its result, not the raw view, reaches the constructor.
      IncludeUserServiceEmptyDataLayoutBinding binding_emptyLayout = IncludeUserServiceEmptyDataLayoutBinding.bind(emptyLayout);

      id = R.id.group;
      FrameLayout group = ViewBindings.findChildViewById(rootView, R.id.group);
      if (group == null) {
        break missingId;
      }

      id = R.id.sure;
      BLButton sure = ViewBindings.findChildViewById(rootView, R.id.sure);
      if (sure == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new PayChooseCouponBinding((LinearLayout) rootView, couponList, binding_emptyLayout,
          group, sure);
    }
    // id still names the lookup that returned null, for example the empty_layout id when the
    // include is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
