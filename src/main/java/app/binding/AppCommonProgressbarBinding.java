/*
 * Binds the app_common_progressbar layout to its LinearLayout root, its ProgressBar and its
 * TextView. Inflation goes through inflate, which hands the root to bind. bind finds the two
 * children by id and throws with the id's resource name if either is absent.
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

public final class AppCommonProgressbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  public AppCommonProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCommonProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCommonProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_common_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCommonProgressbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names differ from the layout ids: progressBar comes from appprogressbar and
      // textView from apptextview. Renaming an id in the layout means changing these lookups too.
      id = R.id.appprogressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.appprogressbar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.apptextview;
      TextView textView = ViewBindings.findChildViewById(rootView, R.id.apptextview);
      if (textView == null) {
        break missingId;
      }

      // The root is cast, not searched. A layout whose top element is not a LinearLayout throws
      // ClassCastException here, even after both children were found.
      return new AppCommonProgressbarBinding((LinearLayout) rootView, progressBar, textView);
    }
    // Reached only through a break, when id holds whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
