/*
 * Exposes the views of report_float_window_layout as typed fields: a cancel image, an image, two
 * lines and a player button under a LinearLayout root. inflate builds the tree, and bind checks
 * cancel, image, line, line2 and player_btn in that order. It throws on the first absent one, so
 * every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ReportFloatWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView image;

  /**
   * line and line2 are bound as plain View, so a view of any class with those ids satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView playerBtn;

  public ReportFloatWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView image, @NonNull View line, @NonNull View line2,
      @NonNull ImageView playerBtn) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.image = image;
    this.line = line;
    this.line2 = line2;
    this.playerBtn = playerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root stays detached until the caller adds getRoot() to a
    // parent itself.
    View root = inflater.inflate(R.layout.report_float_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportFloatWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // image is looked up with com.lihang.R, while the other four ids come from
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.player_btn;
      ImageView playerBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerBtn == null) {
        break missingId;
      }

      return new ReportFloatWindowBinding((LinearLayout) rootView, cancel, image, line, line2,
          playerBtn);
    }
    // For example, if line2 is absent but cancel, image and line exist, id holds R.id.line2 and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
