/*
 * Binds a ConstraintLayout item made of a RoundImageView, a tag image and a title text. The
 * inflate overloads inflate the layout and call bind, which checks the three children in order and
 * throws a NullPointerException naming the first id it cannot find. On success it returns an
 * object holding only those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.ui.widget.RoundImageView;
import com.lihang.R;

public final class ItemUserServiceBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  public ItemUserServiceBookBinding(@NonNull ConstraintLayout root, @NonNull RoundImageView image,
      @NonNull ImageView tag, @NonNull TextView title) {
    this.root = root;
    this.image = image;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserServiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserServiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the single place the root joins parent, and
    // only when attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_user_service_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserServiceBookBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.image;
      // The lookup result is typed as RoundImageView, so a view with this id of another class
      // fails with ClassCastException rather than with the missing-view message.
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Ids for image and title come from the imported R class and tag from com.rendatro.qcy.R.
      // All three must resolve under rootView before this object is built.
      return new ItemUserServiceBookBinding((ConstraintLayout) rootView, image, tag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
