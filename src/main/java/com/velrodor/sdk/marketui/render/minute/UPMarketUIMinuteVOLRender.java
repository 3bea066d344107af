/*
 * Draws a per-minute volume bar chart for the regular session and the auction segment, scaled to
 * the larger peak of the two. setMinuteData and setAuctionData each rebuild their list and their
 * own peak, then recompute mMaxVolume from both. Bar heights, the top axis label and the crosshair
 * text all read mMaxVolume. Bar color compares each minute's price with the previous minute's, or
 * with the day's previous close for a day's first minute. Titles show volume and amount at the
 * crosshair index.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 分时页VOL指标渲染器
 */
public final class UPMarketUIMinuteVOLRender extends UPMarketUIMinuteBaseRender<UPMarketUIMinuteVOLRender.MyData> {

    /**
     * Peak volume of the auction data (1), of the regular data (2) and the larger of both; all
     * start at 0.
     */
    private long mMaxVolume, mMaxVolume1, mMaxVolume2;

    public UPMarketUIMinuteVOLRender(Context context, UPMarketUIIndexBaseRender.Callback cb) {
        super(context, cb, 0);
    }

    /**
     * Copies price, volume and amount from the item and attaches the day's previous close, which
     * drawing uses only at a day's first minute.
     */
    private MyData createMyData(UPMarketMinuteData.MinuteItem mi, double yClosePrice, boolean isNewDay) {
        MyData data = new MyData();
        data.isNewDay = isNewDay;
        data.nowPrice = mi.nowPrice;
        data.nowVol = mi.nowVol;
        data.dealAmount = mi.dealAmount;
        data.yClosePrice = yClosePrice;
        return data;
    }

    @Override
    public void setMinuteData(int dataType, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(dataType, minuteDataList);

        // super gets the list even when it is null; a null list then keeps the previous data and
        // peak.
        if (minuteDataList == null) {
            return;
        }
        mMaxVolume2 = 0;
        mDataList.clear();
        for (UPMarketMinuteData minuteData : minuteDataList) {
            if (minuteData.minuteList == null) {
                continue;
            }
            // Reset for each day so only the day's first minute carries isNewDay.
            boolean isNewDay = true;
            for (UPMarketMinuteData.MinuteItem minuteItem : minuteData.minuteList) {
                MyData item = createMyData(minuteItem, minuteData.yClosePrice, isNewDay);
                mDataList.add(item);
                mMaxVolume2 = Math.max(mMaxVolume2, minuteItem.nowVol);
                isNewDay = false;
            }
        }
        // e.g. auction peak 3000 and regular peak 12000 give 12000, so both parts share one scale.
        mMaxVolume = Math.max(mMaxVolume1, mMaxVolume2);
    }

    @Override
    public void setAuctionData(List<UPMarketMinuteData> minuteDataList) {
        if (minuteDataList == null) {
            return;
        }
        mMaxVolume1 = 0;
        mAuctionDataList.clear();
        for (UPMarketMinuteData minuteData : minuteDataList) {
            if (minuteData.minuteList == null) {
                continue;
            }
            boolean isNewDay = true;
            for (UPMarketMinuteData.MinuteItem minuteItem : minuteData.minuteList) {
                MyData item = createMyData(minuteItem, minuteData.yClosePrice, isNewDay);
                mAuctionDataList.add(item);
                mMaxVolume1 = Math.max(mMaxVolume1, minuteItem.nowVol);

                isNewDay = false;
            }
        }
        mMaxVolume = Math.max(mMaxVolume1, mMaxVolume2);
    }


    @Override
    public void onDrawText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mDataList, crossIndex);

        drawYAxisText(canvas, paint);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mAuctionDataList, crossIndex);

        drawYAxisText(canvas, paint);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float minWidth = getItemWidth(width);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, mDataList, minWidth, height);
    }

    @Override
    public void onDrawAuctionView(Canvas canvas, Paint paint, int width, int height) {
        super.onDrawAuctionView(canvas, paint, width, height);
        float minWidth = getAuctionItemWidth(width);

        drawViewImpl(canvas, paint, mAuctionDataList, minWidth, height);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // y 0 maps to mMaxVolume and y height to 0, e.g. max 1000, height 200, y 50 gives 750.
        return UPStringUtil.toStringWithUnit(mMaxVolume * (1 - y / height));
    }

    @Override
    public int getIndexId() {
        return 101;
    }

    private void drawViewImpl(Canvas canvas, Paint paint, List<MyData> list, float minWidth, int height) {
        paint.setStrokeWidth(2.0F);
        float x = 0;
        // Holds the price the next bar is compared with: the day's previous close at a day's first
        // minute, otherwise the previous minute's price.
        double yClosePrice = 0;
        for (int i = 0; i < list.size(); i++) {
            MyData item = list.get(i);
            if (item.isNewDay) {
                yClosePrice = item.yClosePrice;
            }
            // e.g. previous close 10 and first price 10.2 compare 10.2 with 10, then a next price
            // 10.1 is compared with 10.2.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, item.nowPrice, yClosePrice));
            yClosePrice = item.nowPrice;

            // Bar height as a share of the full height, e.g. height 200, volume 500 and peak 1000
            // give 100, a bar from y 100 to the bottom. The division is in float, so a peak of 0
            // gives NaN or infinity, not an exception.
            float volume = (float) (height * item.nowVol) / mMaxVolume;
            canvas.drawLine(x, height - volume, x, height, paint);
            x += minWidth;
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint) {
        String text = UPStringUtil.toStringWithUnit(mMaxVolume);

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // Measures the actual label so its baseline sits one text height below the margin. Only
        // the peak is labeled.
        paint.getTextBounds(text, 0, text.length(), rect);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(text, margin, margin + rect.height(), paint);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<MyData> list, int crossIndex) {
        MyData item = getCurrentData(list, crossIndex);

        // Volume and amount at the crosshair are filled into string resources, with -- when no
        // item exists at that index.
        String text1 = mContext.getString(R.string.up_marketui_sdk_deal_vol_title, item == null ? "--" : UPStringUtil.toStringWithUnit(item.nowVol));
        String text2 = mContext.getString(R.string.up_marketui_sdk_deal_amount_title, item == null ? "--" : UPStringUtil.toStringWithUnit(item.dealAmount));

        super.drawTitle(canvas, paint, new String[]{text1, text2}, null);
    }

    /**
     * Values copied from one source minute; yClosePrice repeats the day's previous close on every
     * minute of that day.
     */
    public final class MyData {

        public boolean isNewDay;
        public double nowPrice, dealAmount, yClosePrice;
        public long nowVol;
    }
}
