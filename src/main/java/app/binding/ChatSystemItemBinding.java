/*
 * Inflates or wraps the item_chat_system layout and holds typed references to its root
 * ConstraintLayout and two TextViews, time and tips. Both inflate methods end in bind. bind finds
 * each child by id, stops at the first one that is absent and throws with that id's resource name,
 * so a returned binding has all three references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * View binding for the item_chat_system layout.
 */
public final class ChatSystemItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tips;

  public ChatSystemItemBinding(@NonNull ConstraintLayout root, @NonNull TextView time,
      @NonNull TextView tips) {
    this.root = root;
    this.time = time;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML get no LayoutParams
    // until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_chat_system, parent, false);
    // Inflation never attaches here. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatSystemItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // time is read from com.lihang.R.id, while tips comes from com.rendatro.qcy.R.id. Each int
      // must equal the id given in item_chat_system.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ChatSystemItemBinding((ConstraintLayout) rootView, time, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
