/*
 * Lists the constituents of the current block in a RecyclerView, fetching them once per refresh
 * instead of streaming. startRefreshData asks the monitor for the block with the stored sort
 * column and order. A successful reply fills the adapter and stops the monitor, while a failure
 * with nothing shown yet offers a network retry. The adapter reports back through the listener: a
 * tap opens the stock screen with the full list, and sortData stores the new order and fetches
 * again. Category 8 blocks also load theme tags into the adapter.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.dataCenter.UPDataCenterCallback;
import com.velrodor.common.dataCenter.UPDataCenterManager;
import com.velrodor.common.dataCenter.UPDataCenterResponse;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketConstituentAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块成分股列表界面
 *
 */
public class MarketStockConstituentFragment extends MarketBaseFragment implements MarketConstituentAdapter.Listener {
    /**
     * Created in initView. startRefreshData and stopRefreshData use it without a null check, so
     * initView must run before either of them.
     */
    private UPMarketMonitorAgent mMonitor;

    private RecyclerView mListView;
    private MarketConstituentAdapter mAdapter;
    private UPEmptyView mEmptyView;
    private View mLoadingView;

    /**
     * This sort state is sent with each request. It starts at column 1 and order 2, and sortData
     * replaces it.
     */
    private int mSortColumn = 1;
    private int mSortOrder = 2;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_constituent_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_cfg);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());

        mListView = rootView.findViewById(R.id.up_market_stock_list);
        mEmptyView = rootView.findViewById(R.id.up_market_empty_view);
        mLoadingView = rootView.findViewById(R.id.up_market_loading_view);

        mAdapter = new MarketConstituentAdapter(getContext(), this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> stockList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), stockList, position);
    }

    @Override
    public void sortData(int sortColumn, int sortOrder) {
        mSortColumn = sortColumn;
        mSortOrder = sortOrder;
        // Sorting means fetching again from the server with the new order; nothing is sorted
        // locally.
        startRefreshData(0);
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mData == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setSortColumn(mSortColumn);
        param.setSortOrder(mSortOrder);
        mMonitor.startMonitorStockByBlock(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // The loading view is hidden on every reply, whether it succeeded or failed.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    List<UPMarketData> list = response.getDataList();
                    updateView(list);
                    // This is a one-shot fetch: monitoring stops after the first good reply, so
                    // nothing more is pushed until the next refresh.
                    stopRefreshData();
                } else {
                    // If data is already on screen, a failure leaves it in place and shows no
                    // error.
                    if (mAdapter.getDataCount() == 0) {
                        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry shows the loading view again, hides the clicked view
                                // and repeats the request with the current sort.
                                mLoadingView.setVisibility(View.VISIBLE);
                                v.setVisibility(View.GONE);
                                startRefreshData(0);
                            }
                        });
                    }
                }
            }
        });
        // 题材板块获取成分股标签
        if (mData.category == 8) {
            // Runs alongside the quote request, and hands the tags to the adapter only if the
            // fragment is still attached when they arrive.
            UPDataCenterManager.requestThemeStockList(getContext(), mData.code, new UPDataCenterCallback() {
                @Override
                public void onResponse(UPDataCenterResponse response) {
                    if (isAdded() && response.isSuccess()) {
                        mAdapter.setThemeData(response.getThemeStockList());
                    }
                }
            });

        }
    }

    @Override
    public void stopRefreshData() {
        // Stops monitor id 0, the id used in startRefreshData.
        mMonitor.stopMonitor(0);
    }

    private void updateView(List<UPMarketData> dataList) {
        // A null or empty list counts as no constituents: the list is hidden and a data-empty
        // message is shown in its place.
        if (dataList == null || dataList.isEmpty()) {
            mListView.setVisibility(View.GONE);
            mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_market_constituent_empty));
        } else {
            mListView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mAdapter.setData(dataList);
        }
    }
}
