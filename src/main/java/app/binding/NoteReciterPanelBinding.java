/*
 * Gives typed access to the layout_note_reciter_panel views: a ShadowLayout root and twelve
 * children. These are five ImageViews, four TextViews, a SeekBar, a Spinner and a FrameLayout.
 * inflate produces the view tree and passes it to bind, which resolves the twelve ids one after
 * another and builds the binding only when every lookup succeeds. A single missing id aborts the
 * whole bind with a NullPointerException naming that id, so no partial binding is handed out.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.lihang.ShadowLayout;

public final class NoteReciterPanelBinding implements ViewBinding {
  /**
   * getRoot returns this field; the root here is a ShadowLayout rather than a plain layout, and
   * bind casts to that type.
   */
  @NonNull
  public final ShadowLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView floatBtn;

  @NonNull
  public final ImageView forwardBtn;

  @NonNull
  public final ImageView offBtn;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout speedBtn;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView total;

  public NoteReciterPanelBinding(@NonNull ShadowLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView current, @NonNull TextView description, @NonNull ImageView floatBtn,
      @NonNull ImageView forwardBtn, @NonNull ImageView offBtn, @NonNull ImageView playBtn,
      @NonNull SeekBar seekBar, @NonNull FrameLayout speedBtn, @NonNull TextView speedText,
      @NonNull Spinner spinner, @NonNull TextView total) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.current = current;
    this.description = description;
    this.floatBtn = floatBtn;
    this.forwardBtn = forwardBtn;
    this.offBtn = offBtn;
    this.playBtn = playBtn;
    this.seekBar = seekBar;
    this.speedBtn = speedBtn;
    this.speedText = speedText;
    this.spinner = spinner;
    this.total = total;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteReciterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteReciterPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only shapes the root's layout params; with true, the
    // explicit addView below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_note_reciter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteReciterPanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it names exactly the view that was
    // missing; e.g. if back_btn through play_btn resolve but seekBar does not, the exception
    // reports seekBar.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.float_btn;
      ImageView floatBtn = ViewBindings.findChildViewById(rootView, id);
      if (floatBtn == null) {
        break missingId;
      }

      id = R.id.forward_btn;
      ImageView forwardBtn = ViewBindings.findChildViewById(rootView, id);
      if (forwardBtn == null) {
        break missingId;
      }

      id = R.id.off_btn;
      ImageView offBtn = ViewBindings.findChildViewById(rootView, id);
      if (offBtn == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // Only the first missing view in this sequence is reported; any later missing views surface
      // only once the earlier one is present.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.speed_btn;
      FrameLayout speedBtn = ViewBindings.findChildViewById(rootView, id);
      if (speedBtn == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This is reached only after all twelve lookups succeed; the cast throws ClassCastException
      // if the root is not a ShadowLayout.
      return new NoteReciterPanelBinding((ShadowLayout) rootView, backBtn, current, description,
          floatBtn, forwardBtn, offBtn, playBtn, seekBar, speedBtn, speedText, spinner, total);
    }
    // getResourceName converts the int id into its package:type/entry form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
