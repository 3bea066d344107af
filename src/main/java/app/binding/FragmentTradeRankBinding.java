/*
 * Binds fragment_trade_rank, whose LinearLayout root holds a container, a pull-to-refresh list and
 * two included layouts exposed as bindings of their own. bind checks each child in order. For the
 * two includes, it finds the root View and passes it to EmptyTBinding.bind or
 * HeadActStockrankListBinding.bind, so the returned object nests those bindings.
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

public final class FragmentTradeRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * A nested binding rather than a view; its fields reach into the layout found at id emptylyt.
   */
  @NonNull
  public final EmptyTBinding emptyLayout;

  @NonNull
  public final HeadActStockrankListBinding headerLayout;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  public FragmentTradeRankBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTradeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTradeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; attaching is done below, so bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_trade_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeRankBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The included layout's root is looked up as a plain View under id emptylyt, and only once
      // it is found is it handed to EmptyTBinding.bind.
      id = R.id.emptylyt;
      View emptylyt = ViewBindings.findChildViewById(rootView, id);
      if (emptylyt == null) {
        break missingId;
      }
      // Whatever EmptyTBinding.bind does with this view happens here, before header_layout or
      // pull_refresh_list is checked.
      EmptyTBinding emptyLayout = EmptyTBinding.bind(emptylyt);

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The trailing underscore keeps the nested binding apart from the local View headerLayout
      // found above; the constructor receives this binding, not the View.
      HeadActStockrankListBinding headerLayout_ =
          HeadActStockrankListBinding.bind(headerLayout);

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new FragmentTradeRankBinding((LinearLayout) rootView, container, emptyLayout,
          headerLayout_, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
