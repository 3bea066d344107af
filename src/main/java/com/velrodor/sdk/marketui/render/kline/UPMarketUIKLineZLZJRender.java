/*
 * Draws a stacked money-flow panel. For each item, a bar of its zlzj value sits on the level
 * zlzjSum, and a line runs through the zlzjSum points. setDDEData turns each DDE item's
 * super-order and big-order in-flows and out-flows into a zlzj value scaled by the circulating
 * share count in mCirculationStocks, and stores the results as MyData in mDataList. setData
 * refreshes that count and rebuilds the list when it changes. notifyDisplayIndexChanged sets the
 * value bounds that onDrawView and onDrawText use for scaling and axis labels.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ZLZJ K线指标渲染器
 */
public class UPMarketUIKLineZLZJRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZLZJRender.MyData> {
    /**
     * Circulating share count from the last setData call. While it is 0, setDDEData builds
     * nothing, which also keeps its division from using a zero divisor.
     */
    private double mCirculationStocks = 0.0;

    public UPMarketUIKLineZLZJRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    /**
     * Shows zlzj and zlzjSum of the current item at the callback precision, in the DD1 and DD2
     * colors. DD2 is also the color of the sum line drawn in drawViewImpl.
     */
    private void drawTitle(Canvas canvas, Paint textPaint, int index) {
        MyData data = getCurrentData(mDataList, index);

        super.drawTitle(canvas, textPaint,
                new String[] {
                        mContext.getString(R.string.up_marketui_sdk_zlzj_title, data == null ? "--" : UPStringUtil.toString(data.zlzj, mCallback.getPrecise())),
                        mContext.getString(R.string.up_marketui_sdk_zlzj_line_title, data != null ? UPStringUtil.toString(data.zlzjSum, mCallback.getPrecise()) : "--")},
                new int[] {mResources.getDD1Color(mContext), mResources.getDD2Color(mContext)});
    }

    /**
     * Only the inner lines at one third and two thirds of the width are drawn; the two edge
     * positions are skipped.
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

        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        textPaint.getTextBounds("0", 0, 1, bound);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // Labels use the callback precision rather than the unit suffixes used by the bar panel.
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, bound.height() + margin, textPaint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), margin, height - margin, textPaint);
    }

    private void drawViewImpl(Canvas canvas, Paint viewPaint, float itemWidth, double heightFactor) {
        RectF rect = new RectF();
        PointF lastPoint = new PointF();
        boolean hasLast = false;
        float itemMargin = getItemMargin();
        // The bar body spans baseX + itemMargin to baseX + itemWidth, so this offset is its
        // center; the sum line passes through these centers.
        float lastPointOffset = (itemWidth + itemMargin) / 2.0f;

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();

        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // A null entry draws nothing and leaves lastPoint unchanged, so the sum line runs
            // straight across the gap.
            if (data == null) {
                continue;
            }
            float baseX = (i - startIndex) * itemWidth;

            // The bar spans the values zlzjSum to zlzjSum + zlzj, each mapped as (mMaxValue -
            // value) * heightFactor. With max 10, sum 4 and zlzj 2, y0 is 4 * heightFactor and y1
            // is 6 * heightFactor.
            float y0 = (float) ((mMaxValue - data.zlzjSum - data.zlzj) * heightFactor);
            float y1 = (float) ((mMaxValue - data.zlzjSum) * heightFactor);

            viewPaint.setStrokeWidth(2);

            if (data.zlzj > 0) {
                viewPaint.setColor(mResources.getRiseColor(mContext));
                // Positive bars are only outlined. The style is set back to FILL afterward so the
                // later negative bars are drawn solid.
                viewPaint.setStyle(Paint.Style.STROKE);
                rect.set(baseX + itemMargin, y0, baseX + itemWidth, y1);
                canvas.drawRect(rect, viewPaint);
                viewPaint.setStyle(Paint.Style.FILL);
            } else if (data.zlzj < 0) {
                viewPaint.setColor(mResources.getFallColor(mContext));
                rect.set(baseX + itemMargin, y0, baseX + itemWidth, y1);
                canvas.drawRect(rect, viewPaint);
            } else {
                viewPaint.setColor(mResources.getEqualColor(mContext));
                // When zlzj is 0, y0 equals y1, so this is a horizontal line at the sum level.
                canvas.drawLine(baseX + itemMargin, y0, baseX + itemWidth, y1, viewPaint);
            }

            viewPaint.setStrokeWidth(3);

            // The sum line joins each bar's y1 to the previous bar's; the first drawn bar only
            // sets the starting point.
            if (hasLast) {
                viewPaint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(lastPoint.x, lastPoint.y, baseX + lastPointOffset, y1, viewPaint);
            }
            lastPoint.set(baseX + lastPointOffset, y1);
            hasLast = true;
        }
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Same linear mapping from pixel row to value as the axis labels, at the callback
        // precision.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 109;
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
        if (mDataList.isEmpty()) {
            return;
        }
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            if (data == null) {
                continue;
            }
            // Both ends of each bar, zlzjSum and zlzj + zlzjSum, feed the bounds so that every bar
            // and the sum line fit the panel. With sum 4 and zlzj -6, the pair is -2 and 4.
            mMaxValue = UPMathUtil.max(mMaxValue, new double[]{data.zlzj + data.zlzjSum, data.zlzjSum});
            mMinValue = UPMathUtil.min(mMinValue, new double[]{data.zlzj + data.zlzjSum, data.zlzjSum});
        }
        // If no visible item was present, both bounds keep their start values and are reset to 0.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0;
        }
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> dataList) {
        super.setDDEData(dataList);
        // A null list or a zero share count leaves mDataList as it was.
        if (dataList == null || mCirculationStocks == 0.0) {
            return;
        }
        mDataList.clear();
        List<Double> subList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketMoneyFlowData volItem = dataList.get(i).volItem;
            // Items with no volume data get a null entry, so mDataList stays aligned with dataList.
            if (volItem == null) {
                mDataList.add(null);
                continue;
            }
            // Net super-order and big-order inflow as a percentage of circulating shares. With
            // in-flows 300 and 200, out-flows 100 and 150, and 10000 shares, zlzj is 250 * 100 /
            // 10000 = 2.5.
            double zlzj = (volItem.superIn + volItem.bigIn - volItem.superOut - volItem.bigOut) * 100.0 / mCirculationStocks;
            // subList holds only the computed zlzj values, and SUM is given its full current size
            // as the window when computing this item's zlzjSum.
            subList.add(zlzj);
            double sum = UPMarketUIAlgorithmUtil.SUM(subList, subList.size());
            mDataList.add(new MyData(zlzj, sum));
        }
        lockDataIfNecessary(5);
        notifyDisplayIndexChanged();
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // Rebuilds from the stored DDE list only when the share count differs by
        // UPMathUtil.equals. Returning true tells the caller the data changed.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    /**
     * One drawn item: its zlzj value and the zlzjSum level its bar is placed on.
     */
    public final class MyData {
        public double zlzj;
        public double zlzjSum;

        public MyData(double zlzj, double zlzjSum) {
            this.zlzj = zlzj;
            this.zlzjSum = zlzjSum;
        }
    }
}
