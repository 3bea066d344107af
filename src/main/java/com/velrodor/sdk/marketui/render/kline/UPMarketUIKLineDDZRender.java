/*
 * Derives a DDZ series from money-flow detail and draws it as a sub-chart under a K-line.
 * setDDEData turns each DDE item into a MyData holding ddz, main difference and average volume. It
 * then calls notifyDisplayIndexChanged, which scans the visible range for the highest and lowest
 * of the last two values and stores them in mMaxValue and mMinValue. onDrawView and onDrawText
 * read that range to map values to pixels and to label the axis, so data must be set before
 * drawing. Null entries in mDataList keep positions in step with the input list and are skipped by
 * both the range scan and the plot.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * KLine UI，用于绘制DDZ图。
 */
public final class UPMarketUIKLineDDZRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineDDZRender.MyData> {

    public UPMarketUIKLineDDZRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    /**
     * 画标题。
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param number 坐标编号
     */
    private void drawTitle(Canvas canvas, Paint paint, int number) {
        // getCurrentData picks the item for this coordinate number; when it returns null each
        // value shows as "--".
        MyData myData = getCurrentData(mDataList, number);
        String ddzText = "DDZ:" + (myData == null ? "--" : UPStringUtil.toString(myData.ddz, mCallback.getPrecise()));
        String mainText = mContext.getString(R.string.up_marketui_sdk_ddz_main_diff, myData == null ? "--" : UPStringUtil.toStringWithUnit(myData.mainDiff, mCallback.getPrecise(), true));
        String avgText = mContext.getString(R.string.up_marketui_sdk_ddz_avg_vol, myData == null ? "--" : UPStringUtil.toStringWithUnit(myData.avgVol, mCallback.getPrecise(), true));
        // Texts and colours pair by position: DDZ in DD1, main difference in DD2 and average
        // volume in DD3, the last two matching the line colours used in drawViewImpl.
        super.drawTitle(canvas, paint, new String[]{ddzText, mainText, avgText}, new int[]{mResources.getDD1Color(mContext), mResources.getDD2Color(mContext), mResources.getDD3Color(mContext)});
    }

    /**
     * 画渲染图。
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param itemWidth   每个数据的宽度
     * @param heightScale 高度比例
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double heightScale) {
        Path path = new Path();
        PointF mainPrevPt = new PointF();
        PointF avgPrevPt = new PointF();
        boolean hasPrev = false;
        // Half a slot, so each point sits at the centre of its item; with itemWidth 10 and margin
        // 2 the first point is at x 6.
        float offset = (itemWidth + getItemMargin()) / 2f;

        paint.setStrokeWidth(2f);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            if (myData == null) {
                continue;
            }
            // Position comes from the index rather than a running x, so skipped null items still
            // leave their gap: with start 40, i 42, itemWidth 10 and offset 6, x is 26.
            float x = itemWidth * (i - startIndex) + offset;
            // Larger values map higher: mMaxValue lands at y 0 and each unit below it moves
            // heightScale pixels down.
            float mainY = (float) ((mMaxValue - myData.mainDiff) * heightScale);
            float avgY = (float) ((mMaxValue - myData.avgVol) * heightScale);
            // The first drawn item only records its points. Every later item draws its segment
            // back to the previous points.
            if (hasPrev) {
                // 填充
                path.reset();
                // The quad between the two lines starts one pixel left of the previous points, so
                // neighbouring fills overlap by a pixel.
                path.moveTo(mainPrevPt.x - 1f, mainPrevPt.y);
                path.lineTo(x, mainY);
                path.lineTo(x, avgY);
                path.lineTo(avgPrevPt.x - 1f, avgPrevPt.y);
                path.close();
                // Fill colour follows the current item's ddz: above zero uses the rise colour,
                // zero or below the fall colour.
                paint.setColor(myData.ddz > 0d ? mResources.getRiseColor(mContext) : mResources.getFallColor(mContext));
                canvas.drawPath(path, paint);

                // The lines are drawn after the fill so they stay visible on top of it.
                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(mainPrevPt.x, mainPrevPt.y, x, mainY, paint);

                paint.setColor(mResources.getDD3Color(mContext));
                canvas.drawLine(avgPrevPt.x, avgPrevPt.y, x, avgY, paint);
            }
            mainPrevPt.set(x, mainY);
            avgPrevPt.set(x, avgY);
            hasPrev = true;
        }
    }

    /**
     * 画X轴的线。
     *
     * @param canvas      画布
     * @param paint       画笔
     * @param width       渲染图实体宽度
     * @param totalHeight 渲染图实体高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int totalHeight) {
        // Splits the width into thirds and draws only the two inner dividers; with width 300 lines
        // fall at x 100 and 200, never at the edges.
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
     * @param totalHeight 渲染图实体高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int totalHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        // Shared scratch Rect, overwritten by getTextBounds; only its height is used, to drop the
        // top label by one digit's height plus the margin so it sits inside the top edge.
        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.setColor(mResources.getBaseTextColor(mContext));
        paint.getTextBounds("0", 0, 1, bound);
        int baseTextSize = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String maxValueStr = UPStringUtil.toStringWithUnit(mMaxValue, mCallback.getPrecise(), true);
        canvas.drawText(maxValueStr, baseTextSize, bound.height() + baseTextSize, paint);

        String minValueStr = UPStringUtil.toStringWithUnit(mMinValue, mCallback.getPrecise(), true);
        // The minimum label's baseline sits the margin above the bottom edge.
        canvas.drawText(minValueStr, baseTextSize, totalHeight - baseTextSize, paint);
    }

    @Override
    public String getCrossYText(float y, int totalHeight) {
        // Linear map from touch y to value, with y 0 as mMaxValue and totalHeight as mMinValue:
        // max 10, min -10, y 25 of 100 gives 10 - 20 × 0.25 = 5.
        return UPStringUtil.toStringWithUnit(mMaxValue - (mMaxValue - mMinValue) * y / totalHeight, mCallback.getPrecise(), true);
    }

    @Override
    public int getIndexId() {
        return 108;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no data the previous range is kept.
        if (mDataList.isEmpty()) {
            return;
        }
        // Start from opposite extremes so the first non-null item sets both bounds; only mainDiff
        // and avgVol count, ddz takes no part in the range.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData myData = mDataList.get(i);
            if (myData != null) {
                mMaxValue = UPMathUtil.max(mMaxValue, myData.mainDiff, myData.avgVol);
                mMinValue = UPMathUtil.min(mMinValue, myData.mainDiff, myData.avgVol);
            }
        }
        // Every item in range was null, so the sentinels were never replaced; both fall back to 0
        // instead of spanning the whole double range.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0d;
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int number, int totalHeight) {
        drawTitle(canvas, paint, number);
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
    public void setDDEData(List<UPMarketDDEData> ddeList) {
        // The base class gets the list first; a null list stops here and leaves the old mDataList
        // as it was.
        super.setDDEData(ddeList);
        if (ddeList == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketDDEData ddeData : ddeList) {
            UPMarketMoneyFlowData volItem = ddeData.volItem;
            // Items lacking either volume or count detail are stored as null, so mDataList stays
            // aligned with ddeList.
            if (volItem == null) {
                mDataList.add(null);
                continue;
            }
            UPMarketMoneyFlowData numItem = ddeData.numItem;
            if (numItem == null) {
                mDataList.add(null);
                continue;
            }

            // Totals over the four size buckets, once in volume and once in count, for each
            // direction.
            double volIn = volItem.superIn + volItem.bigIn + volItem.midIn + volItem.smallIn;
            double volOut = volItem.superOut + volItem.bigOut + volItem.midOut + volItem.smallOut;
            double numIn = numItem.superIn + numItem.bigIn + numItem.midIn + numItem.smallIn;
            double numOut = numItem.superOut + numItem.bigOut + numItem.midOut + numItem.smallOut;

            double v = numIn + numOut;
            // Average volume per trade over both sides; 0 when there were no trades at all.
            double avg = v == 0d ? 0d : (volIn + volOut) / v;
            // p1 and p2 are super plus big volume per inflow and outflow count; with a zero count
            // the raw volume sum is used instead of dividing.
            double p1 = numIn == 0d ? (volItem.superIn + volItem.bigIn) : (volItem.superIn + volItem.bigIn) / numIn;
            double p2 = numOut == 0d ? (volItem.superOut + volItem.bigOut) : (volItem.superOut + volItem.bigOut) / numOut;
            // Worked through: volume in 300 (super 100, big 100), out 200 (super 50, big 50),
            // counts 10 in and 10 out give avg 500/20 = 25, p1 200/10 = 20, p2 100/10 = 10, ddz
            // 10/25 = 0.4 and main 10 + 25 = 35. A zero avg yields ddz 0.
            double ddz = avg == 0d ? 0d : (p1 - p2) / avg;
            double main = p1 - p2 + avg;
            mDataList.add(new MyData(ddz, main, avg));
        }
        lockDataIfNecessary(5);
        // The range scan runs only after the whole list is rebuilt, so it sees the new items.
        notifyDisplayIndexChanged();
    }

    /**
     * One computed point: ddz picks the fill colour and heads the title, while mainDiff and avgVol
     * are the plotted lines and the values that set the range.
     */
    public final class MyData {
        public double ddz;
        public double mainDiff;
        public double avgVol;

        public MyData(double ddz, double mainDiff, double avgVol) {
            this.ddz = ddz;
            this.mainDiff = mainDiff;
            this.avgVol = avgVol;
        }
    }
}
