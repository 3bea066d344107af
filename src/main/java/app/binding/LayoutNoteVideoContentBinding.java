/*
 * Binds the layout_note_video_content layout to twenty-four typed child views, among them a
 * VideoHost, two PersonalStockView entries and several other custom views. Unlike the other
 * bindings, its root is a plain View. inflate adds the layout's content straight into the caller's
 * parent and then binds that parent, so the parent becomes the root. bind searches the root's
 * descendants in a fixed order and throws with the name of the first missing one.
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
import com.rendatro.qcy.ui.view.NoteLiveEnterView;
import com.rendatro.qcy.ui.view.NoteRewardView;
import com.rendatro.qcy.ui.view.PersonalStockView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.MovementMethodTextView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.rendatro.qcy.ui.widget.VideoHost;
import com.noober.background.view.BLTextView;

public final class LayoutNoteVideoContentBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent was passed to inflate, or the view
   * given to bind, rather than an element of this layout.
   */
  @NonNull
  public final View rootView;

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
  public final MovementMethodTextView info;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final LinearLayout likeBtn;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final NoteLiveEnterView liveEnter;

  @NonNull
  public final TextView name;

  @NonNull
  public final NoteRewardView noteRewardView;

  @NonNull
  public final LinearLayout pdfLayout;

  @NonNull
  public final TextView position;

  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final TextView title;

  @NonNull
  public final BLTextView topic;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final VideoHost videoView;

  @NonNull
  public final TextView viewsNum;

  @NonNull
  public final BLTextView vipBtn;

  public LayoutNoteVideoContentBinding(@NonNull View rootView, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull TextView disclaimer,
      @NonNull FollowView follow, @NonNull TextView followNum,
      @NonNull MovementMethodTextView info, @NonNull TextView label,
      @NonNull LinearLayout labelLayout, @NonNull LinearLayout likeBtn,
      @NonNull ImageView likeIcon, @NonNull TextView likeNum,
      @NonNull NoteLiveEnterView liveEnter, @NonNull TextView name,
      @NonNull NoteRewardView noteRewardView, @NonNull LinearLayout pdfLayout,
      @NonNull TextView position, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull TextView title, @NonNull BLTextView topic,
      @NonNull UserFlagsView userFlags, @NonNull VideoHost videoView,
      @NonNull TextView viewsNum, @NonNull BLTextView vipBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.disclaimer = disclaimer;
    this.follow = follow;
    this.followNum = followNum;
    this.info = info;
    this.label = label;
    this.labelLayout = labelLayout;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.liveEnter = liveEnter;
    this.name = name;
    this.noteRewardView = noteRewardView;
    this.pdfLayout = pdfLayout;
    this.position = position;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.title = title;
    this.topic = topic;
    this.userFlags = userFlags;
    this.videoView = videoView;
    this.viewsNum = viewsNum;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no attachToParent flag: the layout is always added into parent, so this method cannot
   * produce a detached tree.
   */
  @NonNull
  public static LayoutNoteVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check backs the @NonNull contract, since inflating into a parent and then
    // binding it both need a real ViewGroup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent and returns parent, so the return
    // value is dropped and parent itself is bound next.
    inflater.inflate(R.layout.layout_note_video_content, parent);
    // Binding the parent means the lookups cover every descendant of parent, including views it
    // held before this call.
    return bind(parent);
  }

  @NonNull
  public static LayoutNoteVideoContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each of the twenty-four steps writes id before searching, so a break leaves id set to the
    // view that was not found. Once one view is missing, the later views are never looked up.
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

      // Like title below, info takes its id from com.lihang.R, while the other ids here come from
      // the app's R.
      id = com.lihang.R.id.info;
      MovementMethodTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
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

      id = R.id.liveEnter;
      NoteLiveEnterView liveEnter = ViewBindings.findChildViewById(rootView, id);
      if (liveEnter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note_reward_view;
      NoteRewardView noteRewardView = ViewBindings.findChildViewById(rootView, id);
      if (noteRewardView == null) {
        break missingId;
      }

      id = R.id.pdf_layout;
      LinearLayout pdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfLayout == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // stock0 and stock1 are separate PersonalStockView instances found by distinct ids, and both
      // must exist in the tree for bind to succeed.
      id = R.id.stock0;
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, id);
      if (stock0 == null) {
        break missingId;
      }

      id = R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, id);
      if (stock1 == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic;
      BLTextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      // The videoView lookup is the twenty-second step, so a missing video view is reported only
      // if every earlier view exists.
      id = R.id.videoView;
      VideoHost videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.views_num;
      TextView viewsNum = ViewBindings.findChildViewById(rootView, id);
      if (viewsNum == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      BLTextView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View with these descendants can be bound. Arguments
      // are passed by position, so reordering the constructor's parameters requires changing this
      // call to match. Many neighbouring arguments share the TextView type and would be swapped
      // without any error.
      return new LayoutNoteVideoContentBinding(rootView, avatar, avatarLiveStatus, disclaimer,
          follow, followNum, info, label, labelLayout, likeBtn, likeIcon, likeNum, liveEnter, name,
          noteRewardView, pdfLayout, position, stock0, stock1, title, topic, userFlags, videoView,
          viewsNum, vipBtn);
    }
    // Example: if only vipBtn is missing, all twenty-three earlier lookups pass and id holds
    // R.id.vip_btn. The exception then reports its resource name in package:id/vip_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
