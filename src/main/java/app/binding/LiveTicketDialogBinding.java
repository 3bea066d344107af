/*
 * Holds typed references to the views of R.layout.live_ticket_dialog so callers need no lookups of
 * their own. inflate creates the layout and passes its root to bind. bind looks up each of the
 * eight child views by id, then either builds the binding or throws an error naming the first id
 * it could not find. The binding keeps no other state, and its fields are fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * 直播门票信息
 */
public final class LiveTicketDialogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to FrameLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final Button btnPay;
  @NonNull
  public final ImageView close;
  @NonNull
  public final TextView liveExpirydate;
  @NonNull
  public final TextView livePrice;
  @NonNull
  public final RelativeLayout orderPayLayout;
  @NonNull
  public final TextView payDescribe;
  @NonNull
  public final ImageView paySwitcher;
  @NonNull
  public final TextView ticketDescriber;

  /**
   * Takes views that have already been found; bind calls it only after every lookup has returned a
   * view.
   */
  public LiveTicketDialogBinding(@NonNull FrameLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView close, @NonNull TextView liveExpirydate, @NonNull TextView livePrice,
      @NonNull RelativeLayout orderPayLayout, @NonNull TextView payDescribe,
      @NonNull ImageView paySwitcher, @NonNull TextView ticketDescriber) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.close = close;
    this.liveExpirydate = liveExpirydate;
    this.livePrice = livePrice;
    this.orderPayLayout = orderPayLayout;
    this.payDescribe = payDescribe;
    this.paySwitcher = paySwitcher;
    this.ticketDescriber = ticketDescriber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static LiveTicketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTicketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the inflater can build layout params for
    // the root, and then attaches by hand. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.live_ticket_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTicketDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves id at the first
    // missing view, in the order checked below.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.live_expirydate;
      TextView liveExpirydate = ViewBindings.findChildViewById(rootView, id);
      if (liveExpirydate == null) {
        break missingId;
      }

      id = R.id.live_price;
      TextView livePrice = ViewBindings.findChildViewById(rootView, id);
      if (livePrice == null) {
        break missingId;
      }

      id = R.id.order_pay_layout;
      RelativeLayout orderPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderPayLayout == null) {
        break missingId;
      }

      id = R.id.pay_describe;
      TextView payDescribe = ViewBindings.findChildViewById(rootView, id);
      if (payDescribe == null) {
        break missingId;
      }

      id = R.id.pay_switcher;
      ImageView paySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (paySwitcher == null) {
        break missingId;
      }

      id = R.id.ticket_describer;
      TextView ticketDescriber = ViewBindings.findChildViewById(rootView, id);
      if (ticketDescriber == null) {
        break missingId;
      }

      return new LiveTicketDialogBinding((FrameLayout) rootView, btnPay, close, liveExpirydate,
          livePrice, orderPayLayout, payDescribe, paySwitcher, ticketDescriber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the error
    // names the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
