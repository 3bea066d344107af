/*
 * Wraps the common_header_imagebutton layout, which has a LinearLayout root holding one required
 * ImageButton; that root also serves as the container field. inflate builds the tree and delegates
 * to bind, which throws with the button's resource name if the button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CommonHeaderImageButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout container;

  public CommonHeaderImageButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton button, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.common_header_imagebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderImageButtonBinding bind(@NonNull View rootView) {
    int id;
    // break leaves the labelled block as soon as a lookup returns null. At that point id still
    // holds the ID of that lookup, so the exception below names the missing view.
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // container is the root itself, not a looked-up child, so rootView and container always
      // refer to the same object. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new CommonHeaderImageButtonBinding((LinearLayout) rootView, button, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
