/*
 * Marks buy points on the K-line chart from DDTJ index data looked up by date. setKLineData keeps
 * each bar's date and its high and low prices. drawView looks up each visible bar's index data,
 * builds a mark with an icon for bars whose ddtj has normalB or selectB set, and hands all marks
 * to drawMark in one call. lockDataIfNecessary flags the newest bars as locked, which hides their
 * marks.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * DDTJ 买点标记组件
 */
public class UPMarketUIKLineDDTJOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineDDTJOverlay.MyData> {

    /**
     * Decoded on first use in drawView and reused for every later mark.
     */
    private Bitmap buyMark;

    public UPMarketUIKLineDDTJOverlay(Context context, Callback callback) {
        super(context, callback, true);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double itemHeight, int xOffset, int yOffset) {
        if (mIndexDataMap.size() == 0)
            return;
        float width = itemWidth + mCallback.getItemMargin();
        List<MarkInfo> markInfoList = new ArrayList<>();
        paint.setStrokeWidth(3f);
        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        float x = 0;
        for (int i = startIndex; i < endIndex; i++, x += itemWidth) {
            MyData data = mDataList.get(i);
            // A locked bar is treated as having no index data, so it gets no mark.
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            UPMarketIndexData.DDTJ ddtj = indexData == null ? null : indexData.ddtj;
            if (ddtj == null || (!ddtj.normalB && !ddtj.selectB))
                continue;

            MarkInfo itemInfo = new MarkInfo(width / 2 + x, mResources.getRiseColor(mContext));
            // High and low use the same value-to-pixel mapping as the line overlays: (max − price)
            // × itemHeight.
            itemInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * itemHeight);
            itemInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * itemHeight);
            if (buyMark == null) {
                buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_ddtj_buy);
            }
            itemInfo.icon = buyMark;
            markInfoList.add(itemInfo);
        }

        drawMark(canvas, paint, xOffset, yOffset, markInfoList);
    }

    @Override
    public void lockDataIfNecessary(int endDate) {
        // The argument acts as a count from the end: with 100 records and 5, indexes 95 to 99 are
        // locked, and a count at or above the size locks all of them. Locks clear only when
        // setKLineData builds new records.
        for (int i = Math.max(0, mDataList.size() - endDate); i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        if (data == null)
            return;
        mDataList.clear();
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLineData = data.get(i);
            MyData myData = new MyData();
            myData.date = kLineData.date;
            myData.highPrice = kLineData.highPrice;
            myData.lowPrice = kLineData.lowPrice;
            mDataList.add(myData);
        }
    }

    public final class MyData {
        public int date;
        public double highPrice;
        public double lowPrice;
        public boolean locked;
    }
}
