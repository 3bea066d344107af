/*
 * Shows a stock's north-bound fund holding trend and money trend in two chart views. Market data
 * given to setData goes to both views once they exist, and initView seeds them from the base
 * class's mData. Each refresh sends a one-shot request through MarketStockBXZJManager, keyed by
 * the stock's set code and code, and hands the returned trend data to both views.
 */
package com.velrodor.market.stock.fragment;

import android.view.View;

import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.stockmonitor.MarketStockBXZJManager;
import com.velrodor.market.view.MarketStockHoldView;
import com.velrodor.market.view.MarketStockMoneyView;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 市场行情页面（个股）：北向资金
 */
public class MarketStockBXZJFragment extends MarketBaseFragment {
    private MarketStockHoldView mHoldTrendView;
    private MarketStockMoneyView mMoneyTrendView;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_bxzj_fragment;
    }

    @Override
    public void initView(View view) {
        mHoldTrendView = view.findViewById(R.id.up_market_stock_hold_view);
        // initView can run after data has already arrived, so the views are seeded from the mData
        // that the base class holds.
        mHoldTrendView.setData(mData);
        mMoneyTrendView = view.findViewById(R.id.up_market_stock_money_view);
        mMoneyTrendView.setData(mData);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // refreshType is not read, so every kind of refresh sends the same request.
        requestNorthFundData();
    }

    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        // A null value still reaches the base class, but the views are not cleared and keep what
        // they last showed.
        if (data == null) {
            return;
        }
        // The views are null until initView has run.
        if (mHoldTrendView != null) {
            mHoldTrendView.setData(data);
        }
        if (mMoneyTrendView != null) {
            mMoneyTrendView.setData(data);
        }
    }

    @Override
    public void stopRefreshData() {
    }

    private void requestNorthFundData() {
        // Without market data there is no set code or code to build the request from.
        if (mData == null) {
            return;
        }
        MarketStockBXZJManager.requestStockNothFund(getContext(), mData.setCode, mData.code, new MarketStockBXZJManager.Callback() {
            @Override
            public void onResponse(UPMarketTrendData trendData) {
                // Both views receive the same trend data object from one response.
                mHoldTrendView.setTrendData(trendData);
                mMoneyTrendView.setTrendData(trendData);
            }
        });
    }
}
