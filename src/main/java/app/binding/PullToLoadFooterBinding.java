/*
 * Binds the pull-to-load footer layout: inflate creates pull_to_load_footer and bind collects a
 * content LinearLayout, a hint TextView and a ProgressBar, giving callers direct final fields to
 * set text or progress. If any of the three ids is absent from the tree below the root, bind
 * throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PullToLoadFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  public PullToLoadFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView hintText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.content = content;
    this.hintText = hintText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToLoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_to_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToLoadFooterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for all three failures: each break skips the constructor
    // and falls to the exception, with id holding the last id tried, e.g. the progress bar id when
    // only content and hint were found.
    missingId: {
      id = R.id.pull_to_load_footer_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.pull_to_load_footer_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_hint_textview;
      TextView hintText = ViewBindings.findChildViewById(rootView, R.id.pull_to_load_footer_hint_textview);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.pull_to_load_footer_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.pull_to_load_footer_progressbar);
      if (progressBar == null) {
        break missingId;
      }

      return new PullToLoadFooterBinding((LinearLayout) rootView, content, hintText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
