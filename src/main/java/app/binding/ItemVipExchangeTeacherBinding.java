/*
 * Binds a LinearLayout row holding an ImageView and a nested sub-layout: inflate creates the view
 * detached, optionally adds it to parent, and passes the root to bind. bind looks up chooseIcon,
 * then userLayout, wraps the latter with VipExchangeUserBinding.bind, and builds the row binding
 * from both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binds item_vip_exchange_teacher: one selectable teacher row of the VIP exchange screens; chooseIcon shows the check state.
 */
public final class ItemVipExchangeTeacherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final VipExchangeUserBinding userLayout;

  public ItemVipExchangeTeacherBinding(@NonNull LinearLayout rootView, @NonNull ImageView chooseIcon, @NonNull VipExchangeUserBinding userLayout) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipExchangeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipExchangeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_exchange_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipExchangeTeacherBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception below names the first absent view; if both
    // are missing, only chooseIcon is reported.
    int id;
    missingId: {
      id = R.id.chooseIcon;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.userLayout;
      // Looked up as a plain View, since its typed fields come from VipExchangeUserBinding.
      View userLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (userLayoutView == null) {
        break missingId;
      }
      // Runs before the constructor; any exception from this call propagates out of bind
      // unchanged.
      VipExchangeUserBinding userLayout = VipExchangeUserBinding.bind(userLayoutView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemVipExchangeTeacherBinding((LinearLayout) rootView, chooseIcon, userLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
