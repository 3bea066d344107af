/*
 * Binds custom_dialog_layout, a LinearLayout root holding a content LinearLayout, message and two
 * title TextViews, a BLTextView negative button and a Button positive button. bind checks the six
 * children in order and, at the first absent one, throws NullPointerException naming its resource;
 * on success it casts the root and builds the holder. inflate always ends in bind, so both entry
 * points enforce the same set of required views.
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
import com.noober.background.view.BLTextView;

/**
 * Binding for custom_dialog_layout. Its ids come from two R classes: content, message and title
 * use com.lihang.R.id, and the rest use com.rendatro.qcy.R.id. The layout's views must carry ids
 * matching these constants.
 */
public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
   * The constructor takes already-resolved views and does no checking; bind is the path that
   * verifies them.
   */
  public CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView message, @NonNull BLTextView negativeButton,
      @NonNull Button positiveButton, @NonNull TextView title, @NonNull TextView titles) {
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is resolved through the fully qualified app R class, since the bare R in this
    // file refers to com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a BLTextView throws ClassCastException instead of the missing-view
      // error.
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

      return new CustomDialogLayoutBinding((LinearLayout) rootView, content, message, negativeButton,
          positiveButton, title, titles);
    }
    // id holds whichever R class's constant was tried last, and getResourceName resolves it
    // through the root's Resources, so the message names the view from either R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
