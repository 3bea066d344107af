/*
 * Wraps the custom_dialog layout, which is taken from a library resource class, and holds its
 * RelativeLayout root plus nine child views, including two EditText fields and two Buttons.
 * inflate builds the tree and passes it to bind. bind finds each child by id in declaration order
 * and either builds an instance or throws, naming the first id that is missing. Both inflate
 * overloads end in bind, so every instance they return carries non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class CustomDialogBinding implements ViewBinding {
  /**
   * Named root rather than rootView; it is the view bind was given, cast to RelativeLayout, and
   * the value getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Typed as the app's RoundImageView, so the layout must declare that class, or a subclass of it,
   * at this id.
   */
  @NonNull
  public final RoundImageView backimg;

  @NonNull
  public final ImageView cap;

  @NonNull
  public final EditText carchat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button stroke;

  @NonNull
  public final EditText tel;

  @NonNull
  public final ImageView topimg;

  public CustomDialogBinding(@NonNull RelativeLayout root, @NonNull RoundImageView backimg,
      @NonNull ImageView cap, @NonNull EditText carchat, @NonNull ImageView close,
      @NonNull LinearLayout content, @NonNull Button positiveButton, @NonNull Button stroke,
      @NonNull EditText tel, @NonNull ImageView topimg) {
    this.root = root;
    this.backimg = backimg;
    this.cap = cap;
    this.carchat = carchat;
    this.close = close;
    this.content = content;
    this.positiveButton = positiveButton;
    this.stroke = stroke;
    this.tel = tel;
    this.topimg = topimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from com.lihang.R, while most ids come from R.id. Every lookup below
    // succeeds only if that layout carries these same id values.
    View root = inflater.inflate(com.lihang.R.layout.custom_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A break jumps straight to the throw below, with id left at the lookup that failed; later
    // views are not searched.
    missingId: {
      id = R.id.backimg;
      RoundImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.cap;
      ImageView cap = ViewBindings.findChildViewById(rootView, id);
      if (cap == null) {
        break missingId;
      }

      id = R.id.carchat;
      EditText carchat = ViewBindings.findChildViewById(rootView, id);
      if (carchat == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the same library resource class as the
      // layout, so it must match the id the layout declares for content.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.stroke;
      Button stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.tel;
      EditText tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }

      id = R.id.topimg;
      ImageView topimg = ViewBindings.findChildViewById(rootView, id);
      if (topimg == null) {
        break missingId;
      }

      // The RelativeLayout cast comes only after every lookup; a root of another type still fails,
      // with ClassCastException.
      return new CustomDialogBinding((RelativeLayout) rootView, backimg, cap, carchat, close,
          content, positiveButton, stroke, tel, topimg);
    }
    // Example: if tel is missing, id holds R.id.tel, topimg is never tried, and the message ends
    // with the resource name of tel in package:id/tel form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
