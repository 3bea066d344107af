/*
 * Places at most one bitmap mark on each visible candle, based on its wxcp data, and hands them
 * all to drawMark. A positive starLevel takes precedence over hasB, and hasB takes precedence over
 * hasS. Star and hasB marks use mBuyColor, while hasS marks use mSellColor. setKLineData fills
 * mDataList with each candle's date, high and low, and drawView finds the index data in
 * mIndexDataMap by that date.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.List;

public class UPMarketUIKLineWXCPOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineWXCPOverlay.MyData> {
    private int mBuyColor;
    private int mSellColor;

    /**
     * Each bitmap is decoded the first time a candle needs it and reused afterwards.
     */
    private Bitmap starMark;
    private Bitmap buyMark;
    private Bitmap sellMark;

    public UPMarketUIKLineWXCPOverlay(Context context, Callback callback) {
        super(context, callback, true);

        mBuyColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_wxcp_buy_color);
        mSellColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_wxcp_sell_color);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double ratio, int left, int top) {
        if (mIndexDataMap.size() == 0) {
            return;
        }

        // Offset added to the candle's left x; an itemWidth of 10 and margin of 2 put the mark at
        // x + 6.
        float adjust = (itemWidth + mCallback.getItemMargin()) / 2;
        List<MarkInfo> markList = new ArrayList<>();

        paint.setStrokeWidth(3);

        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // There is no locked state here, so any date with wxcp data can get a mark.
            UPMarketIndexData indexData = mIndexDataMap.get(data.date);
            if (indexData == null || indexData.wxcp == null) {
                continue;
            }

            float x = (i - startIndex) * itemWidth;

            MarkInfo markInfo = null;
            if (indexData.wxcp.starLevel > 0) { // 星级
                markInfo = new MarkInfo(x + adjust, mBuyColor);
                if (starMark == null) {
                    starMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_star);
                }
                markInfo.icon = starMark;
            } else if (indexData.wxcp.hasB) { // 买
                markInfo = new MarkInfo(x + adjust, mBuyColor);
                if (buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_buy);
                }
                markInfo.icon = buyMark;
            } else if (indexData.wxcp.hasS) { // 卖
                markInfo = new MarkInfo(x + adjust, mSellColor);
                if (sellMark == null) {
                    sellMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_sell);
                }
                markInfo.icon = sellMark;
            }
            if (markInfo != null) {
                // drawBelow comes from hasS, not from the chosen icon: a star or buy mark on a
                // candle that also has hasS gets drawBelow false, just like a sell mark.
                markInfo.drawBelow = !indexData.wxcp.hasS;
                // The mark spans the candle's high and low, each mapped as (max value - price) *
                // ratio.
                markInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * ratio);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * ratio);

                markList.add(markInfo);
            }
        }

        // Called even when markList is empty; left and top are used only here.
        drawMark(canvas, paint, left, top, markList);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        // A null list is ignored and keeps the previous candles; otherwise mDataList is rebuilt
        // with one entry per candle, in the same order.
        if (klineDataList == null) {
            return;
        }
        mDataList.clear();
        for (int i = 0; i < klineDataList.size(); i++) {
            UPMarketKLineData klineData = klineDataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            mDataList.add(data);
        }
    }

    public final class MyData {
        /**
         * 日期
         */
        public int date;

        /**
         * 最高值
         */
        public double highPrice;

        /**
         * 最低值
         */
        public double lowPrice;
    }
}
