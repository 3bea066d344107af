/*
 * Gives typed access to a guide page whose root is a RelativeLayout and which holds one ImageView.
 * bind checks only that image; layout needs no lookup, and both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class GuidePageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView guideEnterImage;

  public GuidePageBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull ImageView guideEnterImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.guideEnterImage = guideEnterImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the layout root, not the parent, reaches bind. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // layout is the root itself, cast once here, so layout and rootView are the same object. A
      // root that is not a RelativeLayout throws ClassCastException at this line, before any id is
      // assigned.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.guide_enter_img;
      ImageView guideEnterImage = ViewBindings.findChildViewById(rootView, id);
      if (guideEnterImage == null) {
        break missingId;
      }

      return new GuidePageBinding((RelativeLayout) rootView, layout, guideEnterImage);
    }
    // guide_enter_img is the only lookup that can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
