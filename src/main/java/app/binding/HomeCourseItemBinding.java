/*
 * Binds the item_home_course row: article text, author icon, name and badge, follow control,
 * live-status overlay, cover and video area, and the read, like and comment counters. inflate
 * builds the tree and calls bind. bind resolves all nineteen children in a fixed order and stops
 * at the first one it cannot find, reporting its resource name. The result holds final references
 * that callers fill with data. No data is set here.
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
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HomeCourseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView articleContent;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final NiceImageView authorIcon;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView goodAt;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final FrameLayout videoLayout;

  public HomeCourseItemBinding(@NonNull LinearLayout root, @NonNull TextView articleContent,
      @NonNull ImageView attestationType, @NonNull NiceImageView authorIcon,
      @NonNull TextView authorName, @NonNull FrameLayout avatarLayout,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull TextView commentNum,
      @NonNull ImageView cover, @NonNull TextView createTime, @NonNull FollowView follow,
      @NonNull TextView goodAt, @NonNull ImageView ivComment, @NonNull ImageView ivLike,
      @NonNull TextView label, @NonNull TextView likeNum, @NonNull TextView position,
      @NonNull TextView readNum, @NonNull TextView videoDuration,
      @NonNull FrameLayout videoLayout) {
    this.root = root;
    this.articleContent = articleContent;
    this.attestationType = attestationType;
    this.authorIcon = authorIcon;
    this.authorName = authorName;
    this.avatarLayout = avatarLayout;
    this.avatarLiveStatus = avatarLiveStatus;
    this.commentNum = commentNum;
    this.cover = cover;
    this.createTime = createTime;
    this.follow = follow;
    this.goodAt = goodAt;
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.label = label;
    this.likeNum = likeNum;
    this.position = position;
    this.readNum = readNum;
    this.videoDuration = videoDuration;
    this.videoLayout = videoLayout;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and the view is left
   * unattached.
   */
  @NonNull
  public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout params without adding the row.
    // A RecyclerView adapter would normally call this with attachToParent false.
    View root = inflater.inflate(R.layout.item_home_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCourseItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the declared order and stop at the first null. If both cover and label are
    // absent, only cover is reported, because it is checked first.
    missingId: {
      id = R.id.articleContent;
      TextView articleContent = ViewBindings.findChildViewById(rootView, id);
      if (articleContent == null) {
        break missingId;
      }

      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      id = R.id.authorIcon;
      // findChildViewById is generic, so its result is cast to NiceImageView on assignment. A view
      // of another class under authorIcon throws ClassCastException, not the missing-view error.
      NiceImageView authorIcon = ViewBindings.findChildViewById(rootView, id);
      if (authorIcon == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarLiveStatus;
      // The same assignment cast applies to UserLiveStatusView and, further down, to FollowView.
      // The lookup itself checks only for null.
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.commentNum;
      TextView commentNum = ViewBindings.findChildViewById(rootView, id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.createTime;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.goodAt;
      TextView goodAt = ViewBindings.findChildViewById(rootView, id);
      if (goodAt == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.readNum;
      TextView readNum = ViewBindings.findChildViewById(rootView, id);
      if (readNum == null) {
        break missingId;
      }

      // The layout ids are snake_case, video_duration and video_layout, while the fields are
      // camelCase. Renaming an id in the layout means changing the constant here.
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

      // Reached only after all nineteen lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new HomeCourseItemBinding((LinearLayout) rootView, articleContent, attestationType,
          authorIcon, authorName, avatarLayout, avatarLiveStatus, commentNum, cover, createTime,
          follow, goodAt, ivComment, ivLike, label, likeNum, position, readNum, videoDuration,
          videoLayout);
    }
    // getResourceName turns the stored int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
