/*
 * Binds the include_product_bottom_dialog_container layout, a FrameLayout whose only bound child
 * is another FrameLayout, product_dialog_container. bind returns the binding when that child is
 * found and otherwise throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ProductBottomDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout productDialogContainer;

  public ProductBottomDialogBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout productDialogContainer) {
    this.root = root;
    this.productDialogContainer = productDialogContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated FrameLayout itself. Attaching happens by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_product_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.product_dialog_container;
      FrameLayout productDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (productDialogContainer == null) {
        break missingId;
      }

      // The unchecked cast needs a FrameLayout root; any other root throws ClassCastException.
      return new ProductBottomDialogBinding((FrameLayout) rootView, productDialogContainer);
    }
    // Only one lookup exists, so id here is always R.id.product_dialog_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
