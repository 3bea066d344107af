/*
 * Binds the player_progress layout: a RelativeLayout root holding the TextViews current and total,
 * a SeekBar, the ImageViews playerIcon and zoomBtn, and a LinearLayout named progressLayout.
 * Creation flows from either inflate overload into bind. bind resolves the six children in
 * declaration order, and the first one not found stops binding with a NullPointerException naming
 * its resource id. The resulting object only stores references and adds no behavior of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/** A view binding for {@code /res/layout/player_progress.xml}. */
public final class PlayerProgress implements ViewBinding {
  /**
   * Returned by getRoot; it is also the view whose children bind searches.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView playerIcon;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView total;

  @NonNull
  public final ImageView zoomBtn;

  public PlayerProgress(@NonNull RelativeLayout root, @NonNull TextView current,
      @NonNull ImageView playerIcon, @NonNull LinearLayout progressLayout,
      @NonNull SeekBar seekBar, @NonNull TextView total, @NonNull ImageView zoomBtn) {
    this.root = root;
    this.current = current;
    this.playerIcon = playerIcon;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.total = total;
    this.zoomBtn = zoomBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerProgress inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerProgress inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the new root itself. A true attachToParent requires a
    // non-null parent, otherwise addView throws.
    View root = inflater.inflate(R.layout.player_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgress bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order matters only for error reporting. If both seekBar and total are absent, the
    // message names seekBar because it is checked first.
    missingId: {
      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.player_icon;
      ImageView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // zoom_btn is the last lookup, so reaching the constructor means all six children were
      // found.
      id = R.id.zoom_btn;
      ImageView zoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomBtn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a wrong root type
      // shows up as a ClassCastException, not as a missing-view error.
      return new PlayerProgress((RelativeLayout) rootView, current, playerIcon, progressLayout,
          seekBar, total, zoomBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
