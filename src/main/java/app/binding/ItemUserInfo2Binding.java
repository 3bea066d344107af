/*
 * Binds the user info item layout: a LinearLayout root with an avatar image, three text views and
 * a flags image. The inflate methods create the root and pass it to bind, which finds avatar,
 * description, name, time and userFlags in that order. The binding is built only when all five are
 * present; otherwise bind throws naming the first missing ID.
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

/**
 * {@link ViewBinding} for {@code item_user_info2.xml}.
 */
public final class ItemUserInfo2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Held as a plain ImageView, unlike the UserFlagsView used for the same ID in the note video
   * binding.
   */
  @NonNull
  public final ImageView userFlags;

  public ItemUserInfo2Binding(@NonNull LinearLayout rootView, @NonNull NiceImageView avatar,
      @NonNull TextView description, @NonNull TextView name, @NonNull TextView time,
      @NonNull ImageView userFlags) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.name = name;
    this.time = time;
    this.userFlags = userFlags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; attaching, if asked for, happens
    // below.
    View root = inflater.inflate(R.layout.item_user_info2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfo2Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the exception below; the recorded id tells which view was
    // absent.
    missingId: {
      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // time is resolved through com.lihang.R, while the other four IDs come from the app's R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_flags;
      ImageView userFlags = ViewBindings.findChildViewById(rootView, R.id.user_flags);
      if (userFlags == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemUserInfo2Binding((LinearLayout) rootView, avatar, description, name, time,
          userFlags);
    }
    // Builds the message from the resource name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
