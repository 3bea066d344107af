/*
 * Binds the player_loading layout: a FrameLayout root holding a percent TextView and a thumb
 * ImageView. bind resolves percent, then thumb, and throws a NullPointerException naming the first
 * missing id. Otherwise it returns a binding holding both, and the inflate overloads build the
 * root and route it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PlayerLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ImageView thumb;

  public PlayerLoadingBinding(@NonNull FrameLayout rootView, @NonNull TextView percent,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.percent = percent;
    this.thumb = thumb;
  }

  @NonNull
  public static PlayerLoadingBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    // On a miss, id keeps the last id tried. If percent exists but thumb does not, the message
    // names R.id.thumb.
    missingId: {
      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PlayerLoadingBinding((FrameLayout) rootView, percent, thumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true with a null parent fails at addView, so callers that attach
    // must pass a parent.
    View root = inflater.inflate(R.layout.player_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
