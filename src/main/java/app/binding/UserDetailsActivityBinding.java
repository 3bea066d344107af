/*
 * Binds the activity_user_details1 screen, a CoordinatorLayout with an app bar, toolbar, title,
 * back image, tab container and ViewPager. It also holds an included header, bound through
 * UserDetailsHeaderBinding. inflate builds the tree and passes it to bind. bind resolves seven ids
 * in order, nests the header binding as soon as its view is found, and throws naming the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.google.android.material.appbar.AppBarLayout;

public final class UserDetailsActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ViewPager container;

  /**
   * Not a view but a nested binding for the header, created in bind from the view with id
   * details_header.
   */
  @NonNull
  public final UserDetailsHeaderBinding detailsHeader;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar titleLayout;

  public UserDetailsActivityBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backView,
      @NonNull ViewPager container, @NonNull UserDetailsHeaderBinding detailsHeader,
      @NonNull LinearLayout tabLayout, @NonNull TextView title, @NonNull Toolbar titleLayout) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.backView = backView;
    this.container = container;
    this.detailsHeader = detailsHeader;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so inflate returns the CoordinatorLayout itself; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_user_details1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details_header;
      View detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }
      // The header is bound right after its view is found, before tab_layout is checked. Any
      // exception from UserDetailsHeaderBinding.bind leaves this method ahead of the checks that
      // follow.
      UserDetailsHeaderBinding binding_detailsHeader = UserDetailsHeaderBinding.bind(detailsHeader);

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The title id comes from com.lihang.R rather than the app's R, so the layout's title view
      // must carry that resource id.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      Toolbar titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout and stores the nested header binding, not the raw
      // header view.
      return new UserDetailsActivityBinding((CoordinatorLayout) rootView, appBarLayout, backView,
          container, binding_detailsHeader, tabLayout, title, titleLayout);
    }
    // Reports the id left by the last assignment, e.g. the titleLayout package:id/entry name when
    // only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
