/*
 * Builds the combination list screen by hand instead of with an adapter. bind finds the list and
 * empty views or throws an exception naming the first missing id, and setPresenter subscribes to
 * the presenter's items. Every change to that list, of whatever kind, rebuilds all rows from
 * scratch, fills each with its cover, name and date, and routes taps back to the presenter. The
 * empty text shows exactly when there are no items.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VipCombinationListModel;
import com.rendatro.qcy.util.DateFormatUtil;

/**
 * Binds act_vip_combination_layout to a CombinationListPresenter: one row
 * (vip_combination_item: cover, name, update time) per combination.
 */
public final class VipCombinationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView empty;

  /**
   * Set by setPresenter and read by bindItems, so rows can only be built after that call.
   */
  private CombinationListPresenter presenter;

  private CombinationListView view;

  public VipCombinationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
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

  public void setPresenter(CombinationListPresenter presenter) {
    this.presenter = presenter;
    // All five callbacks do the same full rebuild and ignore positions and counts, so a clear
    // followed by addAll redraws twice.
    presenter.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<VipCombinationListModel>>() {
      @Override
      public void onChanged(ObservableList<VipCombinationListModel> sender) {
        bindItems();
      }

      @Override
      public void onItemRangeChanged(ObservableList<VipCombinationListModel> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeInserted(ObservableList<VipCombinationListModel> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeMoved(ObservableList<VipCombinationListModel> sender, int fromPosition, int toPosition, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeRemoved(ObservableList<VipCombinationListModel> sender, int positionStart, int itemCount) {
        bindItems();
      }
    });
    // Draws the items the presenter already holds, since the callback only fires on later changes.
    bindItems();
  }

  public void setView(CombinationListView view) {
    this.view = view;
  }

  private void bindItems() {
    list.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
    for (VipCombinationListModel item : presenter.items) {
      View row = inflater.inflate(R.layout.vip_combination_item, list, false);
      ImageView cover = row.findViewById(R.id.cover);
      TextView name = row.findViewById(R.id.name);
      TextView time = row.findViewById(R.id.time);
      // coverImageV2 is used when it has text; a null or empty value falls back to coverImage.
      ImageLoader.loadUrlImage(rootView.getContext(),
          TextUtils.isEmpty(item.coverImageV2) ? item.coverImage : item.coverImageV2, cover);
      name.setText(item.name);
      // An updateTime of 0 or less leaves the date blank; otherwise only the day part is shown, in
      // yyyy-MM-dd form.
      time.setText(item.updateTime > 0 ? DateFormatUtil.format(item.updateTime, "yyyy-MM-dd") : "");
      // item is a fresh variable on each loop pass, so each row's lambda captures its own
      // combination.
      row.setOnClickListener(v -> presenter.onItemClick(v, item));
      list.addView(row);
    }
    empty.setVisibility(presenter.items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static VipCombinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that layout params still come from parent; attaching is done
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_vip_combination_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCombinationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so on a break it names the view that was not found;
    // the root is cast to LinearLayout, so the layout must have one there.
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

      return new VipCombinationBinding((LinearLayout) rootView, list, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
