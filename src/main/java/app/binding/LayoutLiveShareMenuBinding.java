/*
 * Binds the layout_live_share_menu layout, a LinearLayout root whose only required child is the
 * setting image. inflate produces the tree and passes its root to bind, which either returns the
 * binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class LayoutLiveShareMenuBinding implements ViewBinding {

  @NonNull public final LinearLayout root;

  @NonNull public final ImageView setting;

  public LayoutLiveShareMenuBinding(@NonNull LinearLayout root, @NonNull ImageView setting) {
    this.root = root;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLiveShareMenuBinding bind(@NonNull View view) {
    int id;
    // With a single lookup, a failure here always reports the setting id.
    missingId:
    {
      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(view, id);
      if (setting == null) {
        break missingId;
      }

      // The cast requires the layout's top element to remain a LinearLayout.
      return new LayoutLiveShareMenuBinding((LinearLayout) view, setting);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLiveShareMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveShareMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns this layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_live_share_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
