/*
 * Gives typed, final references to the root LinearLayout and sixteen views inside the
 * item_question_normal layout, so callers do not repeat id lookups. Both inflate overloads end in
 * bind, which is where views are found: it looks up each required id under the root in a fixed
 * order, then either builds the binding from all of them or throws. The constructor only stores
 * what it is given and checks nothing itself.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.NiceImageView;

/**
 * A view binding for the layout {@code R.layout.item_question_normal} that provides direct
 * access to its views.
 */
public final class ItemQuestionNormalBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * {@code R.id.avatar} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final NiceImageView avatar;

  /**
   * {@code R.id.avatarLiveStatus} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  /**
   * {@code R.id.cover} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final ImageView cover;

  /**
   * {@code R.id.duration} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView duration;

  /**
   * {@code R.id.like} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView like;

  /**
   * {@code R.id.name} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView name;

  /**
   * {@code R.id.position} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView position;

  /**
   * {@code R.id.price} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView price;

  /**
   * {@code R.id.question} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView question;

  /**
   * {@code com.lihang.R.id.time} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView time;

  /**
   * {@code R.id.user_flags} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final UserFlagsView userFlags;

  /**
   * {@code R.id.video_duration} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView videoDuration;

  /**
   * {@code R.id.video_layout} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final FrameLayout videoLayout;

  /**
   * {@code R.id.views} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final TextView views;

  /**
   * {@code R.id.voice_icon} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final ImageView voiceIcon;

  /**
   * {@code R.id.voice_layout} in {@code R.layout.item_question_normal}.
   */
  @NonNull
  public final FrameLayout voiceLayout;

  /**
   * Stores each argument in its matching final field without checks. bind is the caller shown
   * here, and it passes only views it has already found to be non-null.
   */
  public ItemQuestionNormalBinding(@NonNull LinearLayout root, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull ImageView cover,
      @NonNull TextView duration, @NonNull TextView like, @NonNull TextView name,
      @NonNull TextView position, @NonNull TextView price, @NonNull TextView question,
      @NonNull TextView time, @NonNull UserFlagsView userFlags, @NonNull TextView videoDuration,
      @NonNull FrameLayout videoLayout, @NonNull TextView views, @NonNull ImageView voiceIcon,
      @NonNull FrameLayout voiceLayout) {
    this.root = root;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.cover = cover;
    this.duration = duration;
    this.like = like;
    this.name = name;
    this.position = position;
    this.price = price;
    this.question = question;
    this.time = time;
    this.userFlags = userFlags;
    this.videoDuration = videoDuration;
    this.videoLayout = videoLayout;
    this.views = views;
    this.voiceIcon = voiceIcon;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor; when the binding comes from bind, that is
    // rootView itself.
    return root;
  }

  @NonNull
  public static ItemQuestionNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without layout params
    // from any container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. attachToRoot is
    // always false, so inflate returns the layout root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.item_question_normal, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookups happen after any attaching, so a missing id throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemQuestionNormalBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. When a lookup fails, the labeled block is left with id
    // still set to that failing id, and the error message below reports it.
    int id;
    // The labeled block serves as an early exit: each missing view runs break missingId, which
    // skips the return and falls through to the throw.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches under rootView and returns null when no view has that id. A
      // view of the wrong type would instead fail the generic assignment with ClassCastException.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLiveStatus;
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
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

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Unlike the other ids here, the id for time comes from another package's R class; the
      // lookup and the failure handling are the same.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast requires rootView itself to be a
      // LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ItemQuestionNormalBinding((LinearLayout) rootView, avatar, avatarLiveStatus, cover,
          duration, like, name, position, price, question, time, userFlags, videoDuration,
          videoLayout, views, voiceIcon, voiceLayout);
    }
    // Turns the failing numeric id into its resource name for the message. For example, if cover
    // is absent, id equals R.id.cover and the message names that entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a rootView lacking any required view fails at bind time
    // rather than when a field is used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
