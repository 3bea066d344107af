/*
 * Computes the DDY money-flow indicator for the intraday chart and draws it as per-minute bars
 * plus a running-total line. setMinuteData flattens the days' minute items into mDataList, and
 * each item's index there becomes its x position. setDDEData turns each DDE record into a MyData
 * keyed by the record's time, then notifyDisplayIndexChanged scans mDataList to set the vertical
 * range from the values whose minutes have a match. setData passes the stored DDE list back
 * through setDDEData when the circulating share count changes, since DDY divides by it. The draw
 * callbacks read only mDataList, mDataMap and that range.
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
 * 分时页扩展指标DDY的渲染类
 */
public final class UPMarketUIMinuteDDYRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Circulating share count from the last setData; while it is 0.0, setDDEData computes nothing
     * because DDY divides by it.
     */
    private double mCirculationStocks = 0.0;
    /**
     * Results keyed by the DDE record's time; drawing looks them up by each minute item's minutes,
     * so items with no matching time are skipped.
     */
    private SparseArray<MyData> mDataMap = new SparseArray<>();

    public UPMarketUIMinuteDDYRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndexId() {
        return 107;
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
        // Maps y linearly from mMaxValue at the top to mMinValue at the bottom: with max 2, min
        // -1, height 300 and y 100, value = 2 - 3 * 100 / 300 = 1.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / viewHeight;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // Only a changed share count triggers a recompute, and true is returned only then.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    @Override
    public void setMinuteData(int targetSize, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(targetSize, minuteDataList);

        // Each day's minuteList is appended in order, so an item's index is its x slot when
        // drawing; null days and empty arrays add nothing.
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
        // On a null list or an unknown share count, the previous mDataMap is kept rather than
        // cleared.
        if (ddeDataList == null || mCirculationStocks == 0.0) {
            return;
        }
        mDataMap.clear();

        List<Double> ddeYList = new ArrayList<>();
        for (UPMarketDDEData ddeData : ddeDataList) {
            UPMarketMoneyFlowData mfVol = ddeData.volItem;
            UPMarketMoneyFlowData mfNum = ddeData.numItem;
            // A record missing either the volume or the count breakdown yields no entry, so that
            // minute stays blank.
            if (mfVol == null || mfNum == null) {
                continue;
            }

            double volIn = mfVol.superIn + mfVol.bigIn + mfVol.midIn + mfVol.smallIn;
            double numOut = mfNum.superOut + mfNum.bigOut + mfNum.midOut + mfNum.smallOut;
            double numIn = mfNum.superIn + mfNum.bigIn + mfNum.midIn + mfNum.smallIn;
            double numSum = numOut + numIn;
            double ddy = 0.0;

            // DDY = (out count - in count) / total count * (in volume * 100 / circulating shares);
            // e.g. numOut 60, numIn 40, volIn 5000 and 1,000,000 shares give 0.2 * 0.5 = 0.1. A
            // zero total count leaves ddy at 0.
            if (numSum != 0.0) {
                ddy = (numOut - numIn) / numSum * (volIn * 100.0 / mCirculationStocks);
            }

            ddeYList.add(ddy);
            // ddeYList holds every ddy from this pass so far and SUM gets its full length, so
            // ddySum is the running total up to this record.
            double ddeY_sum = UPMarketUIAlgorithmUtil.SUM(ddeYList, ddeYList.size());
            mDataMap.put(ddeData.time, new MyData(ddy, ddeY_sum));
        }
        // The range must follow the new map, or the axes and scaling would use stale bounds.
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Starting both bounds at 0.0 keeps zero inside the range; both ddy and its running total
        // can widen it.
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
            mMaxValue = UPMathUtil.max(mMaxValue, myData.ddy, myData.ddySum);
            mMinValue = UPMathUtil.min(mMinValue, myData.ddy, myData.ddySum);
        }
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> dataList, int width) {
        // The title shows values for the item getCurrentData picks for this width, or "--" when
        // there is no item or no value for its minute.
        UPMarketMinuteData.MinuteItem item = getCurrentData(dataList, width);
        MyData value = item == null ? null : mDataMap.get(item.minutes);

        String ddyText = "DDY:" + (value == null ? "--" : UPStringUtil.toString(value.ddy, mCallback.getPrecise()));
        String ddySumText = mContext.getString(R.string.up_marketui_sdk_ddy_title, value == null ? "--" : UPStringUtil.toString(value.ddySum, mCallback.getPrecise()));
        super.drawTitle(canvas, paint, new String[]{ddyText, ddySumText},
                new int[]{mResources.getDD1Color(mContext), mResources.getDD2Color(mContext)});
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int viewHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // A digit's height places the top label's baseline one text height below the margin,
        // keeping it inside the view.
        paint.getTextBounds("0", 0, 1, bounds);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()),  margin, margin + bounds.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()),  margin, viewHeight - margin, paint);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitValue) {
        MyData data;
        PointF pt = new PointF(), prevPt = new PointF();
        // Pixel y of value zero: with mMinValue at most zero, as notifyDisplayIndexChanged leaves
        // it, this is mMaxValue * unitValue; e.g. max 2 and unitValue 50 give 100.
        float baseY = (float) ((mMaxValue - Math.max(mMinValue, 0.0)) * unitValue);
        boolean first = true;

        paint.setStrokeWidth(3.0f);
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }

            double ddy = data.ddy;
            float ddyY_sum = (float) (data.ddySum * unitValue);

            // x comes from the list index, so minutes without data leave a gap instead of shifting
            // later bars.
            float x = i * itemWidth;
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, ddy));

            // The bar starts at the zero line and points up for positive ddy; its colour comes
            // from ddy via getTextColor.
            canvas.drawLine(x, baseY, x, baseY - (float) (ddy * unitValue), paint);
            // The first minute with data only seeds prevPt; each later one draws a running-total
            // segment from the previous plotted point, bridging any skipped minutes.
            if (first) {
                first = false;
            } else {
                paint.setColor(mResources.getDD2Color(mContext));
                pt.set(x, baseY - ddyY_sum);
                canvas.drawLine(prevPt.x, prevPt.y, pt.x, pt.y, paint);
            }
            prevPt.set(x, baseY - ddyY_sum);
        }
    }

    /**
     * Holds one minute's DDY value and the running DDY total up to it.
     */
    public final class MyData {
        public double ddy;
        public double ddySum;

        public MyData(double ddy, double ddySum) {
            this.ddy = ddy;
            this.ddySum = ddySum;
        }
    }
}
