/*
 * Binds the include_user_details_header layout to 31 typed child views plus its LinearLayout root.
 * inflate builds the tree and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when every one is found. The first missing id ends the search
 * and is named in a NullPointerException. The ids avatar, btn_focus and name are also bound by
 * LivePlayerPanelBinding; the lookups stay separate because each bind searches only the tree it is
 * given.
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
import com.rendatro.qcy.ui.view.BannerView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class UserDetailsHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout attentionLayout;

  /**
   * Held as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View attentionLine;

  @NonNull
  public final TextView attentionNum;

  @NonNull
  public final TextView attestationTitle1;

  @NonNull
  public final TextView attestationTitle2;

  @NonNull
  public final ImageView attestationType;

  /**
   * Typed NiceImageView here, while LivePlayerPanelBinding binds the same avatar id as
   * CircleImgView; each layout must give that view the class its own binding expects.
   */
  @NonNull
  public final NiceImageView avatar;

  /**
   * bind needs the view with id bannerView to be a BannerView or a subclass.
   */
  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TextView bigCastDetailInfo;

  @NonNull
  public final LinearLayout bigCastTools;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final TextView certCode;

  @NonNull
  public final LinearLayout certCodeLayout;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView intro;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final LinearLayout llLiveStatus;

  /**
   * Typed as LinearLayout, so the view with id msg must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView questionStock;

  @NonNull
  public final LinearLayout rewardLayout;

  /**
   * Also a plain View, like attentionLine.
   */
  @NonNull
  public final View rewardLine;

  @NonNull
  public final TextView rewardNum;

  @NonNull
  public final TextView style;

  @NonNull
  public final LinearLayout styleLayout;

  @NonNull
  public final FrameLayout userDetailBg;

  @NonNull
  public final TextView userDetailInfo;

  @NonNull
  public final TextView writeNum;

  /**
   * Stores each of the 32 arguments as given, with no lookups or checks; bind is the path that
   * guarantees all views exist and share one root.
   */
  public UserDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attentionLayout, @NonNull View attentionLine,
      @NonNull TextView attentionNum, @NonNull TextView attestationTitle1,
      @NonNull TextView attestationTitle2, @NonNull ImageView attestationType,
      @NonNull NiceImageView avatar, @NonNull BannerView bannerView,
      @NonNull TextView bigCastDetailInfo, @NonNull LinearLayout bigCastTools,
      @NonNull TextView btnFocus, @NonNull TextView certCode,
      @NonNull LinearLayout certCodeLayout, @NonNull TextView fansNum, @NonNull TextView intro,
      @NonNull LinearLayout introLayout, @NonNull TextView likeNum, @NonNull ImageView liveIcon,
      @NonNull LinearLayout llLiveStatus, @NonNull LinearLayout msg, @NonNull TextView name,
      @NonNull TextView openVip, @NonNull TextView questionStock,
      @NonNull LinearLayout rewardLayout, @NonNull View rewardLine, @NonNull TextView rewardNum,
      @NonNull TextView style, @NonNull LinearLayout styleLayout,
      @NonNull FrameLayout userDetailBg, @NonNull TextView userDetailInfo,
      @NonNull TextView writeNum) {
    this.rootView = rootView;
    this.attentionLayout = attentionLayout;
    this.attentionLine = attentionLine;
    this.attentionNum = attentionNum;
    this.attestationTitle1 = attestationTitle1;
    this.attestationTitle2 = attestationTitle2;
    this.attestationType = attestationType;
    this.avatar = avatar;
    this.bannerView = bannerView;
    this.bigCastDetailInfo = bigCastDetailInfo;
    this.bigCastTools = bigCastTools;
    this.btnFocus = btnFocus;
    this.certCode = certCode;
    this.certCodeLayout = certCodeLayout;
    this.fansNum = fansNum;
    this.intro = intro;
    this.introLayout = introLayout;
    this.likeNum = likeNum;
    this.liveIcon = liveIcon;
    this.llLiveStatus = llLiveStatus;
    this.msg = msg;
    this.name = name;
    this.openVip = openVip;
    this.questionStock = questionStock;
    this.rewardLayout = rewardLayout;
    this.rewardLine = rewardLine;
    this.rewardNum = rewardNum;
    this.style = style;
    this.styleLayout = styleLayout;
    this.userDetailBg = userDetailBg;
    this.userDetailInfo = userDetailInfo;
    this.writeNum = writeNum;
  }

  /**
   * Returns the bound LinearLayout root, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attach, the result is a detached tree whose root layout attributes are
   * not resolved against any parent.
   */
  @NonNull
  public static UserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, because inflate with attach true would return the parent instead of
    // the layout root, which bind could not use; attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_user_details_header, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, provided its root is a LinearLayout and all 31 ids lie below
   * it; nothing is inflated here.
   */
  @NonNull
  public static UserDetailsHeaderBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Any lookup that finds nothing breaks out of this block. Success returns from inside it, so
    // the code after the block runs only for a missing view.
    missingId: {
      id = R.id.attentionLayout;
      // findChildViewById is generic, so the assignment casts the result; a view with this id but
      // of a different class throws ClassCastException here instead of being reported as missing.
      LinearLayout attentionLayout = ViewBindings.findChildViewById(rootView, id);
      if (attentionLayout == null) {
        break missingId;
      }

      id = R.id.attentionLine;
      // The only class check is View, so this lookup fails only when the id is absent.
      View attentionLine = ViewBindings.findChildViewById(rootView, id);
      if (attentionLine == null) {
        break missingId;
      }

      id = R.id.attentionNum;
      TextView attentionNum = ViewBindings.findChildViewById(rootView, id);
      if (attentionNum == null) {
        break missingId;
      }

      id = R.id.attestationTitle1;
      TextView attestationTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (attestationTitle1 == null) {
        break missingId;
      }

      id = R.id.attestationTitle2;
      TextView attestationTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (attestationTitle2 == null) {
        break missingId;
      }

      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bigCastDetailInfo;
      TextView bigCastDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (bigCastDetailInfo == null) {
        break missingId;
      }

      id = R.id.bigCastTools;
      LinearLayout bigCastTools = ViewBindings.findChildViewById(rootView, id);
      if (bigCastTools == null) {
        break missingId;
      }

      // A missing view is reported under its resource name btn_focus, not under the field name
      // btnFocus.
      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.certCode;
      TextView certCode = ViewBindings.findChildViewById(rootView, id);
      if (certCode == null) {
        break missingId;
      }

      id = R.id.certCodeLayout;
      LinearLayout certCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (certCodeLayout == null) {
        break missingId;
      }

      id = R.id.fansNum;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.introLayout;
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.likeNum;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      // If absent, the message names ll_live_status, because it uses the resource name and not the
      // field name llLiveStatus.
      id = R.id.ll_live_status;
      LinearLayout llLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (llLiveStatus == null) {
        break missingId;
      }

      id = R.id.msg;
      // Looked up as LinearLayout; a TextView with id msg would throw ClassCastException here.
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.questionStock;
      TextView questionStock = ViewBindings.findChildViewById(rootView, id);
      if (questionStock == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rewardLine;
      // Like attentionLine, a view of any class with this id passes this lookup.
      View rewardLine = ViewBindings.findChildViewById(rootView, id);
      if (rewardLine == null) {
        break missingId;
      }

      id = R.id.rewardNum;
      TextView rewardNum = ViewBindings.findChildViewById(rootView, id);
      if (rewardNum == null) {
        break missingId;
      }

      id = R.id.style;
      TextView style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.styleLayout;
      LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleLayout == null) {
        break missingId;
      }

      id = R.id.userDetailBg;
      FrameLayout userDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (userDetailBg == null) {
        break missingId;
      }

      id = R.id.userDetailInfo;
      TextView userDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (userDetailInfo == null) {
        break missingId;
      }

      id = R.id.writeNum;
      // This is the last lookup, so reaching the return below means all 31 views were found.
      TextView writeNum = ViewBindings.findChildViewById(rootView, id);
      if (writeNum == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups, so a root of another class throws
      // ClassCastException even when every child exists.
      return new UserDetailsHeaderBinding((LinearLayout) rootView, attentionLayout, attentionLine,
          attentionNum, attestationTitle1, attestationTitle2, attestationType, avatar, bannerView,
          bigCastDetailInfo, bigCastTools, btnFocus, certCode, certCodeLayout, fansNum, intro,
          introLayout, likeNum, liveIcon, llLiveStatus, msg, name, openVip, questionStock,
          rewardLayout, rewardLine, rewardNum, style, styleLayout, userDetailBg, userDetailInfo,
          writeNum);
    }
    // id is the id of the lookup that broke out of the block. Example: if attentionLayout through
    // intro are found and introLayout is not, id is R.id.introLayout and getResourceName gives a
    // name ending in :id/introLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
