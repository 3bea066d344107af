/*
 * Wraps the item_broker layout, a LinearLayout root holding two images and two texts, in an object
 * with one final field per view. inflate creates the views and passes the root to bind. bind looks
 * up the four children in a fixed order and either builds the binding or throws, naming the first
 * one not found.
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

import com.rendatro.qcy.R;

public final class ItemBrokerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  public ItemBrokerBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull TextView descriptionText, @NonNull ImageView logoImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.descriptionText = descriptionText;
    this.logoImage = logoImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrokerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, and passing parent still lets the root take layout
    // params suited to that container.
    View root = inflater.inflate(R.layout.item_broker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokerBinding bind(@NonNull View rootView) {
    // The id variable exists only for the error message. Each lookup here passes the constant
    // directly, so when adding a view the assignment and the lookup must use the same id, or a
    // missing view is reported under the wrong name.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, R.id.check_icon);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.description);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast assumes the layout's root
      // is a LinearLayout.
      return new ItemBrokerBinding((LinearLayout) rootView, checkIcon, descriptionText, logoImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
