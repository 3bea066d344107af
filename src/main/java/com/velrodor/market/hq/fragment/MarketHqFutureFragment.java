/*
 * Shows four collapsible lists, each holding the first five entries returned for one market type,
 * and keeps a list live only while its title is expanded. onCreate loads the title strings, and
 * initView reads them to label and wire each list, so initView depends on onCreate having run
 * first. Expanding or collapsing a title reaches onExpand with the list index as tag, which starts
 * or stops a monitor subscription keyed by that same index; each response goes to setData for that
 * list. Pull-to-refresh calls startRefreshData, which restarts only the expanded lists, while
 * stopRefreshData cancels every index.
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

public class MarketHqFutureFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * These arrays are parallel: index i of the title views, list views, adapters, mReqType and
     * mTitles all belong to one list, and i is also the tag given to the title view and to the
     * monitor.
     */
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;
    private UPMarketMonitorAgent mMonitor;

    private int[] mReqType;
    private String[] mTitles;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_future_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_future_fragment_title);
    }

    @Override
    public void initView(View view) {
        // All subscriptions go through this one agent, keyed by list index, so stopMonitor(i)
        // cancels only the list at index i.
        mMonitor = new UPMarketMonitorAgent(getContext());

        mTitleView = new MarketExpandableTitleView[] {
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_zjs_rise_title),
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_sqs_rise_title),
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_dss_rise_title),
                (MarketExpandableTitleView) view.findViewById(R.id.up_market_zss_rise_title)
        };
        mListView = new MarketVFullyListView[] {
                (MarketVFullyListView) view.findViewById(R.id.up_market_zjs_rise_list),
                (MarketVFullyListView) view.findViewById(R.id.up_market_sqs_rise_list),
                (MarketVFullyListView) view.findViewById(R.id.up_market_dss_rise_list),
                (MarketVFullyListView) view.findViewById(R.id.up_market_zss_rise_list)
        };
        // Market type codes requested for each futures exchange list
        mReqType = new int[] {
                10,
                11,
                12,
                13
        };

        // The adapter array is sized from the list views, but the loop below runs over mTitles, so
        // the string array loaded in onCreate must not have more entries than the four views.
        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            // Passing i as the tag lets onExpand and onClick map a callback back to mReqType[i],
            // mTitles[i] and mAdapter[i].
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }

        setRefreshLayoutListener((UPRefreshLayout) view.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView reads mTitles to label each list and set its loop bound, so this must have run
        // before initView.
        mTitles = getResources().getStringArray(R.array.up_market_future_titles);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        if (tag != null) {
            // The tag is the Integer index given in setExpandContentView; a null tag is ignored.
            int i = (Integer) tag;
            if (expand) {
                startRefreshWithTag(i);
            } else {
                stopRefreshWithTag(i);
            }
        }
    }

    @Override
    public void onClick(Object tag, int position) {
        if (tag != null) {
            int i = (Integer) tag;
            // Opens the full list for the tapped title, using the same type code and title as this
            // page's short list.
            MarketRouteUtil.startRiseFallActivity(getContext(), true, mReqType[i], mTitles[i]);
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    @Override
    public void startRefreshData(int tag) {
        // This stays false when no title is expanded; then no request is sent and no callback will
        // call stopRefreshLayout, so the indicator is stopped directly below.
        boolean refreshing = false;
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                refreshing = true;
                startRefreshWithTag(i);
            }
        }
        if (!refreshing) {
            stopRefreshLayout();
        }
    }

    @Override
    public void stopRefreshData() {
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void startRefreshWithTag(final int tag) {
        // Asks for five entries of the list's type in simple form; the sort column and order
        // values are passed through as given.
        final UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(5);
        param.setSimpleData(true);

        // The callback captures tag, so each response updates only the list that asked for it.
        // stopRefreshLayout runs after failed responses too, so a failed request still ends the
        // pull-to-refresh.
        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void setData(int i, List<UPMarketData> dataList) {
        // A null or empty result shows the list's empty view. The adapter still gets the list,
        // null included.
        if (dataList == null || dataList.isEmpty()) {
            mListView[i].showEmptyView();
        } else {
            mListView[i].removeEmptyView();
        }
        mAdapter[i].setData(dataList);
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }
}
