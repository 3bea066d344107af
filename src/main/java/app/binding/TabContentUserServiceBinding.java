/*
 * Binds the views of tab_content_user_service to typed fields. inflate builds the layout and
 * passes its root to bind, which finds a pager, a divider and a tab layout by id and wraps them
 * with the root. The pager field is bound to the view whose id is container, so that id must
 * belong to a ViewPager. A failed lookup throws a NullPointerException naming the missing id's
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;

public final class TabContentUserServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout tabLayout;

  public TabContentUserServiceBinding(@NonNull LinearLayout root, @NonNull ViewPager pager,
      @NonNull View divider, @NonNull LinearLayout tabLayout) {
    this.root = root;
    this.pager = pager;
    this.divider = divider;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabContentUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabContentUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the layout root; adding it to
    // the parent happens separately below.
    View root = inflater.inflate(R.layout.tab_content_user_service, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabContentUserServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast unchecked, so the layout must have a LinearLayout root.
      return new TabContentUserServiceBinding((LinearLayout) rootView, pager, divider, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
