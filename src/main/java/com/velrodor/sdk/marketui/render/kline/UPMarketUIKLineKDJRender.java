/*
 * Computes K, D and J values from K-line bars and draws them as three lines in a sub-chart.
 * setKLineData walks the bars once, carrying K and D forward from bar to bar, and stores one
 * MyData per bar. notifyDisplayIndexChanged then sets mMaxValue and mMinValue from all three
 * values over the visible range. onDrawView maps values to pixels with that range, and onDrawText
 * prints the current values and the range bounds, using periods looked up once in the constructor.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.List;

/**
 * KLine UI，用于绘制KDJ图。
 */
public class UPMarketUIKLineKDJRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineKDJRender.MyData> {

    /**
     * Periods read once at construction; k sets the length of the high/low window, while d and j
     * are passed as the period argument to the two SMA steps in setKLineData.
     */
    final private UPMarketUIIndexPeriod.KDJPeriod PERIOD;

    public UPMarketUIKLineKDJRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int mainIndexId) {
        super(context, callback, 0);
        // The lookup uses getIndexId(), which returns the constant 103 and so already works during
        // construction.
        PERIOD = UPMarketUIIndexPeriod.getKDJPeriod(context, isMainGraph(), mainIndexId, getIndexId(), true);
    }

    /**
     * 画标题。
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param num    坐标编号
     */
    private void drawTitle(Canvas canvas, Paint paint, int num) {
        MyData myData = getCurrentData(mDataList, num);
        // The header shows the three periods, e.g. periods 9, 3 and 3 read KDJ(9,3,3); it is
        // passed colour 0, while K, D and J use the MA1, MA2 and MA3 colours of their lines.
        String kdjText = "KDJ(" + PERIOD.k + "," + PERIOD.d + "," + PERIOD.j + ")";
        String kText = "K:" + (myData == null ? "--" : UPStringUtil.toString(myData.kValue, mCallback.getPrecise()));
        String dText = "D:" + (myData == null ? "--" : UPStringUtil.toString(myData.dValue, mCallback.getPrecise()));
        String jText = "J:" + (myData == null ? "--" : UPStringUtil.toString(myData.jValue, mCallback.getPrecise()));
        super.drawTitle(canvas, paint, new String[]{kdjText, kText, dText, jText}, new int[]{0, mResources.getMA1Color(mContext), mResources.getMA2Color(mContext), mResources.getMA3Color(mContext)});
    }

    /**
     * 画渲染图。
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param itemWidth   每个数据的宽度
     * @param heightScale 渲染图的实际高度与最大的高度的比值
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double heightScale) {
        PointF kPoint = new PointF();
        PointF dPoint = new PointF();
        PointF jPoint = new PointF();

        // x starts at half a slot and advances by itemWidth per item, so points sit at slot
        // centres; with itemWidth 10 and margin 2 they fall at 6, 16, 26.
        float x = (itemWidth + getItemMargin()) / 2f;
        paint.setStrokeWidth(3f);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            float kY = (float) ((mMaxValue - myData.kValue) * heightScale);
            float dY = (float) ((mMaxValue - myData.dValue) * heightScale);
            float jY = (float) ((mMaxValue - myData.jValue) * heightScale);
            // The first visible item only records its points; each later one joins back to the
            // stored previous points.
            if (i > startIndex) {
                paint.setColor(mResources.getMA1Color(mContext));
                canvas.drawLine(kPoint.x, kPoint.y, x, kY, paint);

                paint.setColor(mResources.getMA2Color(mContext));
                canvas.drawLine(dPoint.x, dPoint.y, x, dY, paint);

                paint.setColor(mResources.getMA3Color(mContext));
                canvas.drawLine(jPoint.x, jPoint.y, x, jY, paint);
            }
            kPoint.set(x, kY);
            dPoint.set(x, dY);
            jPoint.set(x, jY);

            x += itemWidth;
        }
    }

    /**
     * 画X轴的线。
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param width       渲染图实际宽度
     * @param totalHeight 渲染图实际高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int totalHeight) {
        // Only the inner two of the four third-lines are drawn; width 300 gives x 100 and 200.
        float axisUnit = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1f);
        for (int i = 0; i < 4; i++) {
            //X轴的线
            float x = axisUnit * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0f, x, totalHeight, paint);
            }
        }
    }

    /**
     * 画Y轴的文字。
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param totalHeight 渲染图的高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int totalHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.setColor(mResources.getBaseTextColor(mContext));
        // The shared Rect takes the height of a "0"; the max label drops by that height plus the
        // margin to stay inside the top edge, and the min label sits the margin above the bottom.
        paint.getTextBounds("0", 0, 1, bound);
        int baseTextSize = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String maxValueStr = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(maxValueStr, baseTextSize, bound.height() + baseTextSize, paint);

        String minValueStr = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(minValueStr, baseTextSize, totalHeight - baseTextSize, paint);
    }

    @Override
    public String getCrossYText(float y, int totalHeight) {
        // Inverse of the plot mapping, y 0 being mMaxValue and totalHeight mMinValue: max 100, min
        // 0, y 30 of 120 gives 100 - 100 × 30/120 = 75.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / totalHeight, mCallback.getPrecise());
    }

    /**
     * 取得指标Id。
     *
     * @return 指标Id
     */
    @Override
    public int getIndexId() {
        return 103;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Sentinels so the first visible item sets both bounds; K, D and J all widen the range,
        // since J = 3K - 2D moves beyond K whenever K and D differ.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            mMaxValue = UPMathUtil.max(mMaxValue, myData.kValue, myData.dValue, myData.jValue);
            mMinValue = UPMathUtil.min(mMinValue, myData.kValue, myData.dValue, myData.jValue);
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int num, int totalHeight) {
        drawTitle(canvas, paint, num);
        drawYAxisText(canvas, paint, totalHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int totalHeight) {
        float itemWidth = getItemWidth(width);
        double heightScale = getUnitHeight(totalHeight);
        drawXAxisLine(canvas, paint, width, totalHeight);
        drawViewImpl(canvas, paint, itemWidth, heightScale);
    }

    @Override
    public void setKLineData(int klineType, List<UPMarketKLineData> klineList) {
        super.setKLineData(klineType, klineList);
        if (klineList == null) {
            return;
        }
        mDataList.clear();
        // K and D persist across iterations: each bar's K smooths from the previous K, and D from
        // the previous D.
        double k = 0d, d = 0d;
        for (int i = 0; i < klineList.size(); i++) {
            UPMarketKLineData klineData = klineList.get(i);
            if (i == 0) {
                // The first bar has no history, so K, D and therefore J start at 0.
                k = d = 0d;
            } else {
                double low = Double.MAX_VALUE;
                double high = -Double.MAX_VALUE;
                // Window of PERIOD.k bars ending at i, clipped at the list start: with k 9, i 4
                // scans bars 0..4 and i 20 scans bars 12..20.
                for (int j = Math.max(i + 1 - PERIOD.k, 0); j <= i; j++) {
                    UPMarketKLineData details = klineList.get(j);
                    high = Math.max(high, details.highPrice);
                    low = Math.min(low, details.lowPrice);
                }
                // Close position within the window range on a 0 to 100 scale: low 10, high 20,
                // close 15 gives 50. A flat window gives 0 instead of dividing by zero.
                double rsv = low == high ? 0 : (klineData.closePrice - low) / (high - low) * 100d;
                k = UPMarketUIAlgorithmUtil.SMA(rsv, PERIOD.d, 1, k);
                // D smooths the K just updated above, so this order matters; swapping the two
                // lines would feed D the previous bar's K.
                d = UPMarketUIAlgorithmUtil.SMA(k, PERIOD.j, 1, d);
            }
            // J = 3K - 2D: K 60 and D 50 give 80.
            double j = 3 * k - 2 * d;
            mDataList.add(new MyData(k, d, j));
        }
        notifyDisplayIndexChanged();
    }

    /**
     * One bar's values; all three are plotted and all three set the range.
     */
    public final class MyData {
        public double kValue;
        public double dValue;
        public double jValue;

        public MyData(double k, double d, double j) {
            this.kValue = k;
            this.dValue = d;
            this.jValue = j;
        }
    }
}
