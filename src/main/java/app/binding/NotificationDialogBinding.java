/*
 * Binds the open_notifiction_dialog layout to its RelativeLayout root and seven child views.
 * inflate builds the layout without attaching it, optionally adds it to parent, and passes it to
 * bind, which resolves each child by id in a fixed order and casts the root. Ids are read from two
 * different R classes, so the layout has to carry each id as the class that supplies it resolves
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * A view binding for open_notifiction_dialog.xml
 */
public final class NotificationDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout maozi;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView smallMaozi;

  @NonNull
  public final TextView titles;

  public NotificationDialogBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout content, @NonNull RelativeLayout maozi, @NonNull TextView message,
      @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull ImageView smallMaozi, @NonNull TextView titles) {
    this.root = root;
    this.content = content;
    this.maozi = maozi;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.smallMaozi = smallMaozi;
    this.titles = titles;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params at this
    // point; they only take effect once a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.rendatro.qcy.R, while the bare R in this file refers to
    // com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.open_notifiction_dialog, parent, false);
    // Passing true with a null parent throws a NullPointerException here, after the layout has
    // already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content and message use ids from com.lihang.R, and the other five use ids from
      // com.rendatro.qcy.R. The layout must carry each id as those classes resolve it, or the lookup
      // breaks out here.
      id = R.id.content;
      // The returned type is taken from the assignment, so a view with this id that is not a
      // RelativeLayout fails with ClassCastException instead of breaking out.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.maozi;
      RelativeLayout maozi = ViewBindings.findChildViewById(rootView, id);
      if (maozi == null) {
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
      ImageView smallMaozi = ViewBindings.findChildViewById(rootView, id);
      if (smallMaozi == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      // If every child is found but the root is not a RelativeLayout, this cast throws
      // ClassCastException.
      return new NotificationDialogBinding((RelativeLayout) rootView, content, maozi, message,
          negativeButton, positiveButton, smallMaozi, titles);
    }
    // id may come from either R class, and getResourceName reports whichever one failed; for
    // example, a missing message view is named through the entry in com.lihang.R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
