/*
 * Binds custom_dialog3, a layout with a RelativeLayout root, into one object with a field for each
 * of its three views: a RoundImageView, an ImageView and a TextView. inflate creates the tree and
 * hands the root to bind, which validates the three children before calling the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class CustomDialog3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view at id backimg must be a RoundImageView; a view of another class makes the assignment
   * in bind throw ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RoundImageView backImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView title;

  public CustomDialog3Binding(@NonNull RelativeLayout rootView, @NonNull RoundImageView backImage,
      @NonNull ImageView closeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens separately, so the returned
    // binding wraps the dialog root, not the parent.
    View root = inflater.inflate(R.layout.custom_dialog3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog3Binding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.backimg;
      RoundImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's, so the title view is
      // matched by that resource id, and a failure message names it.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CustomDialog3Binding((RelativeLayout) rootView, backImage, closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
