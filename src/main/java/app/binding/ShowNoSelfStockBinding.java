/*
 * Binds the show_no_self_stock layout: a LinearLayout root holding a required ImageView. inflate
 * builds the tree and bind resolves the image by id, throwing with the id's name if it is absent.
 * The container field is the root itself, not a separate child.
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

public final class ShowNoSelfStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout container;

  public ShowNoSelfStockBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowNoSelfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowNoSelfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.show_no_self_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowNoSelfStockBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named.
    int id;
    missingId: {
      id = R.id.empty_imageview_iv;
      // The image is looked up under the id empty_imageview_iv, not an id named after the field,
      // so the layout must keep that id.
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // container is not looked up. It is the same object as rootView, so any change made through
      // one field shows through the other.
      LinearLayout container = (LinearLayout) rootView;

      return new ShowNoSelfStockBinding((LinearLayout) rootView, emptyImage, container);
    }
    // Only empty_imageview_iv can be missing, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
