/*
 * Draws a K-line indicator panel of bars built from each date's zlzd values, along with a
 * three-part title and top and bottom value labels. setKLineData fills mDataList with the K-line
 * dates in order, and setIndexData fills mIndexMap keyed by each index item's date. Drawing joins
 * the two by looking up each visible date in the map. Both setters end by calling
 * notifyDisplayIndexChanged, which sets mMaxValue and mMinValue from jm over the visible range;
 * onDrawView and onDrawText then scale and label with those bounds.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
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
 * ZLZD K线指标渲染器
 */
public final class UPMarketUIKLineZLZDRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Index data keyed by date; a later item with the same date replaces the earlier one in
     * setIndexData. A date in mDataList with no entry here is skipped when drawing and when
     * computing bounds.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();

    public UPMarketUIKLineZLZDRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    /**
     * Builds three title entries for the item at the given index: jm with a unit suffix, then
     * zdzjxc and jsdydx at the callback precision, each shown as "--" when there is no zlzd data.
     */
    private void drawTitle(Canvas canvas, Paint textPaint, int index) {
        int currentIndex = getCurrentIndex(mDataList, index);
        Integer valueObj = currentIndex < 0 ? null : mDataList.get(currentIndex);
        // The previous index is clamped to 0, so for the first item it is the item itself: every
        // compare returns 0 and no arrow is shown.
        Integer lastValueObj = currentIndex < 0 ? null : mDataList.get(Math.max(0, currentIndex - 1));
        UPMarketIndexData data = valueObj != null ? mIndexMap.get(valueObj) : null;
        UPMarketIndexData lastData = lastValueObj != null ? mIndexMap.get(lastValueObj) : null;
        Bitmap jmIcon = null;
        Bitmap zdzjIcon = null;
        Bitmap jsdyIcon = null;
        if (data != null && data.zlzd != null && lastData != null && lastData.zlzd != null) {
            // Each arrow compares one value against the previous item's at the callback precision.
            // Greater gives the rise icon, smaller gives the fall icon, and equal leaves it null.
            int cmpResult = UPMathUtil.compare(data.zlzd.jm, lastData.zlzd.jm, mCallback.getPrecise());
            if (cmpResult > 0) {
                jmIcon = mResources.getRiseArrowIcon(mContext);
            } else if (cmpResult < 0) {
                jmIcon = mResources.getFallArrowIcon(mContext);
            }
            cmpResult = UPMathUtil.compare(data.zlzd.zdzjxc, lastData.zlzd.zdzjxc, mCallback.getPrecise());
            if (cmpResult > 0) {
                zdzjIcon = mResources.getRiseArrowIcon(mContext);
            } else if (cmpResult < 0) {
                zdzjIcon = mResources.getFallArrowIcon(mContext);
            }
            cmpResult = UPMathUtil.compare(data.zlzd.jsdydx, lastData.zlzd.jsdydx, mCallback.getPrecise());
            if (cmpResult > 0) {
                jsdyIcon = mResources.getRiseArrowIcon(mContext);
            } else if (cmpResult < 0) {
                jsdyIcon = mResources.getFallArrowIcon(mContext);
            }
        }
        super.drawTitle(canvas, textPaint,
                new String[]{mContext.getString(R.string.up_marketui_sdk_zlzd_jm_title, data != null && data.zlzd != null ? UPStringUtil.toStringWithUnit(data.zlzd.jm) : "--"),
                        mContext.getString(R.string.up_marketui_sdk_zlzd_zdzj_title, data != null && data.zlzd != null ? UPStringUtil.toString(data.zlzd.zdzjxc, mCallback.getPrecise()) : "--"),
                        mContext.getString(R.string.up_marketui_sdk_zlzd_jsdy_title, data != null && data.zlzd != null ? UPStringUtil.toString(data.zlzd.jsdydx, mCallback.getPrecise()) : "--")},
                new int[]{0, mResources.getRiseColor(mContext), mResources.getFallColor(mContext)},
                new Bitmap[]{jmIcon, zdzjIcon, jsdyIcon});
    }

    /**
     * Draws only the two inner vertical grid lines. With width 300 the step is 100 and lines go at
     * x = 100 and 200; i = 0 and i = 3 would fall on the panel edges and are skipped.
     */
    private void drawXAxisLine(Canvas canvas, Paint linePaint, int width, int height) {
        float step = width / 3.0f;
        linePaint.setColor(mResources.getAxisLineColor(mContext));
        linePaint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = step * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, linePaint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint textPaint, int height) {
        textPaint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        textPaint.setColor(mResources.getBaseTextColor(mContext));

        // The measured height of "0" pushes the top label's baseline down so its text stays inside
        // the panel. The bottom label's baseline sits one margin above the bottom edge.
        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        textPaint.getTextBounds("0", 0, 1, bound);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue), margin, bound.height() + margin, textPaint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue), margin, height - margin, textPaint);
    }

    /**
     * Draws one item per visible date, at slot offset (i - startIndex) * itemWidth, inset on the
     * left by the item margin.
     */
    private void drawViewImpl(Canvas canvas, Paint viewPaint, float itemWidth, double heightFactor) {
        RectF rect = new RectF();
        // The baseline y0 is the pixel row of value 0 when the range crosses zero, or of mMinValue
        // when the minimum is positive. With max 80 and min -20, y0 = 80 * heightFactor, the zero
        // row measured down from the top.
        double maxRectValue = mMaxValue - Math.max(mMinValue, 0);
        float y0 = (float) (maxRectValue * heightFactor);
        float itemMargin = getItemMargin();

        viewPaint.setStrokeWidth(2);

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();

        for (int i = startIndex; i < endIndex; i++) {
            Integer value = mDataList.get(i);
            UPMarketIndexData data = value != null ? mIndexMap.get(value) : null;
            if (data == null || data.zlzd == null) {
                continue;
            }
            float baseX = (i - startIndex) * itemWidth;
            float headY = (float) (data.zlzd.jm * heightFactor);
            // A flat line in the equal color is drawn when the zlzd flag is not 1 or jm is zero.
            // Otherwise a bar in the rise or fall color grows from y0 by jm * heightFactor: upward
            // for positive jm, downward for negative.
            if (data.zlzd.zlzd != 1 || data.zlzd.jm == 0) {
                viewPaint.setColor(mResources.getEqualColor(mContext));
                canvas.drawLine(baseX + itemMargin, y0, baseX + itemWidth, y0, viewPaint);
            } else {
                viewPaint.setColor(data.zlzd.jm > 0 ? mResources.getRiseColor(mContext) : mResources.getFallColor(mContext));
                rect.set(baseX + itemMargin, y0, baseX + itemWidth, y0 - headY);
                canvas.drawRect(rect, viewPaint);
            }
        }
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps a pixel row linearly back to a value: y = 0 gives mMaxValue and y = height gives
        // mMinValue. With max 100, min -50, height 300 and y = 100, the value is 100 - 150 * 100 /
        // 300 = 50.
        return UPStringUtil.toStringWithUnit(mMaxValue - (mMaxValue - mMinValue) * y / height);
    }

    @Override
    public int getIndexId() {
        return 127;
    }

    @Override
    public void onDrawView(Canvas canvas, Paint viewPaint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double heightFactor = getUnitHeight(height);
        drawXAxisLine(canvas, viewPaint, width, height);
        drawViewImpl(canvas, viewPaint, itemWidth, heightFactor);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint textPaint, int alignTop, int height) {
        drawTitle(canvas, textPaint, alignTop);
        drawYAxisText(canvas, textPaint, height);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no dates or no index data, the previous bounds are kept.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Starting from the opposite extremes lets the first valid jm become both bounds.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer value = mDataList.get(i);
            UPMarketIndexData data = value != null ? mIndexMap.get(value) : null;
            if (data == null || data.zlzd == null) {
                continue;
            }
            mMaxValue = Math.max(mMaxValue, data.zlzd.jm);
            mMinValue = Math.min(mMinValue, data.zlzd.jm);
        }
        // If no visible date had zlzd data, both bounds keep their start values and are reset to 0
        // here.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0;
        }
    }

    @Override
    public boolean setIndexData(int requestType, List<UPMarketIndexData> dataList) {
        // Reports false when the base class rejects the data; otherwise the map is rebuilt from
        // scratch.
        if (!super.setIndexData(requestType, dataList)) {
            return false;
        }
        mIndexMap.clear();
        for (UPMarketIndexData data : dataList) {
            mIndexMap.put(data.date, data);
        }
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int requestType, List<UPMarketKLineData> klineDataList) {
        super.setKLineData(requestType, klineDataList);
        // A null list leaves the existing dates in place once the base class has handled it.
        if(klineDataList == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketKLineData kLineData : klineDataList) {
            // Only the dates are kept, because bars are drawn from mIndexMap; a date missing from
            // the map draws nothing.
            mDataList.add(kLineData.date);
        }
        lockDataIfNecessary(5);
        notifyDisplayIndexChanged();
    }
}
