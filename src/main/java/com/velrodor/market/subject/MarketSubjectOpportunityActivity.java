/*
 * Shows a paged list of subjects with their latest quotes, and switches among loading, empty,
 * error and list states. onCreate wires the views and starts a refresh. onRefresh and onLoadMore
 * both go through startRefreshData, with offset 0 or the adapter's current item count.
 * startRefreshData asks the data center for 20 subjects, then asks for quotes for every subject
 * and every stock under it in one request. The returned change values are written back into those
 * same entity objects before the list reaches MarketSubjectListAdapter, which replaces its rows
 * for offset 0 and appends them otherwise.
 */
package com.velrodor.market.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.dataCenter.UPDataCenterCallback;
import com.velrodor.common.dataCenter.UPDataCenterManager;
import com.velrodor.common.dataCenter.UPDataCenterResponse;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.R;
import com.velrodor.market.subject.adapter.MarketSubjectListAdapter;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists subjects page by page. Each page is filled in with quotes for the subjects and their
 * stocks before it reaches the adapter; if the quote request fails, it keeps its own changes.
 */
public class MarketSubjectOpportunityActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.UPRefreshListener {
    /**
     * The empty, error and loading views and the refresh layout that wraps the list form the
     * screen's states; the show* helpers below decide which of them is visible.
     */
    private UPEmptyView mEmptyView;
    private UPEmptyView mErrorView;
    private View mLoadingView;
    private RecyclerView mRecyclerView;
    private UPRefreshLayout mRefreshLayout;

    /**
     * Holds every subject loaded so far, and its item count doubles as the offset for the next
     * page.
     */
    private MarketSubjectListAdapter mAdapter;

    /**
     * Unlike showLoadingView, this keeps the refresh layout visible next to the empty view.
     */
    private void showEmptyView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * The error view appears only when the empty view is not showing and no rows are loaded, so a
     * failed load-more keeps the existing list on screen.
     */
    private void showErrorView() {
        if (mEmptyView.getVisibility() != View.VISIBLE && mAdapter.getItemCount() == 0) {
            mLoadingView.setVisibility(View.GONE);
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the refresh layout entirely, so no list or pull gesture is available while the first
     * load runs.
     */
    private void showLoadingView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void showRecyclerView() {
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * Pages hold 20 items each; offset 0 loads the first page and any other offset appends, for
     * example offset 40 after two full pages.
     */
    private void startRefreshData(final int offset) {
        UPDataCenterManager.requestSubjectList(this, offset, 20, new UPDataCenterCallback() {
            @Override
            public void onResponse(UPDataCenterResponse response) {
                if (response.isSuccess()) {
                    final List<UPSubjectInfo> subjectInfoList = response.getSubjectInfoList();
                    if (subjectInfoList != null && !subjectInfoList.isEmpty()) {
                        // Builds one quote request for all subject codes plus every stock code
                        // under them, so 20 subjects with two stocks each ask for up to 60 codes.
                        UPMarketParam param = new UPMarketParam();
                        param.setSimpleData(true);
                        for (UPSubjectInfo subjectInfo : subjectInfoList) {
                            param.add(subjectInfo.setCode, subjectInfo.code);
                            UPSubjectStockInfo[] stockInfos = subjectInfo.stockInfos;
                            if (stockInfos != null) {
                                for (UPSubjectStockInfo stockInfo : stockInfos) {
                                    param.add(stockInfo.setCode, stockInfo.code);
                                }
                            }
                        }
                        UPMarketManager.requestStockHq(MarketSubjectOpportunityActivity.this, param, new UPMarketCallback() {
                            @Override
                            public void onResponse(UPMarketResponse response) {
                                if (response.getDataList() != null) {
                                    // Quotes are indexed by the key from getStockKey(setCode,
                                    // code), so matching uses both market set and code, and an
                                    // entry absent from the response leaves that entity's old
                                    // values in place.
                                    Map<String, UPMarketData> dataMap = new HashMap<>(response.getDataList().size());
                                    for (UPMarketData marketData : response.getDataList()) {
                                        dataMap.put(UPStockUtil.getStockKey(marketData.setCode, marketData.code), marketData);
                                    }
                                    for (UPSubjectInfo subjectInfo : subjectInfoList) {
                                        UPMarketData marketData = dataMap.get(UPStockUtil.getStockKey(subjectInfo.setCode, subjectInfo.code));
                                        if (marketData != null) {
                                            // Subjects take both ratio and value, because the
                                            // adapter colours the subject ratio by changeValue;
                                            // stocks only take the ratio.
                                            subjectInfo.changeRatio = marketData.changeRatio;
                                            subjectInfo.changeValue = marketData.changeValue;
                                        }
                                        UPSubjectStockInfo[] stockInfos = subjectInfo.stockInfos;
                                        if (stockInfos != null) {
                                            for (UPSubjectStockInfo stockInfo : stockInfos) {
                                                marketData = dataMap.get(UPStockUtil.getStockKey(stockInfo.setCode, stockInfo.code));
                                                if (marketData != null) {
                                                    stockInfo.changeRatio = marketData.changeRatio;
                                                }
                                            }
                                        }
                                    }
                                }
                                // This runs even when getDataList is null, in which case the page
                                // is shown with the values the data center returned; offset > 0
                                // appends, otherwise the adapter's rows are replaced.
                                mAdapter.addDataList(subjectInfoList, offset > 0);
                                showRecyclerView();
                                // Ends the refresh or load-more indicator only after the adapter
                                // has the new rows.
                                mRefreshLayout.stop();
                            }
                        });
                    } else {
                        // An empty page shows the empty view when nothing is loaded, or a "no
                        // more" toast on load-more; a refresh at offset 0 that comes back empty
                        // while rows exist leaves those rows unchanged.
                        if (mAdapter.getItemCount() == 0) {
                            // 显示暂无新闻
                            showEmptyView();
                        } else if (offset > 0) {
                            // 显示无更多新闻提示
                            UPToast.makeText(MarketSubjectOpportunityActivity.this, R.string.up_market_news_none_data_tip, Toast.LENGTH_SHORT).show();
                        }
                        mRefreshLayout.stop();
                    }
                } else {
                    // 显示网络异常
                    showErrorView();
                    // The network-error toast shows on every failure, while the error view depends
                    // on the conditions in showErrorView.
                    UPToast.makeText(MarketSubjectOpportunityActivity.this, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    mRefreshLayout.stop();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the title back and search buttons and the error view's retry, all of which route
        // through this listener from onCreate.
        if (v.getId() == R.id.up_news_subject_title_back) {
            finish();
        } else if (v.getId() == R.id.up_news_subject_title_search) {
            UPRouterUtil.gotoMarketSearch(this);
        } else if (v.getId() == R.id.up_news_error_view) {
            // Retry switches to the loading state first, then reloads from the first page.
            showLoadingView();
            startRefreshData(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_subject_opportunity_activity);
        findViewById(R.id.up_news_subject_title_back).setOnClickListener(this);
        findViewById(R.id.up_news_subject_title_search).setOnClickListener(this);
        mErrorView = (UPEmptyView) findViewById(R.id.up_news_error_view);
        mErrorView.setButtonClickListener(this);
        mEmptyView = (UPEmptyView) findViewById(R.id.up_news_empty_view);
        mLoadingView = findViewById(R.id.up_news_progress_bar);

        mRefreshLayout = (UPRefreshLayout) findViewById(R.id.up_news_subject_opportunity_refresh_layout);
        // Load-more is turned on so scrolling past the end reaches onLoadMore and asks for the
        // next page.
        mRefreshLayout.setLoadMoreEnabled(true);
        mRefreshLayout.setRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.up_news_subject_opportunity_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before startRefreshing, because every callback path reads
        // mAdapter.
        mRecyclerView.setAdapter(mAdapter = new MarketSubjectListAdapter(this));
        // The divider is inset by the common left item padding.
        mRecyclerView.addItemDecoration(new UPDividerItemDecoration(this, getResources().getDimensionPixelSize(R.dimen.up_common_item_padding_left)));
        // 开始下拉刷新
        mRefreshLayout.startRefreshing();
    }

    /**
     * Using the loaded item count as the offset means a short or failed page does not skip
     * entries.
     */
    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // 开始加载下一页
        startRefreshData(mAdapter.getItemCount());
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // 开始加载第一页数据
        startRefreshData(0);
    }

    /**
     * Rebinding every row on return makes each one re-check its optional status in bindView, since
     * items may have been added elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 更新收藏按钮
        mAdapter.notifyDataSetChanged();
    }
}
