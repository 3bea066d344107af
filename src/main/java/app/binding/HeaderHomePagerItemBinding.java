/*
 * Inflates header_home_pager_item and keeps references to its ConstraintLayout root and a single
 * NiceImageView. bind is the only place the child is resolved. It either returns the binding or
 * throws a NullPointerException that names item_img.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HeaderHomePagerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under the item_img id, so the layout must declare a view of this type with that id.
   */
  @NonNull
  public final NiceImageView itemImg;

  public HeaderHomePagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView itemImg) {
    this.rootView = rootView;
    this.itemImg = itemImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.header_home_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomePagerItemBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the missing view's id for the error message.
    int id;
    missingId: {
      // This is the only required child, so it is the only id that can appear in the exception.
      id = R.id.item_img;
      NiceImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new HeaderHomePagerItemBinding((ConstraintLayout) rootView, itemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
