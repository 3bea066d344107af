/*
 * Binds the item_share_platform layout: a LinearLayout root with an ImageView and a TextView found
 * by id. bind throws if either child is missing.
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

/** View binding for {@link LinearLayout LinearLayout} used as root of the inflated item. */
public final class SharePlatformBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Set from the root view itself in bind rather than from a lookup, so it is the same object as
   * root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  public SharePlatformBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull LinearLayout rootContainer) {
    this.root = root;
    this.icon = icon;
    this.name = name;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified in full because the R imported at the top of this file belongs to another package.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_share_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlatformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon id comes from the imported package; the name id comes from com.rendatro.qcy.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new SharePlatformBinding((LinearLayout) rootView, icon, name, rootContainer
      );
    }
    // For example, the message reads "Missing required view with ID: <package>:id/name" when only
    // name is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
