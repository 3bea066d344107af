/*
 * Builds and draws an RSI indicator panel for K-line data with three window lengths taken from
 * UPMarketUIIndexPeriod. setKLineData turns the close prices into one MyData of three RSI values
 * per bar, then calls notifyDisplayIndexChanged. That method scans only the visible slice and sets
 * mMaxValue and mMinValue. onDrawView draws two vertical grid lines and three polylines from that
 * range, and onDrawText draws the title and the top and bottom axis labels. Every drawing and
 * cross-hair method reads the shared mDataList and the value range, so the data must be set and
 * the range refreshed before drawing.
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

public class UPMarketUIKLineRSIRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineRSIRender.MyData> {
    /**
     * The three RSI window lengths, fixed at construction. They label the title and set the
     * smoothing length of every SMA step in setKLineData.
     */
    private final UPMarketUIIndexPeriod.RSIPeriod PERIOD;

    public UPMarketUIKLineRSIRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int L1Style) {
        super(context, callback, 0);
        this.PERIOD = UPMarketUIIndexPeriod.getRSIPeriod(context, isMainGraph(), L1Style, getIndexId(), true);
    }

    @Override
    public int getIndexId() {
        return 104;
    }

    private void drawTitle(Canvas canvas, Paint paint, int flag) {
        // The flag picks which entry getCurrentData returns. When it returns null, each value in
        // the title shows "--" instead.
        MyData data = getCurrentData(mDataList, flag);
        super.drawTitle(canvas, paint, new String[] {
                        "RSI(" + PERIOD.rsi1 + "," + PERIOD.rsi2 + "," + PERIOD.rsi3 + ")",
                        "RSI1:" + (data == null ? "--" : UPStringUtil.toString(data.rsi1, mCallback.getPrecise())),
                        "RSI2:" + (data == null ? "--" : UPStringUtil.toString(data.rsi2, mCallback.getPrecise())),
                        "RSI3:" + (data == null ? "--" : UPStringUtil.toString(data.rsi3, mCallback.getPrecise())),
                },
                new int[] {
                        0,
                        mResources.getMA1Color(mContext),
                        mResources.getMA2Color(mContext),
                        mResources.getMA3Color(mContext)
                });
    }

    /**
     * Draws one polyline per RSI series across the visible slice. Each visible item is one point,
     * and a segment joins it to the point before it.
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        PointF preRsi1 = new PointF(), preRsi2 = new PointF(), preRsi3 = new PointF();
        // The first point sits at the middle of the first item. After that, each point moves right
        // by a full itemWidth.
        float preX = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);

            // Maps a value to a y offset measured down from the top, so mMaxValue lands at y=0 and
            // smaller RSI values sit lower.
            float rsi1 = (float) ((mMaxValue - data.rsi1) * unitHeight);
            float rsi2 = (float) ((mMaxValue - data.rsi2) * unitHeight);
            float rsi3 = (float) ((mMaxValue - data.rsi3) * unitHeight);
            // 绘制RSI1、RSI2、RSI3连线
            if (i > startIndex) {
                paint.setColor(mResources.getMA1Color(mContext));
                canvas.drawLine(preRsi1.x, preRsi1.y, preX, rsi1, paint);
                paint.setColor(mResources.getMA2Color(mContext));
                canvas.drawLine(preRsi2.x, preRsi2.y, preX, rsi2, paint);
                paint.setColor(mResources.getMA3Color(mContext));
                canvas.drawLine(preRsi3.x, preRsi3.y, preX, rsi3, paint);
            }
            // The point is stored even on the first pass, when no segment is drawn, so the next
            // item has a start for its line.
            preRsi1.set(preX, rsi1);
            preRsi2.set(preX, rsi2);
            preRsi3.set(preX, rsi3);
            preX = preX + itemWidth;
        }
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only the two inner lines. For example, width 300
        // gives lines at x=100 and x=200, and the edges at 0 and 300 are skipped.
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

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // Measures the height of "0" so the top label's baseline sits below the top margin. The
        // shared rect is overwritten on each call.
        paint.getTextBounds("0", 0, 1, rect);

        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, margin + rect.height(), paint);
        // The minimum label uses height - margin as its baseline, so it sits against the bottom
        // edge.
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), margin, height - margin, paint);
    }

    @Override
    public void setKLineData(int timeType, List<UPMarketKLineData> dataList) {
        // The base class gets the list before the null check, so a null list still reaches it but
        // leaves mDataList unchanged.
        super.setKLineData(timeType, dataList);
        if (dataList == null) {
            return;
        }
        // Rebuilds from scratch so that mDataList index i matches dataList index i.
        mDataList.clear();
        double preClosePrice = 0;
        double closePrice;
        double DA1 = 0, DB1 = 0, DA2 = 0, DB2 = 0, DA3 = 0, DB3 = 0;
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            if (i == 0) {
                // The first bar has no previous close, so it gets a placeholder of 100 for all
                // three series. Its close seeds preClosePrice.
                mDataList.add(new MyData(100, 100, 100));
                preClosePrice = klineData.closePrice;
                continue;
            } else {
                closePrice = klineData.closePrice;
            }
            // val1 is the change in close. Its positive part feeds DA, and its absolute size feeds
            // DB.
            double val1 = closePrice - preClosePrice;
            // Each SMA call takes its own previous output as the last argument, so DA1..DB3 carry
            // running state from bar to bar in list order.
            DA1 = UPMarketUIAlgorithmUtil.SMA(Math.max(val1, 0), PERIOD.rsi1, 1, DA1);
            DB1 = UPMarketUIAlgorithmUtil.SMA(Math.abs(val1), PERIOD.rsi1, 1, DB1);
            DA2 = UPMarketUIAlgorithmUtil.SMA(Math.max(val1, 0), PERIOD.rsi2, 1, DA2);
            DB2 = UPMarketUIAlgorithmUtil.SMA(Math.abs(val1), PERIOD.rsi2, 1, DB2);
            DA3 = UPMarketUIAlgorithmUtil.SMA(Math.max(val1, 0), PERIOD.rsi3, 1, DA3);
            DB3 = UPMarketUIAlgorithmUtil.SMA(Math.abs(val1), PERIOD.rsi3, 1, DB3);

            // RSI is DA/DB*100. For example, DA1=0.6 and DB1=1.0 give 60. When DB is zero (no
            // price change seen so far), the ratio is taken as 1, giving 100.
            double rsi1 = (DB1 == 0 ? 1 : DA1 / DB1) * 100;
            double rsi2 = (DB2 == 0 ? 1 : DA2 / DB2) * 100;
            double rsi3 = (DB3 == 0 ? 1 : DA3 / DB3) * 100;
            mDataList.add(new MyData(rsi1, rsi2, rsi3));
            preClosePrice = closePrice;
        }
        // Refreshes the visible value range for the new list.
        notifyDisplayIndexChanged();
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Inverts the y mapping linearly. For example, max 80, min 20, height 200 and y=50 give 80
        // - 60*50/200 = 65.
        return UPStringUtil.toString(mMaxValue - ((mMaxValue - mMinValue) * y / height), mCallback.getPrecise());
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int flag, int height) {
        drawTitle(canvas, paint, flag);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        final float itemWidth = getItemWidth(width);
        final double unitHeight = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }
        // Starts from the opposite extremes so the first visible value replaces both bounds. An
        // empty list returns early and keeps the old range.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            mMaxValue = UPMathUtil.max(mMaxValue, data.rsi1, data.rsi2, data.rsi3);
            mMinValue = UPMathUtil.min(mMinValue, data.rsi1, data.rsi2, data.rsi3);
        }
    }

    /**
     * Holds the three RSI values of one bar, and all three are compared when setting the display
     * range.
     */
    public final class MyData {
        // RSI1、2、3
        public double rsi1, rsi2, rsi3;

        public MyData(double rsi1, double rsi2, double rsi3) {
            this.rsi1 = rsi1;
            this.rsi2 = rsi2;
            this.rsi3 = rsi3;
        }
    }
}
