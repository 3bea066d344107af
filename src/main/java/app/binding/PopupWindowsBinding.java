/*
 * Holds the views of the item_popupwindows layout, whose root is a FrameLayout: two price texts, a
 * cancel text and a LinearLayout. inflate builds the tree and passes it to bind. bind looks up
 * four ids in turn and throws on the first one that is missing. container is not looked up at all;
 * it is the root itself, so rootView and container refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PopupWindowsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cPrice;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout hatLayout;

  @NonNull
  public final TextView tPrice;

  public PopupWindowsBinding(@NonNull FrameLayout rootView, @NonNull TextView cPrice,
      @NonNull TextView cancelAction, @NonNull FrameLayout container,
      @NonNull LinearLayout hatLayout, @NonNull TextView tPrice) {
    this.rootView = rootView;
    this.cPrice = cPrice;
    this.cancelAction = cancelAction;
    this.container = container;
    this.hatLayout = hatLayout;
    this.tPrice = tPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate. The root is added to parent afterwards instead,
    // which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.c_p;
      // cPrice comes from the c_p id, and tPrice below comes from t_p.
      TextView cPrice = ViewBindings.findChildViewById(rootView, R.id.c_p);
      if (cPrice == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, R.id.cancel_action);
      if (cancelAction == null) {
        break missingId;
      }

      // No id is assigned here and nothing can be missing, because the root is reused as
      // container. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.maozi;
      LinearLayout hatLayout = ViewBindings.findChildViewById(rootView, R.id.maozi);
      if (hatLayout == null) {
        break missingId;
      }

      id = R.id.t_p;
      TextView tPrice = ViewBindings.findChildViewById(rootView, R.id.t_p);
      if (tPrice == null) {
        break missingId;
      }

      return new PopupWindowsBinding((FrameLayout) rootView, cPrice, cancelAction, container,
          hatLayout, tPrice);
    }
    // id still holds the last value assigned before the break, so the message names that view. For
    // example, if t_p is missing after three successful lookups, the message gives R.id.t_p's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
