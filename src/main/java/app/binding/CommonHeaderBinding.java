/*
 * Binds the common_header layout: a ConstraintLayout root with left, middle and right LinearLayout
 * containers. bind looks up the three containers in that order and builds the binding only when
 * all of them are present. Otherwise the first missing one is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CommonHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout leftViewContainer;

  @NonNull
  public final LinearLayout middleViewContainer;

  @NonNull
  public final LinearLayout rightViewContainer;

  public CommonHeaderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout leftViewContainer, @NonNull LinearLayout middleViewContainer,
      @NonNull LinearLayout rightViewContainer) {
    this.rootLayout = rootLayout;
    this.leftViewContainer = leftViewContainer;
    this.middleViewContainer = middleViewContainer;
    this.rightViewContainer = rightViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps layout params that match parent. addView
    // then attaches the root only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // The ids carry a header_layout_ prefix that the fields drop. Renaming an id in the layout
      // means changing it here as well, or bind throws for that view.
      id = R.id.header_layout_leftview_container;
      LinearLayout leftViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftViewContainer == null) {
        break missingId;
      }

      id = R.id.header_layout_middleview_container;
      LinearLayout middleViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (middleViewContainer == null) {
        break missingId;
      }

      id = R.id.header_layout_rightview_container;
      LinearLayout rightViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightViewContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrongly typed root could raise ClassCastException.
      return new CommonHeaderBinding((ConstraintLayout) rootView, leftViewContainer,
          middleViewContainer, rightViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
