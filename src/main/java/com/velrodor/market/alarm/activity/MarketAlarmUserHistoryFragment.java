/*
 * Lists one user's alarm history in a pull-to-refresh RecyclerView, using the order given to
 * instance. Refresh fetches from start time 0, while load-more starts from the time of the
 * adapter's last item. Both hand the response to the adapter through IMarketAlarmAdapter, which
 * returns a size used to detect an empty load-more page. After each response the fragment shows a
 * toast on failure or on an empty load-more page. It covers the list with its own empty view
 * whenever the adapter holds nothing.
 */
package com.velrodor.market.alarm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

public class MarketAlarmUserHistoryFragment extends MarketBaseFragment {
    /**
     * Either the time-sorted or the stock-sorted adapter, chosen from mAlarmOrder; it must also be
     * a RecyclerView.Adapter because initView casts it.
     */
    private IMarketAlarmAdapter mAdapter;
    private MarketAlarmManager.UPAlarmOrder mAlarmOrder;
    private UPEmptyView mEmptyView;

    /**
     * The order is stored in the arguments, which initView reads into a field. It picks both the
     * adapter in initView and the sort sent with each request.
     */
    public static MarketAlarmUserHistoryFragment instance(MarketAlarmManager.UPAlarmOrder alarmOrder) {
        MarketAlarmUserHistoryFragment f = new MarketAlarmUserHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("alarm_order", alarmOrder);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_alarm_user_his_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Read only once, so a non-null order from an earlier initView is kept.
        if (mAlarmOrder == null && getArguments() != null) {
            mAlarmOrder = (MarketAlarmManager.UPAlarmOrder) getArguments().getSerializable("alarm_order");
        }
        mEmptyView = (UPEmptyView) rootView.findViewById(R.id.up_market_alarm_user_his_empty_view);

        UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(R.id.up_market_alarm_user_his_refresh_layout);
        refreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(refreshLayout);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.up_market_alarm_user_his_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Any order other than time, including null, gets the stock-sorted adapter.
        if (mAlarmOrder == MarketAlarmManager.UPAlarmOrder.UPAlarmOrderTime) {
            mAdapter = new MarketAlarmSortTimeAdapter(getContext(), true);
        } else {
            mAdapter = new MarketAlarmSortSockAdapter(getContext());
        }
        recyclerView.setAdapter((RecyclerView.Adapter) mAdapter);
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        refresh(true);
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        if (!isAdded()) {
            return;
        }
        refresh(false);
    }

    @Override
    public void startRefreshData(int flag) {
        // Skips the request when the adapter already has rows, so the activity can call this on
        // every resume without reloading.
        if (mAdapter.getItemCount() == 0) {
            refresh(false);
        }
    }

    @Override
    public void stopRefreshData() {
    }

    private void refresh(final boolean isLoadMore) {
        final UPUser user = UPUserManager.getUser(getContext());
        // With no user, the refresh indicator is stopped so it does not keep spinning.
        if (user == null) {
            stopRefreshLayout();
            return;
        }
        long startTime = 0;
        MarketAlarmHistoryData lastData = mAdapter.lastData();
        // Load-more continues from the last item's time. For example, if the last row has time
        // 1000 the request starts at 1000; with no rows it falls back to 0, like a plain refresh.
        if (isLoadMore && lastData != null) {
            startTime = lastData.time;
        }
        MarketAlarmManager.requestUserHisAlarm(getContext(), user.uid, mAlarmOrder, startTime, new MarketAlarmManager.MarketAlarmCallback() {
            @Override
            public void onResponse(MarketAlarmResponse response) {
                // Responses that arrive after the fragment is detached are dropped, because
                // getString and getContext need an attached fragment.
                if (!isAdded()) {
                    return;
                }
                stopRefreshLayout();
                if (response.isSuccess()) {
                    int size = mAdapter.setData(response, isLoadMore);
                    // An empty page is reported only for load-more; an empty refresh shows the
                    // empty view below instead.
                    if (size == 0 && isLoadMore) {
                        UPToast.makeText(getContext(), R.string.up_common_none_data_tip, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                }
                // The empty view depends on the adapter's total, not on this page. So a failed
                // load-more over existing rows leaves the list visible with only the toast.
                if (mAdapter.getItemCount() == 0) {
                    if (response.isSuccess()) {
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_market_alarm_stock_his_empty));
                    } else {
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh(false);
                                // The retry hides the empty view itself until the next response
                                // decides again.
                                v.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    mEmptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    public interface IMarketAlarmAdapter {
        MarketAlarmHistoryData lastData();
        int setData(MarketAlarmResponse response, boolean isLoadMore);
        int getItemCount();
    }
}
