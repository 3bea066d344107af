/*
 * Inflates or wraps a dialog title layout and exposes its root LinearLayout plus four required
 * child views as final fields. Both inflate overloads funnel into bind, which looks up each view
 * by id under the root and either builds the binding or throws, naming the first id it could not
 * find. The rootView and root fields end up holding the same LinearLayout object. Instances never
 * change after construction, so a binding stays tied to the view tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DialogTitle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class AlertDialogTitleMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogTitle alertTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final LinearLayout titleTemplate;

  @NonNull
  public final LinearLayout root;

  /**
   * Assigns the views as given without checking them; callers normally go through bind, so every
   * argument has already been found and cast.
   */
  public AlertDialogTitleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTitle alertTitle, @NonNull ImageView icon,
      @NonNull Space titleDividerNoCustom, @NonNull LinearLayout titleTemplate,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed as rootView, which callers attach to a container or set as
    // content.
    return rootView;
  }

  @NonNull
  public static AlertDialogTitleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogTitleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the check below; attachToParent true with a null parent
    // fails on addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.alert_dialog_title_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogTitleMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that failed, and control falls
    // through to the throw below; for example, if icon is absent, id holds android.R.id.icon and
    // the message names that resource.
    missingId: {
      id = R.id.alertTitle;
      DialogTitle alertTitle = (DialogTitle) ViewBindings.findChildViewById(rootView, R.id.alertTitle);
      if (alertTitle == null) {
        break missingId;
      }

      id = android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = (Space) ViewBindings.findChildViewById(rootView, R.id.titleDividerNoCustom);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      id = R.id.title_template;
      LinearLayout titleTemplate = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_template);
      if (titleTemplate == null) {
        break missingId;
      }

      // Casts the root a second time into the separate root field; a root that is not a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      return new AlertDialogTitleMessageBinding((LinearLayout) rootView, alertTitle, icon,
          titleDividerNoCustom, titleTemplate, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
