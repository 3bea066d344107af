/*
 * Holds typed references to the forty-four views of R.layout.layout_note_content. Unlike the usual
 * pattern, inflate adds the layout's views directly into a caller-supplied parent and then binds
 * against that parent. As a result, getRoot returns the caller's container, not a view built from
 * the layout. bind checks the ids in a fixed order and either builds the binding from all of them
 * or throws an error naming the first one it could not find. Fields are assigned once in the
 * constructor and never change.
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
import com.rendatro.qcy.ui.view.BannerView;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.NoteLiveEnterView;
import com.rendatro.qcy.ui.view.NotePaymentPermitView;
import com.rendatro.qcy.ui.view.NotePaymentView;
import com.rendatro.qcy.ui.view.NotePaymentView2;
import com.rendatro.qcy.ui.view.NoteQuoteView;
import com.rendatro.qcy.ui.view.NoteRewardView;
import com.rendatro.qcy.ui.view.PersonalStockView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.UserLiveStatusView;
import com.rendatro.qcy.ui.widget.MovementMethodTextView;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLTextView;

import java.util.Objects;

/**
 * 封装观点的view
 */
public final class NoteContentBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate this is the caller's parent, which may also hold
   * children unrelated to the note views.
   */
  @NonNull
  public final View rootView;
  /**
   * Each field from here down is one required child found by its layout id; bind never passes null
   * for any of them, so callers can use them without checks.
   */
  @NonNull
  public final NiceImageView avatar;
  @NonNull
  public final UserLiveStatusView avatarLiveStatus;
  @NonNull
  public final BannerView banner;
  @NonNull
  public final TextView delFlag;
  @NonNull
  public final TextView disclaimer;
  @NonNull
  public final FollowView follow;
  @NonNull
  public final TextView followNum;
  @NonNull
  public final TextView freeContent;
  @NonNull
  public final FrameLayout imageLayout;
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
  public final NoteLiveEnterView liveEnter2;
  @NonNull
  public final TextView name;
  @NonNull
  public final MovementMethodTextView noteContent;
  @NonNull
  public final LinearLayout noteContentLayout;
  @NonNull
  public final LinearLayout noteLayoutType0;
  @NonNull
  public final LinearLayout noteLayoutType1;
  @NonNull
  public final LinearLayout noteLayoutType2;
  @NonNull
  public final NoteRewardView noteRewardView;
  @NonNull
  public final TextView noteSummary;
  @NonNull
  public final TextView noteTitle;
  @NonNull
  public final TextView payButton;
  /**
   * payButton, payButton2 and payButton3 have three different types and three separate ids; all
   * three must exist in the layout together for bind to succeed.
   */
  @NonNull
  public final NotePaymentView payButton2;
  @NonNull
  public final NotePaymentView2 payButton3;
  @NonNull
  public final TextView payGuide;
  @NonNull
  public final FrameLayout payLayout;
  @NonNull
  public final NotePaymentPermitView paymentPermit;
  @NonNull
  public final LinearLayout pdfLayout;
  @NonNull
  public final TextView position;
  @NonNull
  public final NoteQuoteView quoteContent;
  @NonNull
  public final MovementMethodTextView quoteTitle;
  /**
   * stock0 and stock1 share a type and differ only by id, so swapping their ids in the layout
   * would silently swap these fields without any error.
   */
  @NonNull
  public final PersonalStockView stock0;
  @NonNull
  public final PersonalStockView stock1;
  @NonNull
  public final FrameLayout summaryLayout;
  @NonNull
  public final BLTextView topic;
  @NonNull
  public final UserFlagsView userFlags;
  @NonNull
  public final TextView viewsNum;
  @NonNull
  public final LinearLayout voiceBtn;
  @NonNull
  public final TextView voiceDuration;
  @NonNull
  public final ImageView voiceIcon;
  @NonNull
  public final TextView voiceStatus;

  /**
   * Stores the views without checking them. The argument order in the call at the end of bind must
   * match this list exactly, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  public NoteContentBinding(@NonNull View rootView, @NonNull NiceImageView avatar,
      @NonNull UserLiveStatusView avatarLiveStatus, @NonNull BannerView banner,
      @NonNull TextView delFlag, @NonNull TextView disclaimer, @NonNull FollowView follow,
      @NonNull TextView followNum, @NonNull TextView freeContent, @NonNull FrameLayout imageLayout,
      @NonNull TextView label, @NonNull LinearLayout labelLayout, @NonNull LinearLayout likeBtn,
      @NonNull ImageView likeIcon, @NonNull TextView likeNum, @NonNull NoteLiveEnterView liveEnter2,
      @NonNull TextView name, @NonNull MovementMethodTextView noteContent,
      @NonNull LinearLayout noteContentLayout, @NonNull LinearLayout noteLayoutType0,
      @NonNull LinearLayout noteLayoutType1, @NonNull LinearLayout noteLayoutType2,
      @NonNull NoteRewardView noteRewardView, @NonNull TextView noteSummary,
      @NonNull TextView noteTitle, @NonNull TextView payButton,
      @NonNull NotePaymentView payButton2, @NonNull NotePaymentView2 payButton3,
      @NonNull TextView payGuide, @NonNull FrameLayout payLayout,
      @NonNull NotePaymentPermitView paymentPermit, @NonNull LinearLayout pdfLayout,
      @NonNull TextView position, @NonNull NoteQuoteView quoteContent,
      @NonNull MovementMethodTextView quoteTitle, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull FrameLayout summaryLayout,
      @NonNull BLTextView topic, @NonNull UserFlagsView userFlags, @NonNull TextView viewsNum,
      @NonNull LinearLayout voiceBtn, @NonNull TextView voiceDuration,
      @NonNull ImageView voiceIcon, @NonNull TextView voiceStatus) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLiveStatus = avatarLiveStatus;
    this.banner = banner;
    this.delFlag = delFlag;
    this.disclaimer = disclaimer;
    this.follow = follow;
    this.followNum = followNum;
    this.freeContent = freeContent;
    this.imageLayout = imageLayout;
    this.label = label;
    this.labelLayout = labelLayout;
    this.likeBtn = likeBtn;
    this.likeIcon = likeIcon;
    this.likeNum = likeNum;
    this.liveEnter2 = liveEnter2;
    this.name = name;
    this.noteContent = noteContent;
    this.noteContentLayout = noteContentLayout;
    this.noteLayoutType0 = noteLayoutType0;
    this.noteLayoutType1 = noteLayoutType1;
    this.noteLayoutType2 = noteLayoutType2;
    this.noteRewardView = noteRewardView;
    this.noteSummary = noteSummary;
    this.noteTitle = noteTitle;
    this.payButton = payButton;
    this.payButton2 = payButton2;
    this.payButton3 = payButton3;
    this.payGuide = payGuide;
    this.payLayout = payLayout;
    this.paymentPermit = paymentPermit;
    this.pdfLayout = pdfLayout;
    this.position = position;
    this.quoteContent = quoteContent;
    this.quoteTitle = quoteTitle;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.summaryLayout = summaryLayout;
    this.topic = topic;
    this.userFlags = userFlags;
    this.viewsNum = viewsNum;
    this.voiceBtn = voiceBtn;
    this.voiceDuration = voiceDuration;
    this.voiceIcon = voiceIcon;
    this.voiceStatus = voiceStatus;
  }

  /**
   * Returns whatever root bind received. It is typed as View because the root can be any container
   * the caller supplied.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout's views must go into an existing container.
   */
  @NonNull
  public static NoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail with a named
    // NullPointerException before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent. Calling this method twice on one
    // parent adds a second copy, and bind then finds the copy added first for each id.
    inflater.inflate(R.layout.layout_note_content, parent);
    // Binding against parent rather than a view returned by the inflater means the lookups search
    // every child of parent, including any that were there before this call.
    return bind(parent);
  }

  /**
   * rootView may be any view. findChildViewById searches only the children of a ViewGroup, so any
   * other view fails at the first lookup, avatar.
   */
  @NonNull
  public static NoteContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path. Because id is
    // updated before each try, it names the view that was not found.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, and the result is cast to the declared type when assigned. A
      // view with this id but of another class therefore throws ClassCastException here instead of
      // returning null.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Ids here mix camelCase and snake_case, and each field maps to exactly one of them, so
      // renaming an id in the layout means changing the matching R.id reference here.
      id = R.id.avatarLiveStatus;
      UserLiveStatusView avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (avatarLiveStatus == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.del_flag;
      TextView delFlag = ViewBindings.findChildViewById(rootView, id);
      if (delFlag == null) {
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

      id = R.id.free_content;
      TextView freeContent = ViewBindings.findChildViewById(rootView, id);
      if (freeContent == null) {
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

      id = R.id.liveEnter2;
      NoteLiveEnterView liveEnter2 = ViewBindings.findChildViewById(rootView, id);
      if (liveEnter2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // note_content must resolve to a MovementMethodTextView; a plain TextView with this id would
      // fail the cast.
      id = R.id.note_content;
      MovementMethodTextView noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.note_content_layout;
      LinearLayout noteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteContentLayout == null) {
        break missingId;
      }

      // The three note_layout_type containers are looked up separately and each is required, so
      // all three must exist in the layout at the same time.
      id = R.id.note_layout_type0;
      LinearLayout noteLayoutType0 = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutType0 == null) {
        break missingId;
      }

      id = R.id.note_layout_type1;
      LinearLayout noteLayoutType1 = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutType1 == null) {
        break missingId;
      }

      id = R.id.note_layout_type2;
      LinearLayout noteLayoutType2 = ViewBindings.findChildViewById(rootView, id);
      if (noteLayoutType2 == null) {
        break missingId;
      }

      id = R.id.note_reward_view;
      NoteRewardView noteRewardView = ViewBindings.findChildViewById(rootView, id);
      if (noteRewardView == null) {
        break missingId;
      }

      id = R.id.note_summary;
      TextView noteSummary = ViewBindings.findChildViewById(rootView, id);
      if (noteSummary == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // The pay views begin here. A failure at any of them reports that id, and the views already
      // found are discarded.
      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.pay_button2;
      NotePaymentView payButton2 = ViewBindings.findChildViewById(rootView, id);
      if (payButton2 == null) {
        break missingId;
      }

      id = R.id.pay_button3;
      NotePaymentView2 payButton3 = ViewBindings.findChildViewById(rootView, id);
      if (payButton3 == null) {
        break missingId;
      }

      id = R.id.pay_guide;
      TextView payGuide = ViewBindings.findChildViewById(rootView, id);
      if (payGuide == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      FrameLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      // payment_permit must be a NotePaymentPermitView; any other class with this id fails the
      // cast rather than the null check.
      id = R.id.payment_permit;
      NotePaymentPermitView paymentPermit = ViewBindings.findChildViewById(rootView, id);
      if (paymentPermit == null) {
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

      // quote_content and quote_title have two different custom types, and each cast must match
      // its view in the layout.
      id = R.id.quote_content;
      NoteQuoteView quoteContent = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent == null) {
        break missingId;
      }

      id = R.id.quote_title;
      MovementMethodTextView quoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (quoteTitle == null) {
        break missingId;
      }

      // Both stock views are checked for the same type, so swapping these two ids in the layout
      // still passes every check.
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

      id = R.id.summary_layout;
      FrameLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // topic must be a BLTextView from the noober background library; a plain TextView with this
      // id would fail the cast.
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

      id = R.id.views_num;
      TextView viewsNum = ViewBindings.findChildViewById(rootView, id);
      if (viewsNum == null) {
        break missingId;
      }

      // The four voice views are each required, so a layout without voice controls cannot be bound
      // by this class.
      id = R.id.voice_btn;
      LinearLayout voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.voice_duration;
      TextView voiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (voiceDuration == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all forty-four lookups succeeded.
      id = R.id.voice_status;
      TextView voiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (voiceStatus == null) {
        break missingId;
      }

      // rootView is passed uncast, unlike the FrameLayout cast in LiveTicketDialogBinding, because
      // this field is a plain View.
      return new NoteContentBinding(rootView, avatar, avatarLiveStatus, banner, delFlag, disclaimer,
          follow, followNum, freeContent, imageLayout, label, labelLayout, likeBtn, likeIcon,
          likeNum, liveEnter2, name, noteContent, noteContentLayout, noteLayoutType0, noteLayoutType1,
          noteLayoutType2, noteRewardView, noteSummary, noteTitle, payButton, payButton2, payButton3,
          payGuide, payLayout, paymentPermit, pdfLayout, position, quoteContent, quoteTitle, stock0,
          stock1, summaryLayout, topic, userFlags, viewsNum, voiceBtn, voiceDuration, voiceIcon,
          voiceStatus);
    }
    // The name lookup happens only on failure, so a successful bind does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that want to recover from a mismatched
    // layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
