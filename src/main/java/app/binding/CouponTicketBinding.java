/*
 * Wraps the coupon_ticket_layout view tree in typed fields for six child views under a
 * LinearLayout root. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * looks the children up one by one in a fixed order and stops at the first missing one. It then
 * throws a NullPointerException carrying that id's resource name, so a binding exists only when
 * all six views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CouponTicketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RelativeLayout couponBg;

  @NonNull
  public final TextView expriedTime;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView time;

  public CouponTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView addTime,
      @NonNull TextView cardTitle, @NonNull RelativeLayout couponBg,
      @NonNull TextView expriedTime, @NonNull TextView intro, @NonNull TextView time) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.cardTitle = cardTitle;
    this.couponBg = couponBg;
    this.expriedTime = expriedTime;
    this.intro = intro;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root itself. A non-null parent is
    // needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.coupon_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponTicketBinding bind(@NonNull View rootView) {
    // Each lookup sets id first. For example, if add_time and cardTitle are found but coupon_bg is
    // not, the block breaks with id equal to R.id.coupon_bg, and the message names that resource.
    int id;
    missingId: {
      id = R.id.add_time;
      TextView addTime = ViewBindings.findChildViewById(rootView, id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.coupon_bg;
      // The assignment casts the found view to RelativeLayout, so a view with this id of another
      // type throws ClassCastException rather than reaching the missing-id path.
      RelativeLayout couponBg = ViewBindings.findChildViewById(rootView, id);
      if (couponBg == null) {
        break missingId;
      }

      id = R.id.expried_time;
      TextView expriedTime = ViewBindings.findChildViewById(rootView, id);
      if (expriedTime == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      // Read from com.lihang.R, not R.id. The layout's TextView must carry that id for the
      // lookup to find it.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. Constructor arguments are
      // positional, and several are TextViews, so their order must match the parameter list.
      return new CouponTicketBinding((LinearLayout) rootView, addTime, cardTitle, couponBg,
          expriedTime, intro, time);
    }
    // Reached only by a break, so id is always one of the six lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
