/*
 * Binds note_quote_layout, whose views are inflated straight into a caller-supplied parent, and
 * exposes sixteen child views: cover images, text fields, status images, the custom live-enter and
 * quote-text views, and the frame and constraint containers. Unlike the other bindings here, the
 * root is the parent itself, typed only as View, and there is no detached inflate overload. bind
 * resolves the ids one after another in field order and stops at the first one it cannot find,
 * reporting that id's resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.NoteLiveEnterView;
import com.rendatro.qcy.ui.view.NoteQuoteTextView;

import java.util.Objects;

public final class NoteQuoteBinding implements ViewBinding {
  /**
   * Typed as View rather than as a layout class because it is whatever parent the caller passed to
   * inflate.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout extraLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView liveCover;

  /**
   * Filled from the quoteLiveEnter id, so this field name does not match its XML id.
   */
  @NonNull
  public final NoteLiveEnterView liveEnter;

  @NonNull
  public final ConstraintLayout liveLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView predictionTime;

  @NonNull
  public final ImageView status;

  @NonNull
  public final ImageView statusAnim;

  @NonNull
  public final TextView subscribe;

  @NonNull
  public final NoteQuoteTextView summary;

  /**
   * Filled from com.lihang.R.id.title, while every other field here uses an id from
   * com.rendatro.qcy.R.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout videoLayout;

  public NoteQuoteBinding(@NonNull View rootView, @NonNull ImageView cover,
      @NonNull TextView duration, @NonNull FrameLayout extraLayout,
      @NonNull FrameLayout imageLayout, @NonNull ImageView liveCover,
      @NonNull NoteLiveEnterView liveEnter, @NonNull ConstraintLayout liveLayout,
      @NonNull TextView name, @NonNull TextView num, @NonNull TextView predictionTime,
      @NonNull ImageView status, @NonNull ImageView statusAnim, @NonNull TextView subscribe,
      @NonNull NoteQuoteTextView summary, @NonNull TextView title,
      @NonNull ConstraintLayout videoLayout) {
    this.rootView = rootView;
    this.cover = cover;
    this.duration = duration;
    this.extraLayout = extraLayout;
    this.imageLayout = imageLayout;
    this.liveCover = liveCover;
    this.liveEnter = liveEnter;
    this.liveLayout = liveLayout;
    this.name = name;
    this.num = num;
    this.predictionTime = predictionTime;
    this.status = status;
    this.statusAnim = statusAnim;
    this.subscribe = subscribe;
    this.summary = summary;
    this.title = title;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is added to parent during inflation, so parent is required and the views cannot be
   * kept detached.
   */
  @NonNull
  public static NoteQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation takes place.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent and returns it, so the result is
    // ignored and bind searches parent for the new children.
    inflater.inflate(R.layout.note_quote_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NoteQuoteBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cover;
      // Searches below the root for the id, so views nested inside the frame and constraint
      // containers are also found.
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

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.live_cover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.quoteLiveEnter;
      NoteLiveEnterView liveEnter = ViewBindings.findChildViewById(rootView, id);
      if (liveEnter == null) {
        break missingId;
      }

      id = R.id.live_layout;
      ConstraintLayout liveLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.prediction_time;
      TextView predictionTime = ViewBindings.findChildViewById(rootView, id);
      if (predictionTime == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_anim;
      ImageView statusAnim = ViewBindings.findChildViewById(rootView, id);
      if (statusAnim == null) {
        break missingId;
      }

      id = R.id.subscribe;
      TextView subscribe = ViewBindings.findChildViewById(rootView, id);
      if (subscribe == null) {
        break missingId;
      }

      id = R.id.summary;
      NoteQuoteTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.video_layout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // rootView is passed without a cast, since any View can serve as the root here.
      return new NoteQuoteBinding(rootView, cover, duration, extraLayout, imageLayout, liveCover,
          liveEnter, liveLayout, name, num, predictionTime, status, statusAnim, subscribe, summary,
          title, videoLayout);
    }
    // Reports the first id in field order that was absent. Later ids were never checked, so
    // several missing views surface one at a time across runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
