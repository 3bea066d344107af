/*
 * Draws the main-capital flow indicator on the intraday chart: for each minute, a vertical bar for
 * that period's net super- and big-order flow, stacked on a line of the running total. setDDEData
 * turns each DDE record into a net flow as a percentage of circulating shares, plus its running
 * sum, and stores both in mDataMap by record time. setMinuteData supplies the minute items that
 * fix the x slots. Drawing and titles look up each minute item's minutes in mDataMap, so DDE time
 * and minute must share one encoding. Nothing is computed until setData supplies a nonzero
 * circulationStocks, and a change to that value triggers a rebuild.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主力资金数据渲染类
 *
 */
public class UPMarketUIMinuteZLZJRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Flow values keyed by DDE record time.
     */
    private SparseArray<MyData> mDataMap = new SparseArray<>();
    /**
     * Divisor for the percentage; it stays 0 until setData supplies a value, and while it is 0
     * setDDEData builds nothing.
     */
    private double mCirculationStocks = 0.0;

    public UPMarketUIMinuteZLZJRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndexId() {
        return 109;
    }

    @Override
    public String getCrossYText(float y, int renderHeight) {
        // Top row maps to mMaxValue and bottom to mMinValue: with max 4, min -2, height 300 and y
        // 100 the value is 4 - 6 * 100 / 300 = 2.
        double value = mMaxValue - ((mMaxValue - mMinValue) * y / renderHeight);
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // There is no empty-list guard here, so with no matching minutes the range falls to 0
        // below.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;

        UPMarketMinuteData.MinuteItem item;
        MyData data;
        for (int i = 0, size = mDataList.size(); i < size; i++) {
            item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }
            // The range is taken over both zlzjSum and zlzj + zlzjSum.
            mMaxValue = Math.max(mMaxValue, Math.max(data.zlzjSum, data.zlzj + data.zlzjSum));
            mMinValue = Math.min(mMinValue, Math.min(data.zlzjSum, data.zlzj + data.zlzjSum));
        }

        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0.0;
        }
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int position, int renderHeight) {
        drawTitle(canvas, paint, mAuctionDataList, position);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int position, int renderHeight) {
        drawTitle(canvas, paint, mDataList, position);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int viewWidth, int viewHeight) {
        float itemWidth = getItemWidth(viewWidth);
        double minUnit = getUnitHeight(viewHeight);

        drawXAxisLine(canvas, paint, viewWidth, viewHeight);
        drawViewImpl(canvas, paint, itemWidth, minUnit);
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> list) {
        super.setDDEData(list);
        // super is given the list first, so it is held even when the map cannot be built; a zero
        // divisor returns before any division and leaves the old map in place.
        if (list == null || mCirculationStocks == 0) {
            return;
        }
        mDataMap.clear();
        UPMarketDDEData item;
        UPMarketMoneyFlowData flowItem;
        double value;
        double valueSum;
        List<Double> flowList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            flowItem = item.volItem;
            // Records without volItem are skipped entirely: they get no map entry and add nothing
            // to the running sum.
            if (flowItem != null) {
                // Example: superIn 300, bigIn 200, superOut 100, bigOut 150 and 25000 circulating
                // shares give (500 - 250) * 100 / 25000 = 1.0.
                value = (flowItem.superIn + flowItem.bigIn - flowItem.superOut - flowItem.bigOut) * 100.0 / mCirculationStocks;
                flowList.add(value);
                // SUM is given every value collected so far with their full count, and its result
                // becomes zlzjSum, the value drawn as the line.
                valueSum = UPMarketUIAlgorithmUtil.SUM(flowList, flowList.size());
                // A later record with the same time replaces an earlier one.
                mDataMap.put(item.time, new MyData(value, valueSum));
            }
        }
        notifyDisplayIndexChanged();
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // Only a change of circulationStocks, as judged by UPMathUtil.equals, rebuilds the map and
        // returns true.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            // Hands the held mDdeDataList back to setDDEData with the target size, so flows can be
            // rebuilt against the new divisor.
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    @Override
    public void setMinuteData(int date, List<UPMarketMinuteData> list) {
        super.setMinuteData(date, list);
        // Cleared before the null check, so a null list empties the plot.
        mDataList.clear();
        if (list != null) {
            for (UPMarketMinuteData item : list) {
                if (item == null) {
                    continue;
                }
                if (item.minuteList != null && item.minuteList.length > 0) {
                    // Items are kept as given, nulls included; the range and draw loops skip null
                    // items.
                    mDataList.addAll(Arrays.asList(item.minuteList));
                }
            }
        }
        lockDataIfNecessary(30);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> dataList, int position) {
        UPMarketMinuteData.MinuteItem item = getCurrentData(dataList, position);
        MyData data = item == null ? null : mDataMap.get(item.minutes);
        String[] titles = new String[2];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_zlzj_title, (data == null) ? "--" : UPStringUtil.toString(data.zlzj, mCallback.getPrecise()));
        titles[1] = mContext.getString(R.string.up_marketui_sdk_zlzj_line_title, (data == null) ? "--" : UPStringUtil.toString(data.zlzjSum, mCallback.getPrecise()));
        // DD1 colour for the period value and DD2 for the running total, which matches the colour
        // of the line.
        int[] colors = new int[] { mResources.getDD1Color(mContext), mResources.getDD2Color(mContext) };
        super.drawTitle(canvas, paint, titles, colors);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double minUnit) {
        PointF prePoint = new PointF();
        boolean first = true;
        float startY;
        float endY;
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            MyData data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }
            // Example: mMaxValue 5, minUnit 10, zlzjSum 2 and zlzj 1 give a bar from startY 20
            // down to endY 30 on the line point.
            startY = (float) ((mMaxValue - data.zlzjSum - data.zlzj) * minUnit);
            endY = (float) ((mMaxValue - data.zlzjSum) * minUnit);
            float x = itemWidth * i;
            paint.setStrokeWidth(2.0f);

            // The bar colour comes from UPMarketUIStockUtil.getTextColor applied to zlzj.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data.zlzj));
            canvas.drawLine(x, startY, x, endY, paint);

            // The width is set again on every pass because the bar above resets it to 2.
            paint.setStrokeWidth(3.0f);
            if (first) {
                first = false;
            } else {
                paint.setColor(mResources.getDD2Color(mContext));
                // Joins the previous line point to this minute's point; the first drawn minute
                // only records its point.
                canvas.drawLine(prePoint.x, prePoint.y, x, endY, paint);
            }
            prePoint.set(x, endY);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int renderHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);

        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, textMargin + rect.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, renderHeight - textMargin, paint);
    }

    /**
     * One DDE period's net flow and the running total up to it, both as percentages of circulating
     * shares.
     */
    public final class MyData {
        public double zlzj; // 主力资金
        /**
         * Running total of zlzj through this record, in the same units.
         */
        public double zlzjSum;

        public MyData(double zlzj, double zlzjSum) {
            this.zlzj = zlzj;
            this.zlzjSum = zlzjSum;
        }
    }
}
