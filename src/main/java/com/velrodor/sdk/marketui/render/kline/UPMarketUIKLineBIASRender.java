/*
 * Draws the BIAS indicator: for each bar, how far its close sits from the moving average of the
 * last N closes, as a percent, for three periods read from configuration at construction.
 * setKLineData builds one MyData per input bar and then calls notifyDisplayIndexChanged, which
 * scans only the visible index window to set mMaxValue and mMinValue. Drawing then reads that
 * range: onDrawText writes the title values and the top and bottom axis labels, and onDrawView
 * draws two grid lines and the three polylines. A period's value for a bar is used only once that
 * bar's id has reached the period.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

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

/**
 * Renders the BIAS indicator (close price deviation from its moving average, in percent)
 * for three configurable periods.
 */
public class UPMarketUIKLineBIASRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineBIASRender.MyData> {

    private int mBias1Color;
    private int mBias2Color;
    private int mBias3Color;

    /**
     * Holds the three period lengths bias1, bias2 and bias3 that gate every computation, title
     * value and line segment in this class.
     */
    private final UPMarketUIIndexPeriod.BIASPeriod PERIOD;

    public UPMarketUIKLineBIASRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int mainFlag) {
        super(context, callback, 0);
        mBias1Color = mContext.getResources().getColor(R.color.up_marketui_sdk_bias1_color);
        mBias2Color = mContext.getResources().getColor(R.color.up_marketui_sdk_bias2_color);
        mBias3Color = mContext.getResources().getColor(R.color.up_marketui_sdk_bias3_color);
        PERIOD = UPMarketUIIndexPeriod.getBIASPeriod(context, isMainGraph(), mainFlag, getIndexId(), true);
    }

    @Override
    public int getIndexId() {
        return 114;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Sentinels let the first qualifying value replace both bounds; a bar whose id is below
        // all three periods adds nothing to the range.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int start = getDisplayStartIndex();
        int end = getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData d = mDataList.get(i);
            if (d.id >= PERIOD.bias1) {
                mMaxValue = Math.max(mMaxValue, d.bias1);
                mMinValue = Math.min(mMinValue, d.bias1);
            }
            if (d.id >= PERIOD.bias2) {
                mMaxValue = Math.max(mMaxValue, d.bias2);
                mMinValue = Math.min(mMinValue, d.bias2);
            }
            if (d.id >= PERIOD.bias3) {
                mMaxValue = Math.max(mMaxValue, d.bias3);
                mMinValue = Math.min(mMinValue, d.bias3);
            }
        }
        // If no visible bar qualified for any period, for example every visible id is below all
        // three periods, both sentinels are still set, so the range falls back to 0..0.
        if (mMaxValue == -Double.MAX_VALUE) {
            mMaxValue = 0;
        }
        if (mMinValue == Double.MAX_VALUE) {
            mMinValue = 0;
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double yUnit = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, yUnit);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps a pixel row linearly from mMaxValue at the top to mMinValue at the bottom; with max
        // 10, min -10, height 200 and y 50 the result is 10 - 20 * 50 / 200 = 5.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // Each value shows "--" when there is no current bar or that bar is too early for the
        // period, so a zero placeholder is never shown as a real reading.
        MyData data = getCurrentData(mDataList, width);
        super.drawTitle(canvas, paint, new String[] {"BIAS(" + PERIOD.bias1 + "," + PERIOD.bias2 + "," + PERIOD.bias3 + ")",
                        "BIAS1:" + (data != null && data.id >= PERIOD.bias1 ? UPStringUtil.toString(data.bias1, mCallback.getPrecise()) : "--"),
                        "BIAS2:" + (data != null && data.id >= PERIOD.bias2 ? UPStringUtil.toString(data.bias2, mCallback.getPrecise()) : "--"),
                        "BIAS3:" + (data != null && data.id >= PERIOD.bias3 ? UPStringUtil.toString(data.bias3, mCallback.getPrecise()) : "--")},
                new int[] {0, mBias1Color, mBias2Color, mBias3Color});
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" is written into the shared bounds rect and used to push the top
        // label's baseline down so the glyphs stay inside the margin.
        paint.getTextBounds("0", 0, 1, textBound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String maxString = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(maxString, textMargin, textMargin + textBound.height(), paint);

        String minString = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        // The minimum label's baseline sits one margin above the bottom edge.
        canvas.drawText(minString, textMargin, height - textMargin, paint);
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float w = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        float x;
        // Only i = 1 and i = 2 draw, giving vertical lines at one third and two thirds of the
        // width; the edges at 0 and width are skipped.
        for (int i = 0; i < 4; i++) {
            x = w * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double yUnit) {
        PointF pb1 = new PointF();
        PointF pb2 = new PointF();
        PointF pb3 = new PointF();

        // The first point sits half an item (plus half the margin) in from the left, then each bar
        // moves right by one item width.
        float x = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        int start = getDisplayStartIndex();
        int end = getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData d = mDataList.get(i);
            // Y grows downward from mMaxValue, so a value equal to the maximum lands at y = 0.
            float y1 = (float)((mMaxValue - d.bias1) * yUnit);
            float y2 = (float)((mMaxValue - d.bias2) * yUnit);
            float y3 = (float)((mMaxValue - d.bias3) * yUnit);
            if (i > start) {
                // The strict check means a segment is drawn only when the previous bar, with id
                // one lower, also reached the period, so neither end uses a bias left at its
                // default 0.
                if (d.id > PERIOD.bias1) {
                    paint.setColor(mBias1Color);
                    canvas.drawLine(pb1.x, pb1.y, x, y1, paint);
                }
                if (d.id > PERIOD.bias2) {
                    paint.setColor(mBias2Color);
                    canvas.drawLine(pb2.x, pb2.y, x, y2, paint);
                }
                if (d.id > PERIOD.bias3) {
                    paint.setColor(mBias3Color);
                    canvas.drawLine(pb3.x, pb3.y, x, y3, paint);
                }
            }
            // Previous points are stored for every bar, qualified or not, so the next bar always
            // joins to its direct neighbour.
            pb1.set(x, y1);
            pb2.set(x, y2);
            pb3.set(x, y3);
            x += itemWidth;
        }
    }

    @Override
    public void setKLineData(int kLineType, List<UPMarketKLineData> data) {
        super.setKLineData(kLineType, data);
        // On null or empty input the series is emptied and the range collapses to 0..0.
        if (data == null || data.isEmpty()) {
            mDataList.clear();
            mMaxValue = 0;
            mMinValue = 0;
            return;
        }
        mDataList.clear();
        // Closes build up bar by bar, so each MA call sees only the closes up to and including the
        // current bar.
        ArrayList<Double> prices = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData d = data.get(i);
            prices.add(d.closePrice);
            MyData md = new MyData();
            // id is the 1-based count of closes seen so far, which is the same as the bar's
            // position plus one.
            md.id = prices.size();
            if (md.id >= PERIOD.bias1) {
                double ma = UPMarketUIAlgorithmUtil.MA(prices, PERIOD.bias1);
                // BIAS is the percent gap from the moving average: a close of 10.5 with an MA of
                // 10 gives (0.5 / 10) * 100 = 5.
                md.bias1 = (d.closePrice - ma) / ma * 100d;
            }
            if (md.id >= PERIOD.bias2) {
                double ma = UPMarketUIAlgorithmUtil.MA(prices, PERIOD.bias2);
                md.bias2 = (d.closePrice - ma) / ma * 100d;
            }
            if (md.id >= PERIOD.bias3) {
                double ma = UPMarketUIAlgorithmUtil.MA(prices, PERIOD.bias3);
                md.bias3 = (d.closePrice - ma) / ma * 100d;
            }
            mDataList.add(md);
        }
        // The display range must be recomputed here because the series was rebuilt.
        notifyDisplayIndexChanged();
    }

    /**
     * One computed bar: id is its 1-based position in the input, and any bias whose period id has
     * not reached keeps its default 0.
     */
    public final class MyData {
        public int id;
        public double bias1;
        public double bias2;
        public double bias3;
    }
}
