/*
 * Computes MACD values from K-line close prices and draws them as one bar per item plus DIF and
 * DEA lines in a sub-chart. setKLineData runs the two price EMAs and the DEA EMA in one pass,
 * carrying each average forward, and stores one MyData per bar. notifyDisplayIndexChanged then
 * sets mMaxValue and mMinValue from all three values over the visible range. onDrawView draws the
 * axis lines and then the series using that range, and onDrawText prints the title and the range
 * labels.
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
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * KLine UI，用于绘制MACD图。
 */
public class UPMarketUIKLineMACDRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineMACDRender.MyData> {

    /**
     * Periods read once at construction: diff1 and diff2 are the two EMA periods on close price,
     * dea the EMA period on their difference.
     */
    final private UPMarketUIIndexPeriod.MACDPeriod PERIOD;

    /**
     * Resolved at field initialisation, after the base constructor has set mContext; the title and
     * the DIF and DEA lines share these values.
     */
    private int mMacdColor = mContext.getResources().getColor(R.color.up_marketui_sdk_macd_color);
    private int mDiffColor = mContext.getResources().getColor(R.color.up_marketui_sdk_diff_color);
    private int mDeaColor = mContext.getResources().getColor(R.color.up_marketui_sdk_dea_color);

    public UPMarketUIKLineMACDRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int mainIndexId) {
        super(context, callback, 0);
        // getIndexId() returns the constant 102, so it already works here during construction.
        PERIOD = UPMarketUIIndexPeriod.getMACDPeriod(context, isMainGraph(), mainIndexId, getIndexId(), true);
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
        // The header shows the periods and is passed colour 0; DIF and DEA use the same colours as
        // their lines, M uses mMacdColor while the bars take a colour from each macd value.
        String macdText = "MACD(" + PERIOD.diff1 + "," + PERIOD.diff2 + "," + PERIOD.dea + ")";
        String m = "M:" + (myData == null ? "--" : UPStringUtil.toString(myData.macd, mCallback.getPrecise()));
        String diff = "DIF:" + (myData == null ? "--" : UPStringUtil.toString(myData.diff, mCallback.getPrecise()));
        String dea = "DEA:" + (myData == null ? "--" : UPStringUtil.toString(myData.dea, mCallback.getPrecise()));
        super.drawTitle(canvas, paint, new String[]{macdText, m, diff, dea}, new int[]{0, mMacdColor, mDiffColor, mDeaColor});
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
        PointF diffPoint = new PointF();
        PointF deaPoint = new PointF();
        // y of the value max(mMinValue, 0), from which bars and lines are measured. With max 2,
        // min -1 and heightScale 10 px per unit it is (2 - 0) × 10 = 20, the zero line, so
        // positive values rise above it and negative ones hang below.
        float baseLine = (float) ((mMaxValue - Math.max(mMinValue, 0)) * heightScale);
        // x starts at half a slot and advances by itemWidth, centring each bar and point in its
        // item.
        float x = (itemWidth + getItemMargin()) / 2f;

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            // Heights are signed pixel offsets from baseLine; macd 0.5 at 10 px per unit is 5 px,
            // a bar from y 20 up to 15.
            float macdHeight = (float) (heightScale * myData.macd);
            float diffHeight = (float) (heightScale * myData.diff);
            float deaHeight = (float) (heightScale * myData.dea);
            paint.setStrokeWidth(2f);
            // Each bar's colour is chosen from its own macd value.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, myData.macd));
            canvas.drawLine(x, baseLine, x, baseLine - macdHeight, paint);

            // Lines use a 3 px stroke against the 2 px bars, and each segment is drawn after the
            // bar at its end point, so it lies over that bar.
            paint.setStrokeWidth(3f);
            // The first visible item only records its points; later items join back to them.
            if (i > startIndex) {
                paint.setColor(mDiffColor);
                canvas.drawLine(diffPoint.x, diffPoint.y, x, baseLine - diffHeight, paint);
                paint.setColor(mDeaColor);
                canvas.drawLine(deaPoint.x, deaPoint.y, x, baseLine - deaHeight, paint);
            }
            diffPoint.set(x, baseLine - diffHeight);
            deaPoint.set(x, baseLine - deaHeight);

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
        // Only the two inner dividers of a width split into thirds are drawn; width 300 gives x
        // 100 and 200.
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
        // The shared Rect takes the height of a "0" to push the max label inside the top edge; the
        // min label sits the margin above the bottom.
        paint.getTextBounds("0", 0, 1, bound);
        int baseTextSize = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String maxValueStr = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(maxValueStr, baseTextSize, bound.height() + baseTextSize, paint);

        String minValueStr = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(minValueStr, baseTextSize, totalHeight - baseTextSize, paint);
    }

    @Override
    public String getCrossYText(float y, int totalHeight) {
        // Linear map from y to value, y 0 being mMaxValue and totalHeight mMinValue: max 2, min
        // -1, y 40 of 120 gives 2 - 3 × 40/120 = 1.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / totalHeight, mCallback.getPrecise());
    }

    /**
     * 取得指标Id。
     *
     * @return 指标Id
     */
    @Override
    public int getIndexId() {
        return 102;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Sentinels so the first visible item sets both bounds; the bar value and both line values
        // all count toward the range.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            mMaxValue = UPMathUtil.max(mMaxValue, myData.macd, myData.diff, myData.dea);
            mMinValue = UPMathUtil.min(mMinValue, myData.macd, myData.diff, myData.dea);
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
        double diff1 = 0d, diff2 = 0d, diff = 0d, dea = 0d;
        for (int i = 0; i < klineList.size(); i++) {
            UPMarketKLineData klineData = klineList.get(i);
            if (i == 0) {
                // Both EMAs are seeded with the first close, so the first DIF is 0.
                diff1 = diff2 = klineData.closePrice;
            } else {
                // Each EMA is fed its own previous value, so bars must be processed in order.
                diff1 = UPMarketUIAlgorithmUtil.EMA(klineData.closePrice, PERIOD.diff1, diff1);
                diff2 = UPMarketUIAlgorithmUtil.EMA(klineData.closePrice, PERIOD.diff2, diff2);
            }
            diff = diff1 - diff2;
            // DEA is updated on every bar, the first included, starting from 0.
            dea = UPMarketUIAlgorithmUtil.EMA(diff, PERIOD.dea, dea);
            // The bar value is twice the gap: DIF 0.5 and DEA 0.3 give 0.4.
            double macd = (diff - dea) * 2;
            mDataList.add(new MyData(macd, diff, dea));
        }
        notifyDisplayIndexChanged();
    }

    /**
     * One bar's values; the bar, both lines and the range all read from it.
     */
    public final class MyData {
        public double macd;
        public double diff;
        public double dea;

        public MyData(double macd, double diff, double dea) {
            this.macd = macd;
            this.diff = diff;
            this.dea = dea;
        }
    }
}
