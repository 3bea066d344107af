/*
 * Binds the pull-to-refresh header layout, whose root RelativeLayout also serves as the header
 * layout field. inflate produces the tree, and bind looks up the image, the progress bar and two
 * text views beneath the root. It stops at the first one absent with a NullPointerException naming
 * it. rootView and headerLayout end up pointing at the same object.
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

public final class RefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshText;

  @NonNull
  public final TextView pullToRefreshUpdatedAt;

  public RefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshText,
      @NonNull TextView pullToRefreshUpdatedAt) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshText = pullToRefreshText;
    this.pullToRefreshUpdatedAt = pullToRefreshUpdatedAt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached so the addView below controls
    // attachment. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a RelativeLayout throws
      // ClassCastException at once instead of a missing-view error.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_updated_at;
      TextView pullToRefreshUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshUpdatedAt == null) {
        break missingId;
      }

      return new RefreshHeaderBinding((RelativeLayout) rootView, headerLayout, pullToRefreshImage,
          pullToRefreshProgress, pullToRefreshText, pullToRefreshUpdatedAt);
    }
    // Only the four lookups assign id, so when this is reached it names one of
    // pull_to_refresh_image, pull_to_refresh_progress, pull_to_refresh_text or
    // pull_to_refresh_updated_at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
