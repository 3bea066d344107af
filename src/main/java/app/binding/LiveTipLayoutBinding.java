/*
 * Binds the live tip overlay layout, whose root is a FrameLayout holding two gesture images and a
 * button. inflate builds the root from the layout resource and passes it to bind. bind finds
 * bright_gesture_img, done_btn and voice_gesture_img in that order and constructs the binding only
 * when all three exist. A missing one stops the lookup with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * {@link ViewBinding} for {@code live_tip_layout.xml}.
 */
public final class LiveTipLayoutBinding implements ViewBinding {
  /**
   * Unlike most layouts bound here, the root is a FrameLayout, and getRoot returns that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView brightGestureImg;

  /**
   * Typed as a Button, so the view with done_btn must be a Button or the lookup's implicit cast
   * fails.
   */
  @NonNull
  public final Button doneBtn;

  @NonNull
  public final ImageView voiceGestureImg;

  public LiveTipLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView brightGestureImg,
      @NonNull Button doneBtn, @NonNull ImageView voiceGestureImg) {
    this.rootView = rootView;
    this.brightGestureImg = brightGestureImg;
    this.doneBtn = doneBtn;
    this.voiceGestureImg = voiceGestureImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.live_tip_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; only full success reaches the return inside it.
    missingId: {
      id = R.id.bright_gesture_img;
      ImageView brightGestureImg = ViewBindings.findChildViewById(rootView,
          R.id.bright_gesture_img);
      if (brightGestureImg == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, R.id.done_btn);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.voice_gesture_img;
      ImageView voiceGestureImg = ViewBindings.findChildViewById(rootView,
          R.id.voice_gesture_img);
      if (voiceGestureImg == null) {
        break missingId;
      }

      // bind expects a FrameLayout root; another root type fails this cast after all children were
      // found.
      return new LiveTipLayoutBinding((FrameLayout) rootView, brightGestureImg, doneBtn,
          voiceGestureImg);
    }
    // id still holds the last ID tried, so the message names exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
