/*
 * Binds the include_video_player_panel layout, a FrameLayout holding two ImageViews, a SeekBar,
 * two TextViews, a LinearLayout and a plain View. inflate creates the panel, optionally attaches
 * it, and passes the root to bind. bind looks up the seven children by id in field order and
 * throws a NullPointerException naming the first one missing. Each field is assigned once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class VideoPlayerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView playBtn;

    @NonNull
    public final LinearLayout progressLayout;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.status_bar.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView zoomBtn;

  public VideoPlayerPanelBinding(@NonNull FrameLayout rootView, @NonNull TextView current,
      @NonNull ImageView playBtn, @NonNull LinearLayout progressLayout, @NonNull SeekBar seekBar,
      @NonNull View statusBar, @NonNull TextView total, @NonNull ImageView zoomBtn) {
    this.rootView = rootView;
    this.current = current;
    this.playBtn = playBtn;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.statusBar = statusBar;
    this.total = total;
    this.zoomBtn = zoomBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied, so the caller must supply
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.include_video_player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerPanelBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // For example, if current and play_btn are found but progress_layout is missing, id holds
    // R.id.progress_layout at the break. seekBar and the later views are then never searched.
    missingId: {
      id = R.id.current;
      TextView current = (TextView) ViewBindings.findChildViewById(rootView, R.id.current);
      if (current == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.play_btn);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.progress_layout);
        if (progressLayout == null) {
            break missingId;
        }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      // Unlike the other lookups this one has no cast, so it cannot throw ClassCastException; it
      // fails only when the id is absent.
      View statusBar = ViewBindings.findChildViewById(rootView, R.id.status_bar);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = (TextView) ViewBindings.findChildViewById(rootView, R.id.total);
      if (total == null) {
        break missingId;
      }

      id = R.id.zoom_btn;
      ImageView zoomBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.zoom_btn);
      if (zoomBtn == null) {
        break missingId;
      }

      // Requires a FrameLayout root; a different root type throws ClassCastException.
      return new VideoPlayerPanelBinding((FrameLayout) rootView, current, playBtn, progressLayout, seekBar,
          statusBar, total, zoomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
