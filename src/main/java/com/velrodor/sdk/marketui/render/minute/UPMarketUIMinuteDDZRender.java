/*
 * Computes the DDZ indicator for the intraday chart and draws it as a band of shapes between the
 * zero line and each minute's value. setMinuteData flattens the days' minute items into mDataList,
 * and each item's index there becomes its x position. setDDEData turns each DDE record into a
 * MyData keyed by its time, using running totals over the records seen so far.
 * notifyDisplayIndexChanged then rescans mDataList for the vertical range. The draw callbacks read
 * only mDataList, mDataMap and that range.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分时页扩展指标DDZ的渲染类
 */
public final class UPMarketUIMinuteDDZRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Per-minute DDZ keyed by DDE record time and looked up by each minute item's minutes.
     */
    private SparseArray<MyData> mDataMap = new SparseArray<>();

    public UPMarketUIMinuteDDZRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndexId() {
        return 108;
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mAuctionDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitValue = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitValue);
    }

    @Override
    public String getCrossYText(float y, int viewHeight) {
        // Same scale as the axis labels: the top is mMaxValue, the bottom is mMinValue, and y at
        // half the height gives their midpoint.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / viewHeight;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void setMinuteData(int targetSize, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(targetSize, minuteDataList);

        // Items are flattened in order so an item's index is its x slot; null days and empty
        // arrays are skipped.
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
        // A null list keeps the previous mDataMap, while an empty list clears it and leaves the
        // range at zero.
        if (ddeDataList == null) {
            return;
        }
        mDataMap.clear();

        List<Double> sum_ddeZ1 = new ArrayList<>();
        List<Double> sum_ddeZ2 = new ArrayList<>();
        for (UPMarketDDEData ddeData : ddeDataList) {
            UPMarketMoneyFlowData mfVol = ddeData.volItem;
            UPMarketMoneyFlowData mfNum = ddeData.numItem;
            // A record missing either breakdown produces no entry for its time.
            if (mfVol == null || mfNum == null) {
                continue;
            }

            // ddeZ1 is the record's total traded volume and ddeZ2 its total count, inflow plus
            // outflow.
            double ddeZ1 = (mfVol.superIn + mfVol.bigIn + mfVol.midIn + mfVol.smallIn) + (mfVol.superOut + mfVol.bigOut
                    + mfVol.midOut + mfVol.smallOut);
            double ddeZ2_in = mfNum.superIn + mfNum.bigIn + mfNum.midIn + mfNum.smallIn;
            double ddeZ2_out = mfNum.superOut + mfNum.bigOut + mfNum.midOut + mfNum.smallOut;
            double ddeZ2 = ddeZ2_in + ddeZ2_out;
            sum_ddeZ1.add(ddeZ1);
            sum_ddeZ2.add(ddeZ2);

            // Running totals over every record so far give ddeZ1_avg, the average volume per count
            // (e.g. 2000 over 20 gives 100); it is 0 while no count has accumulated.
            double ddeZ1_sum = UPMarketUIAlgorithmUtil.SUM(sum_ddeZ1, sum_ddeZ1.size());
            double ddeZ2_sum = UPMarketUIAlgorithmUtil.SUM(sum_ddeZ2, sum_ddeZ2.size());
            double ddeZ1_avg = ddeZ2_sum == 0.0 ? 0 : ddeZ1_sum / ddeZ2_sum;

            // Super plus big inflow volume per inflow count; with no inflow count the volume stays
            // undivided. The outflow below follows the same rule.
            double ddeZ3_in = mfVol.superIn + mfVol.bigIn;
            if (ddeZ2_in != 0) {
                ddeZ3_in /= ddeZ2_in;
            }
            double ddeZ3_out = mfVol.superOut + mfVol.bigOut;
            if (ddeZ2_out != 0) {
                ddeZ3_out /= ddeZ2_out;
            }
            // DDZ = (ddeZ3_in - ddeZ3_out) / ddeZ1_avg, or 0 when the average is 0; e.g. in 600
            // over 3, out 300 over 3 and average 100 give (200 - 100) / 100 = 1.
            double tinNum = ddeZ1_avg == 0.0 ? 0.0 : (ddeZ3_in - ddeZ3_out) / ddeZ1_avg;
            double ddeZ = tinNum;

            mDataMap.put(ddeData.time, new MyData(ddeZ));
        }
        // Refreshes the range so axes and scaling match the new map.
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Both bounds start at 0.0, so the range always includes zero.
        mMaxValue = mMinValue = 0.0;
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            MyData myData = mDataMap.get(item.minutes);
            if (myData == null) {
                continue;
            }
            mMaxValue = Math.max(mMaxValue, myData.ddz);
            mMinValue = Math.min(mMinValue, myData.ddz);
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> dataList, int width) {
        UPMarketMinuteData.MinuteItem item = getCurrentData(dataList, width);
        // Shows "--" when there is no current item or no value for its minute.
        MyData value = item == null ? null : mDataMap.get(item.minutes);

        String ddzText = "DDZ:" + (value == null ? "--" : UPStringUtil.toString(value.ddz, mCallback.getPrecise()));
        super.drawTitle(canvas, paint, new String[]{ddzText}, new int[]{mResources.getDD1Color(mContext)});
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int viewHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // A digit's height keeps the top label's baseline one text height below the margin.
        paint.getTextBounds("0", 0, 1, bounds);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()),  margin,  margin + bounds.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()),  margin, viewHeight - margin, paint);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitValue) {
        Path path = new Path();

        MyData data;
        PointF prevPt = new PointF();
        // Pixel y of value zero; mMinValue is at most zero after notifyDisplayIndexChanged, so
        // this is mMaxValue * unitValue.
        float baseY = (float) ((mMaxValue - Math.max(mMinValue, 0.0)) * unitValue);
        boolean first = true;

        paint.setStrokeWidth(2.0f);
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }
            float ddzY = (float) (data.ddz * unitValue);
            // x comes from the list index, so minutes without data leave gaps rather than shifting
            // later shapes.
            float x = i * itemWidth;

            // The first minute with data only sets prevPt; each later one closes a four-sided path
            // from the zero line up to the previous and current values and back down.
            if (first) {
                first = false;
            } else {
                path.reset();
                // The left edge starts one pixel left of the previous x, so neighbouring shapes
                // overlap by that pixel.
                path.moveTo(prevPt.x - 1.0f, baseY);
                path.lineTo(prevPt.x - 1.0f, prevPt.y);
                path.lineTo(x, baseY - ddzY);
                path.lineTo(x, baseY);
                path.close();

                // The colour follows the current minute's sign: positive uses the rise colour,
                // while zero or negative uses the fall colour.
                paint.setColor(data.ddz > 0 ? mResources.getRiseColor(mContext) : mResources.getFallColor(mContext));
                canvas.drawPath(path, paint);
            }
            prevPt.set(x, baseY - ddzY);
        }
    }

    /**
     * Holds one minute's DDZ value.
     */
    public final class MyData {
        public double ddz;

        public MyData(double ddz) {
            this.ddz = ddz;
        }
    }
}
