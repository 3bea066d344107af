/*
 * Binds a layout whose root is itself a `TextureView`. That root is also exposed as `videoPlayer`,
 * so both fields refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class PlayerLayout2Binding implements ViewBinding {
  @NonNull
  public final TextureView rootView;

  @NonNull
  public final TextureView videoPlayer;

  public PlayerLayout2Binding(@NonNull TextureView rootView, @NonNull TextureView videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public TextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only supplies layout parameters. Attaching is done
    // separately with `addView`, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.player_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayout2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly to `TextureView`. A root of any other type fails with a
    // `ClassCastException`.
    TextureView videoPlayer = (TextureView) rootView;

    return new PlayerLayout2Binding((TextureView) rootView, videoPlayer);
  }
}
