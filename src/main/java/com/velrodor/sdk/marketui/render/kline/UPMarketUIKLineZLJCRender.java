/*
 * Turns a list of money-flow entries into a bar chart of net main-fund flow. setDDEData computes,
 * for each entry that has volume data, the net inflow of super and big orders, a rolling sum with
 * window ZJDK_PERIOD and a count of consecutive positive entries. It then calls
 * notifyDisplayIndexChanged to fit mMinValue and mMaxValue to the visible items. onDrawView draws
 * two vertical grid lines and one bar for each visible item around the zero level; onDrawText
 * draws the three title values and the max and min labels. Drawing and getCrossYText rely on that
 * computed range.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

public final class UPMarketUIKLineZLJCRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZLJCRender.MyData> {
    /**
     * Window argument passed to SUM for the rolling total shown as the second title item.
     */
    private static final int ZJDK_PERIOD = 3;

    public UPMarketUIKLineZLJCRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public int getIndexId() {
        return 123;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no data the previous range is kept.
        if (mDataList.isEmpty()) {
            return;
        }
        // Both bounds start at 0, so zero always stays inside the range: visible values 5, 8, -3
        // give -3 to 8, and all-positive values give a minimum of 0.
        mMinValue = 0;
        mMaxValue = 0;
        for (int i = getDisplayStartIndex(); i < getDisplayEndIndex(); i++) {
            MyData data = mDataList.get(i);
            mMaxValue = Math.max(mMaxValue, data.zljc);
            mMinValue = Math.min(mMinValue, data.zljc);
        }
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> list) {
        super.setDDEData(list);
        // A null list keeps the previous items.
        if (list == null) {
            return;
        }
        mDataList.clear();
        int crossCount = 0;
        ArrayList<Double> zlLines = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            UPMarketDDEData data = list.get(i);
            UPMarketMoneyFlowData flowData = data.volItem;
            // Entries without volItem are skipped: they add no item, so mDataList can be shorter
            // than the input list, and they do not reset the positive streak.
            if (flowData != null) {
                // Net flow is super plus big inflow minus both outflows, e.g. 50 + 30 - 20 - 40 =
                // 20.
                double zljc = flowData.superIn + flowData.bigIn - flowData.superOut - flowData.bigOut;
                zlLines.add(zljc);
                double zljcSum = UPMarketUIAlgorithmUtil.SUM(zlLines, ZJDK_PERIOD);
                // crossCount counts consecutive positive net values; zero or negative resets it,
                // so signs +, +, -, + yield 1, 2, 0, 1.
                if (zljc > 0) {
                    crossCount++;
                } else {
                    crossCount = 0;
                }
                mDataList.add(new MyData(zljc, zljcSum, crossCount));
            }
        }
        notifyDisplayIndexChanged();
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        RectF rect = new RectF();
        // Once notifyDisplayIndexChanged has run mMinValue is at most 0, so this is mMaxValue *
        // unitHeight, the y of the zero level.
        float baseY = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);
        float x = 0;
        float offset = getItemMargin();
        paint.setStrokeWidth(2);
        int start = getDisplayStartIndex();
        int end = getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            // Signed bar height: baseY - y lies above the zero line for positive values and below
            // it for negative ones.
            float y = (float) (data.zljc * unitHeight);
            if (data.zljc > 0) {
                paint.setColor(mResources.getRiseColor(mContext));
                // Positive bars are outlined in the rise color, and the style goes back to fill
                // afterwards so negative bars come out solid.
                paint.setStyle(Paint.Style.STROKE);
                // The left edge is inset by the item margin so neighbouring bars keep a gap.
                rect.set(x + offset, baseY, x + itemWidth, baseY - y);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (data.zljc < 0) {
                paint.setColor(mResources.getFallColor(mContext));
                rect.set(x + offset, baseY, x + itemWidth, baseY - y);
                canvas.drawRect(rect, paint);
            } else {
                // A zero value draws a flat line at the zero level instead of an empty rectangle.
                paint.setColor(mResources.getEqualColor(mContext));
                canvas.drawLine(x + offset, baseY, x + itemWidth, baseY, paint);
            }
            x += itemWidth;
        }
    }

    public final class MyData {
        public double zljc;
        public double zljcSum;
        /**
         * Length of the positive streak ending at this item.
         */
        public int continueDays;

        public MyData(double zljc, double zljcSum, int continueDays) {
            this.zljc = zljc;
            this.zljcSum = zljcSum;
            this.continueDays = continueDays;
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        MyData data = getCurrentData(mDataList, width);

        String[] items = new String[3];
        int[] colors = new int[] { mResources.getDD1Color(mContext), mResources.getDD2Color(mContext),
            mResources.getDD3Color(mContext) };
        // Each title item shows "--" when there is no current item.
        items[0] = mContext.getString(R.string.up_marketui_sdk_zjdk_jc_title, data == null ? "--" : UPStringUtil.toStringWithUnit(data.zljc));
        items[1] = mContext.getString(R.string.up_marketui_sdk_zjdk_3day_title, data == null ? "--" : UPStringUtil.toStringWithUnit(data.zljcSum));
        items[2] = mContext.getString(R.string.up_marketui_sdk_zjdk_lx_title, data == null ? "--" : String.valueOf(data.continueDays));

        drawTitle(canvas, paint, items, colors);
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only the two inner boundaries.
        float offset = width / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * offset;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // Maximum labelled at the top and minimum at the bottom, the two ends of the linear scale.
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue), textMargin, rect.height() + textMargin, paint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue), textMargin, height - textMargin, paint);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Same linear map as the labels: y 0 gives mMaxValue and y equal to height gives
        // mMinValue.
        return UPStringUtil.toStringWithUnit(mMaxValue - (y * (mMaxValue - mMinValue)) / height);
    }
}
