/*
 * Gives typed access to the views of a list-item layout whose root is a LinearLayout and which
 * holds two ImageViews and a TextView. Both inflate overloads end in bind, which looks up each
 * child by id. It either returns a complete binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class ActActiveCenterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  public ActActiveCenterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActActiveCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActActiveCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent.
    // The parent still supplies layout params, and attaching is done by hand. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.act_active_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActActiveCenterItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActActiveCenterItemBinding((LinearLayout) rootView, image, status, title);
    }
    // id still holds the id assigned just before the failed lookup, so a missing status view
    // reports the status resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
