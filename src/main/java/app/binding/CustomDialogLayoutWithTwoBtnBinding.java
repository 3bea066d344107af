/*
 * Inflates custom_dialog_layout_with_two_btn and binds its BLLinearLayout root to six typed
 * children: a content LinearLayout, message, title and titles text views, a BLTextView negative
 * button and a Button positive button. Control runs from inflate to bind, and bind fills the
 * constructor only after all six lookups succeed. A failed lookup leaves the id of that step in
 * id, and the method throws with its resource name. The layout id and the view ids are resolved
 * through two different R classes, so all of them must exist in the same layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * Each instance wraps one inflated dialog tree; its fields never change after construction.
 */
public final class CustomDialogLayoutWithTwoBtnBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView message;

  @NonNull
  public final BLTextView negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titles;

  /**
   * The negative and positive buttons have different view types, so each parameter type must match
   * the widget declared in the layout.
   */
  public CustomDialogLayoutWithTwoBtnBinding(@NonNull BLLinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView message,
      @NonNull BLTextView negativeButton, @NonNull Button positiveButton,
      @NonNull TextView title, @NonNull TextView titles) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
    this.titles = titles;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutWithTwoBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutWithTwoBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.rendatro.qcy.R while several view ids in bind come from the imported
    // com.lihang.R. Every id must still match a view inside this layout or bind throws.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.custom_dialog_layout_with_two_btn, parent,
        false);
    // Attachment happens only after inflation, so a true attachToParent with a null parent throws
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutWithTwoBtnBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // content, message and title use the imported R class, while negativeButton, positiveButton
      // and titles use the fully qualified one.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.negativeButton;
      // findChildViewById returns the view cast to the requested type, so a negativeButton that is
      // not a BLTextView fails with a cast error rather than through the missing-id path.
      BLTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout; a plain LinearLayout root would throw
      // ClassCastException.
      return new CustomDialogLayoutWithTwoBtnBinding((BLLinearLayout) rootView, content, message,
          negativeButton, positiveButton, title, titles);
    }
    // The message names only the first id that failed, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
