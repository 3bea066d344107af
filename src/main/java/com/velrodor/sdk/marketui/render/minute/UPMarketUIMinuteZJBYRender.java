/*
 * Draws four accumulated money-flow lines for a minute chart, one for each order size, with values
 * given as percentages of circulating shares. setData stores the circulating share count and, when
 * it changes, rebuilds the series from the held DDE records. setDDEData turns each record's volume
 * flow into net percentages per size, accumulates them and files the result under the record's
 * time in mDataMap, then calls notifyDisplayIndexChanged to rescan the minute items for the shared
 * value range. The draw methods look up each minute's entry by its minutes field to place titles,
 * axis labels and lines, and minutes with no matching record are left out.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UPMarketUIMinuteZJBYRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Divisor for the percentages in setDDEData; while it is 0.0, setDDEData leaves mDataMap
     * untouched, so nothing is drawn until setData supplies a non-zero count.
     */
    private double mCirculationStocks;
    /**
     * Accumulated values keyed by DDE record time and read back through each minute item's minutes
     * field; a repeated time keeps the values of the last record with that time.
     */
    private SparseArray<MyData> mDataMap;

    public UPMarketUIMinuteZJBYRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);

        mCirculationStocks = 0.0;
        mDataMap = new SparseArray<>();
    }

    @Override
    public int getIndexId() {
        return 110;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps a touch height linearly onto the range: y 0 gives mMaxValue and y equal to height
        // gives mMinValue. With max 2, min -1, height 300 and y 100 the label is 2 - 3 * 100 / 300
        // = 1.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / height;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Starting from the opposite extremes lets the first entry found set both bounds; only
        // minutes present in both mDataList and mDataMap widen the range.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem minuteItem = mDataList.get(i);
            if (minuteItem != null) {
                MyData data = mDataMap.get(minuteItem.minutes);
                if (data != null) {
                    mMaxValue = UPMathUtil.max(mMaxValue, data.superSum, data.bigSum, data.midSum, data.smallSum);
                    mMinValue = UPMathUtil.min(mMinValue, data.superSum, data.bigSum, data.midSum, data.smallSum);
                }
            }
        }
        // The sentinels are still in place when no minute had data, and collapsing them to zero
        // keeps the axis labels and scaling away from those huge values.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMinValue = mMaxValue = 0.0;
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int index, int height) {
        // The regular and auction paths differ only in which minute list the title reads; both
        // take their axis labels from the same range.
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

        // The axis line is drawn first so the series lines lie on top of it.
        drawXAxisLine(canvas, paint, index, height);
        drawViewImpl(canvas, paint, itemWidth, unitValue);
    }

    @Override
    public void setMinuteData(int sliceCount, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(sliceCount, minuteDataList);
        // The base class sees the raw list first; here each day's minute items are flattened in
        // order into mDataList, skipping null days and empty arrays, so a minute's list position
        // becomes its x slot in drawViewImpl.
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
        lockDataIfNecessary(30);
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> ddeDataList) {
        super.setDDEData(ddeDataList);
        // Without a share count the percentages cannot be formed, so the method returns before
        // clearing, keeping any earlier mDataMap.
        if (ddeDataList == null || mCirculationStocks == 0.0) {
            return;
        }
        mDataMap.clear();
        // Each list gathers one order size's net value per record, in record order.
        List<Double> superList = new ArrayList<>();
        List<Double> bigList = new ArrayList<>();
        List<Double> midList = new ArrayList<>();
        List<Double> smallList = new ArrayList<>();
        for (int i = 0; i < ddeDataList.size(); i++) {
            UPMarketDDEData dde = ddeDataList.get(i);

            // Records without a volume flow add nothing to the lists and get no map entry, so
            // their time reads as missing.
            UPMarketMoneyFlowData volData = dde.volItem;
            // Example: superIn 1500 and superOut 500 with 100000 circulating shares give 1000 *
            // 100.0 / 100000 = 1.0 for the super list; the other sizes follow the same pattern.
            if (volData != null) {
                // net volume per order size as a percentage of circulating shares
                superList.add((volData.superIn - volData.superOut) * 100.0 / mCirculationStocks);
                bigList.add((volData.bigIn - volData.bigOut) * 100.0 / mCirculationStocks);
                midList.add((volData.midIn - volData.midOut) * 100.0 / mCirculationStocks);
                smallList.add((volData.smallIn - volData.smallOut) * 100.0 / mCirculationStocks);

                // SUM is handed every value collected so far, so each stored figure covers records
                // from the first one up to this one; net values 1.0 then -0.4 store 1.0 and then
                // 0.6.
                double superSum = UPMarketUIAlgorithmUtil.SUM(superList, superList.size());
                double bigSum = UPMarketUIAlgorithmUtil.SUM(bigList, bigList.size());
                double midSum = UPMarketUIAlgorithmUtil.SUM(midList, midList.size());
                double smallSum = UPMarketUIAlgorithmUtil.SUM(smallList, smallList.size());

                mDataMap.put(dde.time, new MyData(superSum, bigSum, midSum, smallSum));
            }
        }
        // The range is rebuilt from the minute items held in mDataList at this moment.
        notifyDisplayIndexChanged();
    }

    @Override
    public boolean setData(UPMarketData marketData) {
        super.setData(marketData);
        // Only a changed share count triggers a rebuild from the stored DDE list; the return value
        // reports whether that happened.
        if (!UPMathUtil.equals(marketData.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = marketData.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> list, int index) {
        // The dashes stay when the index has no minute item or that minute has no map entry.
        String superText = "--";
        String bigText = "--";
        String midText = "--";
        String smallText = "--";
        MyData data = null;
        UPMarketMinuteData.MinuteItem minuteItem = getCurrentData(list, index);
        if (minuteItem != null) {
            data = mDataMap.get(minuteItem.minutes);
        }

        if (data != null) {
            superText = UPStringUtil.toString(data.superSum, mCallback.getPrecise());
            bigText = UPStringUtil.toString(data.bigSum, mCallback.getPrecise());
            midText = UPStringUtil.toString(data.midSum, mCallback.getPrecise());
            smallText = UPStringUtil.toString(data.smallSum, mCallback.getPrecise());
        }
        // Four labels in super, big, mid, small order, each paired with the same DD1 to DD4 colour
        // its line uses in drawViewImpl.
        super.drawTitle(canvas, paint, new String[] {
                mContext.getString(R.string.up_marketui_sdk_zjby_super_title, superText),
                mContext.getString(R.string.up_marketui_sdk_zjby_big_title, bigText),
                mContext.getString(R.string.up_marketui_sdk_zjby_mid_title, midText),
                mContext.getString(R.string.up_marketui_sdk_zjby_small_title, smallText)
        }, new int[] {
                mResources.getDD1Color(mContext),
                mResources.getDD2Color(mContext),
                mResources.getDD3Color(mContext),
                mResources.getDD4Color(mContext)
        });
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitValue) {
        // Previous point of each series; each segment runs from it to the current point.
        PointF spoint = new PointF();
        PointF bpoint = new PointF();
        PointF mpoint = new PointF();
        PointF lpoint = new PointF();
        // The first minute with data only seeds the previous points, since there is no earlier
        // point to join.
        boolean first = true;
        paint.setStrokeWidth(3.0F);
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem minuteItem = mDataList.get(i);
            if (minuteItem == null) {
                continue;
            }
            MyData data = mDataMap.get(minuteItem.minutes);
            if (data == null) {
                continue;
            }
            // mMaxValue maps to y 0 and larger values sit higher; unitValue turns a value
            // difference into drawing height.
            float upY = (float) ((mMaxValue - data.superSum) * unitValue);
            float bigY = (float) ((mMaxValue - data.bigSum) * unitValue);
            float midY = (float) ((mMaxValue - data.midSum) * unitValue);
            float lowY = (float) ((mMaxValue - data.smallSum) * unitValue);

            // x comes from the list position, so a minute skipped for lacking data leaves its slot
            // empty and the next segment spans the gap.
            float x = i * itemWidth;

            if (first) {
                first = false;
            } else {
                paint.setColor(mResources.getDD1Color(mContext));
                canvas.drawLine(spoint.x, spoint.y, x, upY, paint);

                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(bpoint.x, bpoint.y, x, bigY, paint);

                paint.setColor(mResources.getDD3Color(mContext));
                canvas.drawLine(mpoint.x, mpoint.y, x, midY, paint);

                paint.setColor(mResources.getDD4Color(mContext));
                canvas.drawLine(lpoint.x, lpoint.y, x, lowY, paint);
            }
            spoint.set(x, upY);
            bpoint.set(x, bigY);
            mpoint.set(x, midY);
            lpoint.set(x, lowY);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float textSize = UPMarketUIIndexResources.getAxisTextSize(mContext);
        paint.setTextSize(textSize);
        paint.setColor(mResources.getBaseTextColor(mContext));
        // Shared Rect used as scratch space; getTextBounds overwrites it with the bounds of a
        // digit, used to place the top label.
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // The maximum goes at the top with its baseline one text height plus margin down so the
        // glyphs stay inside; the minimum sits at the bottom margin.
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin,
                rect.height() + textMargin,
                paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, height - textMargin, paint);
    }

    /**
     * Four accumulated percentages for one time, one per order size, in the same order as the
     * title and the lines.
     */
    public final class MyData {
        public double superSum;
        public double bigSum;
        public double midSum;
        public double smallSum;

        public MyData(double superSum, double bigSum, double midSum, double smallSum) {
            this.superSum = superSum;
            this.bigSum = bigSum;
            this.midSum = midSum;
            this.smallSum = smallSum;
        }
    }
}
