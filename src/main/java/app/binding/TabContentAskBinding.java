/*
 * Binds the tab_content_ask layout: a LinearLayout root holding a ViewPager and a LinearLayout of
 * tabs. inflate builds the layout, optionally adds it to parent, then hands it to bind, which
 * finds both children by id, casts the root, and throws naming the first id absent.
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

/**
 * A view binding for tab_content_ask.xml
 */
public final class TabContentAskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout tabLayout;

  public TabContentAskBinding(@NonNull LinearLayout root, @NonNull ViewPager pager,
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
  public static TabContentAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabContentAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_content_ask, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabContentAskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ViewPager is found under the id container, not pager, so renaming that id in the
      // layout breaks this lookup and produces the missing-view exception for it.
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

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new TabContentAskBinding((LinearLayout) rootView, pager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
