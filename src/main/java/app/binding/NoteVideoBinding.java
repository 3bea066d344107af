/*
 * Binds the layout_note_video layout to sixteen typed child view fields. Unlike the other bindings
 * here, inflate has no detached form: it inflates the layout straight into a parent the caller
 * must supply and then binds that parent, so root is the parent container rather than a view
 * created from the layout. bind checks each id in a fixed order and throws on the first one
 * absent, naming its resource.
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
import com.rendatro.qcy.ui.widget.video.VideoPlayer;

import java.util.Objects;

/**
 * A view binding for layout_note_video.xml
 */
public final class NoteVideoBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout loginBtn;

  @NonNull
  public final TextView payBtn;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView payText2;

  @NonNull
  public final TextView payText3;

  @NonNull
  public final TextView paymentLimit;

  @NonNull
  public final VideoPlayer player;

  @NonNull
  public final FrameLayout trialLayout;

  @NonNull
  public final TextView trialPay;

  @NonNull
  public final TextView trialTips;

  @NonNull
  public final LinearLayout tryPlay;

  @NonNull
  public final FrameLayout video;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final ImageView videoThumbnail;

  public NoteVideoBinding(@NonNull View root, @NonNull ImageView btnBack,
      @NonNull LinearLayout loginBtn, @NonNull TextView payBtn, @NonNull FrameLayout payLayout,
      @NonNull TextView payText, @NonNull TextView payText2, @NonNull TextView payText3,
      @NonNull TextView paymentLimit, @NonNull VideoPlayer player,
      @NonNull FrameLayout trialLayout, @NonNull TextView trialPay, @NonNull TextView trialTips,
      @NonNull LinearLayout tryPlay, @NonNull FrameLayout video, @NonNull TextView videoDuration,
      @NonNull ImageView videoThumbnail) {
    this.root = root;
    this.btnBack = btnBack;
    this.loginBtn = loginBtn;
    this.payBtn = payBtn;
    this.payLayout = payLayout;
    this.payText = payText;
    this.payText2 = payText2;
    this.payText3 = payText3;
    this.paymentLimit = paymentLimit;
    this.player = player;
    this.trialLayout = trialLayout;
    this.trialPay = trialPay;
    this.trialTips = trialTips;
    this.tryPlay = tryPlay;
    this.video = video;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoteVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before inflating, because bind below
    // searches parent, and the layout's views are only found if they were put inside it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to a non-null parent; its return value is
    // not kept because everything is reached through parent afterwards.
    inflater.inflate(R.layout.layout_note_video, parent);
    // Lookups run over all of parent's children, including views that were there before this
    // layout was added, so an earlier view carrying one of these ids can be the one that gets
    // bound.
    return bind(parent);
  }

  @NonNull
  public static NoteVideoBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups stop at the first miss, so only one missing id is ever reported, even
    // when several are absent; here btn_back is checked first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      LinearLayout loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      FrameLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.pay_text2;
      TextView payText2 = ViewBindings.findChildViewById(rootView, id);
      if (payText2 == null) {
        break missingId;
      }

      id = R.id.pay_text3;
      TextView payText3 = ViewBindings.findChildViewById(rootView, id);
      if (payText3 == null) {
        break missingId;
      }

      id = R.id.payment_limit;
      TextView paymentLimit = ViewBindings.findChildViewById(rootView, id);
      if (paymentLimit == null) {
        break missingId;
      }

      id = R.id.player;
      // findChildViewById returns whatever type the assignment asks for, so a view with the id
      // player that is not a VideoPlayer fails with ClassCastException here rather than with the
      // missing-view message.
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.trial_layout;
      FrameLayout trialLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.trial_pay;
      TextView trialPay = ViewBindings.findChildViewById(rootView, id);
      if (trialPay == null) {
        break missingId;
      }

      id = R.id.trial_tips;
      TextView trialTips = ViewBindings.findChildViewById(rootView, id);
      if (trialTips == null) {
        break missingId;
      }

      id = R.id.tryPlay;
      LinearLayout tryPlay = ViewBindings.findChildViewById(rootView, id);
      if (tryPlay == null) {
        break missingId;
      }

      id = R.id.video;
      FrameLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // No cast is made on rootView, matching the plain View type of root, so this binding accepts
      // any parent type.
      return new NoteVideoBinding(rootView, btnBack, loginBtn, payBtn, payLayout, payText,
          payText2, payText3, paymentLimit, player, trialLayout, trialPay, trialTips, tryPlay,
          video, videoDuration, videoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
