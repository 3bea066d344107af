/*
 * Shows a row of variety quotes and four expandable ranking lists, each kept current by its own
 * market-monitor subscription. onCreate builds placeholder variety entries and titles from
 * resource arrays. initView then binds the views and creates the monitor. startRefreshData
 * subscribes the variety row and only the lists whose titles are expanded, and expanding or
 * collapsing a title starts or stops that one list. Each response swaps live records into the
 * variety row or a list's adapter, then ends the pull-to-refresh indicator.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketRiseFallListAdapter;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketExpandableTitleView;
import com.velrodor.market.view.MarketHThreeChildView;
import com.velrodor.market.view.MarketVFullyListView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 深圳B
 */
public class MarketHqSZBFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Monitor tag for the variety row, kept outside 0–3 (the list indices used as tags) so
     * stopping one subscription never stops another.
     */
    private static final int TAG_VARIETY = 100;

    // 排行榜
    private MarketExpandableTitleView[] mTitleView;
    /**
     * mTitleView, mListView, mReqType, mAdapter and mTitles are parallel arrays indexed by list
     * position 0–3. That index is also the expand tag handed to each title and the monitor tag of
     * that list.
     */
    private MarketVFullyListView[] mListView;
    private int[] mReqType;
    private MarketRiseFallListAdapter[] mAdapter;
    private String[] mTitles;

    // 品种指数
    private ArrayList<UPMarketData> mVarietyDataList;
    /**
     * Cell i shows mVarietyDataList entry i, and its click tag is that same index.
     */
    private MarketHThreeChildView mVarietyContent;

    private UPMarketMonitorAgent mMonitor;

    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set through setChildClickListener in initVarietyView, so it
            // picks the matching entry of mVarietyDataList.
            int pos = (int) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mVarietyDataList, pos);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_szb_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_szb_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        // Created here, so startRefreshData and stopRefreshData need initView to have run first.
        mMonitor = new UPMarketMonitorAgent(getContext());

        // Both init methods read mVarietyDataList and mTitles, which onCreate must already have
        // loaded.
        initVarietyView(rootView);
        initListView(rootView);

        UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set codes, codes and names from resources are combined into placeholder entries. These
        // give the first row labels and the codes sent in the subscription.
        mVarietyDataList = MarketDataUtil.makeDataList(getResources().getIntArray(R.array.up_market_szb_variety_setCodes),
                getResources().getStringArray(R.array.up_market_szb_variety_codes),
                getResources().getStringArray(R.array.up_market_szb_variety_names), 18);
        mTitles = getResources().getStringArray(R.array.up_market_szb_titles);
    }

    /**
     * Title clicks do nothing here, and initListView hides the more icon on every title.
     */
    @Override
    public void onClick(Object tag, int position) {
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        // The tag is the list index passed to setExpandContentView, so a null tag is ignored.
        if (tag != null) {
            int type = (int) tag;
            if (isExpand) {
                // 开始刷新
                startRefreshWithTag(type);
            } else {
                // 停止刷新
                stopRefreshWithTag(type);
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> data, int position) {
        // 进入个股详情
        MarketRouteUtil.startStockActivity(getContext(), data, position);
    }

    /**
     * The type argument is unused. The variety row always refreshes, but a collapsed list stays
     * unsubscribed until onExpand opens it.
     */
    @Override
    public void startRefreshData(int type) {
        startRefreshVarietyData();

        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshVarietyData();

        // Every list tag is stopped whether or not it is expanded, so none keeps updating after a
        // stop.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void initVarietyView(View rootView) {
        mVarietyContent = (MarketHThreeChildView) rootView.findViewById(R.id.up_market_variety_content);
        mVarietyContent.initViews(mVarietyDataList.size(), true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setText(i, 0, mVarietyDataList.get(i).name);
            // The child at index i gets tag i, which mVarietyClickListener reads back as the list
            // position.
            mVarietyContent.setChildClickListener(i, i, mVarietyClickListener);
        }
    }

    private void initListView(View rootView) {
        mTitleView = new MarketExpandableTitleView[]{
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_btb_rise_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_ytf_rise_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_rbb_rise_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_ltb_rise_title),
        };

        mListView = new MarketVFullyListView[]{
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_btb_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_ytf_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_rbb_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_ltb_rise_list)
        };

        mReqType = new int[]{22, 23, 24, 25};
        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        // Iterates over mTitles, so the titles resource must match the four views entry for entry.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            mTitleView[i].setMoreIconVisibility(View.GONE);
            // Registers this fragment with tag i, which comes back as the tag in onExpand.
            mTitleView[i].setExpandContentView(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
    }

    /**
     * Shows or hides the empty placeholder before handing the list to the adapter. For example, an
     * empty response at type 2 shows the third list's empty view.
     */
    private void setData(int type, List<UPMarketData> list) {
        if (list == null || list.isEmpty()) {
            mListView[type].showEmptyView();
        } else {
            mListView[type].removeEmptyView();
        }
        mAdapter[type].setData(list);
    }

    private void setVarietyData(List<UPMarketData> list) {
        // A null list leaves every cell as it was.
        if (list == null) {
            return;
        }
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            UPMarketData indexData = mVarietyDataList.get(i);
            // Matches by code, not by position, so the response order does not matter. A code
            // absent from the response leaves that cell unchanged.
            UPMarketBaseData data = MarketDataUtil.getDataByCode(list, (indexData).code);
            if (data != null) {
                ((ArrayList) mVarietyDataList).set(i, data);
                mVarietyContent.setText(i, 0, data.name);
                mVarietyContent.setText(i, 1, UPStringUtil.toString(data.nowPrice, data.precise));
                mVarietyContent.setText(i, 2, UPStringUtil.toString(data.changeValue, data.precise, true));
                mVarietyContent.setText(i, 3, MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
                // Text colors of the price, change and ratio cells and the cell background all
                // follow changeValue.
                mVarietyContent.setTextColor(i, 1, data.changeValue);
                mVarietyContent.setTextColor(i, 2, data.changeValue);
                mVarietyContent.setTextColor(i, 3, data.changeValue);
                mVarietyContent.setChildBgColor(i, data.changeValue);
            }
        }
    }

    private void startRefreshVarietyData() {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        // One request carries every variety's setCode and code, so a single subscription updates
        // the whole row.
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            param.add(mVarietyDataList.get(i).setCode, mVarietyDataList.get(i).code);
        }
        mMonitor.startMonitorStockHq(TAG_VARIETY, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setVarietyData(response.getDataList());
                }
                // Runs on failure too, so the refresh indicator ends either way.
                stopRefreshLayout();
            }
        });
    }

    private void startRefreshWithTag(final int tag) {
        // Requests the first five entries of type mReqType[tag], sorted by column 1 in order 2.
        // All four lists use the same sort and differ only in type.
        UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(5);
        param.setSimpleData(true);
        // The list index serves as the monitor tag, which stopRefreshWithTag uses to end only this
        // list's feed. It is final so the callback can route data to the same list.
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

    private void stopRefreshVarietyData() {
        mMonitor.stopMonitor(TAG_VARIETY);
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

}
