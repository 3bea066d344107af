/*
 * Binds the custom_network_dialog layout's LinearLayout root, a content container, a message text,
 * two buttons and a titles text to final fields. inflate creates the tree and passes it to bind.
 * bind resolves the five children in order, the first two through the library R and the last three
 * through the app R, and builds the binding only if all are present. A missing view stops the
 * lookups and raises a NullPointerException naming that id.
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

/**
 * Binding for custom_network_dialog. R in this file is com.lihang.R, so content and message
 * resolve against that library's ids. The layout and the remaining ids are qualified with
 * com.rendatro.qcy.R.
 */
public final class CustomNetworkDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView message;

  /**
   * Found under the app id negativeButton; the layout must declare a Button, or a subclass of it,
   * for this id.
   */
  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView titles;

  public CustomNetworkDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView message, @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView titles) {
    this.rootView = rootView;
    this.content = content;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titles = titles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified with the app package because the imported R here belongs to the library, and this
    // layout is resolved from the app's R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.custom_network_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomNetworkDialogBinding bind(@NonNull View rootView) {
    // Stores either a library id or an app id, whichever was searched last, so the error message
    // can name a view from either package.
    int id;
    missingId: {
      // The unqualified R.id.content is the library's id, so the layout's content container must
      // carry that id for this lookup to succeed.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        break missingId;
      }

      // From here on the ids are fully qualified with the app R; writing just R.id would resolve
      // against the library.
      id = com.rendatro.qcy.R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.negativeButton);
      if (negativeButton == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.positiveButton);
      if (positiveButton == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.titles);
      if (titles == null) {
        break missingId;
      }

      // The root is cast to LinearLayout and all five children are non-null at this point.
      return new CustomNetworkDialogBinding((LinearLayout) rootView, content, message,
          negativeButton, positiveButton, titles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
