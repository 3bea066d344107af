/*
 * Shows three market sections: a fixed grid of variety quotes, an expandable common-index list and
 * an expandable world-gold ranking. Each live feed is a subscription on one shared
 * UPMarketMonitorAgent, keyed by a TAG constant. onCreate loads codes and names from resources,
 * and initView creates the monitor and wires the views. startRefreshData always subscribes the
 * variety feed but subscribes the two lists only while their titles are expanded, and onExpand
 * starts or stops a single list's feed when it is toggled. stopRefreshData stops all three, and
 * tapping any quote opens the stock screen with that quote's list and position.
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
import com.velrodor.market.adapter.MarketGlobalListAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class MarketHqSHJFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Each tag is both the monitor subscription key and the marker that tells onExpand which title
     * was toggled; a restart reuses the same key.
     */
    private static final int TAG_VARIETY = 0;
    private static final int TAG_COMMON_INDEX = 1;
    private static final int TAG_WORLD_GOLD = 2;

    /**
     * Created in initView; every start and stop method below depends on it existing.
     */
    private UPMarketMonitorAgent mMonitor;

    /**
     * Starts as placeholder entries built from resource codes and names, then setVarietyData
     * replaces entries with live quotes, so a click passes the latest data to the stock screen.
     */
    private ArrayList<UPMarketData> mVarietyDataList;
    private MarketHThreeChildView mVarietyContent;

    private MarketExpandableTitleView mCommonIndexTitle;
    private MarketVFullyListView mCommonIndexListView;
    private MarketGlobalListAdapter mCommonIndexAdapter;
    private int[] mCommonIndexIcons;
    private String[] mCommonIndexNames;
    private int[] mCommonIndexSetCodes;
    private String[] mCommonIndexCodes;

    private MarketExpandableTitleView mWorldGoldTitle;
    private MarketVFullyListView mWorldGoldListView;
    private MarketRiseFallListAdapter mWorldGoldAdapter;

    private View.OnClickListener mVarietyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the clicked child's tag as its position in mVarietyDataList.
            int pos = (Integer) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mVarietyDataList, pos);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_shj_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_shj_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        initVarietyView(rootView);
        initCommonIndexView(rootView);
        initWorldGoldView(rootView);
        final UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] varietyCodes = getResources().getStringArray(R.array.up_market_shj_variety_codes);
        // The same 8 is passed again in startRefreshVarietyData, so the request pairs each code
        // with the set code used here.
        mVarietyDataList = MarketDataUtil.makeDataList(8, varietyCodes, getResources().getStringArray(R.array.up_market_shj_variety_names));
        // There are two icons, and getOrderedCommonIndexData loops over the icon count, so the
        // names, set codes and codes arrays each need at least two entries.
        mCommonIndexIcons = new int[] {R.drawable.up_market_global_au, R.drawable.up_market_global_oil};
        mCommonIndexNames = getResources().getStringArray(R.array.up_market_shj_common_index_names);
        mCommonIndexSetCodes = getResources().getIntArray(R.array.up_market_shj_common_index_setCodes);
        mCommonIndexCodes = getResources().getStringArray(R.array.up_market_shj_common_index_codes);
    }

    @Override
    public void onExpand(Object tag, boolean expand) {
        // A null tag is ignored. Only TAG_COMMON_INDEX and TAG_WORLD_GOLD are registered with
        // titles, so any other tag value falls through both branches.
        if (tag != null) {
            int type = (Integer) tag;
            if (expand) {
                if (type == TAG_COMMON_INDEX) {
                    startRefreshCommonIndexData();
                } else if (type == TAG_WORLD_GOLD) {
                    startRefreshWorldGoldData();
                }
            } else {
                if (type == TAG_COMMON_INDEX) {
                    stopRefreshCommonIndexData();
                } else if (type == TAG_WORLD_GOLD) {
                    stopRefreshWorldGoldData();
                }
            }
        }
    }

    @Override
    public void onClick(Object tag, int position) {
        // Nothing
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> list, int pos) {
        MarketRouteUtil.startStockActivity(getContext(), list, pos);
    }

    @Override
    public void startRefreshData(int flag) {
        startRefreshVarietyData();
        // Collapsed sections stay unsubscribed here; onExpand subscribes them later if the user
        // expands them.
        if (mCommonIndexTitle.isExpanded()) {
            startRefreshCommonIndexData();
        }
        if (mWorldGoldTitle.isExpanded()) {
            startRefreshWorldGoldData();
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshVarietyData();
        stopRefreshCommonIndexData();
        stopRefreshWorldGoldData();
    }

    private void initVarietyView(View root) {
        mVarietyContent = (MarketHThreeChildView) root.findViewById(R.id.up_market_variety_content);
        // Creates one child per variety entry and shows the placeholder name in column 0 before
        // any quote arrives.
        mVarietyContent.initViews(mVarietyDataList.size(), true);
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            mVarietyContent.setText(i, 0, mVarietyDataList.get(i).name);
            mVarietyContent.setChildClickListener(i, i, mVarietyClickListener);
        }
    }

    private void initCommonIndexView(View root) {
        mCommonIndexTitle = (MarketExpandableTitleView) root.findViewById(R.id.up_market_common_index_title);
        mCommonIndexListView = (MarketVFullyListView) root.findViewById(R.id.up_market_common_index_list);
        mCommonIndexTitle.setTitle(getResources().getString(R.string.up_market_common_index));
        mCommonIndexTitle.setMoreIconVisibility(View.GONE);
        mCommonIndexTitle.setExpandContentView(mCommonIndexListView, TAG_COMMON_INDEX, this);
        mCommonIndexAdapter = new MarketGlobalListAdapter(getContext(), mCommonIndexIcons, mCommonIndexNames, getOrderedCommonIndexData());
        mCommonIndexAdapter.setOnItemClickListener(this);
        mCommonIndexListView.setAdapter(mCommonIndexAdapter);
    }

    private void initWorldGoldView(View root) {
        mWorldGoldTitle = (MarketExpandableTitleView) root.findViewById(R.id.up_market_world_gold_title);
        mWorldGoldListView = (MarketVFullyListView) root.findViewById(R.id.up_market_world_gold_list);
        mWorldGoldTitle.setTitle(getResources().getString(R.string.up_market_world_gold));
        mWorldGoldTitle.setMoreIconVisibility(View.GONE);
        mWorldGoldTitle.setExpandContentView(mWorldGoldListView, TAG_WORLD_GOLD, this);
        mWorldGoldAdapter = new MarketRiseFallListAdapter(getContext());
        mWorldGoldAdapter.setOnItemClickListener(this);
        mWorldGoldListView.setAdapter(mWorldGoldAdapter);
    }

    private void startRefreshVarietyData() {
        UPMarketParam varietyParams = new UPMarketParam();
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            varietyParams.add(8, mVarietyDataList.get(i).code);
        }
        // Only this feed's callback stops the refresh indicator. It does so on failure as well as
        // success, so the pull-to-refresh spinner ends whatever the result.
        mMonitor.startMonitorStockHq(TAG_VARIETY, varietyParams, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setVarietyData(response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void setVarietyData(List<UPMarketData> list) {
        if (list == null) {
            return;
        }
        // Matches by code, not by position, so the response order does not matter. An entry
        // missing from the response keeps its old values; for example, if only the second code
        // comes back, only index 1 is updated.
        for (int i = 0; i < mVarietyDataList.size(); i++) {
            UPMarketData data = MarketDataUtil.getDataByCode(list, mVarietyDataList.get(i).code);
            if (data != null) {
                mVarietyDataList.set(i, data);
                mVarietyContent.setText(i, 0, data.name);
                // Column 1 shows the price, column 2 the signed change and column 3 the change
                // ratio; all three texts and the child background are coloured from changeValue.
                mVarietyContent.setText(i, 1, UPStringUtil.toString(data.nowPrice, data.precise));
                mVarietyContent.setText(i, 2, UPStringUtil.toString(data.changeValue, data.precise, true));
                mVarietyContent.setText(i, 3, MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
                mVarietyContent.setTextColor(i, 1, data.changeValue);
                mVarietyContent.setTextColor(i, 2, data.changeValue);
                mVarietyContent.setTextColor(i, 3, data.changeValue);
                mVarietyContent.setChildBgColor(i, data.changeValue);
            }
        }
    }

    private void startRefreshCommonIndexData() {
        UPMarketParam param = new UPMarketParam();
        // mCommonIndexSetCodes is indexed by the same i, so it must be at least as long as
        // mCommonIndexCodes.
        for (int i = 0, size = mCommonIndexCodes.length; i < size; i++) {
            param.add(mCommonIndexSetCodes[i], mCommonIndexCodes[i]);
        }
        mMonitor.startMonitorStockHq(TAG_COMMON_INDEX, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mCommonIndexAdapter.setData(response.getDataList());
                }
                // Runs after both success and failure: whenever the adapter ends up with zero
                // items, it is told to show its ordered data instead.
                if (mCommonIndexAdapter.getItemCount() == 0) {
                    mCommonIndexAdapter.showOrderedData();
                }
            }
        });
    }

    private void stopRefreshCommonIndexData() {
        mMonitor.stopMonitor(TAG_COMMON_INDEX);
    }

    private List<UPMarketData> getOrderedCommonIndexData() {
        // Builds one placeholder per icon, holding only name, set code and code;
        // initCommonIndexView passes this list to the adapter's constructor.
        List<UPMarketData> list = new ArrayList<>(mCommonIndexIcons.length);
        for (int i = 0; i < mCommonIndexIcons.length; i++) {
            UPMarketData data = new UPMarketData();
            data.name = mCommonIndexNames[i];
            data.setCode = mCommonIndexSetCodes[i];
            data.code = mCommonIndexCodes[i];
            list.add(data);
        }
        return list;
    }

    private void startRefreshWorldGoldData() {
        // Asks by type and sort order instead of listing codes, and setWantNum limits the request
        // to 10 entries.
        UPMarketParam param = new UPMarketParam(9, null);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(10);
        param.setSimpleData(true);
        mMonitor.startMonitorStockByType(TAG_WORLD_GOLD, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // A failed response leaves the previous rows in place and, unlike the variety
                    // feed, does not touch the refresh indicator.
                    mWorldGoldAdapter.setData(response.getDataList());
                }
            }
        });
    }

    private void stopRefreshWorldGoldData() {
        mMonitor.stopMonitor(TAG_WORLD_GOLD);
    }

    private void stopRefreshVarietyData() {
        mMonitor.stopMonitor(TAG_VARIETY);
    }
}
