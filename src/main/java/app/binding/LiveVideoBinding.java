/*
 * Binds the views of layout_live_video, whose views are added straight into a caller's container
 * instead of under a root of their own. inflate adds the layout's views to parent and then binds
 * parent itself, so rootView is that container. bind looks up twenty-one children by ID in
 * field-declaration order. It throws a NullPointerException naming the first ID it cannot find, so
 * a returned instance holds a non-null view for every field. The binding only keeps references and
 * does no other work on the views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

/** View Binding for layout_live_video.xml */
public final class LiveVideoBinding implements ViewBinding {
  /**
   * Unlike every other field, this is the view passed to bind. After inflate it is the caller's
   * parent, not a view taken from the layout.
   */
  @NonNull public final View rootView;

  @NonNull public final FrameLayout blurLayout;

  @NonNull public final LinearLayout liveEnd;

  @NonNull public final LinearLayout liveError;

  @NonNull public final TextView liveIcon;

  @NonNull public final ImageView liveStatus;

  @NonNull public final TextView liveTag;

  @NonNull public final TextView openVipTips;

  @NonNull public final TextView payBtn;

  @NonNull public final ConstraintLayout payLayout;

  @NonNull public final TextView payText;

  @NonNull public final FrameLayout playerContainer;

  @NonNull public final TextView saleLimitedTime;

  @NonNull public final TextView toKeFu;

  @NonNull public final ConstraintLayout trialLayout;

  @NonNull public final TextView trialPay;

  @NonNull public final TextView trialTips;

  @NonNull public final LinearLayout tryPlay;

  @NonNull public final TextView tryPlayEndTips;

  @NonNull public final FrameLayout video;

  @NonNull public final TextView videoDuration;

  @NonNull public final ImageView videoThumbnail;

  /**
   * Takes the root plus the twenty-one children in declaration order, and bind passes them in the
   * same order. Many share a type, mostly TextView, so swapping two of the same type would compile
   * and silently mix the views up.
   */
  public LiveVideoBinding(@NonNull View rootView,
      @NonNull FrameLayout blurLayout,
      @NonNull LinearLayout liveEnd,
      @NonNull LinearLayout liveError,
      @NonNull TextView liveIcon,
      @NonNull ImageView liveStatus,
      @NonNull TextView liveTag,
      @NonNull TextView openVipTips,
      @NonNull TextView payBtn,
      @NonNull ConstraintLayout payLayout,
      @NonNull TextView payText,
      @NonNull FrameLayout playerContainer,
      @NonNull TextView saleLimitedTime,
      @NonNull TextView toKeFu,
      @NonNull ConstraintLayout trialLayout,
      @NonNull TextView trialPay,
      @NonNull TextView trialTips,
      @NonNull LinearLayout tryPlay,
      @NonNull TextView tryPlayEndTips,
      @NonNull FrameLayout video,
      @NonNull TextView videoDuration,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.liveEnd = liveEnd;
    this.liveError = liveError;
    this.liveIcon = liveIcon;
    this.liveStatus = liveStatus;
    this.liveTag = liveTag;
    this.openVipTips = openVipTips;
    this.payBtn = payBtn;
    this.payLayout = payLayout;
    this.payText = payText;
    this.playerContainer = playerContainer;
    this.saleLimitedTime = saleLimitedTime;
    this.toKeFu = toKeFu;
    this.trialLayout = trialLayout;
    this.trialPay = trialPay;
    this.trialTips = trialTips;
    this.tryPlay = tryPlay;
    this.tryPlayEndTips = tryPlayEndTips;
    this.video = video;
    this.videoDuration = videoDuration;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No overload exists without a parent, so callers always supply the container that becomes the
   * binding's root.
   */
  @NonNull
  public static LiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the attach target and the root handed to bind. A
    // null fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument form with a non-null root attaches the inflated views to parent at once,
    // which is why no addView call follows.
    inflater.inflate(R.layout.layout_live_video, parent);
    // bind searches all views under parent, including any it held before this call. The first
    // match for an ID is returned.
    return bind(parent);
  }

  @NonNull
  public static LiveVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the failed view. For example, if
    // trial_pay is missing, id is R.id.trial_pay at the throw and the views after it are never
    // looked up.
    missingId: {
      id = R.id.blurLayout;
      FrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.liveEnd;
      LinearLayout liveEnd = ViewBindings.findChildViewById(rootView, id);
      if (liveEnd == null) {
        break missingId;
      }

      id = R.id.liveError;
      LinearLayout liveError = ViewBindings.findChildViewById(rootView, id);
      if (liveError == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      TextView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      ImageView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.liveTag;
      TextView liveTag = ViewBindings.findChildViewById(rootView, id);
      if (liveTag == null) {
        break missingId;
      }

      id = R.id.openVipTips;
      TextView openVipTips = ViewBindings.findChildViewById(rootView, id);
      if (openVipTips == null) {
        break missingId;
      }

      // From here some resource names are snake_case while the fields stay camelCase. Renaming an
      // ID in the layout means changing the R.id reference here, not the field.
      id = R.id.pay_btn;
      TextView payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      ConstraintLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.saleLimitedTime;
      TextView saleLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (saleLimitedTime == null) {
        break missingId;
      }

      id = R.id.toKeFu;
      TextView toKeFu = ViewBindings.findChildViewById(rootView, id);
      if (toKeFu == null) {
        break missingId;
      }

      id = R.id.trial_layout;
      ConstraintLayout trialLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tryPlayEndTips;
      TextView tryPlayEndTips = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayEndTips == null) {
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

      // Reached only when all twenty-one lookups succeeded.
      return new LiveVideoBinding(rootView, blurLayout, liveEnd, liveError, liveIcon, liveStatus,
          liveTag, openVipTips, payBtn, payLayout, payText, playerContainer, saleLimitedTime,
          toKeFu, trialLayout, trialPay, trialTips, tryPlay, tryPlayEndTips, video, videoDuration,
          videoThumbnail);
    }
    // The local reuses the label's name. Java keeps labels and variables in separate namespaces,
    // so the two do not clash. getResourceName returns the ID's full package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
