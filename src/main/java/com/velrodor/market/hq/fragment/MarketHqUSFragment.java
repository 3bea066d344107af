/*
 * Shows a row of index quotes and four expandable ranking lists, built as a rise and a fall list
 * for each of two request types. onCreate builds placeholder index entries and titles from
 * resource arrays. initView binds the views, creates the monitor and may show a one-time
 * explanation dialog. startRefreshData subscribes the index row and the expanded lists, and
 * stopRefreshData ends all of them. Expanding a title subscribes that list under its array index
 * as tag. Clicking a title opens a full rise/fall screen with the same type and direction.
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
 * 美股
 */
public class MarketHqUSFragment extends MarketBaseFragment implements MarketExpandableTitleView.Listener, MarketBaseRecyclerAdapter.OnItemClickListener {
    /**
     * Monitor tag for the index row, kept outside 0–3 (the list indices used as tags) so stopping
     * a list never stops the index feed.
     */
    private static final int TAG_INDEX = 100;

    // 指数
    private ArrayList<UPMarketData> mIndexDataList;
    private MarketHThreeChildView mIndexContent;

    // 排行榜（包括中概股涨幅榜、中概股跌幅榜、标普500涨幅榜、标普500跌幅榜）
    private MarketExpandableTitleView[] mTitleView;
    private MarketVFullyListView[] mListView;
    private int[] mReqType;
    /**
     * mRiseType[i] sets the sort order of list i and the direction passed to the full screen.
     * Paired with mReqType, lists 0 and 1 both use type 7 but sort oppositely.
     */
    private boolean[] mRiseType;
    private MarketRiseFallListAdapter[] mAdapter;
    private String[] mTitles;

    private UPMarketMonitorAgent mMonitor;

    private View.OnClickListener mIndexClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in initIndexView, so it selects the matching entry of
            // mIndexDataList.
            int pos = (int) v.getTag();
            MarketRouteUtil.startStockActivity(getContext(), mIndexDataList, pos);
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_us_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_us_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        // Created here, so refresh start and stop calls need initView to have run first.
        mMonitor = new UPMarketMonitorAgent(getContext());

        initIndexView(rootView);
        initListView(rootView);

        UPRefreshLayout refreshLayout = (UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout);
        setRefreshLayoutListener(refreshLayout);

        // Also checked in onActive, because the fragment may already be active when its views are
        // built. The stored flag limits it to one showing.
        showDialogIfNecessary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set codes, codes and names from resources are combined into placeholder entries used for
        // the first labels and for the subscription request.
        mIndexDataList = MarketDataUtil.makeDataList(getResources().getIntArray(R.array.up_market_us_index_setCodes),
                getResources().getStringArray(R.array.up_market_us_index_codes),
                getResources().getStringArray(R.array.up_market_us_index_names), 5);
        mTitles = getResources().getStringArray(R.array.up_market_us_titles);
    }

    @Override
    public void onActive() {
        super.onActive();
        showDialogIfNecessary();
    }

    @Override
    public void onClick(Object tag, int position) {
        // The tag is the list index and selects direction, type and title. For example, tag 3
        // opens type 8 with rise false and the fourth title.
        if (tag != null) {
            int type = (int) tag;
            MarketRouteUtil.startRiseFallActivity(getContext(), mRiseType[type], mReqType[type], mTitles[type]);
        }
    }

    @Override
    public void onExpand(Object tag, boolean isExpand) {
        // A null tag is ignored, and otherwise the tag is the list index given in initListView.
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
     * The type argument is unused. Collapsed lists stay unsubscribed until onExpand opens them.
     */
    @Override
    public void startRefreshData(int type) {
        startRefreshIndexData();

        for (int i = 0; i < mTitleView.length; i++) {
            if (mTitleView[i].isExpanded()) {
                startRefreshWithTag(i);
            }
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshIndexData();

        // Every list tag is stopped regardless of expansion state.
        for (int i = 0; i < mTitleView.length; i++) {
            stopRefreshWithTag(i);
        }
    }

    private void initIndexView(View rootView) {
        mIndexContent = (MarketHThreeChildView) rootView.findViewById(R.id.up_market_index_content);
        mIndexContent.initViews(mIndexDataList.size(), true);
        // Child i gets click tag i, read back by mIndexClickListener.
        for (int i = 0; i < mIndexDataList.size(); i++) {
            mIndexContent.setText(i, 0, mIndexDataList.get(i).name);
            mIndexContent.setChildClickListener(i, i, mIndexClickListener);
        }
    }

    private void initListView(View rootView) {
        mTitleView = new MarketExpandableTitleView[]{
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_zgg_rise_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_zgg_fall_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_bp500_rise_title),
                (MarketExpandableTitleView) rootView.findViewById(R.id.up_market_bp500_fall_title),
        };

        mListView = new MarketVFullyListView[]{
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_zgg_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_zgg_fall_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_bp500_rise_list),
                (MarketVFullyListView) rootView.findViewById(R.id.up_market_bp500_fall_list)
        };

        mReqType = new int[]{7, 7, 8, 8};
        mRiseType = new boolean[]{true, false, true, false};
        mAdapter = new MarketRiseFallListAdapter[mListView.length];
        // Iterates over mTitles, so the titles resource must match the four views entry for entry.
        for (int i = 0; i < mTitles.length; i++) {
            mTitleView[i].setTitle(mTitles[i]);
            // The more icon is left visible here, so title clicks reach onClick with tag i.
            mTitleView[i].setExpandContentView(mListView[i], i, this);
            mAdapter[i] = new MarketRiseFallListAdapter(getContext());
            mAdapter[i].setOnItemClickListener(this);
            mListView[i].setAdapter(mAdapter[i]);
        }
    }

    /**
     * A null or empty list shows the empty placeholder for that list. The adapter receives the
     * list in every case.
     */
    private void setData(int type, List<UPMarketData> list) {
        if (list == null || list.isEmpty()) {
            mListView[type].showEmptyView();
        } else {
            mListView[type].removeEmptyView();
        }
        mAdapter[type].setData(list);
    }

    private void setIndexData(List<UPMarketData> list) {
        // A null list leaves every cell as it was.
        if (list == null) {
            return;
        }
        for (int i = 0; i < mIndexDataList.size(); i++) {
            UPMarketData indexData = mIndexDataList.get(i);
            // Matching is by code, so response order does not matter. Indices missing from the
            // response keep their previous contents.
            UPMarketBaseData data = MarketDataUtil.getDataByCode(list, (indexData).code);
            if (data != null) {
                ((ArrayList) mIndexDataList).set(i, data);
                mIndexContent.setText(i, 0, data.name);
                mIndexContent.setText(i, 1, UPStringUtil.toString(data.nowPrice, data.precise));
                mIndexContent.setText(i, 2, UPStringUtil.toString(data.changeValue, data.precise, true));
                mIndexContent.setText(i, 3, MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue));
                // The three value cells and the cell background are colored from changeValue.
                mIndexContent.setTextColor(i, 1, data.changeValue);
                mIndexContent.setTextColor(i, 2, data.changeValue);
                mIndexContent.setTextColor(i, 3, data.changeValue);
                mIndexContent.setChildBgColor(i, data.changeValue);
            }
        }
    }

    private void showDialogIfNecessary() {
        // Shows only while active with an attached context and not yet recorded as explained. The
        // flag is saved right after showing, so later calls from onActive skip it.
        if (mIsActiveState && getContext() != null && !MarketConfig.isUsHqExplained(getContext())) {
            UPAlertDialog dialog = new UPAlertDialog(getContext());
            dialog.setMessage(getString(R.string.up_market_us_hq_explain_message));
            dialog.setConfirmButton(getString(R.string.up_market_i_got_it), null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            MarketConfig.setUsHqExplained(getContext(), true);
        }
    }

    private void startRefreshIndexData() {
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);
        // One request carries every index's setCode and code, so a single subscription refreshes
        // the whole row.
        for (int i = 0; i < mIndexDataList.size(); i++) {
            param.add(mIndexDataList.get(i).setCode, mIndexDataList.get(i).code);
        }
        mMonitor.startMonitorStockHq(TAG_INDEX, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setIndexData(response.getDataList());
                }
                // Runs on failure too, so the refresh indicator ends either way.
                stopRefreshLayout();
            }
        });
    }

    private void startRefreshWithTag(final int tag) {
        // Builds a five-entry request for mReqType[tag], with sort order 2 for rise lists and 1
        // for fall lists. For example, list 1 sends type 7 with order 1.
        UPMarketParam param = new UPMarketParam(15, null);
        param.setType(mReqType[tag]);
        param.setSortColumn(1);
        param.setSortOrder(mRiseType[tag] ? 2 : 1);
        param.setWantNum(5);
        param.setSimpleData(true);
        // This callback only updates the list. Ending the refresh indicator is left to the index
        // row's callback.
        mMonitor.startMonitorStockByType(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setData(tag, response.getDataList());
                }
            }
        });
    }

    private void stopRefreshIndexData() {
        mMonitor.stopMonitor(TAG_INDEX);
    }

    /**
     * The tag is the list index, the same one used when the list was subscribed.
     */
    private void stopRefreshWithTag(int tag) {
        mMonitor.stopMonitor(tag);
    }

}
