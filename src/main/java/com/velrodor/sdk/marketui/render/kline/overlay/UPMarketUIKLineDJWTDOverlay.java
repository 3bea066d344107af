/*
 * Draws the DJWTD indicator from index data looked up by date: tj and hd as lines, mmjc as a
 * circle per bar, and an hclp2/hclp3 bar per bar. setKLineData only records each bar's 1-based
 * position and date, and records flagged locked are treated as having no data. The position gates
 * each part: tj and hd from bar 40 on, the hclp pair from bar 30, and mmjc always. computeMaxMin
 * applies the same gates, so the scale fits what drawView paints.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * DJWTD 指标组件
 */
public class UPMarketUIKLineDJWTDOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineDJWTDOverlay.MyData> {

    /**
     * Resolved once in the constructor. mTjColor is used for both the tj and hd lines.
     */
    private int mTjColor;
    private int mMmjcColor;
    private int mHclp2Color;
    private int mHclp3Color;

    public UPMarketUIKLineDJWTDOverlay(Context context, Callback callback) {
        super(context, callback, true);
        mTjColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_djwtd_tj_color);
        mMmjcColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_djwtd_mmjc_color);
        mHclp2Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_djwtd_hclp2_color);
        mHclp3Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_djwtd_hclp3_color);
    }

    @Override
    public MaxMin computeMaxMin() {
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        int endIndex = mCallback.getDisplayEndIndex();
        for (int i = mCallback.getDisplayStartIndex(); i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // Locked bars and bars without DJWTD data contribute nothing to the range.
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            if (indexData == null || indexData.djwtd == null)
                continue;
            // The position gates keep bars before 40 (tj, hd) or before 30 (hclp2, hclp3) out of
            // the range. The mmjc value below is taken for every bar with data.
            if (data.id >= 40) {
                maxValue = UPMathUtil.max(maxValue, indexData.djwtd.tj, indexData.djwtd.hd);
                minValue = UPMathUtil.min(minValue, indexData.djwtd.tj, indexData.djwtd.hd);
            }
            if (data.id >= 30) {
                maxValue = UPMathUtil.max(maxValue, indexData.djwtd.hclp2, indexData.djwtd.hclp3);
                minValue = UPMathUtil.min(minValue, indexData.djwtd.hclp2, indexData.djwtd.hclp3);
            }
            maxValue = Math.max(maxValue, indexData.djwtd.mmjc);
            minValue = Math.min(minValue, indexData.djwtd.mmjc);
        }
        // If no visible bar has data, the sentinel pair -Double.MAX_VALUE and Double.MAX_VALUE is
        // returned.
        return new MaxMin(maxValue, minValue);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double itemHeight, int xOffset, int yOffset) {
        if (mIndexDataMap.size() == 0)
            return;
        PointF tjPoint = new PointF(), hdPoint = new PointF();
        float margin = mCallback.getItemMargin();
        float width = itemWidth + margin;
        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        boolean first = true;
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            if (indexData == null || indexData.djwtd == null)
                continue;
            // x is derived from the index rather than a running sum, so skipped bars still keep
            // their horizontal slot.
            float x = (i - startIndex) * itemWidth;

            float tjY = (float) ((mCallback.getMaxValue() - indexData.djwtd.tj) * itemHeight);
            float hdY = (float) ((mCallback.getMaxValue() - indexData.djwtd.hd) * itemHeight);
            float mmjcY = (float) ((mCallback.getMaxValue() - indexData.djwtd.mmjc) * itemHeight);
            float hclp2Y = (float) ((mCallback.getMaxValue() - indexData.djwtd.hclp2) * itemHeight);
            float hclp3Y = (float) ((mCallback.getMaxValue() - indexData.djwtd.hclp3) * itemHeight);
            paint.setStrokeWidth(3f);
            // The first bar with data only seeds tjPoint and hdPoint. Later segments join the last
            // bar that had data, so a line spans any skipped bars in between.
            if (first) {
                first = false;
            } else if (data.id > 40) {
                paint.setColor(mTjColor);
                canvas.drawLine(tjPoint.x, tjPoint.y, x + width / 2, tjY, paint);
                canvas.drawLine(hdPoint.x, hdPoint.y, x + width / 2, hdY, paint);
            }

            paint.setStrokeWidth(2f);
            paint.setColor(mMmjcColor);
            // A circle of radius 5 at the bar centre, drawn with the paint's current style.
            canvas.drawCircle(x + width / 2, mmjcY, 5, paint);

            if (data.id >= 30) {
                // The fill colour shows which of hclp2 and hclp3 is larger. The rectangle runs
                // vertically between their two y values and horizontally from x + margin to x +
                // itemWidth.
                paint.setColor(indexData.djwtd.hclp2 > indexData.djwtd.hclp3 ? mHclp2Color : mHclp3Color);
                canvas.drawRect(x + margin, hclp2Y, x + itemWidth, hclp3Y, paint);
            }

            // Stored for every drawn bar, including those at or below 40, so the line can begin at
            // bar 40.
            tjPoint.set(x + width / 2, tjY);
            hdPoint.set(x + width / 2, hdY);
        }
    }

    @Override
    public TitleInfo getTitleInfo(int index, int precision) {
        // With no selection, a locked bar or no DJWTD data, every value shows as --.
        MyData data = index < 0 ? null : mDataList.get(index);
        UPMarketIndexData indexData = data == null || data.locked ? null : mIndexDataMap.get(data.date);
        // Seven parts: three labelled values, the hclp label, then hclp2, a slash and hclp3.
        // colorList pairs with them by position, and the hclp label and the slash get
        // Color.TRANSPARENT.
        String[] titleList = new String[7];
        titleList[0] = mContext.getString(R.string.up_marketui_sdk_djwtd_tj_title, indexData == null || indexData.djwtd == null ? "--" : UPStringUtil.toString(indexData.djwtd.tj, precision));
        titleList[1] = mContext.getString(R.string.up_marketui_sdk_djwtd_hd_title, indexData == null || indexData.djwtd == null ? "--" : UPStringUtil.toString(indexData.djwtd.hd, precision));
        titleList[2] = mContext.getString(R.string.up_marketui_sdk_djwtd_mmjc_title, indexData == null || indexData.djwtd == null ? "--" : UPStringUtil.toString(indexData.djwtd.mmjc, precision));
        titleList[3] = mContext.getString(R.string.up_marketui_sdk_djwtd_hclp_title);
        titleList[4] = indexData == null || indexData.djwtd == null ? "--" : UPStringUtil.toString(indexData.djwtd.hclp2, precision);
        titleList[5] = "/";
        titleList[6] = indexData == null || indexData.djwtd == null ? "--" : UPStringUtil.toString(indexData.djwtd.hclp3, precision);

        int[] colorList = new int[7];
        colorList[0] = mResources.getBaseTextColor(mContext);
        colorList[1] = mResources.getBaseTextColor(mContext);
        colorList[2] = mResources.getBaseTextColor(mContext);
        colorList[3] = Color.TRANSPARENT;
        colorList[4] = mHclp2Color;
        colorList[5] = Color.TRANSPARENT;
        colorList[6] = mHclp3Color;
        return new TitleInfo(titleList, colorList);
    }

    @Override
    public void lockDataIfNecessary(int endDate) {
        // The argument is a count from the end: 50 records and 10 lock indexes 40 to 49, and a
        // count at or above the size locks all of them.
        for (int i = Math.max(0, mDataList.size() - endDate); i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        if (data == null)
            return;
        mDataList.clear();
        List<Double> closeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLineData = data.get(i);

            closeList.add(kLineData.closePrice);

            MyData myData = new MyData();
            // id is the 1-based bar position checked against the 30 and 40 thresholds. closeList
            // grows by one per bar, so its size is i + 1.
            myData.id = closeList.size();
            myData.date = kLineData.date;
            mDataList.add(myData);
        }
    }

    public static final class MyData {
        public int id;
        public int date;
        public boolean locked;
    }
}
