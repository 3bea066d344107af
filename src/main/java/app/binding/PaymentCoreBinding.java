/*
 * Binds the activity_payment_core layout, whose root is a BLLinearLayout, to eleven typed child
 * views. inflate creates the tree and passes its root to bind. bind looks up each child in a fixed
 * order and builds the binding only when all eleven are found; otherwise it throws, naming the
 * first missing id. Callers then reach the views through the final fields or through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MovementMethodTextView;
import com.noober.background.view.BLLinearLayout;

public final class PaymentCoreBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout alipayPayment;

  @NonNull
  public final ImageView alipayPaymentCheck;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final ImageView payCheck;

  /**
   * This is the only field typed as MovementMethodTextView, so the view under pay_check_info must
   * be of that class for bind to succeed.
   */
  @NonNull
  public final MovementMethodTextView payCheckInfo;

  @NonNull
  public final TextView payInfo;

  @NonNull
  public final TextView payInfoValue;

  @NonNull
  public final LinearLayout wechatPayment;

  @NonNull
  public final ImageView wechatPaymentCheck;

  public PaymentCoreBinding(@NonNull BLLinearLayout rootView, @NonNull LinearLayout alipayPayment,
      @NonNull ImageView alipayPaymentCheck, @NonNull LinearLayout checkLayout,
      @NonNull TextView payAmount, @NonNull TextView payBtn, @NonNull ImageView payCheck,
      @NonNull MovementMethodTextView payCheckInfo, @NonNull TextView payInfo,
      @NonNull TextView payInfoValue, @NonNull LinearLayout wechatPayment,
      @NonNull ImageView wechatPaymentCheck) {
    this.rootView = rootView;
    this.alipayPayment = alipayPayment;
    this.alipayPaymentCheck = alipayPaymentCheck;
    this.checkLayout = checkLayout;
    this.payAmount = payAmount;
    this.payBtn = payBtn;
    this.payCheck = payCheck;
    this.payCheckInfo = payCheckInfo;
    this.payInfo = payInfo;
    this.payInfoValue = payInfoValue;
    this.wechatPayment = wechatPayment;
    this.wechatPaymentCheck = wechatPaymentCheck;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the step below, so the
    // returned root is always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_payment_core, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      // The lookups run top to bottom and stop at the first miss. If several ids are absent, only
      // the earliest in this order is reported. For example, a tree lacking both pay_btn and
      // wechat_payment reports pay_btn.
      id = R.id.alipay_payment;
      LinearLayout alipayPayment = ViewBindings.findChildViewById(rootView, id);
      if (alipayPayment == null) {
        break missingId;
      }

      id = R.id.alipay_payment_check;
      ImageView alipayPaymentCheck = ViewBindings.findChildViewById(rootView, id);
      if (alipayPaymentCheck == null) {
        break missingId;
      }

      id = R.id.check_layout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_check;
      ImageView payCheck = ViewBindings.findChildViewById(rootView, id);
      if (payCheck == null) {
        break missingId;
      }

      id = R.id.pay_check_info;
      // findChildViewById returns a generic view type that is cast at this assignment. A view of
      // another class under pay_check_info raises ClassCastException here, not the
      // NullPointerException below.
      MovementMethodTextView payCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (payCheckInfo == null) {
        break missingId;
      }

      id = R.id.pay_info;
      TextView payInfo = ViewBindings.findChildViewById(rootView, id);
      if (payInfo == null) {
        break missingId;
      }

      id = R.id.pay_info_value;
      TextView payInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (payInfoValue == null) {
        break missingId;
      }

      id = R.id.wechat_payment;
      LinearLayout wechatPayment = ViewBindings.findChildViewById(rootView, id);
      if (wechatPayment == null) {
        break missingId;
      }

      id = R.id.wechat_payment_check;
      ImageView wechatPaymentCheck = ViewBindings.findChildViewById(rootView, id);
      if (wechatPaymentCheck == null) {
        break missingId;
      }

      // The root is cast to BLLinearLayout only after every child is found. A root of another type
      // therefore fails with ClassCastException even when all eleven ids are present.
      return new PaymentCoreBinding((BLLinearLayout) rootView, alipayPayment, alipayPaymentCheck,
          checkLayout, payAmount, payBtn, payCheck, payCheckInfo, payInfo, payInfoValue,
          wechatPayment, wechatPaymentCheck);
    }
    // getResourceName turns the saved int id back into its resource name, so the message names the
    // view, for example one ending in alipay_payment_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
