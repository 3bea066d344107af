/*
 * Gathers the search screen's views into a single binding built once after inflation: a
 * ClearEditText input, a progress bar, two SearchHistoryLayout widgets, a MyViewPager and several
 * containers. The inflate overloads create the activity_search tree and pass its root to bind.
 * bind resolves thirteen child ids one after another, stops at the first absent one and reports it
 * by resource name. Once built, the binding exposes those views to the screen's code without
 * further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ClearEditText;
import com.rendatro.qcy.ui.widget.MyViewPager;
import com.rendatro.qcy.ui.widget.SearchHistoryLayout;

/**
 * Holds the views of R.layout.activity_search, including custom widgets from
 * com.rendatro.qcy.ui.widget. All fields are final and non-null once bind returns.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; it is the object bind casts from its argument and the one
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout clearhistory;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout historyLayout;

  /**
   * historySearch and hotSearch share the SearchHistoryLayout type but are bound from different
   * ids, history_search and hot_search.
   */
  @NonNull
  public final SearchHistoryLayout historySearch;

  @NonNull
  public final SearchHistoryLayout hotSearch;

  @NonNull
  public final ClearEditText input;

  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final LinearLayout recommendSearchLayout;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LinearLayout searchResultLayout;

  @NonNull
  public final MyViewPager viewPager;

  public ActivitySearchBinding(@NonNull LinearLayout root, @NonNull FrameLayout clearhistory,
      @NonNull FrameLayout contentLayout, @NonNull LinearLayout historyLayout,
      @NonNull SearchHistoryLayout historySearch, @NonNull SearchHistoryLayout hotSearch,
      @NonNull ClearEditText input, @NonNull ProgressBar loadingIcon,
      @NonNull LinearLayout navLayout, @NonNull LinearLayout recommendSearchLayout,
      @NonNull ImageView searchIcon, @NonNull RelativeLayout searchLayout,
      @NonNull LinearLayout searchResultLayout, @NonNull MyViewPager viewPager) {
    this.root = root;
    this.clearhistory = clearhistory;
    this.contentLayout = contentLayout;
    this.historyLayout = historyLayout;
    this.historySearch = historySearch;
    this.hotSearch = hotSearch;
    this.input = input;
    this.loadingIcon = loadingIcon;
    this.navLayout = navLayout;
    this.recommendSearchLayout = recommendSearchLayout;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no layout params from a container, and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // and not the parent. A null parent combined with a true attachToParent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so with several missing the error reports the earliest,
      // e.g. clearhistory before viewPager.
      id = R.id.clearhistory;
      FrameLayout clearhistory = ViewBindings.findChildViewById(rootView, id);
      if (clearhistory == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_search;
      SearchHistoryLayout historySearch = ViewBindings.findChildViewById(rootView, id);
      if (historySearch == null) {
        break missingId;
      }

      id = R.id.hot_search;
      SearchHistoryLayout hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.input;
      // The result of findChildViewById is typed by this assignment. A view under this id that is
      // not a ClearEditText therefore fails here with ClassCastException, not at the null check.
      ClearEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ProgressBar loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.recommend_search_layout;
      LinearLayout recommendSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendSearchLayout == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_result_layout;
      LinearLayout searchResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchResultLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast; it becomes both the root field and the
      // value getRoot returns.
      return new ActivitySearchBinding((LinearLayout) rootView, clearhistory, contentLayout,
          historyLayout, historySearch, hotSearch, input, loadingIcon, navLayout,
          recommendSearchLayout, searchIcon, searchLayout, searchResultLayout, viewPager);
    }
    // Converts the id left by the last assignment into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
