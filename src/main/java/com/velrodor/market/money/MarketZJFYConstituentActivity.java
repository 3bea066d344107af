/*
 * Shows a tree chart of the members of one block, chosen by the "setcode" and "code" intent extras
 * and sized by each member's main net inflow. Every load goes through startRefreshData, which
 * starts monitor id 0 on a UPMarketMonitorAgent. Its callback turns the returned UPMarketData rows
 * into MarketTreeNode items and switches between the chart and an empty view. onCreate, onStart,
 * pull-to-refresh and the retry tap on the error view all start the monitor, and onStop stops it.
 * The sNetError flag, set by each response, picks the empty view's picture and text and decides
 * whether tapping its title retries.
 */
package com.velrodor.market.money;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.tree.MarketTreeChartView;
import com.velrodor.market.tree.MarketTreeNode;
import com.velrodor.market.tree.MarketTreeSubView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

public class MarketZJFYConstituentActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.UPRefreshListener, MarketTreeSubView.OnItemClick {
    public int setCode = 0;
    public String code = "";

    private UPMarketMonitorAgent mMonitor;
    private View mLoadingView;
    private ImageView mExplainIv;
    private MarketTreeChartView mChartView;
    private UPEmptyView mEmptyView;
    private UPRefreshLayout mRefreshLayout;

    /**
     * True after a failed response and false after a successful one; showEmptyView and the empty
     * view's title listener both read it.
     */
    private boolean sNetError;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_zjfy_consituent_activity);

        // setcode falls back to 0 when the extra is absent, but getStringExtra returns null for a
        // missing code, which replaces the "" default.
        setCode = getIntent().getIntExtra("setcode", 0);
        code = getIntent().getStringExtra("code");
        initView();
        startRefreshData();
    }

    private void initView() {
        // The agent is built here, so initView must run before any call to startRefreshData.
        mMonitor = new UPMarketMonitorAgent(this, 60000);
        TextView titleTv = findViewById(R.id.up_market_title_view);
        titleTv.setText(getIntent().getStringExtra("name"));
        mLoadingView = findViewById(R.id.up_market_loading_view);
        mChartView = findViewById(R.id.up_matket_jzfy_chart_view);
        mExplainIv = findViewById(R.id.up_market_zjfy_explain_iv);
        mEmptyView = findViewById(R.id.up_market_zjfy_empty_view);
        mEmptyView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the network-error state retries; in the no-data state the tap does nothing.
                // The loading view stays visible until the callback hides it.
                if (sNetError) {
                    mEmptyView.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    startRefreshData();
                }
            }
        });
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        mChartView.setOnItemClick(this);

        mRefreshLayout = findViewById(R.id.up_market_pull_refresh_layout);
        mRefreshLayout.setRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate has already started monitor 0, so on first launch it is started a second time
        // here; after onStop, this call restarts it.
        startRefreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the same id 0 that startRefreshData monitors under.
        stopRefreshData();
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
        // Opens the stock page of the tapped member, passing "money" as the last argument.
        UPRouterUtil.gotoStockActivity(this, node.setCode, node.code, "money");
    }


    @Override
    public void onLoadMore(UPRefreshLayout upRefreshLayout) {
    }

    @Override
    public void onRefresh(UPRefreshLayout upRefreshLayout) {
        startRefreshData();
    }

    /**
     * Builds the request for the block given by setCode and code, with sort column 23, sort order
     * 2 and a wanted count of 30, and monitors it under id 0.
     */
    private void startRefreshData() {
        UPMarketParam param = new UPMarketParam(setCode, code);
        param.setSortColumn(23);
        param.setSortOrder(2);
        param.setWantNum(30);
        mMonitor.startMonitorStockByBlock(0, param, new UPMarketCallback() {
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
                        // Nodes are built for the whole list even when the first-row check has
                        // already marked it empty, in which case they are discarded.
                        List<MarketTreeNode> list = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            UPMarketData data = datas.get(i);
                            MarketTreeNode node = new MarketTreeNode();
                            node.name = data.name;
                            node.setCode = data.setCode;
                            node.code = data.code;
                            // When moneyFlowExInfo is null, the node keeps its default value and
                            // absValue. absValue drops the sign, so a mainNetIn of -250.0 gives
                            // value -250.0 and absValue 250.0.
                            if (data.moneyFlowExInfo != null) {
                                node.value = data.moneyFlowExInfo.mainNetIn;
                                node.absValue = data.moneyFlowExInfo.mainNetIn < 0 ? -data.moneyFlowExInfo.mainNetIn : data.moneyFlowExInfo.mainNetIn;
                            }
                            node.changeRatio = data.changeRatio;
                            node.changeValue = data.changeValue;
                            node.nowPrice = data.nowPrice;
                            list.add(node);
                        }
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
                // Ends the pull-to-refresh state on every response, including failures.
                mRefreshLayout.stop();
            }
        });
    }

    public void stopRefreshData() {
        mMonitor.stopMonitor(0);
    }
}
