/*
 * Connects teacher_info_item's root and six children, including the app's own FollowView and
 * UserFlagsView, to typed fields. Either inflate overload builds the tree and passes it to bind.
 * bind looks the children up in field order and returns only once all six are found; otherwise it
 * throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserFlagsView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Binding for the teacher card included as teacher_info in the course headers: avatar, name,
 * follower count, position, follow button and flags.
 */
public final class TeacherInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final UserFlagsView userFlags;

  /**
   * Fields are assigned straight from the arguments without checks; bind is the path that
   * guarantees each one is non-null.
   */
  public TeacherInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar,
      @NonNull FollowView follow,
      @NonNull TextView followNum,
      @NonNull TextView name,
      @NonNull TextView position,
      @NonNull UserFlagsView userFlags) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.follow = follow;
    this.followNum = followNum;
    this.name = name;
    this.position = position;
    this.userFlags = userFlags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets this layout's root. With attachToParent true, the
    // root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.teacher_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherInfoItemBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path knows which view was missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.follow;
      // findChildViewById's result is typed by the variable, so a follow view of another class
      // throws ClassCastException rather than reaching the missing-view error.
      FollowView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.user_flags;
      // As with follow, user_flags must be a UserFlagsView or a subclass.
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new TeacherInfoItemBinding((LinearLayout) rootView, avatar, follow, followNum, name, position, userFlags);
    }
    // Reached only through break, when one of the six lookups returned null; for example, a layout
    // without follow_num reports that name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
