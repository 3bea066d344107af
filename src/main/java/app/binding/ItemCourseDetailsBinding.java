/*
 * Gives typed access to the eleven views of the item_course_details layout, among them the avatar
 * and VIP images and the comment, praise and time texts. Callers either inflate the layout through
 * an inflate method or pass an existing root to bind, and both paths end in bind. bind resolves
 * ten children by id in turn and stops at the first absent one with a NullPointerException that
 * names it. The content, time and title ids come from a different R class than the rest, so the
 * layout must use those exact id resources for the lookups to match.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class ItemCourseDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final ImageView avatarLogo;

  @NonNull
  public final TextView comment;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView vip;

  public ItemCourseDetailsBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar,
      @NonNull ImageView avatarLogo, @NonNull TextView comment,
      @NonNull LinearLayout commentLayout, @NonNull TextView content, @NonNull TextView name,
      @NonNull TextView praise, @NonNull TextView time, @NonNull LinearLayout titleLayout,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLogo = avatarLogo;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.content = content;
    this.name = name;
    this.praise = praise;
    this.time = time;
    this.titleLayout = titleLayout;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_logo;
      ImageView avatarLogo = ViewBindings.findChildViewById(rootView, id);
      if (avatarLogo == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      // findChildViewById is generic, so the declared type of each local acts as the cast. If the
      // view with this id were not a LinearLayout, the assignment would throw ClassCastException
      // instead of reaching the missing-view path.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      return new ItemCourseDetailsBinding((LinearLayout) rootView, avatar, avatarLogo, comment,
          commentLayout, content, name, praise, time, titleLayout, vip);
    }
    // Example: with every view present except praise, the lookups for avatar through name succeed.
    // id is left as R.id.praise, and the message ends in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
