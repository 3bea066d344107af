/*
 * Keeps the combination list in an observable list that the list binding redraws from. loadList
 * shows the loading view and asks the source, and onListLoaded or onError hide it again. A tapped
 * row starts the detail activity with the combination's id and name as extras.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.briterel.dkwg.entity.VipCombinationListModel;

import java.util.List;

/**
 * Loads the combinations (VipSource.loadGroupList) into items; a tapped one opens its detail
 * screen.
 */
public class CombinationListPresenter extends VipSource.DetailListener {
    public final ObservableArrayList<VipCombinationListModel> items = new ObservableArrayList<>();
    private final CombinationListView view;
    private final VipSource source;

    public CombinationListPresenter(CombinationListView view, VipSource source) {
        this.view = view;
        this.source = source;
        source.setListener(this);
    }

    public void loadList() {
        view.showLoadingDialog();
        source.loadGroupList();
    }

    public void onItemClick(View v, VipCombinationListModel item) {
        Intent intent = new Intent(v.getContext(), VipCombinationDetailsActivity.class);
        intent.putExtra(VipCombinationDetailsActivity.ID, String.valueOf(item.id));
        intent.putExtra(VipCombinationDetailsActivity.NAME, item.name);
        v.getContext().startActivity(intent);
    }

    @Override
    public void onListLoaded(List<VipCombinationListModel> list) {
        view.dismissLoadingDialog();
        // The list is replaced, not merged, and a null result leaves it empty; clear and addAll
        // each send a notification, so observers redraw twice.
        items.clear();
        if (list != null)
            items.addAll(list);
    }

    @Override
    public void onError(String message) {
        view.dismissLoadingDialog();
        view.showMessage(message);
    }
}
