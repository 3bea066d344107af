/*
 * Draws a money-inflow trend chart for the stock in mData, either intraday or history depending on
 * the type given to instance. initView creates the monitor agent and sets up the chart with a
 * MarketMoneyInflowRender and a drawing rectangle sized from dimensions and the screen width.
 * startRefreshData then starts a DDE monitor keyed by the type, and each successful response goes
 * to the chart through setDDEData. When setOtherData has supplied a second stock, each response
 * triggers a one-off DDE request for that stock, and its big and super order flows are added into
 * the first stock's points with the same time before drawing.
 */
package com.velrodor.market.stock.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.render.MarketMoneyInflowRender;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.List;

/**
 * 个股资金分时Fragment
 *
 */
public class MarketStockMoneyTrendFragment extends MarketBaseFragment {
    /**
     * Chart type. Types 101 and 103 are history (see isHistory) and others are intraday. The type
     * also selects the monitor constructor, the render, the right text column and the history
     * point count.
     */
    private int mType = 100;
    private UPMarketMonitorAgent mMonitor;
    /**
     * Second stock whose flows are merged into each response. When it is null, only mData is
     * charted.
     */
    private UPMarketData mOtherData;

    private UPMarketUIStockTrendView mTrendView;

    public static MarketStockMoneyTrendFragment instance(int type) {
        MarketStockMoneyTrendFragment fragment = new MarketStockMoneyTrendFragment();
        fragment.mType = type;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_money_trend_fragment;
    }

    @Override
    public void initView(View view) {
        // Types 102 and 103 build the agent with a second argument of 60 * 1000, and every other
        // type uses the one-argument constructor.
        if (mType != 102 && mType != 103) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        } else {
            mMonitor = new UPMarketMonitorAgent(getContext(), 60 * 1000);
        }

        mTrendView = view.findViewById(R.id.up_market_stock_money_trend_view);
        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setRender(new MarketMoneyInflowRender(getContext(), mType, mTrendView));
        // The parent may have set mData before this view existed, so it is passed to the chart
        // here.
        mTrendView.setData(mData);

        final Resources res = getResources();
        final int leftTextWidth = res.getDimensionPixelOffset(R.dimen.up_market_trend_view_left_text_width);
        final int topTextHeight = res.getDimensionPixelOffset(R.dimen.up_market_trend_view_top_text_height);
        final int paddingH = res.getDimensionPixelOffset(R.dimen.up_market_trend_view_margin_left);
        // Only type 101 reserves a right-hand text column, as wide as the left one.
        final int rightTextWidth = mType == 101 ? leftTextWidth : 0;

        final int realHeight = res.getDimensionPixelSize(R.dimen.up_market_stock_money_main_trend_view_height) - mTrendView.getPaddingBottom();
        // For example, on a 1080 px screen with left text 120 and margin 30, type 100 gets right =
        // 1080 - 60 - 0 = 1020 and type 101 gets 1080 - 60 - 120 = 900. The bottom is the chart
        // height dimension minus the view's bottom padding.
        final Rect visibleRect = new Rect(leftTextWidth, topTextHeight, UPScreenUtil.getScreenWidth(getContext()) - paddingH * 2 - rightTextWidth, realHeight);
        mTrendView.setCustomRect(0, visibleRect);
    }

    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        // Before initView there is no chart, and the stored mData is applied there instead.
        if (data != null && mTrendView != null) {
            mTrendView.setData(data);
        }
    }

    public void setOtherData(UPMarketData data) {
        mOtherData = data;
    }

    @Override
    public void startRefreshData(int dataSource) {
        // mMonitor exists only after initView, so a refresh before the view is built does nothing.
        if (mData == null || mMonitor == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        if (isHistory()) {
            param.setType(1);
            // History asks for 60 points for type 103 and 30 otherwise, while intraday sends type
            // 100 with no count.
            param.setWantNum(mType == 103 ? 60 : 30);
        } else {
            param.setType(100);
        }
        // The monitor registers this request under mType, the same key stopRefreshData uses.
        mMonitor.startMonitorDDEData(mType, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    final List<UPMarketDDEData> ddeDataList = response.getDDEDataList();
                    if (mOtherData != null) {
                        // An empty first-stock response is dropped without a second request or a
                        // redraw.
                        if (ddeDataList == null || ddeDataList.isEmpty()) {
                            return;
                        }
                        // The second stock is requested with the same type and count, so its
                        // points can be matched to the first stock's by time.
                        final UPMarketParam otherParam = new UPMarketParam(mOtherData.setCode, mOtherData.code);
                        if (isHistory()) {
                            otherParam.setType(1);
                            otherParam.setWantNum(mType == 103 ? 60 : 30);
                        } else {
                            otherParam.setType(100);
                        }
                        UPMarketManager.requestStockDDEData(getContext(), otherParam, new UPMarketCallback() {
                            @Override
                            public void onResponse(UPMarketResponse response) {
                                // If this second request fails, the chart is not updated for this
                                // response.
                                if (response.isSuccessful()) {
                                    // Indexes the other stock's points by time, so a later point
                                    // with the same time replaces an earlier one.
                                    final SparseArray<UPMarketDDEData> tempList = new SparseArray<>();
                                    final List<UPMarketDDEData> otherDDEDataList = response.getDDEDataList();
                                    if (otherDDEDataList != null) {
                                        for (UPMarketDDEData data : otherDDEDataList) {
                                            tempList.put(data.time, data);
                                        }
                                    }
                                    // Add the other stock's big and super order flows into the matching time point
                                    for (UPMarketDDEData ddeData : ddeDataList) {
                                        UPMarketDDEData tData = tempList.get(ddeData.time);
                                        UPMarketMoneyFlowData mfData = ddeData.amountItem;
                                        // Points without a matching time or without amounts keep
                                        // the first stock's values, and mid and small flows are
                                        // never merged. The sums change the response's objects in
                                        // place.
                                        if (mfData != null && tData != null && tData.amountItem != null) {
                                            mfData.bigIn += tData.amountItem.bigIn;
                                            mfData.superIn += tData.amountItem.superIn;
                                            mfData.bigOut += tData.amountItem.bigOut;
                                            mfData.superOut += tData.amountItem.superOut;
                                        }
                                    }
                                    mTrendView.setDDEData(ddeDataList, ddeDataList.size());
                                }
                            }
                        });
                    } else {
                        // A null list is drawn as zero points.
                        mTrendView.setDDEData(ddeDataList, ddeDataList == null ? 0 : ddeDataList.size());
                    }
                }
            }
        });
    }

    @Override
    public void stopRefreshData() {
        // Stops only the monitor registered under this fragment's type.
        mMonitor.stopMonitor(mType);
    }

    /**
     * History types request param type 1 with a point count instead of intraday type 100.
     */
    private boolean isHistory() {
        return mType == 101 || mType == 103;
    }
}
