/*
 * Binds the dialog_app_download layout, a LinearLayout root with a back button, a progress bar and
 * two text views for progress and status. bind fetches the four children in order (button,
 * progress text, bar, status text) and returns a binding only when all of them exist. The first
 * one not found is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DownloadDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  public DownloadDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button backButton,
      @NonNull TextView progressText, @NonNull ProgressBar progressBar,
      @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.progressText = progressText;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even though attaching is left to the flag below. A true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // The id doback_btn feeds the field backButton. Both names must stay in step with the layout
      // entry for the lookup to succeed.
      id = R.id.doback_btn;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // If progress_tv is absent, the button already found is discarded, id still holds
      // R.id.progress_tv, and the exception names it. The bar and status lookups never run.
      id = R.id.progress_tv;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class only surfaces, as
      // ClassCastException, once every child has been found.
      return new DownloadDialogBinding((LinearLayout) rootView, backButton, progressText,
          progressBar, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
