/*
 * Binds the topic details screen, whose root is a CoordinatorLayout holding an app bar, toolbar,
 * tab strip and a ViewPager. bind looks up nine views in a fixed order, wraps the included header
 * in TopicDetailsHeaderBinding, and constructs the binding only after every lookup succeeds; the
 * first miss throws with that view's resource name. inflate ends in bind, so a binding made either
 * way has the same fields.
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

public final class TopicDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout and the value of getRoot; bind casts the passed view to this type.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final TopicDetailsHeaderBinding header;

  @NonNull
  public final ImageView refreshTopicList;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * The Toolbar found by the titleLayout id; title is a separate TextView.
   */
  @NonNull
  public final Toolbar titleLayout;

  public TopicDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView backView,
      @NonNull ViewPager container, @NonNull TopicDetailsHeaderBinding header,
      @NonNull ImageView refreshTopicList, @NonNull ImageView share,
      @NonNull LinearLayout tabLayout, @NonNull TextView title, @NonNull Toolbar titleLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backView = backView;
    this.container = container;
    this.header = header;
    this.refreshTopicList = refreshTopicList;
    this.share = share;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is activity_topic_details1; attachToRoot is false so inflate returns the
    // CoordinatorLayout itself, which bind needs for its cast.
    View root = inflater.inflate(R.layout.activity_topic_details1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so whichever check breaks leaves id naming that view;
    // e.g. if header is missing, the message names header, and the refresh and share buttons, tab
    // strip, title and toolbar are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, R.id.backView);
      if (backView == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }
      // The header's inner views are resolved by the nested bind, which runs before the remaining
      // ids here are checked.
      TopicDetailsHeaderBinding binding_header = TopicDetailsHeaderBinding.bind(header);

      id = R.id.refreshTopicList;
      ImageView refreshTopicList = ViewBindings.findChildViewById(rootView, R.id.refreshTopicList);
      if (refreshTopicList == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      // The title id is taken from another package's R class, so the TextView must carry that id
      // in this layout to be found.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      Toolbar titleLayout = ViewBindings.findChildViewById(rootView, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a CoordinatorLayout.
      return new TopicDetailsBinding((CoordinatorLayout) rootView, appBarLayout, backView,
          container, binding_header, refreshTopicList, share, tabLayout, title, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
