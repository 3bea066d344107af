/*
 * Asks its source for the shareholders when loadData is called and on pull-to-refresh, then
 * publishes the result in shareholders. Both success and failure end the refresh. setSource must
 * be called before loadData or a refresh, because source is null until then.
 */
package com.briterel.dkwg.ui.activity.market.equityshareholders;

import android.widget.ScrollView;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.EquityShareholdersModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads one stock's shareholders through EquityShareholdersSource (on start and on
 * pull-to-refresh) and publishes them for the binding; a failure is shown as a toast.
 */
public class EquityPresenter implements PullToRefreshBase.OnRefreshListener<ScrollView>,
        EquityShareholdersSource.EquityShareholdersCallback {

    public final ObservableField<EquityShareholdersModel> shareholders = new ObservableField<>();

    private final EquityView view;
    /**
     * Not final: it is set after construction through setSource.
     */
    private EquityShareholdersSource source;

    public EquityPresenter(EquityView view) {
        this.view = view;
    }

    public void setSource(EquityShareholdersSource source) {
        this.source = source;
    }

    public void loadData() {
        source.requestShareholders();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }

    @Override
    public void onSuccess(EquityShareholdersModel equityShareholdersModel) {
        // Published before the refresh ends, so the binding already has the new data when the
        // spinner stops.
        shareholders.set(equityShareholdersModel);
        view.refreshComplete();
    }

    @Override
    public void fail(String msg) {
        view.refreshComplete();
        // A failure leaves the last published shareholders on screen.
        view.showToast(msg);
    }
}
