/*
 * Inflates the alert message dialog layout and keeps its panels, message text, scroll view and
 * spacers in final fields, so callers reach them without repeated lookups. inflate builds the view
 * tree without attaching it, adds it to the parent if asked, and passes it to bind. bind looks up
 * each required child by id in a fixed order and stops at the first one that is absent, throwing
 * an exception that names that id. The root view is stored twice, as rootView and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AlertDialogLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * Every field is final and non-null once bind returns, so the binding can be kept for the life of
 * the view tree it was built from.
 */
public final class AlertMessageDialogBinding implements ViewBinding {
  @NonNull
  public final AlertDialogLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final TextView message;

  /**
   * Holds the same object as rootView, because bind casts the root for this field instead of
   * searching for a child.
   */
  @NonNull
  public final AlertDialogLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space textSpacerNoButtons;

  @NonNull
  public final Space textSpacerNoTitle;

  public AlertMessageDialogBinding(@NonNull AlertDialogLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull TextView message,
      @NonNull AlertDialogLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull Space textSpacerNoButtons, @NonNull Space textSpacerNoTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.message = message;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.textSpacerNoButtons = textSpacerNoButtons;
    this.textSpacerNoTitle = textSpacerNoTitle;
  }

  @Override
  @NonNull
  public AlertDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.rendatro.qcy.R while the ids in bind come from com.lihang.R, so the
    // layout's views must carry those id values.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.alert_message_dialog, parent, false);
    // Inflation always passes false, and the add is done here instead; attachToParent true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertMessageDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // When several views are absent, only the first in this order is reported, because id keeps
    // the last value assigned before the break.
    missingId: {
      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      // This id is the platform's android.R.id.message, not one of the app's ids, so the layout's
      // TextView must use that platform id.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not an AlertDialogLayout fails
      // here with ClassCastException, not with the missing-view error.
      AlertDialogLayout rootLayout = (AlertDialogLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSpacerNoButtons;
      Space textSpacerNoButtons = ViewBindings.findChildViewById(rootView, id);
      if (textSpacerNoButtons == null) {
        break missingId;
      }

      id = R.id.textSpacerNoTitle;
      Space textSpacerNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpacerNoTitle == null) {
        break missingId;
      }

      return new AlertMessageDialogBinding((AlertDialogLayout) rootView, contentPanel, custom,
          customPanel, message, rootLayout, scrollView, textSpacerNoButtons, textSpacerNoTitle);
    }
    // getResourceName turns the numeric id back into a package:type/entry name for the message; an
    // id with no such resource would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
