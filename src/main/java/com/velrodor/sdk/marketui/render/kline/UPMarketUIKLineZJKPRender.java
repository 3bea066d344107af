/*
 * Turns a K-line series into per-bar signal flags and bar heights, then draws them as coloured
 * bars under a three-value title. setKLineData walks every bar once, chaining EMA smoothing of the
 * close price into a per-mille change value, and stores one MyData per input bar. It then calls
 * notifyDisplayIndexChanged, which sets mMinValue and mMaxValue from the visible slice. onDrawView
 * and onDrawText read that range for bar geometry, crosshair text and y labels, so data must be
 * set before drawing.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.List;

/**
 * K线 gdkp / phkp / wxkp 指标渲染类
 */
public class UPMarketUIKLineZJKPRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZJKPRender.MyData> {

    /**
     * Field initializers run after the super constructor returns, so these colour lookups depend
     * on the base constructor having set mContext.
     */
    private int mGdkpColor = mContext.getResources().getColor(R.color.up_marketui_sdk_zjkp_gdkp_color);
    private int mPhkpColor = mContext.getResources().getColor(R.color.up_marketui_sdk_zjkp_phkp_color);
    private int mWxkpColor = mContext.getResources().getColor(R.color.up_marketui_sdk_zjkp_wxkp_color);

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public UPMarketUIKLineZJKPRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndexId() {
        return 112;
    }

    @Override
    public String getCrossYText(float y, int height) {
        return UPStringUtil.toStringWithUnit(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise(), true);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }

        // Starting both bounds at zero keeps zero inside the range, so mMinValue ends at most 0
        // and mMaxValue at least 0 once any bar is scanned.
        mMinValue = 0;
        mMaxValue = 0;

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // Bar 0 is left out of the range here, just as drawViewImpl leaves it undrawn.
            if (i > 0) {
                if (data.gdkp > 0) {
                    mMaxValue = Math.max(mMaxValue, data.var2);
                    mMinValue = Math.min(mMinValue, data.var2);
                }
                if (data.phkp > 0) {
                    mMaxValue = Math.max(mMaxValue, data.var2);
                    mMinValue = Math.min(mMinValue, data.var2);
                }
                // Bars with this flag are scaled with var2 negated, so they reach below zero and
                // pull mMinValue down rather than mMaxValue up.
                if (data.wxkp > 0) {
                    mMaxValue = Math.max(mMaxValue, -data.var2);
                    mMinValue = Math.min(mMinValue, -data.var2);
                }
            }
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int displayIndex, int height) {
        drawTitle(canvas, paint, displayIndex);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    /**
     * 绘制标题
     */
    private void drawTitle(Canvas canvas, Paint paint, int displayIndex) {
        // With no bar at displayIndex, each title shows "--" in place of the value.
        MyData data = getCurrentData(mDataList, displayIndex);
        String[] titles = {
                mContext.getString(R.string.up_marketui_sdk_zjkp_gdkp_title, data == null ? "--" : UPStringUtil.toString(data.gdkp, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjkp_phkp_title, data == null ? "--" : UPStringUtil.toString(data.phkp, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjkp_wxkp_title, data == null ? "--" : UPStringUtil.toString(data.wxkp, mCallback.getPrecise()))
        };
        int[] colors = {
                mGdkpColor,
                mPhkpColor,
                mWxkpColor
        };
        super.drawTitle(canvas, paint, titles, colors);
    }

    /**
     * 绘制x轴内容
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  宽度
     * @param height 高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float xAxisInterval = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xAxisInterval;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    /**
     * 绘制y轴内容
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param height 高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // Measures the glyph "0" into a reused Rect from UPMarketUIIndexConstant to get a text
        // height for placing the top label.
        paint.getTextBounds("0", 0, 1, bounds);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // The baseline sits one glyph height plus the margin below the top, so the max label stays
        // inside the view. The min label sits just above the bottom edge.
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue, mCallback.getPrecise(), true), margin, bounds.height() + margin, paint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue, mCallback.getPrecise(), true), margin, height - margin, paint);
    }

    /**
     * 绘制view的具体实现
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param itemWidth  item宽度
     * @param unitHeight 每一单位高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        RectF rect = new RectF();

        // Because notifyDisplayIndexChanged keeps mMinValue at most 0, this evaluates to mMaxValue
        // * unitHeight. That is the pixel row of value zero, taking unitHeight as pixels per value
        // unit, as its parameter doc says.
        float y = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);
        float itemMargin = getItemMargin();
        paint.setStrokeWidth(2.0f);

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        float itemX = 0;
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            if (i > 0) {
                if (data.gdkp > 0) {
                    float rectHeight = (float) (data.var2 * unitHeight);
                    paint.setColor(mGdkpColor);
                    // Bars run from the zero row to y minus their height, so positive heights rise
                    // above zero and the negated wxkp heights fall below it. The left edge is
                    // inset by itemMargin.
                    rect.set(itemX + itemMargin, y, itemX + itemWidth, y - rectHeight);
                    canvas.drawRect(rect, paint);
                }
                if (data.phkp > 0) {
                    float rectHeight = (float) (data.var2 * unitHeight);
                    paint.setColor(mPhkpColor);
                    rect.set(itemX + itemMargin, y, itemX + itemWidth, y - rectHeight);
                    canvas.drawRect(rect, paint);
                }
                if (data.wxkp > 0) {
                    float rectHeight = (float) (-data.var2 * unitHeight);
                    paint.setColor(mWxkpColor);
                    rect.set(itemX + itemMargin, y, itemX + itemWidth, y - rectHeight);
                    canvas.drawRect(rect, paint);
                }
            }
            // Advanced for every visible index, including skipped bar 0 and bars with no flag, so
            // each bar stays in its own column.
            itemX += itemWidth;
        }
    }

    @Override
    public void setKLineData(int period, List<UPMarketKLineData> dataList) {
        super.setKLineData(period, dataList);
        if (dataList == null) {
            return;
        }

        mDataList.clear();
        double EMA34 = 0.0;
        double EMA9 = 0.0;
        double EMA3 = 0.0;
        double EMA2 = 0.0;
        double ZJKP = 0.0;
        double ZJKPSMA1 = 0.0;
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            // The first bar seeds every running average with its close price, so later EMA calls
            // have a previous value to build on.
            if (i == 0) {
                EMA34 = klineData.closePrice;
                EMA9 = klineData.closePrice;
                EMA3 = klineData.closePrice;
                EMA2 = klineData.closePrice;
                ZJKPSMA1 = klineData.closePrice;
                ZJKP = klineData.closePrice;
            } else {
                EMA34 = UPMarketUIAlgorithmUtil.EMA(klineData.closePrice, 34, EMA34) * 0.5234;
                EMA9 = UPMarketUIAlgorithmUtil.EMA(klineData.closePrice, 9, EMA9);
                EMA3 = UPMarketUIAlgorithmUtil.EMA(EMA34, 2, EMA3);
            }
            // Smooths EMA9 again with period 9 against the previous smoothed value ZJKPSMA1,
            // giving the current smoothed level.
            double ZJKPSMA2 = UPMarketUIAlgorithmUtil.EMA(EMA9, 9, ZJKPSMA1);
            double deltaValue = 0;
            // The zero check avoids dividing by zero, and deltaValue then stays 0. Otherwise it is
            // the per-mille change: with ZJKPSMA1 10 and ZJKPSMA2 10.05, deltaValue is 0.005 *
            // 1000 = 5.
            if (ZJKPSMA1 != 0) {
                deltaValue = (ZJKPSMA2 - ZJKPSMA1) / ZJKPSMA1 * 1000;
            }
            EMA2 = UPMarketUIAlgorithmUtil.EMA(EMA3, 2, EMA2);
            double gdkp = 0;
            // At most one of the three flags is set per bar. phkp requires gdkp to be 0, and wxkp
            // requires a negative delta while the other two require a non-negative one. All three
            // stay 0 when dealVol is not positive. With delta 5, a previous delta of 3 sets gdkp
            // and a previous delta of 6 sets phkp.
            if (deltaValue >= 0 && deltaValue > ZJKP && klineData.dealVol > 0) {
                gdkp = 1.0;
            }
            double phkp = 0;
            if (deltaValue >= 0 && gdkp == 0 && klineData.dealVol > 0) {
                phkp = 1.0;
            }
            double wxkp = 0;
            if (deltaValue < 0 && klineData.dealVol > 0) {
                wxkp = 1.0;
            }
            // The bar height is the size of the change from the previous bar's delta, times 1000.
            // For delta 5 after 3, it is |5 - 3| * 1000 = 2000.
            double rectHeight = Math.abs(deltaValue - ZJKP) * 1000;
            mDataList.add(new MyData(deltaValue, gdkp, phkp, wxkp, rectHeight));

            // Both values carry over to the next bar: the smoothed level becomes the next EMA
            // seed, and the delta becomes the threshold for gdkp.
            ZJKPSMA1 = ZJKPSMA2;
            // 保存本次的值供下一根K线比较
            ZJKP = deltaValue;
        }

        // Recomputes the y range so drawing and labels match the new rows.
        notifyDisplayIndexChanged();
    }

    /**
     * Holds one computed row per input bar. kp is the per-mille change, the three flags are 1.0 or
     * 0, and var2 is the scaled bar height used for both scaling and drawing.
     */
    public final class MyData {
        public double kp;
        public double gdkp;
        public double phkp;
        public double wxkp;
        public double var2;

        public MyData(double kp, double gdkp, double phkp, double wxkp, double var2) {
            this.kp = kp;
            this.gdkp = gdkp;
            this.phkp = phkp;
            this.wxkp = wxkp;
            this.var2 = var2;
        }
    }
}
