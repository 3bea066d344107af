/*
 * Binds the item_note_normal layout, whose LinearLayout root holds 38 typed child views. These
 * include plain TextViews, ImageViews and layouts, BLTextView and BLLinearLayout from
 * com.noober.background, and app views such as FollowView, NoteQuoteView and PersonalStockView.
 * Inflation in either overload goes through bind, which makes 38 id lookups in a fixed order and
 * returns a binding only if every one is found with a matching type. The binding has no behaviour
 * of its own: it is a set of final references that callers use to fill the item with data.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.NoteLiveEnterView;
import com.rendatro.qcy.ui.view.NotePaymentLimitView;
import com.rendatro.qcy.ui.view.NotePaymentPermitView;
import com.rendatro.qcy.ui.view.NoteQuoteTextView2;
import com.rendatro.qcy.ui.view.NoteQuoteView;
import com.rendatro.qcy.ui.view.PersonalStockView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * View binding for the item_note_normal layout.
 */
public final class NoteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * avatar is a NiceImageView and avatarLiveStatus a UserLiveStatusView. Their classes must match
   * the XML, or bind throws ClassCastException.
   */
  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final UserLiveStatusView avatarLiveStatus;

  @NonNull
  public final TextView comment;

  /**
   * commentContent0 to commentContent2 are three independent TextViews from ids comment_content0
   * to comment_content2. The binding keeps no array over them, so code that fills them in a loop
   * must index them itself.
   */
  @NonNull
  public final TextView commentContent0;

  @NonNull
  public final TextView commentContent1;

  @NonNull
  public final TextView commentContent2;

  /**
   * BLLinearLayout and the BLTextView fields below come from com.noober.background, not the
   * framework. bind requires those classes, or subclasses, at their ids.
   */
  @NonNull
  public final BLLinearLayout commentLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout extraLayout;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView like;

  @NonNull
  public final NoteLiveEnterView liveEnter;

  @NonNull
  public final TextView lookAllComment;

  @NonNull
  public final ImageView menuIconBtn;

  @NonNull
  public final TextView name;

  @NonNull
  public final NoteQuoteView noteInclude;

  @NonNull
  public final TextView noteTag;

  @NonNull
  public final NotePaymentLimitView paymentLimit;

  @NonNull
  public final NotePaymentPermitView paymentPermit;

  /**
   * position/position1 and stock0/stock1 are pairs of same-typed views under distinct ids.
   * Swapping the ids in the XML would silently swap the fields, since bind checks only presence
   * and type.
   */
  @NonNull
  public final BLTextView position;

  @NonNull
  public final BLTextView position1;

  @NonNull
  public final TextView read;

  @NonNull
  public final FrameLayout readLayout;

  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  /**
   * summary is typed NoteQuoteTextView2, not TextView. Changing the XML to a plain TextView makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final NoteQuoteTextView2 summary;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final BLTextView topic;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView value;

  @NonNull
  public final ConstraintLayout videoLayout;

  public NoteItemBinding(@NonNull LinearLayout root, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull TextView comment,
      @NonNull TextView commentContent0, @NonNull TextView commentContent1,
      @NonNull TextView commentContent2, @NonNull BLLinearLayout commentLayout,
      @NonNull ImageView cover, @NonNull TextView duration, @NonNull FrameLayout extraLayout,
      @NonNull FollowView follow, @NonNull FrameLayout imageLayout, @NonNull TextView label,
      @NonNull LinearLayout labelLayout, @NonNull TextView like,
      @NonNull NoteLiveEnterView liveEnter, @NonNull TextView lookAllComment,
      @NonNull ImageView menuIconBtn, @NonNull TextView name, @NonNull NoteQuoteView noteInclude,
      @NonNull TextView noteTag, @NonNull NotePaymentLimitView paymentLimit,
      @NonNull NotePaymentPermitView paymentPermit, @NonNull BLTextView position,
      @NonNull BLTextView position1, @NonNull TextView read, @NonNull FrameLayout readLayout,
      @NonNull PersonalStockView stock0, @NonNull PersonalStockView stock1,
      @NonNull NoteQuoteTextView2 summary, @NonNull TextView time, @NonNull TextView title,
      @NonNull LinearLayout topLayout, @NonNull BLTextView topic,
      @NonNull UserFlagsView userFlags, @NonNull LinearLayout userLayout, @NonNull TextView value,
      @NonNull ConstraintLayout videoLayout) {
    this.root = root;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.comment = comment;
    this.commentContent0 = commentContent0;
    this.commentContent1 = commentContent1;
    this.commentContent2 = commentContent2;
    this.commentLayout = commentLayout;
    this.cover = cover;
    this.duration = duration;
    this.extraLayout = extraLayout;
    this.follow = follow;
    this.imageLayout = imageLayout;
    this.label = label;
    this.labelLayout = labelLayout;
    this.like = like;
    this.liveEnter = liveEnter;
    this.lookAllComment = lookAllComment;
    this.menuIconBtn = menuIconBtn;
    this.name = name;
    this.noteInclude = noteInclude;
    this.noteTag = noteTag;
    this.paymentLimit = paymentLimit;
    this.paymentPermit = paymentPermit;
    this.position = position;
    this.position1 = position1;
    this.read = read;
    this.readLayout = readLayout;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.summary = summary;
    this.time = time;
    this.title = title;
    this.topLayout = topLayout;
    this.topic = topic;
    this.userFlags = userFlags;
    this.userLayout = userLayout;
    this.value = value;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned typed as LinearLayout, narrowing ViewBinding's View return type, so callers can use
    // LinearLayout methods without a cast.
    return root;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from its layout_ attributes. Adding
    // it to a container later through addView supplies that container's default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds LayoutParams from the layout's attributes for
    // that parent type. Whether to attach is left to the caller's flag.
    View root = inflater.inflate(R.layout.item_note_normal, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent. The view is added at the end of parent's
      // children before bind looks anything up.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind can also be called on a view inflated elsewhere. Each call makes a new binding over the
   * same views, with no caching.
   */
  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, while the
    // success path returns from inside. The code after the block therefore runs only on a miss.
    missingId: {
      id = R.id.avatar;
      // findChildViewById checks rootView's descendants only. If rootView is not a ViewGroup it
      // finds nothing, and avatar's id is reported as missing.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLiveStatus;
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // Lookups follow field order, and the exception names only the first miss. A layout lacking
      // both comment_content1 and like reports comment_content1 and never checks like.
      id = R.id.comment_content0;
      TextView commentContent0 = ViewBindings.findChildViewById(rootView, id);
      if (commentContent0 == null) {
        break missingId;
      }

      id = R.id.comment_content1;
      TextView commentContent1 = ViewBindings.findChildViewById(rootView, id);
      if (commentContent1 == null) {
        break missingId;
      }

      id = R.id.comment_content2;
      TextView commentContent2 = ViewBindings.findChildViewById(rootView, id);
      if (commentContent2 == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      BLLinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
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

      id = R.id.extra_layout;
      FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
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

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // liveEnter must be a NoteLiveEnterView. A view of another class under this id throws
      // ClassCastException at this assignment instead of reaching the null check.
      id = R.id.liveEnter;
      NoteLiveEnterView liveEnter = ViewBindings.findChildViewById(rootView, id);
      if (liveEnter == null) {
        break missingId;
      }

      id = R.id.look_all_comment;
      TextView lookAllComment = ViewBindings.findChildViewById(rootView, id);
      if (lookAllComment == null) {
        break missingId;
      }

      id = R.id.menu_icon_btn;
      ImageView menuIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuIconBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note_include;
      NoteQuoteView noteInclude = ViewBindings.findChildViewById(rootView, id);
      if (noteInclude == null) {
        break missingId;
      }

      id = R.id.note_tag;
      TextView noteTag = ViewBindings.findChildViewById(rootView, id);
      if (noteTag == null) {
        break missingId;
      }

      // A view marked gone in the XML is still found, so both payment views are required in the
      // tree whatever their visibility.
      id = R.id.payment_limit;
      NotePaymentLimitView paymentLimit = ViewBindings.findChildViewById(rootView, id);
      if (paymentLimit == null) {
        break missingId;
      }

      id = R.id.payment_permit;
      NotePaymentPermitView paymentPermit = ViewBindings.findChildViewById(rootView, id);
      if (paymentPermit == null) {
        break missingId;
      }

      id = R.id.position;
      BLTextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.position1;
      BLTextView position1 = ViewBindings.findChildViewById(rootView, id);
      if (position1 == null) {
        break missingId;
      }

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.read_layout;
      FrameLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
        break missingId;
      }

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

      id = R.id.summary;
      NoteQuoteTextView2 summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // time and title are read from com.lihang.R.id, while every other id comes from R.id.
      // Each int must equal the id in item_note_normal.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Resource id names are case-sensitive, so topLayout and the snake_case ids such as
      // user_layout must match the XML spelling exactly.
      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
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

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // videoLayout is the last lookup. Reaching the constructor call below means all 38 were
      // found with matching types.
      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_note_normal's top view is not a
      // LinearLayout. It runs only after all child lookups pass.
      return new NoteItemBinding((LinearLayout) rootView, avatar, avatarLiveStatus, comment,
          commentContent0, commentContent1, commentContent2, commentLayout, cover, duration,
          extraLayout, follow, imageLayout, label, labelLayout, like, liveEnter, lookAllComment,
          menuIconBtn, name, noteInclude, noteTag, paymentLimit, paymentPermit, position, position1,
          read, readLayout, stock0, stock1, summary, time, title, topLayout, topic, userFlags,
          userLayout, value, videoLayout);
    }
    // getResourceName turns the failing id into a package:id/entry string. If that id is not in
    // the loaded resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the name appended by concat. For example, the message
    // is Missing required view with ID: followed by a name ending in id/video_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
