/*
 * Holds the loaded combination for the detail screen and turns load results into view calls. The
 * constructor registers this presenter with the source; refresh and the pull gesture both ask the
 * source to load, and onDetailLoaded or onError report back. detail is observable, so setting it
 * redraws the bound layout.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.widget.ScrollView;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.VipCombinationDetailModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads one combination (VipSource.loadGroupDetail) for CombinationDetailsView. status is the
 * user's authority on it (1: may open its stocks) and loginUrl the action to open otherwise.
 */
public class CombinationDetailsPresenter extends VipSource.DetailListener
        implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    public final ObservableField<VipCombinationDetailModel> detail = new ObservableField<>();
    public int status;
    public String loginUrl;
    private final CombinationDetailsView view;
    private final VipSource source;
    private String title;

    public CombinationDetailsPresenter(CombinationDetailsView view, VipSource source) {
        this.view = view;
        this.source = source;
        source.setListener(this);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The loading view shows only while nothing has been loaded yet.
     */
    public void refresh() {
        // Once a detail has been shown, a manual refresh reloads quietly over the old content.
        if (detail.get() == null)
            view.showLoadingDialog();
        source.loadGroupDetail();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-to-refresh reloads without asking for the loading view.
        source.loadGroupDetail();
    }

    public void onStockClick(VipCombinationDetailModel.DetailList item) {
        view.toProduct(item.secshortName, item.stockCode);
    }

    @Override
    public void onDetailLoaded(VipCombinationDetailModel model) {
        // A null result ends the refresh as failed and keeps the previous detail, status, link and
        // title.
        if (model == null) {
            view.onRefreshComplete(false);
            return;
        }
        status = model.authority;
        loginUrl = model.action;
        title = model.name;
        // status and loginUrl are updated before detail fires its observers, so any code that
        // reacts to the change reads the new values.
        view.setCommonTitle(model.name);
        detail.set(model);
        view.onRefreshComplete(true);
    }

    @Override
    public void onError(String message) {
        view.showMessage(message);
        view.onRefreshComplete(false);
    }
}
