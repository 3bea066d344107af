/*
 * Inflates download_notification and exposes its RelativeLayout root with a description, an icon,
 * a progress text, a ProgressBar and a title. inflate creates the tree and calls bind, which finds
 * the five children by id in order. If any of them is missing, bind throws with that view's
 * resource name. No state is kept apart from the final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DownloadNotificationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Takes five already-resolved children plus the root. Nothing here checks that they belong
   * together; bind is what ensures it.
   */
  public DownloadNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull TextView progress,
      @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.progress = progress;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view tree by passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.download_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadNotificationBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // description is checked first, so a layout that has none of these views reports
      // description.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The icon and title ids come from com.lihang.R, the others from com.rendatro.qcy.R. The layout
      // must carry views with those exact ids.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // progress and progressBar are separate ids: a TextView and a ProgressBar. Each one is
      // required on its own.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root has to be a RelativeLayout or this cast throws ClassCastException.
      return new DownloadNotificationBinding((RelativeLayout) rootView, description, icon, progress,
          progressBar, title);
    }
    // The resource name of the id that failed is added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
