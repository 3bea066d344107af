/*
 * Binds tab_content_news, a LinearLayout root holding a ViewPager and a tab_layout LinearLayout.
 * The pager field is filled from R.id.container, not from an id named pager, so the layout's
 * ViewPager must carry the container id. bind resolves container, then tab_layout, and throws with
 * the name of the first missing id. The inflate overloads route their root through bind.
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

public final class TabContentNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout tabLayout;

  public TabContentNewsBinding(@NonNull LinearLayout root, @NonNull ViewPager pager,
      @NonNull LinearLayout tabLayout) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabContentNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the first lookup and reassigned before the second, so it always holds
    // the id that failed when a break reaches the error path.
    missingId: {
      id = R.id.container;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new TabContentNewsBinding((LinearLayout) rootView, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TabContentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabContentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.tab_content_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
