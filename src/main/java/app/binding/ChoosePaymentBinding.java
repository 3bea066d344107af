/*
 * Inflates the window_choose_payment layout and keeps typed references to its required child
 * views, so callers avoid repeated findViewById calls. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and throws as soon as one is missing, so any
 * constructed instance has every field set.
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
import com.rendatro.qcy.ui.widget.MaxHeightFrameLayout;

/** View binding for {@link android.widget.LinearLayout LinearLayout} used as root of the inflated item. */
public final class ChoosePaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout, so a layout with any other
   * root type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout chooseGroup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaxHeightFrameLayout contentLayout;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final LinearLayout couponParent;

  @NonNull
  public final View line;

  @NonNull
  public final android.widget.Button okButton;

  /**
   * Not found by a child lookup: bind casts rootView itself, so this field and root refer to the
   * same view.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView payRepeatTips;

  @NonNull
  public final TextView title;

  public ChoosePaymentBinding(@NonNull LinearLayout root, @NonNull LinearLayout chooseGroup,
      @NonNull ImageView close, @NonNull MaxHeightFrameLayout contentLayout,
      @NonNull TextView contentTitle, @NonNull TextView coupon, @NonNull LinearLayout couponParent,
      @NonNull View line, @NonNull android.widget.Button okButton,
      @NonNull LinearLayout rootContainer, @NonNull TextView payRepeatTips,
      @NonNull TextView title) {
    this.root = root;
    this.chooseGroup = chooseGroup;
    this.close = close;
    this.contentLayout = contentLayout;
    this.contentTitle = contentTitle;
    this.coupon = coupon;
    this.couponParent = couponParent;
    this.line = line;
    this.okButton = okButton;
    this.rootContainer = rootContainer;
    this.payRepeatTips = payRepeatTips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChoosePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChoosePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent for the root, while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.window_choose_payment, parent, false);
    // When attachToParent is true, parent must be non-null for addView to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoosePaymentBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that failed and the
    // error path can name it.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. Only a complete set of
    // views reaches the constructor call.
    missingId: {
      id = R.id.chooseGroup;
      LinearLayout chooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseGroup == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_layout;
      MaxHeightFrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponParent;
      LinearLayout couponParent = ViewBindings.findChildViewById(rootView, id);
      if (couponParent == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.okey;
      android.widget.Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast runs before the last two lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException here, even if a later id would also be missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.pay_repeat_tips;
      TextView payRepeatTips = ViewBindings.findChildViewById(rootView, id);
      if (payRepeatTips == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ChoosePaymentBinding((LinearLayout) rootView, chooseGroup, close, contentLayout,
          contentTitle, coupon, couponParent, line, okButton, rootContainer, payRepeatTips, title);
    }
    // getResourceName turns the numeric id back into its package:type/entry form. For example, a
    // missing close view yields "Missing required view with ID: <package>:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
