/*
 * Shows a stock's chip distribution beside a trend chart, with average cost and profit ratio for
 * all chips and for main chips. Two sources feed the same render path, setChipViewData. One is the
 * live monitor from startRefreshData, drawn at the market's current price. The other is a one-off
 * request for a day picked by long-pressing the chart, debounced 500 ms through a main-looper
 * Handler and drawn at that day's close. The host chart pushes its price range through
 * onMaxMinChanged and its main-graph bounds through onMainGraphChanged, so the chip view lines up
 * with it. mChipData, mNowPrice, mMaxValue and mMinValue cache the last inputs, so any one can
 * change and the view is redrawn with the rest.
 */
package com.velrodor.market.stock.fragment;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketStockChipView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketChipData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.util.List;

/**
 * 市场行情页面（个股）：筹码分布
 */
public class MarketStockChipFragment extends MarketBaseFragment implements Handler.Callback {
    private TextView mAllAgvTv;
    private TextView mAllProfitTv;
    private TextView mMainAvgTv;
    private TextView mMainProfitTv;
    private TextView mAffinityTv;
    private MarketStockChipView mChipView;
    /**
     * Runs on the main looper. Message 0 is the pending long-press request.
     */
    private Handler mHandler;
    private UPMarketData mMarketData;
    /**
     * Date of the latest long-press request, 0 until one is made. Also used to drop responses that
     * arrive late.
     */
    private int mReqDate;
    private UPMarketUIIndexBaseRender.LongClickItemData mLongClickData;
    /**
     * Price used in the last render. It stays zero until the first response, and setData checks
     * for that.
     */
    private double mNowPrice;
    private double mMaxValue;
    private double mMinValue;
    private UPMarketMonitorAgent mMonitor;
    private UPMarketChipData mChipData;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_kline_chip_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mHandler = new Handler(Looper.getMainLooper(), this);
        mChipView = view.findViewById(R.id.up_market_stock_chip_view);
        mAllAgvTv = view.findViewById(R.id.up_market_chip_all_avg);
        mAllProfitTv = view.findViewById(R.id.up_market_chip_all_profit);
        mMainAvgTv = view.findViewById(R.id.up_market_chip_main_avg);
        mMainProfitTv = view.findViewById(R.id.up_market_chip_main_profit);
        mAffinityTv = view.findViewById(R.id.up_market_chip_affinity);

        // Same touch-down trick as a nested scroll: the parent is asked not to intercept, and the
        // event is not consumed.
        view.findViewById(R.id.up_market_chip_bottom_scroll_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }
        });
    }

    public void onMainGraphChanged(Rect rect) {
        Resources resources = getResources();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mChipView.getLayoutParams();
        // Only the height changes, to the main graph's bottom minus its title height. A bottom of
        // 600 px with a 40 px title gives 560 px.
        params.height = rect.bottom - resources.getDimensionPixelSize(com.velrodor.sdk.marketui.R.dimen.up_marketui_sdk_trend_main_title_height);
        mChipView.requestLayout();
    }

    public void onMaxMinChanged(double maxValue, double minValue) {
        mMaxValue = maxValue;
        mMinValue = minValue;

        // Before any chip data arrives, only the range is stored for later renders.
        if (mChipData != null) {
            mChipView.setData(mChipData, maxValue, minValue, mNowPrice);
        }
    }

    public void updateTrendLongClickData(UPMarketUIIndexBaseRender.LongClickItemData data) {
        // A long-press on the same date is ignored. A new date stops the live monitor so it cannot
        // overwrite the chosen day. Any pending message is then replaced by one 500 ms later, so
        // dragging across days A, B and C within 500 ms requests only C.
        if (mMarketData != null && data != null && mReqDate != data.date) {
            mReqDate = data.date;
            mLongClickData = data;
            stopRefreshData();
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // mMarketData was checked as non-null in updateTrendLongClickData before the message was
        // posted.
        UPMarketParam param = new UPMarketParam(mMarketData.setCode, mMarketData.code);
        param.setWantNum(1);
        param.setDate(mReqDate);
        // The date is captured so the response can be matched against the latest request.
        final int reqDate = mReqDate;
        UPMarketManager.requestStockChipDistributionData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // The response is dropped if the fragment is detached or a newer date was picked
                // meanwhile. If A is requested and the user moves to B first, A's response is
                // ignored. The long-pressed day's closing price serves as the current price.
                if (isAdded() && reqDate == mReqDate) {
                    setChipViewData(response, mLongClickData.closePrice);
                }
            }
        });
        // Returning false lets the Handler's own handleMessage run, which does nothing for a plain
        // Handler.
        return false;
    }

    @Override
    public void setData(UPMarketData data) {
        mMarketData = data;
        // setData redraws only when chip data exists but the price recorded for it is zero. It
        // then uses the market's nowPrice without storing it in mNowPrice.
        if (UPMathUtil.isZero(mNowPrice) && mMarketData != null && mChipData != null) {
            mChipView.setData(mChipData, mMaxValue, mMinValue, mMarketData.nowPrice);
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        if (mMarketData == null || mMonitor == null) {
            return;
        }

        UPMarketParam param = new UPMarketParam(mMarketData.setCode, mMarketData.code);
        param.setWantNum(1);
        // Long-press requests set the chosen date; live requests pass 0.
        param.setDate(0);
        mMonitor.startMonitorChipDistributionData(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // The current price is read from mMarketData when the response arrives, not when
                // the request starts.
                setChipViewData(response, mMarketData.nowPrice);
            }
        });
    }

    @Override
    public void stopRefreshData() {
        if (mMonitor != null) {
            mMonitor.stopMonitor(0);
        }
    }

    private void setChipViewData(UPMarketResponse response, double nowPrice) {
        List<UPMarketChipData> chipDataList = response.getChipDataList();
        // Reset first, so a failed or empty response clears the previous distribution instead of
        // leaving it drawn.
        mChipData = null;
        if (response.isSuccessful() && chipDataList != null && !chipDataList.isEmpty()) {
            mChipData = chipDataList.get(0);
        }
        // The price is recorded even when the response failed.
        mNowPrice = nowPrice;
        mChipView.setData(mChipData, mMaxValue, mMinValue, nowPrice);

        // Each group falls back to "--" when its data is missing and picks its colour from the
        // value 0. Average cost shows two decimals; profit ratio shows as a percentage with two
        // decimals.
        boolean allChipValid = mChipData != null && mChipData.allChip != null;
        mAllAgvTv.setText(allChipValid ? UPStringUtil.toString(mChipData.allChip.avgCost, 2) : "--");
        mAllProfitTv.setText(allChipValid ? UPStringUtil.toStringWithPercent(mChipData.allChip.profitRatio, 2, false) : "--");
        mAllAgvTv.setTextColor(UPStockUtil.getTextColor(getContext(), allChipValid ? mChipData.allChip.avgCost : 0));
        mAllProfitTv.setTextColor(UPStockUtil.getTextColor(getContext(), allChipValid ? mChipData.allChip.profitRatio : 0));

        // Main chips are checked separately, so one group can show values while the other shows
        // "--".
        boolean mainChipValid = mChipData != null && mChipData.mainChip != null;
        mMainAvgTv.setText(mainChipValid ? UPStringUtil.toString(mChipData.mainChip.avgCost, 2) : "--");
        mMainProfitTv.setText(mainChipValid ? UPStringUtil.toStringWithPercent(mChipData.mainChip.profitRatio, 2, false) : "--");
        mMainAvgTv.setTextColor(UPStockUtil.getTextColor(getContext(), mainChipValid ? mChipData.mainChip.avgCost : 0));
        mMainProfitTv.setTextColor(UPStockUtil.getTextColor(getContext(), mainChipValid ? mChipData.mainChip.profitRatio : 0));
    }
}
