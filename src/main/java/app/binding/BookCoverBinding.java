/*
 * Inflates or wraps the activity_book_cover layout and keeps typed references to seventeen of its
 * descendant views, one nested MenuBinding and the FrameLayout root, so callers need no lookups of
 * their own. The two inflate methods build the view tree and pass it to bind. bind finds each id
 * in a fixed order, wraps the ll_comment_bottom_menu view in a MenuBinding and passes everything
 * to the constructor. If any lookup fails, bind stops at that view and throws a
 * NullPointerException naming its resource, so a layout that lacks one of these ids fails at bind
 * time rather than on later use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class BookCoverBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the view it receives to FrameLayout, so
   * binding only succeeds for roots of that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds a nested binding rather than a view: bind passes the view with id ll_comment_bottom_menu
   * to MenuBinding.bind and keeps the result, so that menu's children are reached through this
   * field.
   */
  @NonNull
  public final MenuBinding commentBottomMenu;

  @NonNull
  public final LinearLayout readBottomMenu;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView readBottomMenuLeft;

  @NonNull
  public final TextView readBottomMenuRight;

  @NonNull
  public final TextView retailCampBgTitle;

  @NonNull
  public final ImageView retailCampCover;

  @NonNull
  public final TextView retailCampSubtitle;

  @NonNull
  public final TextView retailCampTeacherName;

  @NonNull
  public final TextView retailCampTeacherPro;

  @NonNull
  public final TextView retailCampTitle;

  @NonNull
  public final RelativeLayout retailCampTitleParent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager viewPager;

  public BookCoverBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MenuBinding commentBottomMenu, @NonNull LinearLayout readBottomMenu,
      @NonNull LinearLayout loadingLayout, @NonNull TextView readBottomMenuLeft,
      @NonNull TextView readBottomMenuRight, @NonNull TextView retailCampBgTitle,
      @NonNull ImageView retailCampCover, @NonNull TextView retailCampSubtitle,
      @NonNull TextView retailCampTeacherName, @NonNull TextView retailCampTeacherPro,
      @NonNull TextView retailCampTitle, @NonNull RelativeLayout retailCampTitleParent,
      @NonNull TabLayout tabLayout, @NonNull LinearLayout titleContainer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.commentBottomMenu = commentBottomMenu;
    this.readBottomMenu = readBottomMenu;
    this.loadingLayout = loadingLayout;
    this.readBottomMenuLeft = readBottomMenuLeft;
    this.readBottomMenuRight = readBottomMenuRight;
    this.retailCampBgTitle = retailCampBgTitle;
    this.retailCampCover = retailCampCover;
    this.retailCampSubtitle = retailCampSubtitle;
    this.retailCampTeacherName = retailCampTeacherName;
    this.retailCampTeacherPro = retailCampTeacherPro;
    this.retailCampTitle = retailCampTitle;
    this.retailCampTitleParent = retailCampTitleParent;
    this.tabLayout = tabLayout;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root has no container to resolve
   * its layout_ attributes against, so they are not applied at inflation.
   */
  @NonNull
  public static BookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static BookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the parent only supplies layout params here and inflate returns
    // the layout root itself, which bind needs, instead of the parent.
    View root = inflater.inflate(R.layout.activity_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids. Only the first missing id in the order below is
   * reported, even if several are absent.
   */
  @NonNull
  public static BookCoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    // Every successful path returns from inside this labeled block. Each break jumps to the code
    // after it, with id still holding the id that failed.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ll_comment_bottom_menu;
      View llCommentBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCommentBottomMenu == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from MenuBinding.bind surfaces ahead
      // of a missing id further down.
      MenuBinding commentBottomMenu = MenuBinding.bind(llCommentBottomMenu);

      id = R.id.ll_read_bottom_menu;
      LinearLayout readBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (readBottomMenu == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.read_bottom_menu_left;
      TextView readBottomMenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (readBottomMenuLeft == null) {
        break missingId;
      }

      id = R.id.read_bottom_menu_right;
      TextView readBottomMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (readBottomMenuRight == null) {
        break missingId;
      }

      id = R.id.retail_camp_bg_title;
      TextView retailCampBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (retailCampBgTitle == null) {
        break missingId;
      }

      id = R.id.retail_camp_cover;
      ImageView retailCampCover = ViewBindings.findChildViewById(rootView, id);
      if (retailCampCover == null) {
        break missingId;
      }

      id = R.id.retail_camp_subtitle;
      TextView retailCampSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (retailCampSubtitle == null) {
        break missingId;
      }

      id = R.id.retail_camp_teacher_name;
      TextView retailCampTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (retailCampTeacherName == null) {
        break missingId;
      }

      id = R.id.retail_camp_teacher_pro;
      TextView retailCampTeacherPro = ViewBindings.findChildViewById(rootView, id);
      if (retailCampTeacherPro == null) {
        break missingId;
      }

      id = R.id.retail_camp_title;
      TextView retailCampTitle = ViewBindings.findChildViewById(rootView, id);
      if (retailCampTitle == null) {
        break missingId;
      }

      id = R.id.retail_camp_title_parent;
      RelativeLayout retailCampTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (retailCampTitleParent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; any other root type throws ClassCastException even
      // after every id was found.
      return new BookCoverBinding((FrameLayout) rootView, appBar, commentBottomMenu,
          readBottomMenu, loadingLayout, readBottomMenuLeft, readBottomMenuRight, retailCampBgTitle,
          retailCampCover, retailCampSubtitle, retailCampTeacherName, retailCampTeacherPro,
          retailCampTitle, retailCampTitleParent, tabLayout, titleContainer, toolbar, toolbarLayout,
          viewPager);
    }
    // getResourceName turns the int id into its package:type/entry form, so a failed app_bar
    // lookup yields a name ending in id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
