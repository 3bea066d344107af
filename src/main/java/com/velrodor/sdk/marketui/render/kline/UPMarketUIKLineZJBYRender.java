/*
 * Computes and draws a money-flow contest indicator on a K-line chart as four lines, one per order
 * size class. setData records the stock's circulating share count, and a change to that count
 * makes the renderer resubmit its stored DDE list. setDDEData turns each entry's net inflow per
 * class into a percentage of the share count and stores windowed sums in mDataList.
 * notifyDisplayIndexChanged then sets mMaxValue and mMinValue from the visible window, and
 * onDrawView and onDrawText use that range to map sums to pixels and labels.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金博弈指标
 */
public class UPMarketUIKLineZJBYRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZJBYRender.MyData> {
    /**
     * Window length handed to SUM for every order class; half of it, 5, is the value passed to
     * lockDataIfNecessary.
     */
    private static final int ZJBY_PERIOD = 10;

    /**
     * Divisor for every percentage in setDDEData. It stays 0.0 until setData sees a different
     * value, and while it is 0.0 setDDEData stops after the base call, so nothing is divided by
     * zero and mDataList is not rebuilt.
     */
    private double mCirculationStocks = 0.0;    // 流通股本

    public UPMarketUIKLineZJBYRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    private void drawTitle(Canvas canvas, Paint paint, int indexInScreen) {
        MyData data = getCurrentData(mDataList, indexInScreen);
        // Each title falls back to "--" when getCurrentData returns null, and otherwise formats
        // its sum with the callback's precision. The titles pair by position with the DD1 to DD4
        // colours below, the same order drawViewImpl uses for the lines.
        String[] titles = new String[]{
                mContext.getString(R.string.up_marketui_sdk_zjby_super_title, data == null ? "--" : UPStringUtil.toString(data.superSum, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjby_big_title, data == null ? "--" : UPStringUtil.toString(data.bigSum, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjby_mid_title, data == null ? "--" : UPStringUtil.toString(data.midSum, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjby_small_title, data == null ? "--" : UPStringUtil.toString(data.smallSum, mCallback.getPrecise()))
        };
        int[] colors = new int[]{
                mResources.getDD1Color(mContext),
                mResources.getDD2Color(mContext),
                mResources.getDD3Color(mContext),
                mResources.getDD4Color(mContext)
        };
        super.drawTitle(canvas, paint, titles, colors);
    }

    /**
     * Draws four polylines, one per order class. Y runs downward from mMaxValue, so larger sums
     * sit higher. The first drawn entry only seeds the previous points, and null entries are
     * skipped without moving them.
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float xGap, double yGap) {
        PointF prevDataPoint1 = new PointF();
        PointF prevDataPoint2 = new PointF();
        PointF prevDataPoint3 = new PointF();
        PointF prevDataPoint4 = new PointF();
        boolean hasPrev = false;

        float x, y1, y2, y3, y4;
        // left centres each point in its slot: with xGap 10 and item margin 2, left is 6, and the
        // item three slots after pos sits at x 36.
        float left = (xGap + getItemMargin()) / 2.0f;
        paint.setStrokeWidth(3.0f);

        int pos = getDisplayStartIndex();
        int endPos = getDisplayEndIndex();
        for (int i = pos; i < endPos; i++) {
            MyData data = mDataList.get(i);
            if (data == null) {
                continue;
            }
            x = xGap * (i - pos) + left;
            // For mMaxValue 2, superSum 0.5 and yGap 20, y1 is (2 - 0.5) * 20 = 30.
            y1 = (float) ((mMaxValue - data.superSum) * yGap);
            y2 = (float) ((mMaxValue - data.bigSum) * yGap);
            y3 = (float) ((mMaxValue - data.midSum) * yGap);
            y4 = (float) ((mMaxValue - data.smallSum) * yGap);
            if (hasPrev) {
                paint.setColor(mResources.getDD1Color(mContext));
                canvas.drawLine(prevDataPoint1.x, prevDataPoint1.y, x, y1, paint);
                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(prevDataPoint2.x, prevDataPoint2.y, x, y2, paint);
                paint.setColor(mResources.getDD3Color(mContext));
                canvas.drawLine(prevDataPoint3.x, prevDataPoint3.y, x, y3, paint);
                paint.setColor(mResources.getDD4Color(mContext));
                canvas.drawLine(prevDataPoint4.x, prevDataPoint4.y, x, y4, paint);
            }
            prevDataPoint1.set(x, y1);
            prevDataPoint2.set(x, y2);
            prevDataPoint3.set(x, y3);
            prevDataPoint4.set(x, y4);
            hasPrev = true;
        }
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float xGap = width / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        // Of the four positions only i = 1 and 2 are drawn, giving vertical grid lines at one
        // third and two thirds of the width and none at the edges.
        for (int i = 0; i < 4; i++) {
            float x = i * xGap;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        String baseLine = "0";
        // The height of "0", measured into the shared bound Rect, sets the top label's baseline so
        // its glyphs sit just inside the top margin; the bottom label's baseline is the margin
        // above the bottom edge.
        paint.getTextBounds(baseLine, 0, baseLine.length(), bound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String top = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(top, textMargin, textMargin + bound.height(), paint);

        String bottom = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(bottom, textMargin, height - textMargin, paint);

    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps a touch y linearly between the bounds: y 0 gives mMaxValue and y height gives
        // mMinValue. With max 2, min -1, height 300 and y 100, the text is 2 - 3 * 100 / 300 = 1.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 110;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }

        // Sentinels let the first non-null entry set both bounds. If the window holds only null
        // entries they survive the loop and are reset to 0.0 below, so drawing never scales
        // against the extreme sentinel values.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;

        int pos = getDisplayStartIndex();
        int endPos = getDisplayEndIndex();
        for (int i = pos; i < endPos; i++) {
            MyData data = mDataList.get(i);
            if (data == null) {
                continue;
            }

            mMaxValue = UPMathUtil.max(mMaxValue, data.superSum, data.bigSum, data.midSum, data.smallSum);
            mMinValue = UPMathUtil.min(mMinValue, data.superSum, data.bigSum, data.midSum, data.smallSum);
        }

        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMinValue = mMaxValue = 0.0;
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int indexInScreen, int height) {
        drawTitle(canvas, paint, indexInScreen);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float xGap = getItemWidth(width);
        double yGap = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, xGap, yGap);
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> ddeDataList) {
        super.setDDEData(ddeDataList);

        if (ddeDataList == null || mCirculationStocks == 0.0) {
            return;
        }

        // Rebuilt in full each call. Entries whose volItem is null get a null placeholder, so
        // mDataList stays aligned with ddeDataList.
        mDataList.clear();

        // These lists receive values only for entries that have a volItem, so the series passed to
        // SUM skips the null placeholders.
        List<Double> superProcessed = new ArrayList<>();    // 超大单参与博弈计算的处理过的全部数据
        List<Double> bigProcessed = new ArrayList<>();      // 大单参与博弈计算的处理过的全部数据
        List<Double> midProcessed = new ArrayList<>();      // 中单参与博弈计算的处理过的全部数据
        List<Double> smallProcessed = new ArrayList<>();    // 小单参与博弈计算的处理过的全部数据

        for (int i = 0; i < ddeDataList.size(); i++) {
            UPMarketDDEData ddeData = ddeDataList.get(i);
            UPMarketMoneyFlowData volData = ddeData.volItem;
            if (volData == null) {
                mDataList.add(null);
                continue;
            }

            // Net inflow as a percentage of the circulating share count: superIn 5000, superOut
            // 3000 and 1,000,000 shares give (5000 - 3000) * 100 / 1,000,000 = 0.2.
            superProcessed.add((volData.superIn - volData.superOut) * 100.0 / mCirculationStocks);
            bigProcessed.add((volData.bigIn - volData.bigOut) * 100.0 / mCirculationStocks);
            midProcessed.add((volData.midIn - volData.midOut) * 100.0 / mCirculationStocks);
            smallProcessed.add((volData.smallIn - volData.smallOut) * 100.0 / mCirculationStocks);

            // 按周期累计求和
            double super10 = UPMarketUIAlgorithmUtil.SUM(superProcessed, ZJBY_PERIOD);
            double big10 = UPMarketUIAlgorithmUtil.SUM(bigProcessed, ZJBY_PERIOD);
            double mid10 = UPMarketUIAlgorithmUtil.SUM(midProcessed, ZJBY_PERIOD);
            double small10 = UPMarketUIAlgorithmUtil.SUM(smallProcessed, ZJBY_PERIOD);
            mDataList.add(new MyData(super10, big10, mid10, small10));
        }

        lockDataIfNecessary(ZJBY_PERIOD / 2);
        // Runs only after the whole list is rebuilt, so the range matches the new sums.
        notifyDisplayIndexChanged();
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);

        // Only a changed share count triggers the rebuild, which hands the stored DDE list to the
        // two-argument setDDEData overload along with the base's target size. True is returned
        // only in that case.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    /**
     * One point per DDE entry: the windowed sums of the processed percentages for super, big, mid
     * and small orders. drawTitle, drawViewImpl and notifyDisplayIndexChanged read it.
     */
    public final class MyData {
        public double superSum;
        public double bigSum;
        public double midSum;
        public double smallSum;

        public MyData(double superSum, double bigSum, double midSum, double smallSum) {
            this.superSum = superSum;
            this.bigSum = bigSum;
            this.midSum = midSum;
            this.smallSum = smallSum;
        }
    }

}
