/*
 * Wraps the loading_view_implant_dialog layout, a LinearLayout holding a ProgressBar and a
 * TextView. Callers get a binding from inflate, which builds the tree and passes its root to bind,
 * or they call bind on a tree they already have. bind checks both children and throws a
 * NullPointerException naming the first one that is absent.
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

public final class LoadingImplantDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view under R.id.img must be a ProgressBar, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar img;

  @NonNull
  public final TextView loadingTitle;

  public LoadingImplantDialogBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar img,
      @NonNull TextView loadingTitle) {
    this.rootView = rootView;
    this.img = img;
    this.loadingTitle = loadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingImplantDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, so the caller supplies
    // layout parameters when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingImplantDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view_implant_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingImplantDialogBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // For example, with img present and loading_title absent, the break leaves id at
    // R.id.loading_title and the exception names that entry.
    missingId: {
      id = R.id.img;
      ProgressBar img = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_title);
      if (loadingTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LoadingImplantDialogBinding((LinearLayout) rootView, img, loadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
