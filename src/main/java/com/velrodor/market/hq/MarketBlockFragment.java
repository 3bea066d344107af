/*
 * Lists blocks of one type, sorted on a single column and toggled between descending and ascending
 * by tapping the change-ratio header. Each request fetches up to 200 entries via
 * UPMarketManager.requestStockByType. The callback hides the loading view and shows either the
 * list or the error view. Tapping the error view's title retries with refresh type 0. Tapping a
 * row opens the stock screen at that position.
 */
package com.velrodor.market.hq;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;
import com.velrodor.market.adapter.MarketBlockListAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;

/**
 * 板块行情列表
 *
 */
public class MarketBlockFragment extends MarketBaseFragment implements View.OnClickListener, MarketBaseRecyclerAdapter.OnItemClickListener {
    private TextView mChangeRatioView;
    private UPEmptyView mErrorView;
    private View mLoadingView;
    private RecyclerView mListView;
    private MarketBlockListAdapter mAdapter;

    // 2: descending, 1: ascending
    private int mSortType = 2;
    /**
     * Block type sent in each request; replaced by the "type" argument in onCreate.
     */
    private int mBlockType = 4;

    private Drawable getSortDrawable(int sortType) {
        Drawable drawable;
        if (sortType == 2) {
            drawable = getResources().getDrawable(R.drawable.up_market_icon_sort_descend);
        } else {
            drawable = getResources().getDrawable(R.drawable.up_market_icon_sort_ascend);
        }
        return drawable;
    }

    /**
     * The error view appears only while the list has never been shown. A failure after a
     * successful load therefore leaves the earlier rows visible.
     */
    private void showErrorView() {
        if (mListView.getVisibility() == View.VISIBLE) {
            return;
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_block_fragment;
    }

    @Override
    public void initView(View rootView) {
        mChangeRatioView = rootView.findViewById(R.id.up_market_title_change_ratio);
        mChangeRatioView.setOnClickListener(this);
        mErrorView = rootView.findViewById(R.id.up_market_error_view);
        mLoadingView = rootView.findViewById(R.id.up_market_loading_view);
        mListView = rootView.findViewById(R.id.up_market_block_list);
        // Hidden until the first successful response, which is what lets showErrorView tell a
        // first load from a later one.
        mListView.setVisibility(View.GONE);
        mAdapter = new MarketBlockListAdapter(getContext());
        mAdapter.setOnItemClickListener(this);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        mErrorView.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                startRefreshData(0);
            }
        });
        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(R.id.up_market_refresh_layout));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_title_change_ratio) {
            // Flips between 2 and 1 and updates the header icon to match, then reloads so the
            // server returns the new order.
            mSortType = (mSortType == 2) ? 1 : 2;
            mChangeRatioView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            startRefreshData(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt gives 0 when the arguments lack a "type" key, not the field's default
            // of 4.
            mBlockType = getArguments().getInt("type");
        }
    }

    @Override
    public void onItemClick(ArrayList<UPMarketData> dataList, int position) {
        MarketRouteUtil.startStockActivity(getContext(), dataList, position);
    }

    @Override
    public void startRefreshData(int refreshType) {
        UPMarketParam param = new UPMarketParam(0, null);
        param.setType(mBlockType);
        // Sorts on column 1 in the current direction and asks for at most 200 rows with simple
        // data only.
        param.setSortColumn(1);
        param.setSortOrder(mSortType);
        param.setWantNum(200);
        param.setSimpleData(true);
        UPMarketManager.requestStockByType(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                mLoadingView.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    mErrorView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.setData(response.getDataList());
                } else {
                    showErrorView();
                }
                // Called on both success and failure, so a pull-to-refresh spinner always stops.
                stopRefreshLayout();
            }
        });
    }

    @Override
    public void stopRefreshData() {

    }
}
