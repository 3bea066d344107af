/*
 * Binds the activity_stock_rank layout: a LinearLayout root, a LinearLayout, a
 * PullToRefreshListView and two included sub-layouts, each wrapped in its own binding class.
 * inflate creates the tree and hands it to bind, which checks the four ids in order and stops at
 * the first one absent. The sub-layout views are passed to EmptyTBinding.bind and
 * HeadActStockrankListBinding.bind, so those calls run before this binding is built.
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

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class ActivityStockRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EmptyTBinding emptyLayout;

  @NonNull
  public final HeadActStockrankListBinding headerLayout;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public ActivityStockRankBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull EmptyTBinding emptyLayout,
      @NonNull HeadActStockrankListBinding headerLayout,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This view is found as a plain View and is wrapped on the following line only once it is
      // known to exist.
      id = R.id.emptylyt;
      View emptylyt = ViewBindings.findChildViewById(rootView, id);
      if (emptylyt == null) {
        break missingId;
      }
      EmptyTBinding emptyLayout = EmptyTBinding.bind(emptylyt);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      HeadActStockrankListBinding headerLayout_binding = HeadActStockrankListBinding.bind(headerLayout);

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityStockRankBinding((LinearLayout) rootView, container, emptyLayout,
          headerLayout_binding, pullRefreshList);
    }
    // This line is reached only by a break, with id still holding the id that was not found. For
    // example, it names header_layout if the first two lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
