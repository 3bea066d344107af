/*
 * Draws buy or sell signal icons over the visible K-line bars, one mark at most per bar.
 * setKLineData copies each bar's date, high and low into mDataList, and lockDataIfNecessary flags
 * the newest bars. drawView walks the visible index range and looks up each unlocked bar's index
 * data by date in mIndexDataMap. It turns each bar's signal into a MarkInfo placed at the bar's
 * centre and price range, then hands the whole list to drawMark.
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

/**
 * 行情UI SDK, 个股K线XSBDW叠加图
 */
public class UPMarketUIKLineXSBDWOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineXSBDWOverlay.MyData> {
    private int mBuyColor;
    private int mSellColor;
    /**
     * Icons are decoded from resources on the first bar that needs them and then reused on every
     * later draw.
     */
    private Bitmap buyMark;
    private Bitmap sellMark;

    public UPMarketUIKLineXSBDWOverlay(Context context, Callback callback) {
        super(context, callback, true);
        mBuyColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_wxcp_buy_color);
        mSellColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_wxcp_sell_color);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double maxMinSpan, int rectTop, int rectBottom) {
        // Without index data no bar can carry a signal, so the loop is skipped entirely.
        if (mIndexDataMap.size() == 0) {
            return;
        }

        List<MarkInfo> markList = new ArrayList<>();
        float margin = mCallback.getItemMargin();
        // Half of the bar slot including its margin, so the mark sits at the bar's centre. For
        // example, itemWidth 10 and margin 2 give 6, and the fourth visible bar lands at 3 * 10 +
        // 6 = 36.
        float itemHalfWidth = (itemWidth + margin) / 2.0f;
        paint.setStrokeWidth(3.0f);

        int start = mCallback.getDisplayStartIndex();
        int end = mCallback.getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            // A locked bar is treated exactly like a bar with no index data, so no mark is drawn
            // for it.
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            if (indexData == null || indexData.xsbdw == null) {
                continue;
            }
            float xOffset = (i - start) * itemWidth + itemHalfWidth;
            MarkInfo markInfo = null;
            // A buy signal wins when a bar has both flags, so that bar shows only the buy icon.
            if (indexData.xsbdw.hasB) {
                markInfo = new MarkInfo(xOffset, mBuyColor);
                if (buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_xsbdw_buy);
                }
                markInfo.icon = buyMark;
            } else if (indexData.xsbdw.hasS) {
                markInfo = new MarkInfo(xOffset, mSellColor);
                if (sellMark == null) {
                    sellMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_xsbdw_sell);
                }
                markInfo.icon = sellMark;
            }
            if (markInfo != null) {
                // drawBelow is true only when the bar has no sell flag, so a bar with both flags
                // gets the buy icon with drawBelow false.
                markInfo.drawBelow = !indexData.xsbdw.hasS;
                // Prices map to y by their distance below the chart maximum times maxMinSpan. A
                // bar high equal to the maximum gives y 0.
                markInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * maxMinSpan);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * maxMinSpan);
                markList.add(markInfo);
            }
        }
        drawMark(canvas, paint, rectTop, rectBottom, markList);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> dataList) {
        // A null list leaves the previous bars in place. Any other list replaces them with new
        // MyData objects, which also clears earlier lock flags.
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            mDataList.add(data);
        }
    }

    @Override
    public void lockDataIfNecessary(int lockCount) {
        // This locks the last lockCount bars. A count larger than the list clamps to index 0 and
        // locks every bar, while 0 or a negative count locks none.
        int lockIndex = Math.max(0, mDataList.size() - lockCount);
        for (int i = lockIndex; i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    /**
     * Per-bar copy of the K-line fields the overlay needs, plus the lock flag that hides the bar's
     * signal.
     */
    public final class MyData {
        public int date;
        public double highPrice;
        public double lowPrice;
        public boolean locked;
    }
}
