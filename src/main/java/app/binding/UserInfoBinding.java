/*
 * Binds item_user_info, a LinearLayout root with an avatar drawn by the app's NiceImageView, plus
 * a name, a description, a label container and a flags icon. inflate creates the root and passes
 * it to bind. bind finds the five children by id in order and builds the binding only when all are
 * present, otherwise throwing with the missing id's resource name.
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
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView userFlags;

  public UserInfoBinding(@NonNull LinearLayout rootLayout, @NonNull NiceImageView avatar,
      @NonNull TextView description, @NonNull LinearLayout labelLayout, @NonNull TextView name,
      @NonNull ImageView userFlags) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.description = description;
    this.labelLayout = labelLayout;
    this.name = name;
    this.userFlags = userFlags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; addView below attaches the root, so
    // attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out with id set to that view's id; success returns from inside the
    // block.
    missingId: {
      id = R.id.avatar;
      // The generic lookup is typed by this variable, so a view with this id that is not a
      // NiceImageView throws ClassCastException rather than the missing-view error.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The id is label_layout, in snake case, while the field is labelLayout.
      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_flags;
      ImageView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new UserInfoBinding((LinearLayout) rootView, avatar, description, labelLayout, name,
          userFlags);
    }
    // Reached only after a break; the last id tried is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
