/*
 * Draws an indicator pane under a K-line chart, keyed by bar date: setKLineData keeps the bar
 * dates in mDataList, setIndexData maps indicator records by date in mIndexMap, and both then call
 * notifyDisplayIndexChanged to recompute the visible value range. Drawing looks up each visible
 * bar's record by its date and skips bars that have none. onDrawView draws two vertical grid lines
 * and a horizontal line at the zero level. It then draws one step per bar, a box or flat line from
 * the previous xb level to the current one coloured by lineType, and star marks where xbcd is
 * positive. onDrawText draws the title values with change arrows and the max and min labels.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * K线界面，相背力度指标Render
 */
public final class UPMarketUIKLineXBLDRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Indicator records by date; a later record with the same date replaces an earlier one.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();

    /**
     * Decoded on the first bar with a positive xbcd, then reused on every later draw.
     */
    private Bitmap buyMark;

    /**
     * Used for the xbcd title value, the zero line and lineType 1 steps.
     */
    private int mXbcdColor;

    public UPMarketUIKLineXBLDRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mXbcdColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_xbld_xbcd_color);
    }

    @Override
    public int getIndexId() {
        return 128;
    }

    @Override
    public boolean setIndexData(int xAxisType, List<UPMarketIndexData> indexDataList) {
        // When the base class rejects the list, the previous map and range stay as they were.
        if (!super.setIndexData(xAxisType, indexDataList)) {
            return false;
        }
        // Cleared first so records from a previous list cannot match dates in the new one.
        mIndexMap.clear();
        for (UPMarketIndexData indexData : indexDataList) {
            mIndexMap.put(indexData.date, indexData);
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
        lockDataIfNecessary(5);
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no bars or no records the previous range is kept rather than reset.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Starting both bounds at 0 keeps zero inside the range: xb values 3 and 7 give 0..7, and
        // -2 and 4 give -2..4, so the zero line always falls within the pane.
        mMaxValue = 0.0;
        mMinValue = 0.0;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data != null && data.xbld != null) {
                mMaxValue = Math.max(mMaxValue, data.xbld.xb);
                mMinValue = Math.min(mMinValue, data.xbld.xb);
            }
        }
    }

    @Override
    public String getCrossYText(float y, int heightPixels) {
        // Maps a pixel row linearly onto the range, top to max and bottom to min: with max 8, min
        // -2, height 200 and y 50 the result is 8 - 10 * 50 / 200 = 5.5.
        double diff = mMaxValue - mMinValue;
        return UPStringUtil.toStringWithUnit(mMaxValue - diff * y / heightPixels);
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
        drawYAxisLine(canvas, paint, itemWidth, unitHeight);

        drawViewImpl(canvas, paint, itemWidth, unitHeight, widthPixels, heightPixels);
    }

    private void drawTitle(Canvas canvas, Paint paint, int widthPixels) {
        // A negative index leaves both dates null, so both titles show "--" and no arrows are
        // drawn.
        int index = getCurrentIndex(mDataList, widthPixels);
        Integer date = index >= 0 ? mDataList.get(index) : null;
        // Clamped at 0, so on the first bar the record is compared with itself and no arrow
        // appears.
        Integer prevDate = index >= 0 ? mDataList.get(Math.max(0, index - 1)) : null;
        UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
        UPMarketIndexData lastData = prevDate != null ? mIndexMap.get(prevDate) : null;
        Bitmap xbArrow = null;
        Bitmap xbcdArrow = null;
        if (data != null && data.xbld != null && lastData != null && lastData.xbld != null) {
            // Values that are equal at the callback's precision get no arrow.
            int xbCompareResult = UPMathUtil.compare(data.xbld.xb, lastData.xbld.xb, mCallback.getPrecise());
            if (xbCompareResult > 0) {
                xbArrow = mResources.getRiseArrowIcon(mContext);
            } else if (xbCompareResult < 0) {
                xbArrow = mResources.getFallArrowIcon(mContext);
            }
            int xbcdCompareResult = UPMathUtil.compare(data.xbld.xbcd, lastData.xbld.xbcd, mCallback.getPrecise());
            if (xbcdCompareResult > 0) {
                xbcdArrow = mResources.getRiseArrowIcon(mContext);
            } else if (xbcdCompareResult < 0) {
                xbcdArrow = mResources.getFallArrowIcon(mContext);
            }
        }
        String[] titles = new String[2];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_xbld_xb_title, data != null && data.xbld != null ? UPStringUtil.toStringWithUnit(data.xbld.xb) : "--");
        titles[1] = mContext.getString(R.string.up_marketui_sdk_xbld_xbcd_title, data != null && data.xbld != null ? UPStringUtil.toString(data.xbld.xbcd, mCallback.getPrecise()) : "--");
        super.drawTitle(canvas, paint, titles, new int[]{0, mXbcdColor}, new Bitmap[]{xbArrow, xbcdArrow});
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int widthPixels, int heightPixels) {
        // The width is split into thirds and only the inner boundaries are drawn: at width 300 the
        // lines sit at x = 100 and 200.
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

    private void drawYAxisLine(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        int startIdx = getDisplayStartIndex();
        int endIdx = getDisplayEndIndex();
        if (startIdx >= endIdx) {
            return;
        }
        float itemMargin = getItemMargin();
        // The line runs from the left edge to just past the slot of the last visible bar.
        float lastItemX = (endIdx - startIdx) * itemWidth + (itemMargin + itemWidth) / 2;
        // Value 0 maps here, because bar levels are computed as (mMaxValue - value) * unitHeight.
        float y = (float) (mMaxValue * unitHeight);
        paint.setStrokeWidth(3f);
        paint.setColor(mXbcdColor);
        canvas.drawLine(0, y, lastItemX, y, paint);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int heightPixels) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" lowers the max label's baseline so the label sits inside the top edge.
        paint.getTextBounds("0", 0, 1, bound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        String max = UPStringUtil.toStringWithUnit(mMaxValue);
        canvas.drawText(max, textMargin, bound.height() + textMargin, paint);
        String min = UPStringUtil.toStringWithUnit(mMinValue);
        canvas.drawText(min, textMargin, heightPixels - textMargin, paint);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight, int widthPixels, int heightPixels) {
        ArrayList<UPMarketUIIndexBaseOverlay.MarkInfo> markList = new ArrayList<>();
        RectF rect = new RectF();
        float itemMargin = getItemMargin();
        // Half of the slot width plus margin, added to a slot's left edge to centre its mark.
        float halfWidth = (itemWidth + itemMargin) / 2;
        paint.setStrokeWidth(2f);
        int startIdx = getDisplayStartIndex();
        int endIdx = getDisplayEndIndex();
        // NaN means no previous level is known yet.
        float lastY = Float.NaN;
        for (int i = startIdx; i < endIdx; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data == null || data.xbld == null) {
                continue;
            }

            // Left edge of the bar's slot, counted from the first visible bar.
            float x = (i - startIdx) * itemWidth;
            float y = (float) ((mMaxValue - data.xbld.xb) * unitHeight);

            // 首次计算上一个y值
            if (Float.isNaN(lastY)) {
                // The first drawn bar starts its step at the level of the bar just before it, even
                // when that bar is off screen; without such a record it starts from its own level
                // and draws a flat line.
                if (i > 0) {
                    UPMarketIndexData lastData = mIndexMap.get(mDataList.get(i - 1));
                    if (lastData != null && lastData.xbld != null) {
                        lastY = (float) ((mMaxValue - lastData.xbld.xb) * unitHeight);
                    } else {
                        lastY = y;
                    }
                } else {
                    lastY = y;
                }
            }

            boolean shouldFill = false;
            // Types 2 and 3 draw filled boxes; types 1, 4, 5 and any other value draw outlines or
            // lines.
            switch (data.xbld.lineType) {
                case 1:
                    paint.setColor(mXbcdColor);
                    break;
                case 2://多区域
                    paint.setColor(mResources.getRiseColor(mContext));
                    shouldFill = true;
                    break;
                case 3://空区域
                    paint.setColor(mResources.getFallColor(mContext));
                    shouldFill = true;
                    break;
                case 4://多线
                    paint.setColor(mResources.getRiseColor(mContext));
                    break;
                case 5://空线
                default:
                    paint.setColor(mResources.getFallColor(mContext));
                    break;
            }
            // A zero-height box would show nothing, so an unchanged level is drawn as a horizontal
            // line instead.
            if (y != lastY) {
                // STROKE is set only for outline types and reset to FILL afterwards, so the paint
                // is left in FILL style for the next bar.
                if (!shouldFill) {
                    paint.setStyle(Paint.Style.STROKE);
                }
                // The box spans the bar's width minus the margin, and vertically from the previous
                // level to the current one.
                rect.set(x + itemMargin, lastY, x + itemWidth, y);
                canvas.drawRect(rect, paint);
                if (!shouldFill) {
                    paint.setStyle(Paint.Style.FILL);
                }
            } else {
                canvas.drawLine(x + itemMargin, y, x + itemWidth, y, paint);
            }
            if (data.xbld.xbcd > 0) {
                UPMarketUIIndexBaseOverlay.MarkInfo markInfo = new UPMarketUIIndexBaseOverlay.MarkInfo(x + halfWidth, mResources.getRiseColor(mContext));
                // highY takes the smaller screen y, the upper end of the step.
                markInfo.highY = Math.min(y, lastY);
                markInfo.lowY = Math.max(y, lastY);
                if (buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_star);
                }
                markInfo.icon = buyMark;
                markList.add(markInfo);
            }
            // Bars skipped for missing data leave lastY unchanged, so the next drawn bar steps
            // from the last drawn level.
            lastY = y;
        }
        // Marks are drawn after all bars so they sit on top of the steps.
        UPMarketUIIndexBaseOverlay.drawMark(canvas, paint, widthPixels, heightPixels, markList);
    }
}
