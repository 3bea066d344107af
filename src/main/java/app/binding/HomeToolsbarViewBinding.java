/*
 * Binds the layout_home_toolsbar_view layout, whose views are inflated straight into a parent
 * supplied by the caller. That parent becomes the binding's root, and the pager and dot row are
 * looked up beneath it. inflate must be given a parent, while bind can also be called on any view
 * that already contains both ids.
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

public final class HomeToolsbarViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final ViewPager2 pager;

  public HomeToolsbarViewBinding(@NonNull View rootView, @NonNull ViewPager2 pager,
      @NonNull LinearLayout dotLayout) {
    this.rootView = rootView;
    this.dotLayout = dotLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolsbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // right here with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate attaches the layout's views to parent,
    // which is why bind receives parent rather than the inflated view.
    inflater.inflate(R.layout.layout_home_toolsbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeToolsbarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.content_layout;
      // The pager field is filled from the content_layout id.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (pager == null) {
        break missingId;
      }

      id = R.id.dot_layout;
      LinearLayout dotLayout = ViewBindings.findChildViewById(rootView, R.id.dot_layout);
      if (dotLayout == null) {
        break missingId;
      }

      // The constructor takes pager before dotLayout, the reverse of the field declaration order.
      return new HomeToolsbarViewBinding(rootView, pager, dotLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
