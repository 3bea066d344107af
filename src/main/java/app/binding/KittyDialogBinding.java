/*
 * Binds the kitty_dialog layout: a RelativeLayout root holding a content LinearLayout, two
 * TextViews, two Buttons, and the views with ids maozi and small_maozi. Ids are resolved from two
 * different packages. bind stops with an exception on the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/** View binding for {@link android.widget.RelativeLayout RelativeLayout} used as root of the inflated item. */
public final class KittyDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the view with id maozi; smallHat holds small_maozi.
   */
  @NonNull
  public final RelativeLayout hat;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView smallHat;

  @NonNull
  public final TextView titles;

  public KittyDialogBinding(@NonNull RelativeLayout root, @NonNull LinearLayout content,
      @NonNull RelativeLayout hat, @NonNull TextView message, @NonNull Button negativeButton,
      @NonNull Button positiveButton, @NonNull ImageView smallHat, @NonNull TextView titles) {
    this.root = root;
    this.content = content;
    this.hat = hat;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.smallHat = smallHat;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static KittyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KittyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified in full because the R imported at the top of this file belongs to another package.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.kitty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind finds the children whether or not the root was attached, since its lookups only search
    // below the root.
    return bind(root);
  }

  @NonNull
  public static KittyDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content and message use ids from the imported package. The other five lookups use ids
      // qualified with com.rendatro.qcy.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.maozi;
      RelativeLayout hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.small_maozi;
      ImageView smallHat = ViewBindings.findChildViewById(rootView, id);
      if (smallHat == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root itself must be a RelativeLayout
      // for this cast.
      return new KittyDialogBinding((RelativeLayout) rootView, content, hat, message,
          negativeButton, positiveButton, smallHat, titles);
    }
    // The message names the first missing id in lookup order. For example, it names
    // "<package>:id/titles" when only titles is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
