/*
 * Draws a compact intraday minute chart, with a price area on top and a volume strip of fixed
 * height below it. setMinuteData flattens every day's minute items into mDataList, marking each
 * day's first item and its previous close. It then derives a price range centred on the last day's
 * previous close, along with matching percentage bounds. onDrawView draws axis lines, the optional
 * average and price lines and the volume bars, all using the same per-item x step. onDrawText
 * prints the range's prices and percentages at the top and bottom edges of the price area.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Build;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 自选分时Render
 *
 */
public final class MarketOptionalIndexRender extends UPMarketUIMinuteBaseRender<MarketOptionalIndexRender.MyData> {

    /**
     * Largest single-minute volume across all days, used as the full-height reference for volume
     * bars.
     */
    private long mMaxVolume;
    /**
     * Pixel height of the volume strip; the price area is the view height minus this.
     */
    private int mVolHeight;
    /**
     * Percentage change of the range ends from the previous close, shown as right-hand labels;
     * left unchanged when the previous close is zero.
     */
    private double mMaxRatio;
    private double mMinRatio;

    public MarketOptionalIndexRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int indexGroup) {
        super(context, callback, indexGroup);
        mVolHeight = context.getResources().getDimensionPixelSize(R.dimen.up_market_optional_render_vol_height);
    }

    @Override
    public void setMinuteData(int dataSize, List<UPMarketMinuteData> data) {
        super.setMinuteData(dataSize, data);
        // Extreme sentinels are set so any item replaces them; if no item arrives, the check below
        // catches it.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        mMaxVolume = 0;
        mDataList.clear();
        double yClosePrice = 0.0;
        if (data != null) {
            for (UPMarketMinuteData minuteData : data) {
                // Each day overwrites this, so after the loop it holds the last day's previous
                // close, which anchors the whole range.
                yClosePrice = minuteData.yClosePrice;
                if (minuteData.minuteList != null) {
                    // Only each day's first item is flagged, which lets drawing restart the
                    // average line and the volume colouring at day boundaries.
                    boolean isNewDay = true;
                    for (int i = 0; i < minuteData.minuteList.length; i++) {
                        UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                        MyData myData = createMyData(item, yClosePrice, isNewDay);
                        mMaxValue = Math.max(mMaxValue, item.nowPrice);
                        mMinValue = Math.min(mMinValue, item.nowPrice);
                        // Average prices widen the range only when that line is drawn; zero means
                        // that minute has no average.
                        if (isDrawAvgPriceLine() && item.avgPrice != 0) {
                            mMaxValue = Math.max(mMaxValue, item.avgPrice);
                            mMinValue = Math.min(mMinValue, item.avgPrice);
                        }
                        mMaxVolume = Math.max(mMaxVolume, item.nowVol);
                        mDataList.add(myData);
                        isNewDay = false;
                    }
                }
            }
        }
        // With no items, the range collapses onto the previous close so the symmetric step below
        // still applies.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = yClosePrice;
            mMinValue = yClosePrice;
        }
        // The range is made symmetric around the previous close, so the middle grid line sits on
        // it: with close 10.0 and prices from 9.8 to 10.3, value is 0.3 and the range becomes 9.7
        // to 10.3.
        double value = Math.max(Math.abs(mMaxValue - yClosePrice), Math.abs(yClosePrice - mMinValue));
        mMaxValue = yClosePrice + value;
        mMinValue = yClosePrice - value;
        // A flat day would leave no vertical spread, so the range is widened to 0.05 on each side.
        if (UPMathUtil.equals(mMaxValue, mMinValue, mCallback.getPrecise())) {
            mMaxValue = yClosePrice + 0.05f;
            mMinValue = yClosePrice - 0.05f;
        }

        // With close 10.0 and range 9.7 to 10.3, the ratios are 0.03 and -0.03.
        if (yClosePrice != 0) {
            mMaxRatio = (mMaxValue - yClosePrice) / yClosePrice;
            mMinRatio = (mMinValue - yClosePrice) / yClosePrice;
        }
    }

    /**
     * Draws the price polyline, fills beneath it with a vertical gradient and records each point's
     * x in mCrossXList for the crosshair.
     */
    private void drawNowPriceLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        double unitHeight = getUnitHeight(height - mVolHeight);
        Path gradientPath = new Path();
        PointF now = new PointF();
        paint.setColor(mResources.getNowPriceLineColor(mContext));
        paint.setStrokeWidth(2);
        mCrossXList.clear();
        float pathTop = Float.MAX_VALUE;
        float pathLeft = 0;
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            MyData myData = mDataList.get(i);
            // Pixels from the top: mMaxValue maps to 0 and mMinValue maps to the bottom of the
            // price area.
            float y = (float) ((mMaxValue - myData.nowPrice) * unitHeight);
            pathTop = Math.min(pathTop, y);
            if (i > 0) {
                canvas.drawLine(now.x, now.y, pathLeft, y, paint);
            }
            now.set(pathLeft, y);

            mCrossXList.add(pathLeft);

            // The fill path starts on the price-area bottom, follows the price line and drops back
            // down under the last point, so close() seals it along the bottom edge.
            if (i == 0) {
                gradientPath.moveTo(pathLeft, height - mVolHeight);
            }
            gradientPath.lineTo(pathLeft, y);
            if (i == size - 1) {
                gradientPath.lineTo(pathLeft, height - mVolHeight);
            }

            pathLeft += itemWidth;
        }
        gradientPath.close();

        // The gradient runs from the highest point down to the price-area bottom; the shader is
        // cleared afterwards so it does not carry over on the shared paint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Shader shader = new LinearGradient(0, pathTop, 0, height - mVolHeight,
                    mResources.getNowPriceShaderStartColor(mContext), mResources.getNowPriceShaderEndColor(mContext),
                    Shader.TileMode.MIRROR);
            paint.setShader(shader);
            canvas.drawPath(gradientPath, paint);
            paint.setShader(null);
        }
    }

    /**
     * Draws one bar per item in the bottom strip, coloured by comparing each price with the
     * previous item's price, or with the day's previous close for a day's first item.
     */
    private void drawVol(Canvas canvas, Paint paint, float itemWidth, int height) {
        paint.setStrokeWidth(2);
        int yClose = mVolHeight;
        float pathTop;
        float pathLeft = 0;
        double yClosePrice = 0.0;
        int size = mDataList.size();
        for (int i = 0; i < size; ++i) {
            MyData myData = mDataList.get(i);
            if (myData.isNewDay) {
                yClosePrice = myData.yClosePrice;
            }
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, myData.nowPrice, yClosePrice));
            yClosePrice = myData.nowPrice;
            // With a 60px strip and a volume of 500 against a 1000 maximum, the bar is 30px tall,
            // running from height - 30 to height.
            pathTop = (float) (yClose * myData.nowVol) / mMaxVolume;
            canvas.drawLine(pathLeft, height - pathTop, pathLeft, height, paint);
            pathLeft += itemWidth;
        }
    }

    /**
     * Connects consecutive non-zero averages; a new day resets isDraw so no segment crosses days,
     * while zero averages are skipped and the next valid point joins the last one drawn.
     */
    private void drawAvgPriceLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        double unitHeight = getUnitHeight(height - mVolHeight);
        PointF before = new PointF();

        paint.setColor(mResources.getAvgPriceLineColor(mContext));
        paint.setStrokeWidth(2);
        boolean isDraw = false;
        float pathLeft = 0;
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            MyData myData = mDataList.get(i);
            if (myData.isNewDay) {
                isDraw = false;
            }
            if (myData.avgPrice != 0) {
                float y = (float) ((mMaxValue - myData.avgPrice) * unitHeight);
                if (isDraw) {
                    canvas.drawLine(before.x, before.y, pathLeft, y, paint);
                }
                before.set(pathLeft, y);
                isDraw = true;
            }

            pathLeft += itemWidth;
        }
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Lines sit at the middle of the price area, which is the previous close because the range
        // is symmetric, and at its bottom above the volume strip.
        float step = (height - mVolHeight) / 2;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        canvas.drawLine(0, step, width, step, paint);
        canvas.drawLine(0, 2 * step, width, 2 * step, paint);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        String maxRatioText = UPStringUtil.toStringWithPercent(mMaxRatio, true);
        String minRatioText = UPStringUtil.toStringWithPercent(mMinRatio, true);
        // The max ratio text's bounds set the top row's baseline and the right-edge offset for
        // both ratio texts.
        paint.getTextBounds(maxRatioText, 0, maxRatioText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        int axisTextMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        paint.setColor(UPMarketUIStockUtil.getRiseColor(mContext));
        String maxPriceText = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(maxPriceText, axisTextMargin, axisTextMargin + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height(), paint);
        canvas.drawText(maxRatioText, width - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() - axisTextMargin, axisTextMargin
                + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height(), paint);
        float pathTop = (height - mVolHeight) - axisTextMargin;
        paint.setColor(UPMarketUIStockUtil.getFallColor(mContext));
        String minPriceText = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(minPriceText, axisTextMargin, pathTop, paint);
        canvas.drawText(minRatioText, width - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() - axisTextMargin, pathTop, paint);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawYAxisText(canvas, paint, width, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        drawXAxisLine(canvas, paint, width, height);
        drawYAxisLine(canvas, paint, width, height);

        if (isDrawAvgPriceLine()) {
            drawAvgPriceLine(canvas, paint, itemWidth, height);
        }
        if (isDrawNowPriceLine()) {
            drawNowPriceLine(canvas, paint, itemWidth, height);
        }
        drawVol(canvas, paint, itemWidth, height);
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    private MyData createMyData(UPMarketMinuteData.MinuteItem item, double yClosePrice, boolean isNewDay) {
        MyData myData = new MyData();
        myData.isNewDay = isNewDay;
        myData.nowVol = item.nowVol;
        myData.nowPrice = item.nowPrice;
        myData.avgPrice = item.avgPrice;
        myData.yClosePrice = yClosePrice;
        return myData;
    }

    /**
     * Maps crossY linearly from mMaxValue at 0 to mMinValue at gridHeight; with range 9.7 to 10.3,
     * crossY 50 of 100 gives 10.0.
     */
    @Override
    public String getCrossYText(float crossY, int gridHeight) {
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * crossY / gridHeight, mCallback.getPrecise());
    }

    /**
     * Per-minute snapshot in which yClosePrice is that day's previous close and isNewDay marks the
     * day's first minute.
     */
    public final class MyData {
        public long nowVol;
        public double nowPrice;
        public double avgPrice;
        public double yClosePrice;
        public boolean isNewDay;
    }
}
