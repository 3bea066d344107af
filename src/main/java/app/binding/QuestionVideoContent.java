/*
 * Binds the layout_question_video_content layout into a parent supplied by the caller and exposes
 * fifteen child views. These include an avatar with its live status, follow controls, a like
 * button with icon and count, text labels, user flags and a VideoHost. Unlike a standalone
 * binding, inflate adds the layout's views directly into the parent and then binds the parent
 * itself, so root is the caller's ViewGroup rather than a view created here. bind checks each
 * child in turn and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.rendatro.qcy.ui.widget.VideoHost;

/** A view binding for {@code /res/layout/layout_question_video_content.xml}. */
public final class QuestionVideoContent implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view; when the binding comes from inflate, this
   * is the parent ViewGroup.
   */
  @NonNull
  public final View root;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView quizzer;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final VideoHost videoView;

  @NonNull
  public final TextView views;

  public QuestionVideoContent(@NonNull View root, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull TextView disclaimer,
      @NonNull FollowView follow, @NonNull TextView followNum, @NonNull LinearLayout likeBtn,
      @NonNull ImageView likeIcon, @NonNull TextView likeNum, @NonNull TextView name,
      @NonNull TextView position, @NonNull TextView question, @NonNull TextView quizzer,
      @NonNull UserFlagsView userFlags, @NonNull VideoHost videoView, @NonNull TextView views) {
    this.root = root;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.disclaimer = disclaimer;
    this.follow = follow;
    this.followNum = followNum;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.name = name;
    this.position = position;
    this.question = question;
    this.quizzer = quizzer;
    this.userFlags = userFlags;
    this.videoView = videoView;
    this.views = views;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no overload without a parent, because the content is always placed inside an existing
   * container.
   */
  @NonNull
  public static QuestionVideoContent inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns the parent. Its
    // result is therefore not kept, and bind is given parent directly.
    inflater.inflate(R.layout.layout_question_video_content, parent);
    // Because the parent is bound, the lookups run over every child of the parent, not only over
    // the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static QuestionVideoContent bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Fifteen lookups run in field order. For example, if like_icon is absent, avatar through
    // like_btn have already been found and the message names like_icon.
    missingId: {
      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLiveStatus;
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.like_btn;
      LinearLayout likeBtn = ViewBindings.findChildViewById(rootView, id);
      if (likeBtn == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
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

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.quizzer;
      TextView quizzer = ViewBindings.findChildViewById(rootView, id);
      if (quizzer == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoHost videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // views is the last lookup, so passing it means every one of the fifteen children was found.
      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View root is accepted here, unlike the other
      // bindings in this package, which cast their root.
      return new QuestionVideoContent(rootView, avatar, avatarLiveStatus, disclaimer, follow,
          followNum, likeBtn, likeIcon, likeNum, name, position, question, quizzer, userFlags,
          videoView, views);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
