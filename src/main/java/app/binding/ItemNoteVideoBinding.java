/*
 * Holds typed references to the sixteen views of the note video item layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated view straight to bind. bind looks up fifteen
 * children by ID in a fixed order and builds the binding only once all of them are found. The
 * first missing view ends the lookup with an exception that names its resource. The binding keeps
 * no state beyond these final view fields.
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
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.NiceImageView;

/**
 * {@link ViewBinding} for {@code item_note_video.xml}.
 */
public final class ItemNoteVideoBinding implements ViewBinding {
  /**
   * The root of the layout; getRoot returns it, and bind sets it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView predictionTime;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ImageView statusAnim;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final LinearLayout userLayout;

  /**
   * Stores the views exactly as passed; bind calls this only after every one of its lookups has
   * returned non-null.
   */
  public ItemNoteVideoBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull ImageView cover,
      @NonNull FollowView follow, @NonNull TextView name, @NonNull TextView num,
      @NonNull TextView position, @NonNull TextView predictionTime, @NonNull ImageView status,
      @NonNull ImageView statusAnim, @NonNull TextView subscribe, @NonNull TextView summary,
      @NonNull TextView time, @NonNull UserFlagsView userFlags, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.cover = cover;
    this.follow = follow;
    this.name = name;
    this.num = num;
    this.position = position;
    this.predictionTime = predictionTime;
    this.status = status;
    this.statusAnim = statusAnim;
    this.subscribe = subscribe;
    this.summary = summary;
    this.time = time;
    this.userFlags = userFlags;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and any
    // attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_note_video, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteVideoBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so after a break it holds the ID of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return at its end means every view was found.
    missingId: {
      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLiveStatus;
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView,
          R.id.avatarLiveStatus);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowView follow = ViewBindings.findChildViewById(rootView, R.id.follow);
      if (follow == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, R.id.num);
      if (num == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, R.id.position);
      if (position == null) {
        break missingId;
      }

      id = R.id.prediction_time;
      TextView predictionTime = ViewBindings.findChildViewById(rootView,
          R.id.prediction_time);
      if (predictionTime == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_anim;
      ImageView statusAnim = ViewBindings.findChildViewById(rootView, R.id.status_anim);
      if (statusAnim == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, R.id.subscribe);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, R.id.summary);
      if (summary == null) {
        break missingId;
      }

      // time is the one ID in this method taken from com.lihang.R instead of the app's own R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, R.id.user_flags);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, R.id.user_layout);
      if (userLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here with
      // ClassCastException even when every child was found.
      return new ItemNoteVideoBinding((LinearLayout) rootView, avatar, avatarLiveStatus, cover,
          follow, name, num, position, predictionTime, status, statusAnim, subscribe, summary,
          time, userFlags, userLayout);
    }
    // Lookup order decides what is reported: if avatar and cover were both missing, the block
    // stops at avatar, so only avatar's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
