/*
 * Binds voicerecorder_dialog: a LinearLayout root holding a button row with negative and positive
 * buttons, a content layout, message and title text, a recorder icon and a Chronometer. inflate
 * builds the tree detached, optionally attaches it, and calls bind. bind resolves all eight
 * children, whose ids mix two R classes, then either builds the binding or throws with the missing
 * id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class VoiceRecorderDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the button_lyt id, so this field name differs from its XML id.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * A LinearLayout here, while QuestionCommentBinding binds the same com.lihang.R.id.content as an
   * EditText; each layout decides which view type sits behind the shared id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView recorderIcon;

  @NonNull
  public final Chronometer time;

  @NonNull
  public final TextView title;

  public VoiceRecorderDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull LinearLayout content, @NonNull TextView message,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull ImageView recorderIcon, @NonNull Chronometer time, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.content = content;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.recorderIcon = recorderIcon;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRecorderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRecorderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.voicerecorder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRecorderDialogBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups run in field order and stop at the first missing view. content, message, time and
    // title use com.lihang.R ids, the rest use R.id.
    missingId: {
      id = R.id.button_lyt;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.lihang.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.recorder_icon;
      ImageView recorderIcon = ViewBindings.findChildViewById(rootView, id);
      if (recorderIcon == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      // The generic lookup is cast to Chronometer on assignment, so a different view type under
      // the time id throws ClassCastException rather than breaking out.
      Chronometer time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; the arguments follow the constructor's field order.
      return new VoiceRecorderDialogBinding((LinearLayout) rootView, buttonLayout, content, message,
          negativeButton, positiveButton, recorderIcon, time, title);
    }
    // For example, if button_lyt, content and message are found but negativeButton is not, id
    // still holds R.id.negativeButton and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
