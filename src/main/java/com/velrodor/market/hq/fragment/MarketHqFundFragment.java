/*
 * Shows eight expandable fund sections, each listing the top five entries of one request type, and
 * keeps only the expanded sections updated through a shared market monitor. initView ties each
 * title view to its list and adapter by index, and expanding or collapsing a section starts or
 * stops the monitor subscription keyed by that index. The base class's refresh cycle calls
 * startRefreshData, which restarts every expanded section, and stopRefreshData, which stops all
 * eight ids. Header taps open a full rise-fall screen for the section's type and title, and item
 * taps open a stock screen.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌看盘-基金页面
 *
 */

public class MarketHqFundFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    private String[] mTitles;
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;
    private int[] mReqType;

    private UPMarketMonitorAgent mMonitor;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_fund_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_fund_fragment_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = getResources().getStringArray(R.array.up_market_fund_titles);
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTitleView = new MarketExpandableTitleView[]{
                view.findViewById(R.id.up_market_hsf_rise_title),
                view.findViewById(R.id.up_market_shf_rise_title),
                view.findViewById(R.id.up_market_szf_rise_title),
                view.findViewById(R.id.up_market_etf_rise_title),
                view.findViewById(R.id.up_market_lof_rise_title),
                view.findViewById(R.id.up_market_fjf_rise_title),
                view.findViewById(R.id.up_market_fbf_rise_title),
                view.findViewById(R.id.up_market_hbf_rise_title)
        };
        mListView = new MarketVFullyListView[]{
                view.findViewById(R.id.up_market_hsf_rise_list),
                view.findViewById(R.id.up_market_shf_rise_list),
                view.findViewById(R.id.up_market_szf_rise_list),
                view.findViewById(R.id.up_market_etf_rise_list),
                view.findViewById(R.id.up_market_lof_rise_list),
                view.findViewById(R.id.up_market_fjf_rise_list),
                view.findViewById(R.id.up_market_fbf_rise_list),
                view.findViewById(R.id.up_market_hbf_rise_list)
        };
        // Request type for each section, in the same order as the title and view arrays: section 0
        // uses 14, rising to 21 for section 7.
        mReqType = new int[]{14, 15, 16, 17, 18, 19, 20, 21};
        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        // Iterates over the title resource, so it must hold exactly eight entries to match the
        // view arrays. The index i is the tag passed back to onClick and onExpand.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        setRefreshLayoutListener((UPRefreshLayout) view.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onClick(Object tag, int position) {
        if (null != tag) {
            int index = (int) tag;
            // The section index picks both the request type and the title shown on the opened
            // screen; for example, index 3 opens type 17.
            MarketRouteUtil.startRiseFallActivity(getContext(), true, mReqType[index], mTitles[index]);
        }
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        if (null != tag) {
            int index = (int) tag;
            // Only expanded sections hold a subscription, so collapsed lists stop receiving
            // updates.
            if (isExpand) {
                startRefreshWithTag(index);
            } else {
                stopRefreshWithTag(index);
            }
        }
    }

    @Override
    public void startRefreshData(int tag) {
        boolean forceRefresh = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
                forceRefresh = true;
            }
        }
        // With nothing expanded, no response would arrive to end the pull-to-refresh, so it is
        // stopped here.
        if (!forceRefresh) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        // Stops all eight ids, whether or not their sections are expanded.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    private void setData(int tag, List<UPMarketData> dataList) {
        // A null or empty list shows the empty view; the adapter receives the list either way.
        if (null != dataList && !dataList.isEmpty()) {
            mListView[tag].removeEmptyView();
        } else {
            mListView[tag].showEmptyView();
        }
        mAdapter[tag].setData(dataList);
    }

    private void startRefreshWithTag(final int tag) {
        // Requests five entries of the section's type, sorted by column 1 in order 2, as simple
        // data. The section index doubles as the monitor id.
        UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(5);
        param.setSimpleData(true);

        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // A failed response leaves the old rows in place, but the refresh layout is still
                // stopped so the spinner ends.
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

}
