/*
 * Binds include_web_activity_parent_scroll, whose root is a ScrollView wrapping one required
 * LinearLayout container. bind checks for scroll_container and, if present, casts the root to
 * ScrollView, so the layout's top element must be a ScrollView or a ClassCastException results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeWebScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final LinearLayout scrollContainer;

  public IncludeWebScrollBinding(@NonNull ScrollView root, @NonNull LinearLayout scrollContainer) {
    this.root = root;
    this.scrollContainer = scrollContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static IncludeWebScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWebScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; the ScrollView joins parent just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_web_activity_parent_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWebScrollBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.scroll_container;
      // Only one id is checked, so when it is missing the thrown message always names
      // scroll_container.
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      return new IncludeWebScrollBinding((ScrollView) rootView, scrollContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
