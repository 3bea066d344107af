/*
 * Binds the views of the item_choose_coupon layout to typed fields. inflate builds the row from
 * the layout, optionally adds it to a parent, and hands the root to bind, which looks up seven
 * child views by id and builds the holder from them. Every field is final and set once in the
 * constructor, so a binding reflects only the one view tree it was built from. bind checks the ids
 * in field order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it.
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

public final class ChooseCouponItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout disableReason;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Stores the references without checking them; bind is the path that makes sure each one is
   * non-null before this runs.
   */
  public ChooseCouponItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull LinearLayout disableReason, @NonNull TextView discount, @NonNull TextView name,
      @NonNull TextView reason, @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.disableReason = disableReason;
    this.discount = discount;
    this.name = name;
    this.reason = reason;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, so the caller sets layout
    // parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so the root's layout parameters come from
    // parent. The root is added by hand only when asked, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.item_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCouponItemBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // Lookups run in order and the first null breaks out with id still holding that view's id. For
    // example, if check_icon and disable_reason are found but discount is not, id is
    // R.id.discount, and the message ends with its resource name.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check_icon);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.disable_reason;
      LinearLayout disableReason = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.disable_reason);
      if (disableReason == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = (TextView) ViewBindings.findChildViewById(rootView, R.id.discount);
      if (discount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = (TextView) ViewBindings.findChildViewById(rootView, R.id.reason);
      if (reason == null) {
        break missingId;
      }

      // This id is read from a different R class than the others, and it must match the id used in
      // the layout for the lookup to find the view.
      id = com.lihang.R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(rootView, R.id.type);
      if (type == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ChooseCouponItemBinding((LinearLayout) rootView, checkIcon, disableReason, discount,
          name, reason, time, type);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
