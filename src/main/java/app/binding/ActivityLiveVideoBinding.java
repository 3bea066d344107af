/*
 * Wraps the activity_live_video layout, whose FrameLayout root holds a title view, a container and
 * a video view. Inflation and binding run in a fixed order: inflate builds the tree, bind resolves
 * the three children by id, and the constructor stores them in final fields. A root inflated
 * elsewhere can be passed straight to bind.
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
import com.rendatro.qcy.ui.view.BigCastLiveTitleView;
import com.rendatro.qcy.ui.view.LiveVideoView;

public final class ActivityLiveVideoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BigCastLiveTitleView bigCastLiveTitleView;

  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final LiveVideoView videoView;

  public ActivityLiveVideoBinding(@NonNull FrameLayout rootView,
      @NonNull BigCastLiveTitleView bigCastLiveTitleView, @NonNull FrameLayout liveContainer,
      @NonNull LiveVideoView videoView) {
    this.rootView = rootView;
    this.bigCastLiveTitleView = bigCastLiveTitleView;
    this.liveContainer = liveContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The lookups run in field order and stop at the first null. If live_container is missing, id
    // still holds R.id.live_container when the break exits, so the message names it and the
    // videoView lookup never runs.
    missingId: {
      id = R.id.bigCastLiveTitleView;
      BigCastLiveTitleView bigCastLiveTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bigCastLiveTitleView == null) {
        break missingId;
      }

      id = R.id.live_container;
      FrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.videoView;
      LiveVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires a FrameLayout root; reaching this line means all three lookups found their views.
      return new ActivityLiveVideoBinding((FrameLayout) rootView, bigCastLiveTitleView,
          liveContainer, videoView);
    }
    // The numeric id is turned into its full resource name so the exception reads as a layout
    // entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
