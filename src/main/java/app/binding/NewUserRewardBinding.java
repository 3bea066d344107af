/*
 * Wraps the dialog_new_user_reward layout in typed fields for six children under a
 * ConstraintLayout root. inflate builds the tree, optionally attaches it to a parent, and calls
 * bind. bind checks each id in a fixed order: btn, close, content, icon1, icon2, iconLayout. The
 * first miss throws a NullPointerException naming that id, so a returned binding has every field
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class NewUserRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ConstraintLayout iconLayout;

  public NewUserRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btn,
      @NonNull ImageView close, @NonNull TextView content, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ConstraintLayout iconLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.content = content;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_new_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      ImageView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This id comes from com.lihang.R, not this module's R.id. The layout's TextView must carry
      // exactly that id, or the lookup returns null and bind throws.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      // The view found here is cast to ConstraintLayout, as is the root below. Both must have that
      // type in the layout, or ClassCastException is thrown.
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      return new NewUserRewardBinding((ConstraintLayout) rootView, btn, close, content, icon1,
          icon2, iconLayout);
    }
    // id holds the last id tried, which is the missing one. For example, a layout lacking icon2
    // yields a message ending in icon2's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
