package com.briterel.dkwg.ui.activity.market.transacationData;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ObservableField;

import com.briterel.dkwg.entity.TransactionDataDetail;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads one stock's dragon list statistics and popularity through TransactionDataSource (on
 * start and on pull-to-refresh) and publishes them for the binding. date is the day of its last
 * listing, which the dragon list details open on.
 */
public class TransactionDataPresenter implements PullToRefreshBase.OnRefreshListener<ScrollView>,
        TransactionDataSource.DataCallback {

    public final ObservableField<TransactionDataDetail> detail = new ObservableField<>();

    /** The last listing day (rankdate), set when the data arrives. */
    public String date;

    private final Context context;
    private final TransactionDataView view;
    private TransactionDataSource dataSource;

    public TransactionDataPresenter(Context context, TransactionDataView view) {
        this.context = context;
        this.view = view;
    }

    public void setDataSource(TransactionDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void loadData() {
        dataSource.requestIntervalSurvey();
    }

    /** The "龙虎榜详情" row; only a stock that has been listed has details to open. */
    public void onDragonClick(View v) {
        if (date == null || date.length() == 0) {
            view.showToast("暂无龙虎榜数据");
            return;
        }
        view.openDragonStock();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        loadData();
    }

    @Override
    public void onDataLoaded(TransactionDataDetail data) {
        if (data != null) {
            date = data.rankdate;
        }
        detail.set(data);
        view.finishRefresh();
    }

    @Override
    public void fail(String errMsg) {
        view.finishRefresh();
        view.showToast(errMsg);
    }
}
