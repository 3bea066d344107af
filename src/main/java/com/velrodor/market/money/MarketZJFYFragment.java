/*
 * Shows one tab's tree chart of blocks of a single kind (concept, industry or region) sized by
 * main net inflow, and hands a tapped block's node to MarketRouteUtil. The type chosen in instance
 * decides both the request type and the monitor id, so startRefresh and stopRefreshData act on the
 * same subscription. The base fragment drives loading through startRefreshData and
 * stopRefreshData. The callback converts UPMarketData rows into MarketTreeNode items and switches
 * between the chart and the empty view. sNetError selects the error or no-data look and gates the
 * retry tap.
 */
package com.velrodor.market.money;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.tree.MarketTreeChartView;
import com.velrodor.market.tree.MarketTreeNode;
import com.velrodor.market.tree.MarketTreeSubView;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

public class MarketZJFYFragment extends MarketBaseFragment implements MarketTreeSubView.OnItemClick {
    public static final int TYPE_CONCEPT = 0;
    public static final int TYPE_INDUSTRY = 1;
    public static final int TYPE_REGION = 2;

    /**
     * Also used as the monitor id, so each of the three pages holds its own subscription.
     */
    private int mType = TYPE_CONCEPT;
    private String mTitle;

    private MarketTreeChartView mChartView;
    private ImageView mExplainIv;
    private UPEmptyView mEmptyView;
    private UPMarketMonitorAgent mMonitor;

    private View mLoadingView;
    /**
     * True after a failed response and false after a successful one; read by showEmptyView and the
     * empty view's title listener.
     */
    private boolean sNetError;

    /**
     * Type and title are set on the fields and kept in the arguments. A type outside the three constants leaves the
     * request type unset.
     */
    public static MarketZJFYFragment instance(int type, String title) {
        MarketZJFYFragment fragment = new MarketZJFYFragment();
        fragment.mType = type;
        fragment.mTitle = title;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView(View view) {
        // When the system recreates the fragment through its no-argument constructor, the fields
        // are back at their defaults; reading the arguments restores type and title, with the
        // current fields as fallbacks.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt("type", mType);
            mTitle = args.getString("title", mTitle);
        }
        // The agent only exists after initView, so startRefresh and stopRefreshData depend on it
        // having run.
        mMonitor = new UPMarketMonitorAgent(getContext(), 60000);
        mLoadingView = view.findViewById(R.id.up_market_loading_view);
        mChartView = view.findViewById(R.id.up_matket_jzfy_chart_view);
        mExplainIv = view.findViewById(R.id.up_market_zjfy_explain_iv);
        mEmptyView = view.findViewById(R.id.up_market_zjfy_empty_view);
        mEmptyView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only in the network-error state; the no-data view ignores the tap.
                if (sNetError) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    startRefresh();
                }
            }
        });
        mChartView.setOnItemClick(this);


        setRefreshLayoutListener((UPRefreshLayout) view.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_zjfy_fragment;
    }

    @Override
    public void startRefreshData(int mask) {
        // mask is not read. The refresh layout is stopped right after the request starts, not when
        // its response arrives.
        startRefresh();
        stopRefreshLayout();
    }


    @Override
    public void stopRefreshData() {
        // Stops the id that startRefresh monitors under, which is mType.
        mMonitor.stopMonitor(mType);
    }

    private void startRefresh() {
        final UPMarketParam param = new UPMarketParam();
        param.setSortColumn(23);
        param.setSortOrder(2);
        param.setWantNum(30);
        // Maps the fragment type to the request type: industry (1) sends 1, concept (0) sends 2,
        // region (2) sends 3. Any other mType leaves setType uncalled while still monitoring under
        // that value.
        if (mType == TYPE_INDUSTRY) {
            param.setType(1);
        } else if (mType == TYPE_CONCEPT) {
            param.setType(2);
        } else if (mType == TYPE_REGION) {
            param.setType(3);
        }

        mMonitor.startMonitorStockByType(mType, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Hidden on every response, whether it succeeded or failed.
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    sNetError = false;
                    boolean allZero = true;
                    List<UPMarketData> datas = response.getDataList();
                    if (datas != null && !datas.isEmpty()) {
                        // the list counts as empty when its first item has no main net inflow
                        double flowIn = datas.get(0).moneyFlowExInfo == null ? 0 : datas.get(0).moneyFlowExInfo.mainNetIn;
                        if (flowIn != 0) {
                            allZero = false;
                        }
                        List<MarketTreeNode> list = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            UPMarketData data = datas.get(i);
                            MarketTreeNode node = new MarketTreeNode();
                            node.name = data.name;
                            node.setCode = data.setCode;
                            node.code = data.code;
                            // A null moneyFlowExInfo leaves the node's value and absValue at their
                            // defaults; a mainNetIn of -80.0 gives value -80.0 and absValue 80.0.
                            if (data.moneyFlowExInfo != null) {
                                node.value = data.moneyFlowExInfo.mainNetIn;
                                node.absValue = data.moneyFlowExInfo.mainNetIn < 0 ? -data.moneyFlowExInfo.mainNetIn : data.moneyFlowExInfo.mainNetIn;
                            }
                            node.changeRatio = data.changeRatio;
                            node.changeValue = data.changeValue;
                            node.nowPrice = data.nowPrice;
                            list.add(node);
                        }
                        // Only the first row decides: if it has zero inflow, the no-data view
                        // shows even when later rows are non-zero.
                        if (allZero) {
                            showEmptyView();
                        } else {
                            hideEmptyView();
                            mChartView.setData(list);
                        }
                    } else {
                        showEmptyView();
                    }
                } else {
                    sNetError = true;
                    showEmptyView();
                }
            }
        });
    }


    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mChartView.setVisibility(View.VISIBLE);
        mExplainIv.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        if (sNetError) {
            mEmptyView.setImageResource(R.drawable.up_base_ui_icon_empty_no_network);
            mEmptyView.setTitle(R.string.up_common_load_error_text);
        } else {
            mEmptyView.setImageResource(R.drawable.up_base_ui_icon_empty_no_data);
            mEmptyView.setTitle(R.string.up_market_no_data);
        }
        mChartView.setVisibility(View.GONE);
        mExplainIv.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(MarketTreeNode node) {
        // Passes the whole node, so the route receives its name, setCode and code together.
        MarketRouteUtil.gotoZJFYConstituent(getContext(), node);
    }
}
