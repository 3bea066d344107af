/*
 * Draws a two-line indicator pane under a K-line chart, plotting each record's ylw and zcw values
 * keyed by bar date. setKLineData stores the bar dates and setIndexData maps indicator records by
 * date, and each then calls notifyDisplayIndexChanged to fit the value range to the visible bars.
 * onDrawView draws two vertical grid lines, then joins consecutive bar centres with one polyline
 * per series. onDrawText draws the current bar's two values in the title and the max and min
 * labels at the left edge.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * K线界面，支撑压力指标Render
 */
public class UPMarketUIKLineZCYLRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Indicator records by date; a later record with the same date replaces an earlier one.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();

    /**
     * Colour of the ylw line and its title value.
     */
    private int mYlwColor;

    /**
     * Colour of the zcw line and its title value.
     */
    private int mZcwColor;

    public UPMarketUIKLineZCYLRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mYlwColor = context.getResources().getColor(R.color.up_marketui_sdk_zcyl_ylw_color);
        mZcwColor = context.getResources().getColor(R.color.up_marketui_sdk_zcyl_zcw_color);
    }

    @Override
    public int getIndexId() {
        return 122;
    }

    @Override
    public boolean setIndexData(int xAxisType, List<UPMarketIndexData> indexDataList) {
        // When the base class rejects the list, the previous map and range stay as they were.
        if (!super.setIndexData(xAxisType, indexDataList)) {
            return false;
        }
        // Cleared first so records from a previous list cannot match dates in the new one.
        mIndexMap.clear();
        for (UPMarketIndexData data : indexDataList) {
            mIndexMap.put(data.date, data);
        }
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int xAxisType, List<UPMarketKLineData> dataList) {
        super.setKLineData(xAxisType, dataList);
        // A null list still reaches the base class, but the date list and range are kept
        // unchanged.
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketKLineData data : dataList) {
            mDataList.add(data.date);
        }
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no bars or no records the previous range is kept.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Extreme starting values let the first record set both bounds, so the range fits both
        // series tightly and zero is not forced in.
        double minValue = Double.MAX_VALUE;
        double maxValue = -Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data != null && data.dpylzc != null) {
                maxValue = UPMathUtil.max(maxValue, data.dpylzc.ylw, data.dpylzc.zcw);
                minValue = UPMathUtil.min(minValue, data.dpylzc.ylw, data.dpylzc.zcw);
            }
        }
        // If no visible bar has a record the bounds stay at their start values, and the range
        // collapses to 0..0.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0;
        } else {
            mMaxValue = maxValue;
            mMinValue = minValue;
        }
    }

    @Override
    public String getCrossYText(float y, int heightPixels) {
        double diff = mMaxValue - mMinValue;
        // Maps a pixel row linearly onto the range, formatted at the callback's precision: with
        // max 12, min 2, height 100 and y 25 the result is 12 - 10 * 25 / 100 = 9.5.
        return UPStringUtil.toString(mMaxValue - diff * y / heightPixels, mCallback.getPrecise());
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int widthPixels, int heightPixels) {
        drawTitle(canvas, paint, widthPixels);
        drawYAxisText(canvas, paint, heightPixels);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int widthPixels, int heightPixels) {
        float itemWidth = getItemWidth(widthPixels);
        double unitHeight = getUnitHeight(heightPixels);

        drawXAxisLine(canvas, paint, widthPixels, heightPixels);

        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    private void drawTitle(Canvas canvas, Paint paint, int widthPixels) {
        Integer date = getCurrentData(mDataList, widthPixels);
        UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
        String[] titles = new String[2];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_zcyl_ylw_title, data != null && data.dpylzc != null ? UPStringUtil.toString(data.dpylzc.ylw, mCallback.getPrecise()) : "--");
        titles[1] = mContext.getString(R.string.up_marketui_sdk_zcyl_zcw_title, data != null && data.dpylzc != null ? UPStringUtil.toString(data.dpylzc.zcw, mCallback.getPrecise()) : "--");
        // Title colours match the two line colours.
        super.drawTitle(canvas, paint, titles, new int[]{mYlwColor, mZcwColor});
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int widthPixels, int heightPixels) {
        // Only the boundaries at one third and two thirds of the width are drawn.
        float gridWidth = widthPixels / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * gridWidth;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, heightPixels, paint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int heightPixels) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" lowers the max label's baseline so the label sits inside the top edge.
        paint.getTextBounds("0", 0, 1, bound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        String max = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(max, textMargin, bound.height() + textMargin, paint);
        String min = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(min, textMargin, heightPixels - textMargin, paint);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        PointF pointYlwLast = new PointF();
        PointF pointZcwLast = new PointF();
        boolean hasLast = false;
        float itemMargin = getItemMargin();
        // Added to a slot's left edge to place each point at the slot's centre.
        float halfWidth = (itemWidth + itemMargin) / 2;
        paint.setStrokeWidth(3f);
        int startIdx = getDisplayStartIndex();
        int endIdx = getDisplayEndIndex();
        for (int i = startIdx; i < endIdx; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            // 最后一根K线没有数据，我们就拿倒数第二根K线来画
            if (data == null && i == endIdx - 1 && i > 0) {
                Integer lastDate = mDataList.get(i - 1);
                data = lastDate != null ? mIndexMap.get(lastDate) : null;
            }
            if (data == null || data.dpylzc == null) {
                continue;
            }

            float x = (i - startIdx) * itemWidth + halfWidth;
            // With mMaxValue 12, ylw 10 and unitHeight 20, the point sits at y = 40.
            float ylwY = (float) ((mMaxValue - data.dpylzc.ylw) * unitHeight);
            float zcwY = (float) ((mMaxValue - data.dpylzc.zcw) * unitHeight);

            // The first drawn item only sets the starting point; segments begin with the next one.
            if (hasLast) {
                paint.setColor(mYlwColor);
                canvas.drawLine(pointYlwLast.x, pointYlwLast.y, x, ylwY, paint);

                paint.setColor(mZcwColor);
                canvas.drawLine(pointZcwLast.x, pointZcwLast.y, x, zcwY, paint);
            }
            // Bars skipped for missing data leave these points unchanged, so the next drawn bar
            // connects straight across the gap.
            pointYlwLast.set(x, ylwY);
            pointZcwLast.set(x, zcwY);
            hasLast = true;
        }
    }
}
