/*
 * Computes MACD values (DIF, DEA and a bar value) for each minute of the minute chart and draws
 * them as bars from a zero line plus two connected lines. setMinuteData must run first: it
 * rebuilds mDataList, fills mDataMap with values keyed by each minute's time key and sets
 * mMaxValue and mMinValue. The drawing, axis labels and crosshair text all read that state. The
 * averages restart at the first minute of every day, and the lines break there. The title shows
 * the values at the crosshair index, or dashes when none is found.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分时页MACD指标渲染器
 */
public class UPMarketUIMinuteMACDRender extends UPMarketUIMinuteBaseRender<UPMarketUIMinuteMACDRender.MyMinuteData> {

    /**
     * Computed values keyed by the same time key stored in each MyMinuteData; drawing and the
     * title look values up here by key, not by list index.
     */
    private Map<Long, MyData> mDataMap = new HashMap<>();

    /**
     * Averaging periods, resolved once in the constructor: diff1 and diff2 drive the two price
     * averages, dea the average of their difference, and all three appear in the title label.
     */
    private final UPMarketUIIndexPeriod.MACDPeriod PERIOD;

    /**
     * Field initializers run after the super constructor, so mContext is already set when these
     * colors are read.
     */
    private int mMacdColor = mContext.getResources().getColor(R.color.up_marketui_sdk_macd_color);
    private int mDiffColor = mContext.getResources().getColor(R.color.up_marketui_sdk_diff_color);
    private int mDeaColor = mContext.getResources().getColor(R.color.up_marketui_sdk_dea_color);

    public UPMarketUIMinuteMACDRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int period) {
        super(context, callback, 0);
        PERIOD = UPMarketUIIndexPeriod.getMACDPeriod(context, isMainGraph(), period, getIndexId(), false);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mDataList, crossIndex);

        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mAuctionDataList, crossIndex);

        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float minWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, minWidth, unitHeight);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps a crosshair y linearly from mMaxValue at the top to mMinValue at the bottom, e.g.
        // max 2, min -2, height 100, y 25 gives 2 - 4 * 25 / 100 = 1.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public void setMinuteData(int dataType, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(dataType, minuteDataList);

        // The list, map and range are reset even when the input is null, so a null list leaves the
        // chart empty.
        mDataList.clear();
        mDataMap.clear();
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        if (minuteDataList != null) {
            double diff = 0, diff1 = 0, diff2 = 0, dea = 0;
            for (UPMarketMinuteData minuteData : minuteDataList) {
                if (minuteData.minuteList != null) {
                    boolean isNewDay = true;
                    for (int i = 0; i < minuteData.minuteList.length; i++) {
                        UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                        long time = UPMarketUIRenderUtil.getMinutesDataKey(minuteData.date, item.minutes);
                        MyMinuteData minuteItem = new MyMinuteData(time, item);
                        mDataList.add(minuteItem);

                        // On the first item of each day both price averages restart at that price
                        // and dea restarts at 0, so no day carries state from the day before.
                        if (isNewDay) {
                            diff1 = item.nowPrice;
                            diff2 = item.nowPrice;
                            dea = 0;
                        } else {
                            diff1 = UPMarketUIAlgorithmUtil.EMA(item.nowPrice, PERIOD.diff1, diff1);
                            diff2 = UPMarketUIAlgorithmUtil.EMA(item.nowPrice, PERIOD.diff2, diff2);
                        }
                        // On a day's first item diff1 equals diff2, so diff is 0 there.
                        diff = diff1 - diff2;
                        dea = UPMarketUIAlgorithmUtil.EMA(diff, PERIOD.dea, dea);
                        // The bar value is twice DIF minus DEA, e.g. diff 0.3 and dea 0.1 give
                        // 0.4.
                        double macd = (diff - dea) * 2;
                        // A repeated time key replaces the earlier entry, while mDataList keeps
                        // both items, which then share the later values.
                        mDataMap.put(time, new MyData(isNewDay, macd, diff, dea));
                        mMaxValue = UPMathUtil.max(mMaxValue, macd, diff, dea);
                        mMinValue = UPMathUtil.min(mMinValue, macd, diff, dea);
                        isNewDay = false;
                    }
                }
            }
        }

        // Untouched sentinels mean no item was read, so the range collapses to 0.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0;
        } else {
            // When every value is zero the range widens to ±0.00005 so the axis has a nonzero
            // span.
            if (UPMathUtil.isZero(mMaxValue) && UPMathUtil.isZero(mMinValue)) {
                mMaxValue = 0.00005;
                mMinValue = -0.00005;
            }
        }
    }

    @Override
    public int getIndexId() {
        return 102;
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float minWidth, double unitHeight) {
        PointF pointDiff = new PointF();
        PointF pointDea = new PointF();

        // Y of the zero line, with unitHeight as pixels per value unit: with min at or below 0
        // this is mMaxValue * unitHeight, e.g. max 2 and unitHeight 25 give 50.
        float maxY = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);
        for (int i = 0; i < mDataList.size(); i++) {
            MyMinuteData minuteItem = mDataList.get(i);
            if (minuteItem == null) {
                continue;
            }
            MyData item = mDataMap.get(minuteItem.key);
            if (item == null) {
                continue;
            }
            float macd = (float) (item.macd * unitHeight);
            float diff = (float) (item.diff * unitHeight);
            float dea = (float) (item.dea * unitHeight);

            // x comes from the list index, so a skipped entry leaves a gap instead of shifting
            // later items.
            float xValue = i * minWidth;
            paint.setStrokeWidth(2.0F);
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, item.macd));
            // The bar runs from the zero line toward the value, e.g. macd 1 with unitHeight 25
            // goes from y 50 up to y 25.
            canvas.drawLine(xValue, maxY, xValue, maxY - macd, paint);

            paint.setStrokeWidth(3.0F);
            // No segment leads into a day's first item, so the DIF and DEA lines break between
            // days. The points are still stored below so the next item joins this one.
            if (!item.isNewDay) {
                paint.setColor(mDiffColor);
                canvas.drawLine(pointDiff.x, pointDiff.y, xValue, maxY - diff, paint);
                paint.setColor(mDeaColor);
                canvas.drawLine(pointDea.x, pointDea.y, xValue, maxY - dea, paint);
            }
            pointDiff.set(xValue, maxY - diff);
            pointDea.set(xValue, maxY - dea);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The digit 0 is measured only for its height, which puts the top label's baseline one
        // text height below the margin.
        paint.getTextBounds("0", 0, 1, rect);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, margin + rect.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), margin, height - margin, paint);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<MyMinuteData> list, int crossIndex) {
        // Either lookup may give null, and then every value shows as --.
        MyMinuteData minuteData = getCurrentData(list, crossIndex);
        MyData item = (minuteData == null) ? null : mDataMap.get(minuteData.key);

        String label = "MACD(" + PERIOD.diff1 + "," + PERIOD.diff2 + "," + PERIOD.dea + ")";
        String macdText = "M:" + (item == null ? "--" : UPStringUtil.toString(item.macd, mCallback.getPrecise()));
        String difText = "DIF:" + (item == null ? "--" : UPStringUtil.toString(item.diff, mCallback.getPrecise()));
        String deaText = "DEA:" + (item == null ? "--" : UPStringUtil.toString(item.dea, mCallback.getPrecise()));

        // Colors pair with the four texts by position: the label gets 0, and M, DIF and DEA get
        // their series colors.
        int[] colors = new int[]{0, mMacdColor, mDiffColor, mDeaColor};
        super.drawTitle(canvas, paint, new String[]{label, macdText, difText, deaText}, colors);
    }

    public final class MyMinuteData {

        public long key;
        public UPMarketMinuteData.MinuteItem minuteData;

        public MyMinuteData(long key, UPMarketMinuteData.MinuteItem minuteData) {
            this.key = key;
            this.minuteData = minuteData;
        }
    }

    /**
     * Computed values for one minute; isNewDay marks a day's first minute, where no line segment
     * is drawn.
     */
    public final class MyData {

        public boolean isNewDay;
        public double macd, diff, dea;

        public MyData(boolean isNewDay, double macd, double diff, double dea) {
            this.isNewDay = isNewDay;
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }
}
