/*
 * Holds the views of the note_comments_item layout. Under a LinearLayout root it binds eleven
 * children: a CircleImgView avatar, two ImageViews, three LinearLayouts and five TextViews. The
 * inflate methods build the tree and hand its root to bind. bind looks up every child by id in a
 * fixed order and either returns one object holding them all or throws naming the first child it
 * could not find.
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

/**
 * Stores binding information for layout file {@link R.layout#note_comments_item}.
 */
public final class NoteCommentsItemBinding implements ViewBinding {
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
  public final LinearLayout optLayout;

  @NonNull
  public final TextView praise;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView vip;

  public NoteCommentsItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar,
      @NonNull ImageView avatarLogo, @NonNull TextView comment,
      @NonNull LinearLayout commentLayout, @NonNull TextView content, @NonNull TextView name,
      @NonNull LinearLayout optLayout, @NonNull TextView praise, @NonNull TextView time,
      @NonNull LinearLayout title, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLogo = avatarLogo;
    this.comment = comment;
    this.commentLayout = commentLayout;
    this.content = content;
    this.name = name;
    this.optLayout = optLayout;
    this.praise = praise;
    this.time = time;
    this.title = title;
    this.vip = vip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root during inflation. Attachment is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.note_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCommentsItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the resource id of the lookup in progress. A break therefore leaves it naming the
    // first missing child, and any later missing children go unreported.
    missingId: {
      id = R.id.avatar;
      // The generic lookup casts the found view to CircleImgView on assignment. A different view
      // class under this id throws ClassCastException here.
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

      // This id comes from com.lihang.R, not from the app's R. The lookup matches by the integer
      // value, so the content view in the layout must carry that same id value.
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

      id = R.id.opt_layout;
      LinearLayout optLayout = ViewBindings.findChildViewById(rootView, id);
      if (optLayout == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = ViewBindings.findChildViewById(rootView, id);
      if (praise == null) {
        break missingId;
      }

      // time and title are also taken from com.lihang.R, like content above. title is bound as a
      // LinearLayout, not a TextView.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root class throws ClassCastException. The
      // arguments must follow the constructor's parameter order, because several neighbouring
      // parameters share a type and a swap would still compile.
      return new NoteCommentsItemBinding((LinearLayout) rootView, avatar, avatarLogo, comment,
          commentLayout, content, name, optLayout, praise, time, title, vip);
    }
    // getResourceName turns the stored id into its full resource name for the message. For the
    // com.lihang.R ids, that name reflects where the id is defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
