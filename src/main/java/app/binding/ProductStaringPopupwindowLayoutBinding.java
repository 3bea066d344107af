/*
 * Gives typed access to the product_staring_popupwindow_layout layout: a LinearLayout root holding
 * a TriangleBlackView and a TextView. inflate creates the tree and calls bind. bind finds both
 * views by id, then passes them to the constructor, or throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.TriangleBlackView;

public final class ProductStaringPopupwindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TriangleBlackView triangleBlackView;

  /**
   * The constructor takes triangleBlackView before content, which is the reverse of the field
   * declarations. bind uses this parameter order, and because the two types differ, a swapped call
   * would not compile.
   */
  public ProductStaringPopupwindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TriangleBlackView triangleBlackView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
    this.triangleBlackView = triangleBlackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStaringPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStaringPopupwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since it is passed to addView.
    View root = inflater.inflate(R.layout.product_staring_popupwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStaringPopupwindowLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The field content is filled from the id tv_content. triangleBlackView is checked first, so
    // if both are missing, the message names triangleBlackView.
    missingId: {
      id = R.id.triangleBlackView;
      TriangleBlackView triangleBlackView = ViewBindings.findChildViewById(rootView, id);
      if (triangleBlackView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the arguments follow the constructor's order.
      return new ProductStaringPopupwindowLayoutBinding((LinearLayout) rootView,
          triangleBlackView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
