/*
 * Builds and draws a volume panel for K-line data: one bar per candle plus two moving-average
 * lines of volume. setKLineData gathers every deal volume into a running list. For each bar it
 * makes a MyData with its volume, its MAs, its prices and a one-based position id, then calls
 * notifyDisplayIndexChanged. That method sets mMaxVolume from the visible slice, and onDrawView,
 * getCrossYText and drawYAxisText all scale against it. Bars are colored by comparing open, close
 * and the previous close. MA lines are drawn only when isDrawMALine() allows it.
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
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

public final class UPMarketUIKLineVOLRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineVOLRender.MyData> {
    /**
     * Holds the two MA window lengths. They gate which MAs are computed, shown in the title and
     * drawn.
     */
    private final UPMarketUIIndexPeriod.MAPeriod PERIOD;

    // 记录时间段内的最大成交量值
    private long mMaxVolume;

    public UPMarketUIKLineVOLRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int L1Style, int furStyle) {
        super(context, callback, furStyle);
        this.PERIOD = UPMarketUIIndexPeriod.getMAPeriod(context, isMainGraph(), L1Style, getIndexId(), true);
    }

    @Override
    public int getIndexId() {
        return 101;
    }

    private void drawTitle(Canvas canvas, Paint paint, int dataIndex) {
        // When no entry is found, every value shows "--". An MA also shows "--" while id is below
        // its window, the same count createMyData needs before computing it.
        MyData data = getCurrentData(mDataList, dataIndex);
        super.drawTitle(canvas, paint, new String[] {
                        mContext.getString(R.string.up_marketui_sdk_deal_vol_title, data == null ? "--" : UPStringUtil.toStringWithUnit(data.vol)),
                        "MA",
                        PERIOD.ma1 + ":" + (data == null || data.id < PERIOD.ma1 ? "--" : UPStringUtil.toStringWithUnit(data.ma1)),
                        PERIOD.ma2 + ":" + (data == null || data.id < PERIOD.ma2 ? "--" : UPStringUtil.toStringWithUnit(data.ma2)),
                },
                new int[] {
                        0,
                        0,
                        mResources.getMA1Color(mContext),
                        mResources.getMA2Color(mContext)
                });
    }

    /**
     * Bars go left to right, one itemWidth apart. Each bar spans from left + itemMargin to left +
     * itemWidth, so the margin leaves a gap on its left side.
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, int height) {
        RectF rect = new RectF();
        float itemMargin = getItemMargin();
        float left = 0;
        paint.setStrokeWidth(2);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // A bar with zero or negative volume is not drawn, but left still advances so later
            // bars keep their slots.
            if (data.vol > 0) {
                // The height scales with volume against mMaxVolume. For example, height 100, vol
                // 500 and max 2000 give a bar 25 px tall whose top is at y=75.
                float rectHeight = (float) (height * data.vol) / mMaxVolume;
                // A bar counts as falling when it closed below its open. When open and close are
                // equal, it counts as falling if the close is below the previous close.
                if (data.openPrice > data.closePrice
                        || (UPMathUtil.equals(data.openPrice, data.closePrice) && data.closePrice < data.yClosePrice)) {
                    // The falling branch never sets the style, so it uses the paint's current
                    // style. That is FILL because the rising branch resets it.
                    paint.setColor(mResources.getFallColor(mContext));
                    rect.set(left + itemMargin, height - rectHeight, left + itemWidth, height);
                    canvas.drawRect(rect, paint);
                } else {
                    paint.setColor(mResources.getRiseColor(mContext));
                    // Rising bars are drawn as outlines, and the style is set back to FILL right
                    // after.
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(left + itemMargin, height - rectHeight, left + itemWidth, height);
                    canvas.drawRect(rect, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
            left = left + itemWidth;
        }
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only the two inner lines. For example, width 300
        // gives x=100 and x=200.
        float step = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = step * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint) {
        // The only axis label is the maximum volume, placed at the top. Its text is measured so
        // the baseline clears the top margin.
        String text = UPStringUtil.toStringWithUnit(mMaxVolume);
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(text, 0, text.length(), rect);

        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(text, margin, margin + rect.height(), paint);
    }

    private void drawMALine(Canvas canvas, Paint paint, float itemWidth, int height) {
        PointF prePointMA1 = new PointF(), prePointMA2 = new PointF();
        // Each point sits at the middle of its item and moves right by itemWidth, matching the bar
        // slots.
        float prePointX = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            float ma1Offset = (height * data.ma1) / (float) mMaxVolume;
            float ma2Offset = (height * data.ma2) / (float) mMaxVolume;
            if (i > startIndex) {
                // A segment is drawn only when id is greater than the window. For example, with
                // ma1=5 the first MA is at id 5, and the first segment is drawn at id 6 from id 5
                // to id 6. This skips the zero values before the MA exists.
                if (data.id > PERIOD.ma1) {
                    paint.setColor(mResources.getMA1Color(mContext));
                    canvas.drawLine(prePointMA1.x, prePointMA1.y, prePointX, height - ma1Offset, paint);
                }
                if (data.id > PERIOD.ma2) {
                    paint.setColor(mResources.getMA2Color(mContext));
                    canvas.drawLine(prePointMA2.x, prePointMA2.y, prePointX, height - ma2Offset, paint);
                }
            }
            prePointMA1.set(prePointX, height - ma1Offset);
            prePointMA2.set(prePointX, height - ma2Offset);

            prePointX = prePointX + itemWidth;
        }
    }

    @Override
    public void setKLineData(int timeType, List<UPMarketKLineData> dataList) {
        super.setKLineData(timeType, dataList);
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        List<Double> vols = new ArrayList<>();
        double preClose;
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            // vols grows by one volume per bar, so each createMyData call sees every volume up to
            // and including the current bar.
            vols.add((double) klineData.dealVol);
            if (i == 0) {
                // The first bar has no previous close, so its own open stands in. A flat first bar
                // therefore counts as rising.
                preClose = klineData.openPrice;
                mDataList.add(createMyData(klineData, preClose, vols));
            } else {
                preClose = dataList.get(i - 1).closePrice;
                mDataList.add(createMyData(klineData, preClose, vols));
            }
        }
        notifyDisplayIndexChanged();
    }

    private MyData createMyData(UPMarketKLineData data, double preVal, List<Double> dataList) {
        MyData result = new MyData();
        // id is the one-based count of bars so far. For example, the third bar gets id 3.
        result.id = dataList.size();
        // MA1
        if (result.id >= PERIOD.ma1) {
            // Computed only once at least ma1 volumes exist, and truncated to long. Before that,
            // ma1 stays 0.
            result.ma1 = (long) UPMarketUIAlgorithmUtil.MA(dataList, PERIOD.ma1);
        }
        // MA2
        if (result.id >= PERIOD.ma2) {
            result.ma2 = (long) UPMarketUIAlgorithmUtil.MA(dataList, PERIOD.ma2);
        }
        result.vol = data.dealVol;
        result.openPrice = data.openPrice;
        result.closePrice = data.closePrice;
        result.yClosePrice = preVal;
        return result;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Scales linearly from mMaxVolume at the top to 0 at the bottom. For example, max 2000,
        // y=25 and height 100 give 1500.
        return UPStringUtil.toStringWithUnit(mMaxVolume * (1 - y / height));
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int flag, int height) {
        drawTitle(canvas, paint, flag);
        drawYAxisText(canvas, paint);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        final float itemWidth = getItemWidth(width);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, height);
        if (isDrawMALine()) {
            // Drawn after the bars so the lines sit on top of them.
            drawMALine(canvas, paint, itemWidth, height);
        }
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Starts from 0, so the scale is never below 0. An empty list returns early and keeps the
        // old maximum.
        mMaxVolume = 0;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            mMaxVolume = UPMathUtil.max(mMaxVolume, data.vol, data.ma1, data.ma2);
        }
    }

    /**
     * Holds one bar's volume, MAs and prices. id lets the title and drawMALine tell whether each
     * MA exists yet.
     */
    public final class MyData {
        // 成交量
        public long vol;
        // MA1、MA2
        public long ma1, ma2;
        // 开盘价、收盘价、前收盘价
        public double openPrice, closePrice, yClosePrice;
        // 当前位置
        public int id;
    }
}
