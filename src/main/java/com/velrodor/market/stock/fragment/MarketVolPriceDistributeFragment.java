/*
 * Shows volume distributed by price beside the minute chart: it subscribes to price-volume data
 * through a monitor agent and draws it in a view, using the price range the host chart passes in.
 * The host sizes the view through onMainGraphChanged and feeds the range through onMaxMinChanged,
 * which redraws, or setMaxMinValue, which only stores it. Each successful response redraws with
 * the last stored range. The subscription runs only while the fragment has data, is active and the
 * minute page shows this content; in every other case it is stopped.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketVolPriceDistributeView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketPriceVolData;

/**
 * 量价分布Fragment: 分时图右侧按价格分布的成交量, 价格范围与分时主图一致
 */
public class MarketVolPriceDistributeFragment extends MarketBaseFragment {
    private UPMarketMonitorAgent mMonitor;
    private MarketVolPriceDistributeView mVolPriceView;
    private double mMinValue;
    private double mMaxValue;
    private UPMarketPriceVolData mPriceVolData;
    /**
     * False until the first initView; initView starts a refresh only while it is false, so a view
     * created again later does not start a second one.
     */
    private boolean mHadInitView = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_vol_price_distribute_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mVolPriceView = view.findViewById(R.id.up_market_stock_vol_price_view);
        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * 根据分时主图的线图区域改变View的高度
     */
    public void onMainGraphChanged(Rect priceRect) {
        if (mVolPriceView != null) {
            ViewGroup.LayoutParams lp = mVolPriceView.getLayoutParams();
            // The height is the price rect's bottom minus the trend title height, e.g. bottom 600
            // px and title 40 px gives 560 px, so the view spans the same price area as the main
            // chart.
            lp.height = priceRect.bottom - getResources().getDimensionPixelSize(com.velrodor.sdk.marketui.R.dimen.up_marketui_sdk_trend_main_title_height);
            mVolPriceView.requestLayout();
        }
    }

    /**
     * 分时主图的价格范围改变, 范围变化时重绘
     */
    public void onMaxMinChanged(double maxValue, double minValue) {
        // Redraws only when the range really changed; the fields are stored in every case, so a
        // later data response uses the newest range even when the view was not yet created.
        if (mVolPriceView != null && (mMaxValue != maxValue || mMinValue != minValue)) {
            mVolPriceView.setData(mData, mPriceVolData, maxValue, minValue);
        }
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    /**
     * 只记录价格范围, 下次数据返回时使用
     */
    public void setMaxMinValue(double max, double min) {
        // Unlike onMaxMinChanged nothing is redrawn here; the range takes effect when the next
        // monitor response arrives.
        mMaxValue = max;
        mMinValue = min;
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Called before initView has created the monitor: nothing is sent and the flag is cleared
        // so initView starts the refresh itself.
        if (mMonitor == null) {
            mHadInitView = false;
            return;
        }
        UPMarketBaseData data = mData;
        // 只在分时页显示量价分布时刷新
        if (data != null && mIsActiveState && MarketStockMinuteFragment.showContentIndex == MarketStockMinuteFragment.SHOW_VOL_PRICE) {
            // Monitor id 0 is the same id that stopRefreshData stops.
            mMonitor.startMonitorPriceVolData(0, new UPMarketParam(data.setCode, data.code), new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    if (response.isSuccessful() && response.getPriceVolData() != null) {
                        mPriceVolData = response.getPriceVolData();
                        // Drawn with the stored range, which is 0.0 for both bounds until a range
                        // has been recorded.
                        mVolPriceView.setData(mData, mPriceVolData, mMaxValue, mMinValue);
                    }
                    // The minute page can switch to other content while the subscription is live;
                    // the next response then stops it.
                    if (MarketStockMinuteFragment.showContentIndex != MarketStockMinuteFragment.SHOW_VOL_PRICE) {
                        stopRefreshData();
                    }
                }
            });
        } else {
            stopRefreshData();
        }
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.stopMonitor(0);
        }
    }
}
