/*
 * Wraps the web_title_imagebutton layout: a LinearLayout root with a required ImageButton. The
 * layout field is not a separate child but the root itself, so layout and rootView refer to the
 * same object. inflate delegates to bind, which finds the button and throws a NullPointerException
 * naming its id if it is missing.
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

public final class WebTitleImageButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout layout;

  public WebTitleImageButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.button = button;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebTitleImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebTitleImageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens in addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.web_title_imagebutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebTitleImageButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root layout doubles as the "layout" view.
      LinearLayout layout = (LinearLayout) rootView;

      // Reached only when the button is found; a root that is not a LinearLayout raises
      // ClassCastException at the earlier cast.
      return new WebTitleImageButtonBinding((LinearLayout) rootView, button, layout);
    }
    // Only the button lookup can break out, so id here is R.id.button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
