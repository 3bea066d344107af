/*
 * Draws the net amount of super and big orders on a minute chart: each record's net value as a bar
 * coloured by its sign, and the accumulated total as a line. setDDEData computes both values from
 * each record's amount flow, files them in mDataMap under the record time and sets the value range
 * in the same pass. setMinuteData flattens the minute items, whose order fixes each bar's x slot.
 * Drawing looks up each minute's entry by its minutes field, and the title, crosshair and axis
 * labels format values with units.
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

public final class UPMarketUIMinuteZJLXRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Net and accumulated values keyed by DDE record time; a minute without an entry gets no bar,
     * no line point and dashes in the title.
     */
    private SparseArray<MyData> mDataMap;

    public final class MyData {
        /**
         * Net super plus big order amount for one record.
         */
        public double zljm;
        /**
         * Accumulated net amount from the first record through this one.
         */
        public double zljmSum;

        public MyData(double zljm, double zljmSum) {
            this.zljm = zljm;
            this.zljmSum = zljmSum;
        }
    }

    public UPMarketUIMinuteZJLXRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mDataMap = new SparseArray<>();
    }

    @Override
    public int getIndexId() {
        return 111;
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int index, int height) {
        drawTitle(canvas, paint, mDataList, index);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int index, int height) {
        drawTitle(canvas, paint, mAuctionDataList, index);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int index, int height) {
        float itemWidth = getItemWidth(index);
        double unitValue = getUnitHeight(height);

        drawXAxisLine(canvas, paint, index, height);
        drawViewImpl(canvas, paint, itemWidth, unitValue);
    }

    @Override
    public String getCrossYText(float y, int height) {
        double value = mMaxValue - (mMaxValue - mMinValue) * y / height;
        // Top of the area gives mMaxValue and the bottom gives mMinValue, formatted with a unit
        // rather than fixed precision.
        return UPStringUtil.toStringWithUnit(value);
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> ddeDataList) {
        super.setDDEData(ddeDataList);
        if (ddeDataList == null) {
            return;
        }
        // Both bounds start at zero, so the range always includes zero: mMaxValue is never below 0
        // and mMinValue never above 0.
        mMaxValue = mMinValue = 0;
        mDataMap.clear();
        List<Double> list = new ArrayList<>();
        for (int i = 0; i < ddeDataList.size(); i++) {
            UPMarketDDEData data = ddeDataList.get(i);
            // Only records with an amount flow contribute; others are skipped and leave no map
            // entry.
            UPMarketMoneyFlowData flowData = data.amountItem;
            if (flowData != null) {
                // Example: superIn 500, bigIn 300, superOut 200 and bigOut 400 give 800 - 600 =
                // 200.
                double zljm = flowData.superIn + flowData.bigIn - flowData.superOut - flowData.bigOut;
                list.add(zljm);
                // SUM is handed every net value collected so far, so the stored total covers the
                // first record through this one.
                double sum = UPMarketUIAlgorithmUtil.SUM(list, list.size());
                mDataMap.put(data.time, new MyData(zljm, sum));

                // The range spans both the bar values and the totals so neither runs outside the
                // drawing area.
                mMaxValue = UPMathUtil.max(mMaxValue, zljm, sum);
                mMinValue = UPMathUtil.min(mMinValue, zljm, sum);
            }
        }
    }

    @Override
    public void setMinuteData(int sliceCount, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(sliceCount, minuteDataList);
        // Each day's minute items are flattened in order, skipping null days and empty arrays, so
        // list position equals x slot when drawing.
        mDataList.clear();
        if (minuteDataList != null) {
            for (UPMarketMinuteData minuteData : minuteDataList) {
                if (minuteData == null) {
                    continue;
                }
                UPMarketMinuteData.MinuteItem[] items = minuteData.minuteList;
                if (items != null && items.length > 0) {
                    mDataList.addAll(Arrays.asList(items));
                }
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> list, int index) {
        // The dashes remain when the index has no minute item or that minute has no map entry.
        String zljmText = "--";
        String zljmSumText = "--";
        UPMarketMinuteData.MinuteItem minuteItem = getCurrentData(list, index);
        MyData data = null;
        if (minuteItem != null) {
            data = mDataMap.get(minuteItem.minutes);
        }

        if (data != null) {
            zljmText = UPStringUtil.toStringWithUnit(data.zljm);
            zljmSumText = UPStringUtil.toStringWithUnit(data.zljmSum);
        }

        // The net label uses DD1 and the total label DD2; DD2 also colours the total line, while
        // the bars take a colour chosen by sign.
        super.drawTitle(canvas, paint,
                new String[]{
                        mContext.getString(R.string.up_marketui_sdk_zjlx_title, zljmText),
                        mContext.getString(R.string.up_marketui_sdk_zjlx_sum_title, zljmSumText)
                },
                new int[]{mResources.getDD1Color(mContext), mResources.getDD2Color(mContext)});
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitValue) {
        PointF zljmPoint = new PointF();

        // y of the zero line, or of the bottom when all values are positive
        float baseY = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitValue);
        // The first minute with data only seeds the line's previous point.
        boolean first = true;
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem minuteItem = mDataList.get(i);
            if (minuteItem == null) {
                continue;
            }
            MyData data = mDataMap.get(minuteItem.minutes);
            if (data == null) {
                continue;
            }

            // Heights are measured from baseY and scaled by unitValue; a positive value draws
            // upward and a negative one downward.
            float y = (float) (data.zljm * unitValue);
            float zljmSumY = (float) (data.zljmSum * unitValue);

            // x follows list position, so minutes skipped for lacking data leave empty slots that
            // the total line bridges.
            float targetX = i * itemWidth;

            paint.setStrokeWidth(2.0F);
            // The bar colour follows the sign of the net value.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data.zljm));
            canvas.drawLine(targetX, baseY, targetX, baseY - y, paint);

            // The width is set on every pass because the bar step before it changes it: 2 for
            // bars, 3 for the line.
            paint.setStrokeWidth(3.0F);
            if (first) {
                first = false;
            } else {
                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(zljmPoint.x, zljmPoint.y, targetX, baseY - zljmSumY, paint);
            }
            // Stored on every pass, including the first, so the next minute's segment starts here.
            zljmPoint.set(targetX, baseY - zljmSumY);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float textSize = UPMarketUIIndexResources.getAxisTextSize(mContext);
        paint.setTextSize(textSize);
        paint.setColor(mResources.getBaseTextColor(mContext));
        // Shared scratch Rect; after getTextBounds it holds a digit's height, used to place the
        // top label inside the area.
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // Maximum at the top and minimum at the bottom margin, both formatted with units like the
        // title.
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue), textMargin,
                rect.height() + textMargin,
                paint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue), textMargin, height - textMargin, paint);
    }
}
