/*
 * Holds typed references to the views of the include_vip_exchange_user layout: a LinearLayout root
 * with two images, two texts and a tag container. Both inflate methods end in bind, and callers
 * may also pass bind a root that is already inflated. bind looks up every child by id and builds
 * the holder only when all five are found.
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
 * Binds include_vip_exchange_user: a teacher in the VIP exchange lists. tags holds the tag TextViews that callers fill in order.
 */
public final class VipExchangeUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView attestIcon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profile;

  @NonNull
  public final LinearLayout tags;

  public VipExchangeUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView attestIcon, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView profile, @NonNull LinearLayout tags) {
    this.rootView = rootView;
    this.attestIcon = attestIcon;
    this.avatar = avatar;
    this.name = name;
    this.profile = profile;
    this.tags = tags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExchangeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExchangeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build LayoutParams for the parent's
    // type; the view is then attached by hand with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_vip_exchange_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExchangeUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view, checked
    // in the order attestIcon, avatar, name, profile, tags.
    missingId: {
      id = R.id.attestIcon;
      ImageView attestIcon = ViewBindings.findChildViewById(rootView, id);
      if (attestIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root is another type fails here
      // with ClassCastException.
      return new VipExchangeUserBinding((LinearLayout) rootView, attestIcon, avatar, name, profile, tags);
    }
    // getResourceName gives the full package:id/name form, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
