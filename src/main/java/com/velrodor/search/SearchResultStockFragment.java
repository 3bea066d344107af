/*
 * Shows stock matches as one list, passing the response's market data list straight to the shared
 * adapter, with one SearchStockViewHolder per row.
 */
package com.velrodor.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.view.SearchBaseViewHolder;
import com.velrodor.search.view.SearchStockViewHolder;

/**
 * 搜索结果-股票
 */
public class SearchResultStockFragment extends SearchResultTabFragment<UPMarketData> {
    @Override
    public void startRefreshData(int source) {
        super.startRefreshData(source);
        // If the base class made no new request because the query already matches the input, the
        // list is only redrawn, which rebinds the existing rows with their current data.
        if (TextUtils.equals(mLastQuery, getCurrentInput())) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SearchBaseViewHolder<UPMarketData> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.up_search_list_stock_item, parent, false);
        return new SearchStockViewHolder(getContext(),itemView,mCallback);
    }

    @Override
    public void setResponse(UPSearchResponse response, boolean isLoadMore,boolean isSuccess) {
        // A null marketDataList adds nothing, so a first page then ends empty and shows the empty
        // view. Load more is turned off for stock pages in initView, so every response here
        // replaces the list.
        mAdapter.setDataList(response.marketDataList,isLoadMore,isSuccess);
    }

}
