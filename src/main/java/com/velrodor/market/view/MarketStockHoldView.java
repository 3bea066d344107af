/*
 * Inflates a layout holding a trend chart, an update-time label, a description and two zoom
 * buttons, and feeds the chart a window of holding records. setTrendData stores the full record
 * list, rebuilds both texts from the newest record and earlier ones, and hands the chart the
 * newest mDisplayNum records. The zoom buttons grow or shrink that window in steps of PAGE_SIZE
 * and redraw it. setData passes quote data straight to the chart.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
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
import com.velrodor.market.render.MarketBXZJHoldRender;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 北向资金控股详情View
 */
public class MarketStockHoldView extends LinearLayout implements View.OnClickListener{

    /**
     * Records per zoom step. The window is always a whole multiple of this.
     */
    private static final int PAGE_SIZE = 30;

    private Context mContext;
    private ImageView mZoomInIv;
    private ImageView mZoomOutIv;
    private TextView mUpdateTv;
    private TextView mDiscripeTv;
    private UPMarketUIStockTrendView mHoldTrendView;

    private List<UPMarketTrendData.StockHoldInfo> mAllList;

    /**
     * mDisplayNum stays equal to PAGE_SIZE * mPageNum. Both start at one page and keep their
     * values across setTrendData calls.
     */
    private int mPageNum = 1;
    private int mDisplayNum = PAGE_SIZE;

    public MarketStockHoldView(Context context) {
        this(context, null);
    }

    public MarketStockHoldView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketStockHoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAllList = new ArrayList<>();
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.up_market_stock_bxzj_hold_view, this);
        mZoomOutIv = findViewById(R.id.up_market_hold_zoom_out);
        mZoomInIv = findViewById(R.id.up_market_hold_zoom_in);
        mZoomOutIv.setOnClickListener(this);
        mZoomInIv.setOnClickListener(this);
        mUpdateTv = findViewById(R.id.up_market_hold_update);
        mDiscripeTv = findViewById(R.id.up_market_hold_describe);
        mHoldTrendView = findViewById(R.id.up_market_hold_trend_view);
        mHoldTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mHoldTrendView.setRender(new MarketBXZJHoldRender(getContext(), mHoldTrendView));

        // The custom rect starts at the left text width and the top text height. Its right edge is
        // the screen width less both horizontal margins and less the left text width plus 10 px.
        // Its bottom is the chart height dimension less the chart's bottom padding.
        final int leftTxtWidth = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_left_text_width);
        final int topTxtHeight = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_top_text_height);
        final int marginHorizontal = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_margin_left);
        final int leftMargin = 10;
        final int left = leftTxtWidth + leftMargin;
        final int right = UPScreenUtil.getScreenWidth(getContext()) - marginHorizontal * 2 - left;
        final int bottom = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_main_trend_view_height) - mHoldTrendView.getPaddingBottom();
        mHoldTrendView.setCustomRect(0, new Rect(leftTxtWidth, topTxtHeight, right, bottom));
    }

    public void setData(UPMarketData data) {
        mHoldTrendView.setData(data);
    }

    /**
     * Copies the newest mDisplayNum records, oldest first; with 75 records and a window of 60,
     * indices 15 to 74 are passed. A null or empty list leaves the chart's previous data in place.
     */
    private void setHoldTrendData() {
        if (mAllList != null && !mAllList.isEmpty()) {
            List<UPMarketTrendData.StockHoldInfo> displayList = new ArrayList<>();
            int size = mAllList.size();
            int i = Math.max(0, size - mDisplayNum);
            while(i < size) {
                displayList.add(mAllList.get(i));
                i++;
            }
            UPMarketTrendData customData = new UPMarketTrendData();
            customData.holdInfoList = displayList;
            mHoldTrendView.setCustomData(customData);
        }
    }

    /**
     * mAllList must be set before setHoldTrendData reads it. It refers to the caller's list rather
     * than a copy, and it may be null.
     */
    public void setTrendData(UPMarketTrendData data) {
        mAllList = data.holdInfoList;
        updateUI(data);
        setHoldTrendData();
    }

    private void updateUI(UPMarketTrendData data) {
        //更新时间
        String day = "--";
        // Prefixes for a positive change and for a zero or negative change.
        String hint = mContext.getString(R.string.up_market_stock_money_add_text);
        String ii = mContext.getString(R.string.up_market_stock_money_less_text);


        Spanned desc = null;
        List<UPMarketTrendData.StockHoldInfo> list = data.holdInfoList;
        if (list != null && !list.isEmpty()) {
            UPMarketTrendData.StockHoldInfo info = list.get(list.size() - 1);
            // An eight-character value is shown as characters 5-6 and 7-8 joined by a slash, so
            // "12345678" becomes "56/78". Other lengths are shown unchanged.
            day = "" + info.date;
            int length = day.length();
            if(length == 8) {
                day = day.substring(4, 6) + "/"
                        + day.substring(6, 8);
            }
            int colorValue = UPStockUtil.getTextColor(mContext, info.holdValue);
            // Colour integers are inserted into the font tags as decimal text.
            String colorVolString = "<font color=" + colorValue + ">" + UPStringUtil.toStringWithUnit(info.holdValue, 2) + "</font>";
            int colorPercent = UPStockUtil.getTextColor(mContext, info.ratio);
            // The ratio is divided by 100 before percent formatting, so a ratio of 5 is passed as
            // 0.05.
            String colorPerString = "<font color=" + colorPercent + ">" + UPStringUtil.toStringWithPercent(info.ratio / 100.0F) + "</font>";

            desc = Html.fromHtml(mContext.getString(R.string.up_market_stock_money_hold_describe,colorVolString,
                    colorPerString
            ));
            String colorVol2 = "";
            int colorVal2 = 0;

            // The description grows with the history. It starts with the latest value and ratio,
            // then adds a change against list.get(size - 6), then also a change against
            // list.get(size - 31). With 40 records, indices 34 and 9 are compared with index 39.
            int size = list.size();
            if(size > 5) {
                UPMarketTrendData.StockHoldInfo lastInfo = list.get(size -6);
                double netVol2 = info.holdValue - lastInfo.holdValue;
                colorVal2 = UPStockUtil.getTextColor(mContext, netVol2);
                String hintStr2 = netVol2 > 0 ? hint : ii;
                colorVol2 = hintStr2 + UPStringUtil.toStringWithUnit(Math.abs(netVol2), 2);
                desc = Html.fromHtml(mContext.getString(R.string.up_market_stock_money_hold_day5_describe,colorVolString,
                        colorPerString,
                        "<font color=" + colorVal2 + ">" + colorVol2 + "</font>"
                ));
            }
            if(size > 30) {
                UPMarketTrendData.StockHoldInfo lastInfo = list.get(size -31);
                double netVol3 = info.holdValue - lastInfo.holdValue;

                int colorVal3 = UPStockUtil.getTextColor(mContext, netVol3);
                String hintStr3 = netVol3 > 0 ? hint : ii;
                String colorVol3 = hintStr3 + UPStringUtil.toStringWithUnit(Math.abs(netVol3), 2);
                // colorVal2 and colorVol2 are always set here, since more than 30 records also
                // means more than 5.
                desc = Html.fromHtml(mContext.getString(R.string.up_market_stock_money_hold_day30_describe,colorVolString,
                        colorPerString,
                        "<font color=" + colorVal2 + ">" + colorVol2 + "</font>",
                        "<font color=" + colorVal3 + ">" + colorVol3 + "</font>"));
            }
        }

        // With no records the date stays "--" and the description is set to null, which leaves the
        // text empty.
        mUpdateTv.setText(mContext.getString(R.string.up_market_stock_money_hold_update, day));
        mDiscripeTv.setText(desc);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.up_market_hold_zoom_in) {
            zoomIn();
        }else if(v.getId() == R.id.up_market_hold_zoom_out) {
            zoomOut();
        }

    }

    /**
     * Narrows the window by one page, so from 90 records a click gives 60 and re-enables zoom-out.
     * At one page the click instead disables the zoom-in button. The button is therefore disabled
     * only on a click that finds nothing to remove.
     */
    private void zoomIn() {
        if(mDisplayNum > PAGE_SIZE) {
            mZoomOutIv.setEnabled(true);
            mPageNum--;
            mDisplayNum = PAGE_SIZE * mPageNum;
            setHoldTrendData();
        }else {
            mZoomInIv.setEnabled(false);
        }
    }

    /**
     * Widens the window by one page while it is smaller than the list. With 75 records it goes 30,
     * 60, 90, and the next click disables the zoom-out button. A null list just disables it.
     */
    private void zoomOut() {
        if(mAllList != null && mDisplayNum < mAllList.size()) {
            mZoomInIv.setEnabled(true);
            mPageNum++;
            mDisplayNum = PAGE_SIZE * mPageNum;
            setHoldTrendData();
        }else {
            mZoomOutIv.setEnabled(false);
        }
    }
}
