/*
 * Holds typed references to the views of the include_live_player_panel layout, whose root must be
 * a FrameLayout. The inflate methods build the tree from that layout and pass its root to bind.
 * bind finds 19 child views by id in a fixed order and passes them, with the root, to the
 * constructor. If any lookup finds nothing, bind stops at that id and throws with its name, so a
 * partly filled binding is never returned. All fields are final, which keeps a binding tied to the
 * one tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class LivePlayerPanelBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout before storing it here, so the layout root must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as CircleImgView, so bind needs the view with id avatar to be that class or a subclass.
   */
  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final TextView current;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final ConstraintLayout llName;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout panelTitle;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout toolLayout;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView videoSpeed;

  @NonNull
  public final LinearLayout videoSpeedList;

  @NonNull
  public final ImageView zoomBtn;

  @NonNull
  public final ImageView zoomBtnOut;

  /**
   * Stores each argument as given, with no lookups or checks; only bind guarantees that every view
   * exists and sits below rootView.
   */
  public LivePlayerPanelBinding(@NonNull FrameLayout rootView, @NonNull CircleImgView avatar,
      @NonNull ImageView btnBack, @NonNull TextView btnFocus, @NonNull TextView current,
      @NonNull TextView follower, @NonNull TextView liveTitle, @NonNull ConstraintLayout llName,
      @NonNull LinearLayout llSeekBar, @NonNull TextView name,
      @NonNull ConstraintLayout panelTitle, @NonNull ImageView playBtn,
      @NonNull ConstraintLayout progressLayout, @NonNull SeekBar seekBar,
      @NonNull FrameLayout toolLayout, @NonNull TextView total, @NonNull TextView videoSpeed,
      @NonNull LinearLayout videoSpeedList, @NonNull ImageView zoomBtn,
      @NonNull ImageView zoomBtnOut) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnBack = btnBack;
    this.btnFocus = btnFocus;
    this.current = current;
    this.follower = follower;
    this.liveTitle = liveTitle;
    this.llName = llName;
    this.llSeekBar = llSeekBar;
    this.name = name;
    this.panelTitle = panelTitle;
    this.playBtn = playBtn;
    this.progressLayout = progressLayout;
    this.seekBar = seekBar;
    this.toolLayout = toolLayout;
    this.total = total;
    this.videoSpeed = videoSpeed;
    this.videoSpeedList = videoSpeedList;
    this.zoomBtn = zoomBtn;
    this.zoomBtnOut = zoomBtnOut;
  }

  /**
   * Returns the bound root, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout attributes have nothing to be resolved against, and the
   * result is not attached anywhere.
   */
  @NonNull
  public static LivePlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, because inflate with attach true would return the parent instead of
    // the layout root, and bind needs the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_live_player_panel, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is inflated here, so this can bind a tree inflated elsewhere, provided its root is a
   * FrameLayout and all 19 ids lie below it.
   */
  @NonNull
  public static LivePlayerPanelBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path. Success returns from
    // inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.avatar;
      // findChildViewById is generic, so the result is cast on assignment; a view with this id but
      // of another class throws ClassCastException here instead of reaching the null check.
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.llName;
      ConstraintLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llSeekBar;
      LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.panelTitle;
      ConstraintLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolLayout;
      FrameLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.videoSpeed;
      TextView videoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeed == null) {
        break missingId;
      }

      id = R.id.videoSpeedList;
      LinearLayout videoSpeedList = ViewBindings.findChildViewById(rootView, id);
      if (videoSpeedList == null) {
        break missingId;
      }

      id = R.id.zoom_btn;
      ImageView zoomBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomBtn == null) {
        break missingId;
      }

      id = R.id.zoom_btn_out;
      ImageView zoomBtnOut = ViewBindings.findChildViewById(rootView, id);
      if (zoomBtnOut == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups succeed, so a root of another class
      // throws ClassCastException even when every child was found.
      return new LivePlayerPanelBinding((FrameLayout) rootView, avatar, btnBack, btnFocus, current,
          follower, liveTitle, llName, llSeekBar, name, panelTitle, playBtn, progressLayout,
          seekBar, toolLayout, total, videoSpeed, videoSpeedList, zoomBtn, zoomBtnOut);
    }
    // id still holds the id of the failed lookup. Example: if every view up to llName is found and
    // llSeekBar is not, id is R.id.llSeekBar and the name ends in :id/llSeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
