/*
 * Binds a layout whose root view is itself a SurfaceView, so no child lookups are made. bind only
 * checks that the root is non-null and casts it. Both rootView and surface refer to that same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class PlayerSurfaceBinding implements ViewBinding {
  @NonNull
  public final SurfaceView rootView;

  /**
   * Holds the same object as rootView, as set in bind.
   */
  @NonNull
  public final SurfaceView surface;

  public PlayerSurfaceBinding(@NonNull SurfaceView rootView, @NonNull SurfaceView surface) {
    this.rootView = rootView;
    this.surface = surface;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSurfaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a SurfaceView. There is no
    // missing-id message, since nothing is looked up by id.
    SurfaceView surface = (SurfaceView) rootView;

    return new PlayerSurfaceBinding((SurfaceView) rootView, surface);
  }
}
