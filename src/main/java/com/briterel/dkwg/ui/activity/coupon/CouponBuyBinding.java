/*
 * Binds act_coupon_buy and keeps it in step with a CouponBuyPresenter. setViewModel subscribes to
 * the presenter's observable items list and message field, then draws once. Every list change,
 * whatever its kind, rebuilds all rows in bindItems: one coupon_buy_item per item, with its banner
 * loaded and taps sent back to the presenter. The empty text is visible only when there are no
 * items and shows the latest message. No rows appear until setViewModel has been called.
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

import app.binding.CouponBuyItemBinding;
import app.image.ImageLoader;

import com.briterel.dkwg.R;

/**
 * Binds act_coupon_buy: one row (coupon_buy_item) per recommended item of the view model, and its
 * error message in the empty text.
 */
public final class CouponBuyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView empty;

  /**
   * Set only by setViewModel; bindItems reads it, so it must not run before a view model is set.
   */
  private CouponBuyPresenter viewModel;

  public CouponBuyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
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

  public void setViewModel(CouponBuyPresenter viewModel) {
    this.viewModel = viewModel;
    // All five callbacks ignore the positions they are given and redraw the whole list. For
    // example, inserting one item into ten inflates eleven rows.
    viewModel.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<RecommendItem>>() {
      @Override
      public void onChanged(ObservableList<RecommendItem> sender) {
        bindItems();
      }

      @Override
      public void onItemRangeChanged(ObservableList<RecommendItem> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeInserted(ObservableList<RecommendItem> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeMoved(ObservableList<RecommendItem> sender, int fromPosition, int toPosition, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeRemoved(ObservableList<RecommendItem> sender, int positionStart, int itemCount) {
        bindItems();
      }
    });
    viewModel.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // The text changes only on a change notification; setViewModel doesn't copy a message that
        // was already set.
        empty.setText(viewModel.message.get());
      }
    });
    // This first draw covers items loaded before the callbacks were registered.
    bindItems();
  }

  private void bindItems() {
    // Clearing first stops rows from earlier passes piling up.
    list.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
    for (RecommendItem item : viewModel.items) {
      // Attaching during inflation adds each row to list at once, so row order follows items
      // order.
      CouponBuyItemBinding row = CouponBuyItemBinding.inflate(inflater, list, true);
      ImageLoader.loadUrlImage(rootView.getContext(), item.banner, row.image);
      // The lambda captures this pass's item, so a tap opens the item its row was drawn for.
      row.getRoot().setOnClickListener(v -> viewModel.onItemClick(v, item));
    }
    // Visibility depends only on items: a message set while rows remain stays hidden.
    empty.setVisibility(viewModel.items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static CouponBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; the root is added separately when
    // asked.
    View root = inflater.inflate(R.layout.act_coupon_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBuyBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block lookup as the other bindings: id holds whichever view was missing when
    // the block breaks.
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

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new CouponBuyBinding((LinearLayout) rootView, list, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
