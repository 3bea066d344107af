/*
 * Shows a price-order depth view plus text rows for a resistance level and a support level.
 * initView creates a monitor agent and, on its first run only, starts a subscription that pushes
 * price-order data into the view and the four text fields. Callers supply the vertical price range
 * through onMaxMinChanged or setMaxMinValue, and the plot height through onMainGraphChanged.
 * Monitoring runs only while the fragment is active and the static
 * MarketStockMinuteFragment.showContentIndex equals 1; otherwise it is stopped.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketThousandPerspView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketPriceOrderData;

/**
 * 千档盘口Fragment
 *
 */
public class MarketThousandPerspFragment extends MarketBaseFragment {
    private UPMarketMonitorAgent mMonitor;
    private MarketThousandPerspView mThousandView;
    private TextView mZcwPriceTv;
    private TextView mZcwHandTv;
    private TextView mZlwPriceTv;
    private TextView mZlwHandTv;
    private double mMinValue;
    private double mMaxValue;
    private UPMarketPriceOrderData mPriceOrderData;
    /**
     * Stays false until the first initView. It is reset to false when a refresh is tried before
     * the monitor exists, so the next initView starts monitoring.
     */
    private boolean mHadInitView = false;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_thousand_persp_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mThousandView = view.findViewById(R.id.up_market_stock_thousand_view);
        mZlwPriceTv = view.findViewById(R.id.up_market_stock_zlw_price_tv);
        mZlwHandTv = view.findViewById(R.id.up_market_stock_zlw_hand_tv);
        mZcwPriceTv = view.findViewById(R.id.up_market_stock_zcw_price_tv);
        mZcwHandTv = view.findViewById(R.id.up_market_stock_zcw_hand_tv);
        if (!mHadInitView) {
            startRefreshData(0);
        }
        mHadInitView = true;
    }

    /**
     * 根据MainGraph的线图区域改变View的高度.
     *
     * @param priceRect 线图的区域
     */
    public void onMainGraphChanged(Rect priceRect) {
        if (mThousandView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mThousandView.getLayoutParams();
            // The height is the price area's bottom edge minus the chart title height; e.g. a
            // bottom of 600 px and a 40 px title give a 560 px view.
            lp.height = priceRect.bottom - getResources().getDimensionPixelSize(com.velrodor.sdk.marketui.R.dimen.up_marketui_sdk_trend_main_title_height);
            mThousandView.requestLayout();
        }
    }

    /**
     * 最大最小值发生变化
     *
     * @param maxValue 最大值
     * @param minValue 最小值
     */
    public void onMaxMinChanged(double maxValue, double minValue) {
        // Redraws with the last received order data only when a bound changed; the new bounds are
        // stored either way, so later pushes use them.
        if (mThousandView != null && (mMaxValue != maxValue || mMinValue != minValue)) {
            mThousandView.setData(mData, mPriceOrderData, maxValue, minValue);
        }
        mMaxValue = maxValue;
        mMinValue = minValue;
    }

    /**
     * Stores the bounds without redrawing; the next data push draws with them.
     */
    public void setMaxMinValue(double max, double min) {
        mMaxValue = max;
        mMinValue = min;
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mMonitor == null) {
            mHadInitView = false;
            return;
        }
        UPMarketBaseData data = mData;
        if (data != null && mIsActiveState && MarketStockMinuteFragment.showContentIndex == 1) {
            // Subscription id 0 is the same id that stopMonitor uses, so one stop call ends this
            // feed.
            mMonitor.startMonitorPriceOrderData(0, new UPMarketParam(data.setCode, data.code), new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    // The placeholders stay "--" when the response fails or a level is missing, so
                    // old numbers are cleared rather than left on screen.
                    String pri = "--";
                    String han = "--";
                    String pri1 = "--";
                    String han1 = "--";
                    if (response.isSuccessful() && response.getPriceOrderData() != null) {
                        mPriceOrderData = response.getPriceOrderData();
                        mThousandView.setData(mData, mPriceOrderData, mMaxValue, mMinValue);
                        if (mPriceOrderData.resistanceItem != null) {
                            pri = UPStringUtil.toString(mPriceOrderData.resistanceItem.price, 2);
                            // Total volume is divided by 100 before being formatted with a unit;
                            // e.g. 12300 is shown as the formatted value of 123.
                            han = UPStringUtil.toStringWithUnit(mPriceOrderData.resistanceItem.totalVol / 100);
                        }
                        if (mPriceOrderData.supportItem != null) {
                            pri1 = UPStringUtil.toString(mPriceOrderData.supportItem.price, 2);
                            han1 = UPStringUtil.toStringWithUnit(mPriceOrderData.supportItem.totalVol / 100);
                        }
                    }
                    // Resistance values fill the zlw views and support values fill the zcw views.
                    mZlwPriceTv.setText(pri);
                    mZlwHandTv.setText(han);
                    mZcwPriceTv.setText(pri1);
                    mZcwHandTv.setText(han1);
                    // Checked on every push, so when the minute screen moves away from index 1,
                    // the feed stops at its next response.
                    if (MarketStockMinuteFragment.showContentIndex != 1) {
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
