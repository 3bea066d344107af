/*
 * Shows the Hong Kong section of the market home page: a strip of index quotes and four
 * collapsible ranking lists, each showing five rows. initView builds the views from data prepared
 * in onCreate, then startRefreshData and stopRefreshData start or stop one monitor subscription
 * per section through a single UPMarketMonitorAgent. Index quotes are refreshed as a whole, while
 * each list is fetched only when its title view is expanded. Taps open stock detail or a full
 * rise/fall screen, and a one-time disclaimer dialog is shown when the fragment is active.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketConfig;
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
 * 行情主页港股模块fragment
 */
public class MarketHqHKFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Monitor key for the index quote subscription. It sits outside 0 to 3, which key the four
     * lists, so stopping one list's monitor never cancels the index one.
     */
    private static final int TAG_INDEX = 100;

    private MarketHThreeChildView mIndexContent;

    /**
     * These three arrays share one index, the list tag 0 to 3, which is also the monitor key and
     * the click tag reported back by each title view.
     */
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private MarketRiseFallListAdapter[] mAdapter;

    /**
     * Built in onCreate from resource arrays. setIndexData replaces entries in place with received
     * quotes, so mIndexClickListener passes the latest data to the stock screen.
     */
    private ArrayList<UPMarketData> mIndexDataList;

    private UPMarketMonitorAgent mMonitor;

    /**
     * Per-tag request settings, read by startRefreshWithTag and by onClick to open the matching
     * full-list screen.
     */
    private int[] mReqType;
    private boolean[] mRiseType;
    private String[] mTitles;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_hk_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_hk_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        // Created first because every start and stop call, including those triggered from the
        // views set up below, goes through this agent.
        mMonitor = new UPMarketMonitorAgent(getContext());

        initIndexView(rootView);
        initListView(rootView);

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout));

        // Also called from onActive, so the dialog can still appear if the fragment was not active
        // when its view was built.
        showDialogIfNecessary();
    }

    @Override
    public void onClick(Object clickTag, int position) {
        // The tag is the list index passed to setExpandContentView, so it selects the matching
        // request type, direction and title.
        if (clickTag != null) {
            int tag = (Integer) clickTag;
            MarketRouteUtil.startRiseFallActivity(getContext(), mRiseType[tag], mReqType[tag], mTitles[tag]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Done in onCreate because initIndexView, which runs later from initView, sizes the index
        // strip from this list.
        mIndexDataList = MarketDataUtil.makeDataList(getResources().getIntArray(R.array.up_market_hk_index_setCodes),
                getResources().getStringArray(R.array.up_market_hk_index_codes),
                getResources().getStringArray(R.array.up_market_hk_index_names), 5);
        // Read here because initListView loops over this array's length to wire each title.
        mTitles = getResources().getStringArray(R.array.up_market_hk_titles);
    }

    @Override
    public void onExpand(Object clickTag, boolean selected) {
        if (clickTag != null) {
            int tag = (Integer) clickTag;
            // Expanding starts that list's monitor and collapsing stops it, so collapsed lists
            // cause no requests.
            if (selected) {
                startRefreshWithTag(tag);
            } else {
                stopRefreshWithTag(tag);
            }
        }
    }

    @Override
    public void onActive() {
        super.onActive();
        showDialogIfNecessary();
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    @Override
    public void startRefreshData(int why) {
        startRefreshIndexData();

        // Only expanded lists are requested. A collapsed list is requested later through onExpand
        // when the user opens it.
        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();

        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void initIndexView(View rootView) {
        mIndexContent = (MarketHThreeChildView) rootView.findViewById(R.id.up_market_index_content);
        // One child slot per index entry, each with text columns 0 to 3 filled by setIndexData.
        mIndexContent.initViews(mIndexDataList.size(), true);

        for (int i = 0; i < mIndexDataList.size(); i++) {
            mIndexContent.setText(i, 0, mIndexDataList.get(i).name);
            // The child's tag is i. mIndexClickListener reads it back as the position in
            // mIndexDataList.
            mIndexContent.setChildClickListener(i, i, mIndexClickListener);
        }
    }

    private void initListView(View rootView) {
        mTitleView = new MarketExpandableTitleView[4];
        mTitleView[0] = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_zb_rise_title);
        mTitleView[1] = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_zb_fall_title);
        mTitleView[2] = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_cyb_rise_title);
        mTitleView[3] = (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_cyb_fall_title);

        mListView = new MarketVFullyListView[] {
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_zb_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_zb_fall_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_cyb_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_cyb_fall_list)
        };

        // Tags 0 and 1 request type 5 and tags 2 and 3 request type 6. Even tags are the rising
        // lists and odd tags are the falling ones, matching the title views above.
        mReqType = new int[] { 5, 5, 6, 6 };
        mRiseType = new boolean[] { true, false, true, false };

        mAdapter = new MarketRiseFallListAdapter[mListView.length];

        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            // Passes i as the click tag, so onExpand and onClick receive the same index used by
            // every per-tag array.
            mTitleView[i].setExpandContentView(mListView[i], i, this);

            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
    }

    private void setData(int tag, List<UPMarketData> dataList) {
        // A null or empty result shows the empty view, but the adapter still receives the list so
        // earlier rows are replaced.
        if (dataList == null || dataList.isEmpty()) {
            mListView[tag].showEmptyView();
        } else {
            mListView[tag].removeEmptyView();
        }
        mAdapter[tag].setData(dataList);
    }

    private void setIndexData(List<UPMarketData> dataList) {
        if (dataList == null) {
            return;
        }

        for (int i = 0; i < mIndexDataList.size(); i++) {
            // Matched by code, not position, so the response order does not matter. An index with
            // no match keeps its previous text and data.
            UPMarketBaseData baseData = MarketDataUtil.getDataByCode(dataList, mIndexDataList.get(i).code);
            if (baseData != null) {
                ((ArrayList) mIndexDataList).set(i, baseData);
                mIndexContent.setText(i, 0, baseData.name);
                // Columns are name, price, change and change ratio, each formatted with the
                // quote's own precision. The colours of columns 1 to 3 and the background all
                // follow changeValue.
                mIndexContent.setText(i, 1, UPStringUtil.toString(baseData.nowPrice, baseData.precise));
                mIndexContent.setText(i, 2, UPStringUtil.toString(baseData.changeValue, baseData.precise, true));
                mIndexContent.setText(i, 3, MarketStockUtil.getValidChangeRatio(baseData.changeRatio, baseData.changeValue));
                mIndexContent.setTextColor(i, 1, baseData.changeValue);
                mIndexContent.setTextColor(i, 2, baseData.changeValue);
                mIndexContent.setTextColor(i, 3, baseData.changeValue);
                mIndexContent.setChildBgColor(i, baseData.changeValue);
            }
        }
    }

    private void startRefreshIndexData() {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        for (int i = 0; i < mIndexDataList.size(); i++) {
            param.add(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        // The pull-to-refresh indicator is stopped on every response, successful or not, so a
        // failed request does not leave it spinning.
        mMonitor.startMonitorStockHq(TAG_INDEX, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setIndexData(response.getDataList());
                }
                stopRefreshLayout();
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.stopMonitor(TAG_INDEX);
    }

    private void startRefreshWithTag(int tag) {
        UPMarketParam param = new UPMarketParam(2, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        // Both directions sort on column 1. Rising lists use order 2 and falling lists use order
        // 1, so the same column is ranked in opposite directions.
        param.setSortOrder(mRiseType[tag] ? 2 : 1);
        param.setWantNum(5);
        param.setSimpleData(true);
        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                    // After the first successful response this tag's monitor is stopped, so each
                    // expand or refresh gives one snapshot. A failed response leaves the monitor
                    // running.
                    stopRefreshWithTag(tag);
                }
            }
        });
    }

    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

    private void showDialogIfNecessary() {
        // Requires the active state and an attached context. The disclaimed flag is saved as soon
        // as the dialog is shown, so it appears at most once until that setting is cleared.
        if (mIsActiveState && getContext() != null && !MarketConfig.isHkHqDisclaimed(getContext())) {
            UPAlertDialog alertDialog = new UPAlertDialog(getContext());
            alertDialog.setTitle(getString(R.string.up_market_disclaimer));
            alertDialog.setMessage(getString(R.string.up_market_hk_hq_explain_message));
            alertDialog.setConfirmButton(getString(R.string.up_market_i_got_it), null);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            MarketConfig.setHkHqDisclaimed(getContext(), true);
        }
    }

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index position set by setChildClickListener in initIndexView.
            int tag = (Integer) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mIndexDataList, tag);
        }
    };
}
