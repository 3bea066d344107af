/*
 * Draws the DDY panel of a K-line chart. Each bar's DDY scales buy volume, as a share of
 * circulating stock, by the balance of sell and buy trade counts, and three derived lines follow
 * it. setDDEData builds one MyData per DDE item, or null where volume or count data is absent, so
 * positions match the DDE list. setData rebuilds whenever the circulating share count changes.
 * notifyDisplayIndexChanged sets the visible range that onDrawView, onDrawText and getCrossYText
 * scale against. No data is built while the share count is zero.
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
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情类库, K线DDY指标绘制器
 */
public final class UPMarketUIKLineDDYRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineDDYRender.MyData> {
    /** 流通股 */
    private double mCirculationStocks = 0;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 绘制器外层回调
     */
    public UPMarketUIKLineDDYRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    /**
     * 绘制标题栏
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param index  当前显示的索引
     */
    private void drawTitle(Canvas canvas, Paint paint, int index) {
        // With no item for the given index, each title shows "--" in place of its number.
        MyData d = getCurrentData(mDataList, index);
        String[] titles = new String[]{"DDY:" + (d == null ? "--" : UPStringUtil.toString(d.ddy, mCallback.getPrecise())),
                "DDY5:" + (d == null ? "--" : UPStringUtil.toString(d.ddy5, mCallback.getPrecise())),
                "DDY10:" + (d == null ? "--" : UPStringUtil.toString(d.ddy10, mCallback.getPrecise())),
                "DDY60:" + (d == null ? "--" : UPStringUtil.toString(d.ddy60, mCallback.getPrecise()))};
        // The second to fourth colors are the same ones drawViewImpl uses for the DDY5, DDY10 and
        // DDY60 lines.
        int[] colors = new int[]{mResources.getDD1Color(mContext), mResources.getDD2Color(mContext), mResources.getDD3Color(mContext), mResources.getDD4Color(mContext)};
        super.drawTitle(canvas, paint, titles, colors);
    }

    /**
     * K线DDY指标绘制器绘制实现
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param w      每一个条目的宽度
     * @param uh     单位高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float w, double uh) {
        RectF rect = new RectF();
        PointF last5Pt = new PointF();
        PointF last10Pt = new PointF();
        PointF last60Pt = new PointF();
        boolean hasLast = false;

        // Baseline y for value zero. mMinValue is never above 0 here, so this reduces to mMaxValue
        // * uh; for mMaxValue 3 the baseline is 3 * uh from the top.
        float my0 = (float) ((mMaxValue - Math.max(mMinValue, 0)) * uh);
        float m = getItemMargin();
        // Offset to the middle of the bar, which runs from x + m to x + w; line points are placed
        // there so they sit over the bars.
        float hw = (w + m) / 2;
        int start = getDisplayStartIndex(), end = getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData d = mDataList.get(i);
            if (d == null) {
                continue;
            }
            // x restarts at 0 for the first visible index, whatever the scroll position.
            float x = (i - start) * w;
            // Signed heights: positive values rise above my0, negative values fall below it.
            float height = (float) (d.ddy * uh);
            float height5 = (float) (d.ddy5 * uh);
            float height10 = (float) (d.ddy10 * uh);
            float height60 = (float) (d.ddy60 * uh);

            // 绘制DDY
            paint.setStrokeWidth(2);
            // Positive bars are stroked outlines; FILL is restored afterwards, and the negative
            // branch relies on that style because it sets none.
            if (d.ddy > 0) {
                paint.setColor(mResources.getRiseColor(mContext));
                paint.setStyle(Paint.Style.STROKE);
                rect.set(x + m, my0, x + w, my0 - height);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (d.ddy < 0) {
                // height is negative here, so my0 - height lies below the baseline and the filled
                // bar points downward.
                paint.setColor(mResources.getFallColor(mContext));
                rect.set(x + m, my0, x + w, my0 - height);
                canvas.drawRect(rect, paint);
            } else {
                // A DDY of exactly zero is shown as a flat stroke on the baseline.
                paint.setColor(mResources.getEqualColor(mContext));
                canvas.drawLine(x + m, my0, x + w, my0, paint);
            }

            paint.setStrokeWidth(3);
            // The first drawn item has no previous point, so only its point is recorded. Null
            // items are skipped without resetting the points, so the lines bridge over them.
            if (hasLast) {
                // 绘制DDY5
                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(last5Pt.x, last5Pt.y, x + hw, my0 - height5, paint);
                // 绘制DDY10
                paint.setColor(mResources.getDD3Color(mContext));
                canvas.drawLine(last10Pt.x, last10Pt.y, x + hw, my0 - height10, paint);
                // 绘制DDY60
                paint.setColor(mResources.getDD4Color(mContext));
                canvas.drawLine(last60Pt.x, last60Pt.y, x + hw, my0 - height60, paint);
            }
            last5Pt.set(x + hw, my0 - height5);
            last10Pt.set(x + hw, my0 - height10);
            last60Pt.set(x + hw, my0 - height60);
            hasLast = true;
        }
    }

    /**
     * 绘制X轴线条(中间2条竖线)
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param w      宽度
     * @param h      高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int w, int h) {
        // Only i = 1 and i = 2 draw, giving vertical lines at one and two thirds of the width,
        // such as 100 and 200 for w = 300.
        float hw = w / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * hw;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, h, paint);
            }
        }
    }

    /**
     * 绘制Y轴文字(最大、最小共2个值)
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param h      高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int h) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect tr = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // Measuring "0" gives the text height, because drawText's y is the text baseline and the
        // max label would otherwise be cut off at the top.
        paint.getTextBounds("0", 0, 1, tr);
        int my = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), my, my + tr.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), my, h - my, paint);
    }

    @Override
    public int getIndexId() {
        return 107;
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // Rebuilds from the stored DDE list only when the share count differs, and returns true
        // only then.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int w, int h) {
        drawTitle(canvas, paint, w);
        drawYAxisText(canvas, paint, h);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int w, int h) {
        float ww = getItemWidth(w);
        double uh = getUnitHeight(h);
        drawXAxisLine(canvas, paint, w, h);
        drawViewImpl(canvas, paint, ww, uh);
    }

    @Override
    public String getCrossYText(float y, int h) {
        // Linear map from panel y to value: y = 0 gives mMaxValue and y = h gives mMinValue; for
        // max 4, min -2, h 300 and y 150 the result is 1.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / h, mCallback.getPrecise());
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> ddeList) {
        super.setDDEData(ddeList);
        // DDY divides by the share count, so with no count the derived list is left as it was.
        if (ddeList != null && mCirculationStocks != 0) {
            mDataList.clear();
            List<Double> rawDataList = new ArrayList<>();
            List<Double> rateDataList = new ArrayList<>();
            for (UPMarketDDEData data : ddeList) {
                UPMarketMoneyFlowData volItem = data.volItem;
                // Items missing either volume or count data get a null entry, so mDataList stays
                // aligned with ddeList.
                if (volItem == null) {
                    mDataList.add(null);
                    continue;
                }
                UPMarketMoneyFlowData numItem = data.numItem;
                if (numItem == null) {
                    mDataList.add(null);
                    continue;
                }

                // Buy volume totals all four order sizes, while both trade counts also sum every
                // size.
                double totalVolIn = volItem.superIn + volItem.bigIn + volItem.midIn + volItem.smallIn;
                double totalNumOut = numItem.superOut + numItem.bigOut + numItem.midOut + numItem.smallOut;
                double totalNumIn = numItem.superIn + numItem.bigIn + numItem.midIn + numItem.smallIn;
                double totalNum = totalNumOut + totalNumIn;

                double ddy = 0;
                // With no trades the ratio would divide by zero, so DDY stays 0. That 0 is still
                // recorded, unlike a null item, and counts toward the later windows.
                if (totalNum != 0) {
                    // DDY计算: (卖出笔数 - 买入笔数) / 总笔数 * (买入成交量 * 100 / 流通股本)
                    ddy = (totalVolIn * 100 / mCirculationStocks) * ((totalNumOut - totalNumIn) / totalNum);
                }
                rawDataList.add(ddy);
                // The 60 series sums raw DDY, and the 5 and 10 series average that 60 series; only
                // non-null items enter these lists.
                double ddy60 = UPMarketUIAlgorithmUtil.SUM(rawDataList, 60);
                rateDataList.add(ddy60);

                double ddy5 = UPMarketUIAlgorithmUtil.MA(rateDataList, 5);
                double ddy10 = UPMarketUIAlgorithmUtil.MA(rateDataList, 10);

                mDataList.add(new MyData(ddy, ddy5, ddy10, ddy60));
            }
            lockDataIfNecessary(5);
            // Refreshes the vertical range after the list is rebuilt.
            notifyDisplayIndexChanged();
        }
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // On an empty list the previous range is kept.
        if (mDataList.isEmpty()) {
            return;
        }
        // Zero seeds both bounds, so the range always spans zero and the baseline stays visible;
        // visible values from -2 to -1 give a range of -2 to 0.
        mMinValue = 0;
        mMaxValue = 0;
        int start = getDisplayStartIndex(), end = getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData d = mDataList.get(i);
            if (d == null) {
                continue;
            }
            mMaxValue = UPMathUtil.max(mMaxValue, d.ddy, d.ddy5, d.ddy10, d.ddy60);
            mMinValue = UPMathUtil.min(mMinValue, d.ddy, d.ddy5, d.ddy10, d.ddy60);
        }
    }

    /**
     * 我的数据
     */
    public final class MyData {
        /**
         * Per-item values drawn by this renderer, all on one vertical scale.
         */
        public double ddy;
        public double ddy5;
        public double ddy10;
        public double ddy60;

        public MyData(double ddy, double ddy5, double ddy10, double ddy60) {
            this.ddy = ddy;
            this.ddy5 = ddy5;
            this.ddy10 = ddy10;
            this.ddy60 = ddy60;
        }
    }
}
