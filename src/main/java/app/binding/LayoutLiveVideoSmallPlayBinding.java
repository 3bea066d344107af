/*
 * Binds the layout_live_video_small_play layout: a ConstraintLayout root plus six views looked up
 * by id. The inflate overloads build the view tree and pass it to bind, which finds every child in
 * a fixed order and throws, naming the first id it cannot find. The constructor only stores
 * references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding for the layout {@code R.layout.layout_live_video_small_play} that provides
 * direct access to its views.
 */
public final class LayoutLiveVideoSmallPlayBinding implements ViewBinding {
  /**
   * The root view.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * {@code R.id.close} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final ImageView close;

  /**
   * {@code R.id.liveErrorLayout} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final LinearLayout liveErrorLayout;

  /**
   * {@code R.id.play_btn} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final ImageView playBtn;

  /**
   * {@code R.id.toKeFu} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final TextView toKeFu;

  /**
   * {@code R.id.videoContainer} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * {@code R.id.zoom} in {@code R.layout.layout_live_video_small_play}.
   */
  @NonNull
  public final ImageView zoom;

  /**
   * Plain field assignments with no checking; bind passes only non-null views.
   */
  public LayoutLiveVideoSmallPlayBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull LinearLayout liveErrorLayout, @NonNull ImageView playBtn, @NonNull TextView toKeFu,
      @NonNull FrameLayout videoContainer, @NonNull ImageView zoom) {
    this.root = root;
    this.close = close;
    this.liveErrorLayout = liveErrorLayout;
    this.playBtn = playBtn;
    this.toKeFu = toKeFu;
    this.videoContainer = videoContainer;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLiveVideoSmallPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveVideoSmallPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // must receive. parent only lends layout params here.
    View root = inflater.inflate(R.layout.layout_live_video_small_play, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveVideoSmallPlayBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the id of the failed lookup is still readable after
    // break.
    int id;
    missingId: {
      id = R.id.close;
      // Each lookup returns null when no view with this id exists under rootView. The first null
      // ends the block, so later ids are never searched.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.liveErrorLayout;
      LinearLayout liveErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveErrorLayout == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.toKeFu;
      TextView toKeFu = ViewBindings.findChildViewById(rootView, id);
      if (toKeFu == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.zoom;
      ImageView zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast fails with ClassCastException
      // if rootView is not a ConstraintLayout.
      return new LayoutLiveVideoSmallPlayBinding((ConstraintLayout) rootView, close,
          liveErrorLayout, playBtn, toKeFu, videoContainer, zoom);
    }
    // Converts the last assigned id to its resource name. For example, if zoom is missing, every
    // earlier lookup passed and the message reports the zoom entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
