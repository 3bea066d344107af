/*
 * Binds the first dialog content layout's root LinearLayout and its one image view, topimg, to
 * final fields. Both inflate overloads build the tree from the layout and hand its root to bind,
 * which throws if topimg cannot be found under that root.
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

public final class DialogContent1Binding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so only a layout with that root class binds.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView topimg;

  public DialogContent1Binding(@NonNull LinearLayout rootView, @NonNull ImageView topimg) {
    this.rootView = rootView;
    this.topimg = topimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContent1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the new root as the result even with a parent, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.dialog_content1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContent1Binding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.topimg;
      // A view with this id but not an ImageView throws ClassCastException on assignment rather
      // than taking the break.
      ImageView topimg = ViewBindings.findChildViewById(rootView, id);
      if (topimg == null) {
        break missingId;
      }

      // Reached only when topimg was found.
      return new DialogContent1Binding((LinearLayout) rootView, topimg);
    }
    // With a single lookup, the message can only name topimg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
