/*
 * Wraps the item_pay_choose_coupon layout, a LinearLayout with a check icon, a disableReason
 * container and text views for desc, discount, name, time and type. bind finds the seven children
 * by ID in declaration order. If any is missing, it throws and names the first absent ID. inflate
 * inflates the layout and then calls bind.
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

/**
 * binding class for view item_pay_choose_coupon
 */
public final class ItemPayChooseCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout disableReason;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  public ItemPayChooseCouponBinding(@NonNull LinearLayout root, @NonNull ImageView checkIcon,
      @NonNull TextView desc, @NonNull LinearLayout disableReason, @NonNull TextView discount,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView type) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.desc = desc;
    this.disableReason = disableReason;
    this.discount = discount;
    this.name = name;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPayChooseCouponBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all lookups one exit. A null result breaks out with id holding the
    // missing view's ID.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.disable_reason;
      // disableReason is bound as a LinearLayout. The view with this ID must be of that type, or
      // the assignment throws ClassCastException.
      LinearLayout disableReason = ViewBindings.findChildViewById(rootView, id);
      if (disableReason == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This ID alone comes from com.lihang.R. The rest use the app's R.id.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Every lookup succeeded here. The arguments follow the constructor's parameter order, which
      // matches the field order.
      return new ItemPayChooseCouponBinding((LinearLayout) rootView, checkIcon, desc,
          disableReason, discount, name, time, type);
    }
    // Example: if time is missing, id holds the com.lihang.R time ID at the break, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPayChooseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayChooseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params during inflation. The root is attached afterwards and only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pay_choose_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
