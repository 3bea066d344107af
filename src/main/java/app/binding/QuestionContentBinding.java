/*
 * Binds 24 child views of a layout that is inflated directly into a container supplied by the
 * caller, not under a root of its own. inflate requires a non-null parent, inflates the layout
 * into it, and calls bind on that parent, so the binding's root is the container itself. bind
 * searches for each child by id in a fixed order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id. There is no
 * overload without a parent and no attach flag, so inflation always attaches.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import java.util.Objects;

public final class QuestionContentBinding implements ViewBinding {
  /**
   * The container passed to bind, not a view created from the layout. getRoot returns it, and bind
   * never casts it, so any View type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  @NonNull
  public final TextView declareContent;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final LinearLayout rejectionLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView price;

  /**
   * Typed only as View, so whatever widget the layout uses for progress is accepted without a cast
   * failure.
   */
  @NonNull
  public final View progress;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView quizzer;

  @NonNull
  public final TextView reAnswer;

  @NonNull
  public final TextView rejectionReason;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final TextView views;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final FrameLayout voiceLayout;

  @NonNull
  public final ImageView voiceStatus;

  public QuestionContentBinding(@NonNull View rootView, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull TextView declareContent,
      @NonNull TextView duration, @NonNull FollowView follow, @NonNull TextView followNum,
      @NonNull LinearLayout likeButton, @NonNull ImageView likeIcon, @NonNull TextView likeNum,
      @NonNull LinearLayout rejectionLayout, @NonNull TextView name, @NonNull TextView position,
      @NonNull TextView price, @NonNull View progress, @NonNull FrameLayout progressLayout,
      @NonNull TextView question, @NonNull TextView quizzer, @NonNull TextView reAnswer,
      @NonNull TextView rejectionReason, @NonNull UserFlagsView userFlags, @NonNull TextView views,
      @NonNull ImageView voiceIcon, @NonNull FrameLayout voiceLayout,
      @NonNull ImageView voiceStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.declareContent = declareContent;
    this.duration = duration;
    this.follow = follow;
    this.followNum = followNum;
    this.likeButton = likeButton;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.rejectionLayout = rejectionLayout;
    this.name = name;
    this.position = position;
    this.price = price;
    this.progress = progress;
    this.progressLayout = progressLayout;
    this.question = question;
    this.quizzer = quizzer;
    this.reAnswer = reAnswer;
    this.rejectionReason = rejectionReason;
    this.userFlags = userFlags;
    this.views = views;
    this.voiceIcon = voiceIcon;
    this.voiceLayout = voiceLayout;
    this.voiceStatus = voiceStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is "parent" before any inflation. With a
    // null root the inflater would attach nothing, and bind would then be handed null.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated content to parent. Its
    // return value is dropped because bind works from parent.
    inflater.inflate(R.layout.layout_question_content, parent);
    // bind searches parent's children in order and takes the first match for each id. Views
    // already in parent that share an id, such as those from an earlier call on the same parent,
    // are found before the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static QuestionContentBinding bind(@NonNull View rootView) {
    // Records the id being looked up so that, after a break, the code below can report which view
    // was missing.
    int id;
    // Each failed lookup breaks out and skips the constructor call. For instance, if avatar and
    // avatarLiveStatus are found but declare_content is not, id still holds R.id.declare_content
    // when the throw is reached.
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

      id = R.id.declare_content;
      TextView declareContent = ViewBindings.findChildViewById(rootView, id);
      if (declareContent == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      // Resource ids do not always match field names: like_btn fills likeButton and, further down,
      // ll_rejection fills rejectionLayout, so search by the id, not the field, when changing the
      // layout.
      id = R.id.like_btn;
      LinearLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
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

      id = R.id.ll_rejection;
      LinearLayout rejectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (rejectionLayout == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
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

      id = R.id.re_answer;
      TextView reAnswer = ViewBindings.findChildViewById(rootView, id);
      if (reAnswer == null) {
        break missingId;
      }

      id = R.id.rejection_reason;
      TextView rejectionReason = ViewBindings.findChildViewById(rootView, id);
      if (rejectionReason == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      FrameLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_status;
      ImageView voiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatus == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. rootView is passed as is, without a cast.
      return new QuestionContentBinding(rootView, avatar, avatarLiveStatus, declareContent,
          duration, follow, followNum, likeButton, likeIcon, likeNum, rejectionLayout, name,
          position, price, progress, progressLayout, question, quizzer, reAnswer, rejectionReason,
          userFlags, views, voiceIcon, voiceLayout, voiceStatus);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // An id with no resource name would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
