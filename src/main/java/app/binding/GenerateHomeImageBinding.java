/*
 * Binds the include_generate_home_image layout, whose root is a PopLayout holding one TextView.
 * The root is exposed twice, as rootView and popLayout. bind casts the root first and then looks
 * up the text child, throwing with its resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.ui.widget.menu.PopLayout;
import com.lihang.R;

public final class GenerateHomeImageBinding implements ViewBinding {
  @NonNull
  public final PopLayout rootView;

  /**
   * Same object as rootView, since the PopLayout is the layout's root.
   */
  @NonNull
  public final PopLayout popLayout;

  @NonNull
  public final TextView text;

  public GenerateHomeImageBinding(@NonNull PopLayout rootView, @NonNull PopLayout popLayout,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.popLayout = popLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public PopLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerateHomeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerateHomeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is written fully qualified because the imported R refers to the other R class,
    // which supplies only the text ID.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.include_generate_home_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenerateHomeImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a PopLayout throws
      // ClassCastException rather than the missing-view exception.
      PopLayout popLayout = (PopLayout) rootView;

      // This ID comes from com.lihang.R, while the layout inflated above comes from com.rendatro.qcy.R.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new GenerateHomeImageBinding((PopLayout) rootView, popLayout, text);
    }
    // Only the text lookup can break out, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
