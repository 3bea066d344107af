/*
 * Binds the refresh_footer layout, whose root is a RelativeLayout holding an image, a progress bar
 * and a text view. inflate builds the layout, optionally adds it to parent, then calls bind, which
 * looks up the three children by id and throws on the first one absent. The root is stored twice,
 * once as root and once as container.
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

/**
 * A view binding for refresh_footer.xml
 */
public final class RefreshFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView pullToLoadImage;

  @NonNull
  public final ProgressBar pullToLoadProgress;

  @NonNull
  public final TextView pullToLoadText;

  /**
   * The parameter order differs from the field order: container comes last, after pullToLoadText,
   * so callers building this directly must pass it there.
   */
  public RefreshFooterBinding(@NonNull RelativeLayout root, @NonNull ImageView pullToLoadImage,
      @NonNull ProgressBar pullToLoadProgress, @NonNull TextView pullToLoadText,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.container = container;
    this.pullToLoadImage = pullToLoadImage;
    this.pullToLoadProgress = pullToLoadProgress;
    this.pullToLoadText = pullToLoadText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_footer, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pull_to_load_image;
      ImageView pullToLoadImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadImage == null) {
        break missingId;
      }

      id = R.id.pull_to_load_progress;
      ProgressBar pullToLoadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_load_text;
      TextView pullToLoadText = ViewBindings.findChildViewById(rootView, id);
      if (pullToLoadText == null) {
        break missingId;
      }

      // The root view is bound both as root and as container.
      RelativeLayout root = (RelativeLayout) rootView;
      // Both casts yield the same object, so a change made through container, such as to padding
      // or children, is also seen through root; no separate id is looked up for container.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RefreshFooterBinding(root, pullToLoadImage, pullToLoadProgress, pullToLoadText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
