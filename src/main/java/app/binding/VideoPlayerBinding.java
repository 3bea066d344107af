/*
 * Binds the activity_videoplayer layout, a FrameLayout wrapping one VideoPlayer view. bind finds
 * that child by id and keeps it with the root in a holder. inflate creates the tree and hands its
 * root to bind, and a missing player raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final VideoPlayer player;

  public VideoPlayerBinding(@NonNull FrameLayout root, @NonNull VideoPlayer player) {
    this.root = root;
    this.player = player;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // If player is absent, id still holds R.id.player, so the exception names it.
    missingId: {
      id = R.id.player;
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; another root type throws
      // ClassCastException.
      return new VideoPlayerBinding((FrameLayout) rootView, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout root itself, which bind casts; attaching, if
    // asked for, happens afterwards.
    View root = inflater.inflate(R.layout.activity_videoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
