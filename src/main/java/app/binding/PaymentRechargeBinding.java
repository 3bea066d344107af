/*
 * Binds the cny and count text views of item_payment_recharge under a BLLinearLayout root, and
 * throws a NullPointerException naming whichever of the two is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLLinearLayout;

// 充值项
public final class PaymentRechargeBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final TextView cny;

  @NonNull
  public final TextView count;

  /**
   * Stores the views without checks; bind is what verifies they exist.
   */
  public PaymentRechargeBinding(@NonNull BLLinearLayout rootView, @NonNull TextView cny,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.cny = cny;
    this.count = count;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the item root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_payment_recharge, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRechargeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // If cny is missing, the break leaves id as R.id.cny and count is never looked up.
    missingId: {
      id = R.id.cny;
      TextView cny = ViewBindings.findChildViewById(rootView, id);
      if (cny == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout, or this cast throws a ClassCastException.
      return new PaymentRechargeBinding((BLLinearLayout) rootView, cny, count);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
