/*
 * Shows a stock's net fund flow as three summary figures (latest entry, last 5 and last 20
 * entries), a last-update label and a zoomable trend chart. setTrendData stores the full entry
 * list, then refreshes the update label, the chart window and the summary figures; setData only
 * forwards market data to the chart. The chart shows the newest mDisplayNum entries of mAllList,
 * and the zoom buttons step mPageNum and mDisplayNum together so that mDisplayNum stays mPageNum *
 * PAGE_SIZE.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.render.MarketBXZJMoneyRender;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.ArrayList;
import java.util.List;

public class MarketStockMoneyView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private TextView mDay1Value;
    private TextView mDay5Value;
    private TextView mDay20Value;

    private ImageView mZoomOutIv;
    private ImageView mZoomInIv;

    private TextView mUpdateTv;

    private UPMarketUIStockTrendView mMoneyTrendView;

    private static final int PAGE_SIZE = 30;
    private int mPageNum = 1;
    /**
     * Starts at one page of 30 entries; it is not reset when new trend data arrives, so a zoom
     * level carries over.
     */
    private int mDisplayNum = 30;

    /**
     * Replaced by reference in setTrendData, so it is the caller's list, not a copy.
     */
    private List<UPMarketTrendData.StockFundInfo> mAllList = new ArrayList<>();

    private UPMarketData mMarketData;

    public MarketStockMoneyView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketStockMoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.up_market_stock_bxzj_money_view, this);

        mDay1Value = (TextView) findViewById(R.id.up_market_day1_money);
        mDay5Value = (TextView) findViewById(R.id.up_market_day5_money);
        mDay20Value = (TextView) findViewById(R.id.up_market_day20_money);
        mZoomOutIv = (ImageView) findViewById(R.id.up_market_money_zoom_out);
        mZoomInIv = (ImageView) findViewById(R.id.up_market_money_zoom_in);
        mZoomOutIv.setOnClickListener(this);
        mZoomInIv.setOnClickListener(this);
        mUpdateTv = (TextView) findViewById(R.id.up_market_money_update);
        mMoneyTrendView = (UPMarketUIStockTrendView) findViewById(R.id.up_market_money_trend_view);
        mMoneyTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mMoneyTrendView.setRender(new MarketBXZJMoneyRender(getContext(), mMoneyTrendView));

        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_left_text_width);
        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_top_text_height);
        int margin = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_margin_left);
        // Chart area for index 0: inset left and top by the axis text sizes, right edge is the
        // screen width less both side margins and the left inset, bottom is the chart's configured
        // height less its bottom padding.
        Rect rect = new Rect(paddingLeft,
                paddingTop,
                UPScreenUtil.getScreenWidth(getContext()) - margin * 2 - paddingLeft,
                getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_main_trend_view_height) - mMoneyTrendView.getPaddingBottom());
        mMoneyTrendView.setCustomRect(0, rect);
    }

    /**
     * Copies only the newest mDisplayNum entries into a fresh data object; with 45 entries and
     * mDisplayNum 30 it takes indices 15 to 44, and with mDisplayNum 60 the start clamps to 0 so
     * all 45 are shown.
     */
    private void setMoneyTrendData() {
        if (mAllList == null || mAllList.isEmpty()) {
            return;
        }
        //加载数据
        List<UPMarketTrendData.StockFundInfo> temp = new ArrayList<>();
        int size = mAllList.size();
        for (int i = Math.max(0, size - mDisplayNum); i < size; i++) {
            temp.add(mAllList.get(i));
        }
        UPMarketTrendData data = new UPMarketTrendData();
        data.fundInfoList = temp;
        mMoneyTrendView.setCustomData(data);
    }

    /**
     * Figures that lack enough entries keep the text "--" and the value 0, and the 0 is still used
     * to pick their text color.
     */
    private void setMoneyValue(UPMarketTrendData data) {
        double day1Value = 0;
        double day5Value = 0;
        double day20Value = 0;
        String day1Text = "--";
        String day5Text = "--";
        String day20Text = "--";

        if (data != null && data.fundInfoList != null && !data.fundInfoList.isEmpty()) {
            List<UPMarketTrendData.StockFundInfo> fundInfoList = data.fundInfoList;
            day1Value = fundInfoList.get(fundInfoList.size() - 1).money;
            day1Text = UPStringUtil.toStringWithUnit(day1Value, 2, true);
            if (day1Value > 0) {
                day1Text = "+" + day1Text;
            }

            // The 5-entry sum is computed only when at least five entries exist; the 20-entry sum
            // below follows the same rule.
            if (fundInfoList.size() >= 5) {
                for (int i = fundInfoList.size() - 5; i < fundInfoList.size(); i++) {
                    day5Value += fundInfoList.get(i).money;
                }
                day5Text = UPStringUtil.toStringWithUnit(day5Value, 2, true);
                if (day5Value > 0) {
                    day5Text = "+" + day5Text;
                }
            }

            if (fundInfoList.size() >= 20) {
                for (int i = fundInfoList.size() - 20; i < fundInfoList.size(); i++) {
                    day20Value += fundInfoList.get(i).money;
                }
                day20Text = UPStringUtil.toStringWithUnit(day20Value, 2, true);
                if (day20Value > 0) {
                    day20Text = "+" + day20Text;
                }
            }
        }

        mDay1Value.setText(day1Text);
        mDay5Value.setText(day5Text);
        mDay20Value.setText(day20Text);

        mDay1Value.setTextColor(UPStockUtil.getTextColor(getContext(), day1Value));
        mDay5Value.setTextColor(UPStockUtil.getTextColor(getContext(), day5Value));
        mDay20Value.setTextColor(UPStockUtil.getTextColor(getContext(), day20Value));
    }

    /**
     * An 8-character date value keeps characters 4-5 and 6-7 joined by "/", so "12345678" becomes
     * "56/78"; any other length is shown unchanged. data itself is dereferenced and must not be
     * null.
     */
    private void setUpdateUI(UPMarketTrendData data) {
        List<UPMarketTrendData.StockFundInfo> list = data.fundInfoList;
        String date = "--";
        if (list != null && !list.isEmpty()) {
            date = "" + list.get(list.size() - 1).date;
            if (date.length() == 8) {
                date = date.substring(4, 6) + "/" + date.substring(6, 8);
            }
        }
        mUpdateTv.setText(mContext.getString(R.string.up_market_stock_money_hold_update, date));
    }

    /**
     * Shrinks the window by one page, e.g. page 3 with 90 entries becomes page 2 with 60, and
     * re-enables zoom out. The zoom-in button is disabled only by a click made while already at
     * one page.
     */
    private void zoomIn() {
        if (mDisplayNum > PAGE_SIZE) {
            mZoomOutIv.setEnabled(true);
            mDisplayNum = (--mPageNum) * PAGE_SIZE;
            setMoneyTrendData();
        } else {
            mZoomInIv.setEnabled(false);
        }
    }

    /**
     * Grows the window by one page while it is smaller than the list; with 45 entries the first
     * click goes from 30 to 60, and the next click finds 60 not below 45 and disables zoom out.
     */
    private void zoomOut() {
        if (mAllList != null && mDisplayNum < mAllList.size()) {
            mZoomInIv.setEnabled(true);
            mDisplayNum = (++mPageNum) * PAGE_SIZE;
            setMoneyTrendData();
        } else {
            mZoomOutIv.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_money_zoom_in) {
            zoomIn();
        } else if (v.getId() == R.id.up_market_money_zoom_out) {
            zoomOut();
        }
    }

    public void setData(UPMarketData data) {
        mMarketData = data;
        mMoneyTrendView.setData(mMarketData);
    }

    /**
     * mAllList must be assigned before setMoneyTrendData, which reads it to build the chart
     * window.
     */
    public void setTrendData(UPMarketTrendData data) {
        mAllList = data.fundInfoList;
        setUpdateUI(data);
        setMoneyTrendData();
        setMoneyValue(data);
    }

}
