/*
 * Wraps the item_vip_center_right_card2 layout: a LinearLayout root with a description TextView, a
 * NiceImageView and a name TextView. inflate creates the card and hands the root to bind, which
 * finds the three children in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class VipCenterCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final NiceImageView icon;

  @NonNull
  public final TextView name;

  public VipCenterCardBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull NiceImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCenterCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, so the caller sets layout
    // parameters when adding the card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_center_right_card2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCenterCardBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // For example, if description is found but icon is not, the break leaves id at the icon id,
    // and name is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      // icon's id comes from a different R class than description and name, and it must match the
      // layout's id for the view to be found. The view it finds must be a NiceImageView, or the
      // cast throws.
      id = com.lihang.R.id.icon;
      NiceImageView icon = (NiceImageView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new VipCenterCardBinding((LinearLayout) rootView, description, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
