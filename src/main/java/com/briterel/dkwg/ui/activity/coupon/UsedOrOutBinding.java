/*
 * Holds the list and empty views of the inflated layout and mirrors a UsedCouponPresenter into
 * them. setViewModel has to be called after bind, because it registers the callbacks. Any change
 * to rows rebuilds the whole list and resets the empty text. Any change to message shows that
 * message in the empty view. The static inflate and bind methods look up the required child views
 * and throw if one is missing.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.R;

/**
 * Binds act_used_or_out_coupon: the row views of the view model in the list, and its error
 * message (or "暂无数据" for an empty list) in the empty text.
 */
public final class UsedOrOutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView empty;

  /**
   * Set by setViewModel and read by bindRows, so changes to rows reach the views only after it is
   * set.
   */
  private UsedCouponPresenter viewModel;

  public UsedOrOutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
      @NonNull TextView empty) {
    this.rootView = rootView;
    this.list = list;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setViewModel(UsedCouponPresenter viewModel) {
    this.viewModel = viewModel;
    // Every kind of list change triggers a full rebuild. A clear followed by n adds therefore
    // rebuilds n+1 times, and each rebuild adds again all the rows present at that point.
    viewModel.rows.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<View>>() {
      @Override
      public void onChanged(ObservableList<View> sender) {
        bindRows();
      }

      @Override
      public void onItemRangeChanged(ObservableList<View> sender, int positionStart, int itemCount) {
        bindRows();
      }

      @Override
      public void onItemRangeInserted(ObservableList<View> sender, int positionStart, int itemCount) {
        bindRows();
      }

      @Override
      public void onItemRangeMoved(ObservableList<View> sender, int fromPosition, int toPosition, int itemCount) {
        bindRows();
      }

      @Override
      public void onItemRangeRemoved(ObservableList<View> sender, int positionStart, int itemCount) {
        bindRows();
      }
    });
    viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // The message stays visible until rows next changes; bindRows then puts back 暂无数据 and
        // hides the view if there are rows.
        empty.setText(viewModel.message.get());
        empty.setVisibility(View.VISIBLE);
      }
    });
  }

  private void bindRows() {
    // The views are removed first because a view can have only one parent; adding a row that is
    // still attached would throw IllegalStateException.
    list.removeAllViews();
    for (View row : viewModel.rows) {
      list.addView(row);
    }
    empty.setText("暂无数据");
    // Example: the clear at the start of a load shows 暂无数据, and the first added row hides it
    // again.
    empty.setVisibility(viewModel.rows.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static UsedOrOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsedOrOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand, so the returned root is the layout's own root
    // even when it is attached.
    View root = inflater.inflate(R.layout.act_used_or_out_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsedOrOutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of the block while id still holds the id just looked up, so the
    // exception names the first view that is missing.
    missingId: {
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout.
      return new UsedOrOutBinding((LinearLayout) rootView, list, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
