/*
 * Wraps the show_gallery_loading layout, whose root is itself a ProgressBar, so the binding holds
 * only that one view and bind does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class GalleryLoadingBinding implements ViewBinding {
  @NonNull
  public final ProgressBar rootView;

  public GalleryLoadingBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_gallery_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryLoadingBinding bind(@NonNull View rootView) {
    // A null rootView throws NullPointerException with the message "rootView" rather than building
    // a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ProgressBar, or this cast throws ClassCastException.
    return new GalleryLoadingBinding((ProgressBar) rootView);
  }
}
