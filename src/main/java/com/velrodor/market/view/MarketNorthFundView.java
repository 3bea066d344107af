/*
 * Shows northbound fund data for the Shanghai/Shenzhen market page in two tabs, today and 60 days,
 * each backed by its own child chart view that this class feeds. The tab flag isTodayNorthFund
 * decides what startRefreshNorthFundData does: the today tab makes a one-shot fund request and
 * starts two repeating monitors (minute data and today's fund trend), while the 60-day tab stops
 * the fund monitor and makes one-shot fund and K-line requests. Tab clicks update the request
 * fields, swap which child view is visible and restart the refresh. Every callback checks
 * mIsAttached first, so responses arriving after detach are ignored.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.common.market.ext.fupan.UPMarketFPManager;
import com.velrodor.common.market.ext.fupan.UPMarketFPMonitor;
import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMinuteData;

import java.util.List;

/**
 * 行情页-沪深-北向资金View
 *
 */
public class MarketNorthFundView extends LinearLayout implements View.OnClickListener {

    /**
     * Subscription tags; each start call registers under one of these so the matching stop call
     * can cancel just that monitor.
     */
    private static final int TAG_MINUTE = 100;
    private static final int TAG_TODAY = 101;

    /**
     * Monitor for repeating minute-data subscriptions, keyed by TAG_MINUTE.
     */
    private UPMarketMonitorAgent mMonitor;
    /**
     * Monitor for the repeating fund-trend subscription, built with 60 * 1000 as its second
     * constructor argument.
     */
    private UPMarketFPMonitor mFPMonitor;

    /**
     * Minute data kept across monitor responses; each response is merged into it, and its last
     * entry sets the start index of the next subscription.
     */
    private List<UPMarketMinuteData> mMinuteDataList;
    private TextView mNorthFundDesc;
    private TextView mTodayTab;
    private TextView m60DayTab;
    private MarketNorthFundToDayView mTodayView;
    private MarketNorthFund60DaysView m60daysView;
    /**
     * Passed to setDate in requestNorthFundData; the defaults 1 and 0 match what selectedTodayTab
     * sets for the today tab, which is the initial tab.
     */
    private int mNorthFundDate = 1;
    /**
     * Passed to setDays in requestNorthFundData: 0 for the today tab, 2 for the 60-day tab.
     */
    private int mNorthFundType = 0;
    private boolean isTodayNorthFund = true;
    private TextView mLastValueTv;
    private View mLastView;

    /**
     * Set and cleared by the window attach callbacks; every response handler reads it before
     * touching views.
     */
    private boolean mIsAttached = false;

    public MarketNorthFundView(Context context) {
        this(context, null);
    }

    public MarketNorthFundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketNorthFundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mMonitor = new UPMarketMonitorAgent(getContext());
        // The same context is kept in mContext, which the colour and string lookups below use.
        mFPMonitor = new UPMarketFPMonitor(getContext(), 60 * 1000);
        LayoutInflater.from(context).inflate(R.layout.up_market_hq_hs_north_fund_view, this);
        mNorthFundDesc = findViewById(R.id.up_market_north_fund_desc);
        mTodayTab = findViewById(R.id.up_market_north_fund_today_tab);
        m60DayTab = findViewById(R.id.up_market_north_fund_60_day_tab);
        mTodayView = findViewById(R.id.up_market_north_fund_today_view);
        m60daysView = findViewById(R.id.up_market_north_fund_60days_view);
        TextView hsgtValueTv = findViewById(R.id.up_market_hsgt_value);
        mLastView = findViewById(R.id.up_market_last_view);
        mLastValueTv = findViewById(R.id.up_market_last_value);
        TextView szzsValueTv = findViewById(R.id.up_market_szzs_value);
        // Both child views write into the same shared value TextViews, so whichever tab is visible
        // fills them.
        mTodayView.setView(hsgtValueTv, mLastValueTv, szzsValueTv);
        m60daysView.setView(hsgtValueTv, szzsValueTv);
        mTodayTab.setOnClickListener(this);
        m60DayTab.setOnClickListener(this);
        findViewById(R.id.up_market_stock_north_fund_bxbd).setOnClickListener(this);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_north_fund_today_tab) {
            selectedTodayTab(true);
        } else if (v.getId() == R.id.up_market_north_fund_60_day_tab) {
            selectedTodayTab(false);
        } else if (v.getId() == R.id.up_market_stock_north_fund_bxbd) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before super so any callback after this point skips its view updates; the
        // monitors themselves are stopped only by stopRefreshNorthFundData.
        mIsAttached = false;
        super.onDetachedFromWindow();
    }

    /**
     * Entry point for the host to begin updates; selectedTodayTab also calls it after every tab
     * change.
     */
    public void startRefreshNorthFundData() {
        if (isTodayNorthFund) {
            requestNorthFundData();
            startRefreshMinuteData(TAG_MINUTE);
            startTodayNorthFundData(TAG_TODAY);
        } else {
            // The fund-trend monitor is stopped here, and request60DayKLineData stops the minute
            // monitor, so no monitor runs on the 60-day tab.
            stopTodayNorthFundData(TAG_TODAY);
            requestNorthFundData();
            request60DayKLineData();
        }

    }

    /**
     * Stops both monitors whichever tab is active; stopping one that was never started only passes
     * its tag to stopMonitor.
     */
    public void stopRefreshNorthFundData() {
        stopRefreshMinuteData(TAG_MINUTE);
        stopTodayNorthFundData(TAG_TODAY);
    }

    /**
     * Gives the index of the last minute item in the newest entry, so the monitor resumes from
     * there instead of from the start of the day; e.g. a last entry with 241 items gives 240, and
     * a null or empty list or entry gives 0.
     */
    private int getStartNo(List<UPMarketMinuteData> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            UPMarketMinuteData.MinuteItem[] minuteArr = dataList.get(dataList.size() - 1).minuteList;
            if (minuteArr != null && minuteArr.length != 0) {
                return minuteArr.length - 1;
            }
        }
        return 0;
    }

    private void selectedTodayTab(boolean isTodayNorthFund) {
        // Stored first, because startRefreshNorthFundData at the end branches on this field.
        this.isTodayNorthFund = isTodayNorthFund;
        if (isTodayNorthFund) {
            mNorthFundDate = 1;
            mNorthFundType = 0;
            mTodayTab.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_primary_color));
            mTodayTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.up_common_background_color));
            m60DayTab.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_color));
            m60DayTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.up_common_card_bg_color));
            m60daysView.setVisibility(GONE);
            mTodayView.setVisibility(VISIBLE);
            mLastView.setVisibility(VISIBLE);
            mLastValueTv.setVisibility(VISIBLE);
        } else {
            // Date 0 with type 2 is what requestNorthFundData sends for the 60-day tab.
            mNorthFundDate = 0;
            mNorthFundType = 2;
            mTodayTab.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_color));
            mTodayTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.up_common_card_bg_color));
            m60DayTab.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_primary_color));
            m60DayTab.setBackgroundColor(ContextCompat.getColor(mContext, R.color.up_common_background_color));
            mTodayView.setVisibility(GONE);
            m60daysView.setVisibility(VISIBLE);
            // The last-value row is hidden only on the 60-day tab because only the today view was
            // given mLastValueTv.
            mLastView.setVisibility(GONE);
            mLastValueTv.setVisibility(GONE);
        }
        startRefreshNorthFundData();
    }

    private void startRefreshMinuteData(int tag) {
        UPMarketParam param = new UPMarketParam();
        // Subscribes to a single code with market 1; request60DayKLineData uses the same code.
        param.add(1, "000001");
        // The start index is taken from the list as it is now, so restarting after a tab switch
        // continues from data already held.
        param.setStartNo(getStartNo(mMinuteDataList));
        param.setWantNum(1);
        mMonitor.startMonitorMinuteData(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (mIsAttached && response.isSuccessful()) {
                    // Merged rather than replaced so a one-item update extends the accumulated
                    // day's curve.
                    mMinuteDataList = MarketDataUtil.mergeMinuteData(mMinuteDataList, response.getMinuteDataList(), 1);
                    mTodayView.setMinuteDate(mMinuteDataList);
                }
            }
        });
    }

    private void stopRefreshMinuteData(int tag) {
        mMonitor.stopMonitor(tag);
    }

    private void startTodayNorthFundData(int tag) {
        UPMarketParam param = new UPMarketParam();
        // Date 0 and days 0 are sent for the live today trend, unlike the one-shot request, which
        // uses the tab fields.
        param.setDate(0);
        param.setDays(0);
        mFPMonitor.startMonitorNorthFundData(tag, param, new UPMarketFPCallback() {
            @Override
            public void onResponse(UPMarketFPResponse response) {
                if (mIsAttached && response.isSuccessful()) {
                    mTodayView.setTodayHSGTData(response.getMarketTrendData());
                    // Each monitor update also refreshes the summary text from the same trend
                    // data.
                    setNorthFundDesc(response.getMarketTrendData());
                }
            }
        });
    }

    private void stopTodayNorthFundData(int tag) {
        mFPMonitor.stopMonitor(tag);
    }

    private Context mContext;

    /**
     * Sends the current tab's date and days values once; the response goes to the today view as
     * the previous-day series or to the 60-day view.
     */
    private void requestNorthFundData() {
        UPMarketParam param = new UPMarketParam();
        param.setDate(mNorthFundDate);
        param.setDays(mNorthFundType);
        final boolean requestedToday = isTodayNorthFund;
        UPMarketFPManager.requestNorthFundData(getContext(), param, new UPMarketFPCallback() {
            @Override
            public void onResponse(UPMarketFPResponse response) {
                if (mIsAttached && response.isSuccessful() && requestedToday == isTodayNorthFund) {
                    // The tab is recorded when the request is made. After a tab switch, a result
                    // requested for the other tab is dropped.
                    if (requestedToday) {
                        mTodayView.setLastHSGTData(response.getMarketTrendData());
                    } else {
                        m60daysView.set60DaysNorthFundData(response.getMarketTrendData());
                    }
                }
            }
        });
    }

    private void request60DayKLineData() {
        // Stopped again here so the minute subscription cannot keep feeding the hidden today view.
        stopRefreshMinuteData(TAG_MINUTE);
        UPMarketParam param = new UPMarketParam();
        param.add(1, "000001");
        param.setStartNo(0);
        // Asks for 60 K-line bars from start index 0, one per day shown on the 60-day tab.
        param.setWantNum(60);
        UPMarketManager.requestStockKLineData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Dropped if the user has switched back to the today tab before the reply arrives.
                if (mIsAttached && response.isSuccessful() && !isTodayNorthFund) {
                    m60daysView.setKLineData(response.getKLineDataList());

                }
            }
        });
    }


    /**
     * Builds the summary from the last trend point only; a null trend or an empty list leaves the
     * previous text in place.
     */
    private void setNorthFundDesc(UPMarketTrendData trendData) {
        if (trendData != null) {
            List<UPMarketTrendData.NorthFundTrend> volList = trendData.northFundList;
            if (volList != null && !volList.isEmpty()) {
                UPMarketTrendData.NorthFundTrend lastTrend = trendData.northFundList.get(trendData.northFundList.size() - 1);
                // Absolute value to two decimals with the unit string appended; the direction word
                // carries the sign, e.g. dNetBuy -12.345 gives the outflow word plus 12.35 plus
                // the unit.
                String volInDesc = UPStringUtil.toString(Math.abs(lastTrend.dNetBuy), 2);
                volInDesc = volInDesc + mContext.getString(R.string.up_market_stock_north_fund_yi_text);
                // Only a strictly positive value counts as inflow; zero takes the outflow wording.
                String directionText = lastTrend.dNetBuy > 0 ? mContext.getString(R.string.up_market_stock_north_fund_desc_in_text) : mContext.getString(R.string.up_market_stock_north_fund_desc_out_text);
                volInDesc = directionText + volInDesc;
                // The colour chosen from the signed value is wrapped in a font tag so
                // Html.fromHtml can render it as coloured text.
                String volIndDescColor = "<font color=" + UPStockUtil.getTextColor(getContext(), lastTrend.dNetBuy) + ">" + volInDesc + "</font>";

                // As with the net buy, a zero change takes the decrease wording.
                String changeText = lastTrend.dNetBuyDiff > 0 ? mContext.getString(R.string.up_market_stock_price_vol_add_text) : mContext.getString(R.string.up_market_stock_price_vol_reduce_text);
                String volDesc2 = changeText + UPStringUtil.toString(Math.abs(lastTrend.dNetBuyDiff), 2);
                volDesc2 = volDesc2 + mContext.getString(R.string.up_market_stock_north_fund_yi_text);

                String volDesc2Color = "<font color=" + UPStockUtil.getTextColor(getContext(), lastTrend.dNetBuyDiff) + ">" + volDesc2 + "</font>";
                // Both coloured fragments are put into the format string's two arguments before
                // the HTML is parsed.
                Spanned spanned = Html.fromHtml(mContext.getString(R.string.up_market_stock_north_fund_desc_text, volIndDescColor, volDesc2Color));
                mNorthFundDesc.setText(spanned);
            }
        }
    }
}
