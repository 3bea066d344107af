/*
 * Binds the layout_tools_bar layout, whose views are inflated straight into a caller-supplied
 * parent. The parent then serves as the binding's root. A pager and a LinearLayout of dots are
 * found beneath that parent by id. Unlike the other bindings, there is no inflate form without a
 * parent, and the root is kept as a plain View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class LayoutToolsBarBinding implements ViewBinding {

  @NonNull public final View root;

  @NonNull public final ViewPager2 pager;

  @NonNull public final LinearLayout dotLayout;

  public LayoutToolsBarBinding(@NonNull View root, @NonNull ViewPager2 pager,
      @NonNull LinearLayout dotLayout) {
    this.root = root;
    this.pager = pager;
    this.dotLayout = dotLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutToolsBarBinding bind(@NonNull View view) {
    int id;
    missingId:
    {
      // The pager is looked up under the content_layout id, so that id in this layout must belong
      // to a ViewPager2.
      id = R.id.content_layout;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dot_layout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(view, id);
      if (dotLayout == null) {
        break missingId;
      }

      // The root is stored uncast, so bind accepts any container that holds the two ids.
      return new LayoutToolsBarBinding(view, pager, dotLayout);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutToolsBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message "parent", before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // Given a parent and no attach flag, the inflater adds the layout's views into parent. bind
    // therefore searches parent and keeps it as the root.
    inflater.inflate(R.layout.layout_tools_bar, parent);
    return bind(parent);
  }
}
