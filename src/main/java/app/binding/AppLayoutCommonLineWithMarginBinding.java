/*
 * Puts the common line-with-margin layout into a given parent and binds its single line view.
 * Unlike a layout with its own root, this one is inflated straight into the parent, so the
 * binding's root is that parent, and only the inflate overload taking a parent exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class AppLayoutCommonLineWithMarginBinding implements ViewBinding {
  /**
   * The view bind was given; after inflate it is the parent container, not a view created from the
   * layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final View line;

  public AppLayoutCommonLineWithMarginBinding(@NonNull View rootView, @NonNull View line) {
    this.root = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AppLayoutCommonLineWithMarginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a NullPointerException whose message is "parent", since the layout has
    // nowhere to go without a container.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent directly.
    inflater.inflate(R.layout.app_layout_common_line_with_margin, parent);
    // Binds against the parent, because the inflated views now sit among its children and there is
    // no separate root.
    return bind(parent);
  }

  @NonNull
  public static AppLayoutCommonLineWithMarginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No cast is needed: any View can be the root here.
      return new AppLayoutCommonLineWithMarginBinding(rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
