/*
 * Draws an intraday chart of two money-flow series, the hgt and sgt fields of MarketHSGTData, on
 * top of the minute-chart base render. setCustomData turns a sparse list of samples into one entry
 * per trading minute. It carries values forward into gaps and into missing samples, and it records
 * the max and min that scale the chart. onDrawView draws four horizontal grid lines and two
 * polylines over mDataList, and records each point's x in mCrossXList. onDrawText adds a two-item
 * legend above the graph plus labels for both axes. setCustomData has to run before drawing,
 * because both draw passes read mDataList and the value range it sets.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.grail.entity.MarketHSGTData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.List;

public class MarketHSGTRender extends UPMarketUIMinuteBaseRender<MarketHSGTData> {
    /**
     * Number of horizontal grid lines and y labels; they split the graph height into Y_AXIS_NUM -
     * 1 equal bands.
     */
    private static final int Y_AXIS_NUM = 4;
    private int mHGTColor;
    private int mSGTColor;
    /**
     * Distance above the graph's top edge where drawTitle places the legend, at negative y.
     */
    private int mGraphMarginTop;

    public MarketHSGTRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mHGTColor = ContextCompat.getColor(context, R.color.up_market_stock_hsgt_sh_color);
        mSGTColor = ContextCompat.getColor(context, R.color.up_market_stock_hsgt_sz_color);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_grail_trend_view_margin_top);
    }

    @Override
    public void setCustomData(Object data) {
        // A null list gives len 0, so the chart ends up empty with a zero range.
        List<MarketHSGTData> stocks = (List<MarketHSGTData>) data;
        mDayNum = 1;
        initTradePeriod(0, "", 0, 1, 1);
        mDataList.clear();
        // Both bounds start at the opposite extreme, so the first real value replaces them.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        MarketHSGTData prevData = null;
        int len = stocks != null ? stocks.size() : 0;
        for (int i = 0; i < len; i++) {
            MarketHSGTData curData = stocks.get(i);
            if (i > 0) {
                // fill the minutes missing since the previous sample, skipping the midday break
                if (curData.minutes >= 13 * 60 && prevData.minutes <= 11 * 60 + 30) {
                    // Example: prev at 688 (11:28) and cur at 782 (13:02). The first call adds
                    // minutes 689 and 690, and the second adds only 781, so the break and minute
                    // 780 get no entries.
                    addData(prevData.minutes, 11 * 60 + 30 - prevData.minutes, prevData);
                    addData(13 * 60, curData.minutes - 13 * 60 - 1, prevData);
                } else {
                    // Samples one minute apart give a count of 0, so addData adds nothing.
                    addData(prevData.minutes, curData.minutes - prevData.minutes - 1, prevData);
                }
                // -Double.MAX_VALUE marks a missing value, which takes the previous sample's
                // value; a missing first sample keeps the marker.
                if (curData.sgtMoneyFlow == -Double.MAX_VALUE) {
                    curData.sgtMoneyFlow = prevData.sgtMoneyFlow;
                }
                if (curData.hgtMoneyFlow == -Double.MAX_VALUE) {
                    curData.hgtMoneyFlow = prevData.hgtMoneyFlow;
                }
            }
            mDataList.add(curData);
            // The missing-value marker can never raise the max, so only the min updates below have
            // to exclude it.
            mMaxValue = Math.max(mMaxValue, curData.hgtMoneyFlow);
            mMaxValue = Math.max(mMaxValue, curData.sgtMoneyFlow);
            if (curData.hgtMoneyFlow != -Double.MAX_VALUE) {
                mMinValue = Math.min(mMinValue, curData.hgtMoneyFlow);
            }
            if (curData.sgtMoneyFlow != -Double.MAX_VALUE) {
                mMinValue = Math.min(mMinValue, curData.sgtMoneyFlow);
            }
            prevData = curData;
        }
        // With no data or only missing values the range would stay at ±Double.MAX_VALUE; zero
        // keeps the axis labels finite.
        if (mMaxValue < mMinValue) {
            mMaxValue = 0;
            mMinValue = 0;
        }
        initTradeTimeList(null);
    }

    /**
     * Appends count copies of prevData's two values at minutes + 1 through minutes + count, so
     * mDataList stays ordered before the current sample is added; a count of 0 or less adds
     * nothing.
     */
    private void addData(int minutes, int count, MarketHSGTData prevData) {
        MarketHSGTData newData;
        for (int i = 1; i <= count; i++) {
            newData = new MarketHSGTData();
            newData.minutes = minutes + i;
            newData.hgtMoneyFlow = prevData.hgtMoneyFlow;
            newData.sgtMoneyFlow = prevData.sgtMoneyFlow;
            mDataList.add(newData);
        }
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int graphWidth, int graphHeight) {
        drawTitle(canvas, paint, graphWidth);
        drawYAxisText(canvas, paint, graphHeight);
        drawXAxisText(canvas, paint, graphWidth, graphHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int graphWidth, int graphHeight) {
        float itemWidth = getItemWidth(graphWidth);
        drawYAxisLine(canvas, paint, graphWidth, graphHeight);
        drawViewImpl(canvas, paint, itemWidth, graphHeight);
    }

    @Override
    public String getCrossXText(MarketHSGTData stock) {
        // A null sample gives no crosshair x text.
        return null != stock ? UPMarketUIRenderUtil.getTradeMinuteStr((short) stock.minutes) : null;
    }

    @Override
    public String getCrossYText(float y, int graphHeight) {
        // Returning null means the crosshair shows no y value text.
        return null;
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // When no current item is returned, both values show as "--".
        MarketHSGTData data = getCurrentData(mDataList, width);
        int titleIconMargin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);
        int titleTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int titleIconRadius = UPMarketUIIndexResources.getTitleIconRadius(mContext);

        int[] titleIconColors = new int[] { mHGTColor, mSGTColor };
        String[] titleTexts = new String[] { mContext.getString(R.string.up_market_grail_hsgt_sh_inflow), mContext.getString(R.string.up_market_grail_hsgt_sz_inflow) };
        String[] valueTexts = new String[] { data != null ? UPStringUtil.toStringWithUnit(data.hgtMoneyFlow) : "--", data != null ? UPStringUtil.toStringWithUnit(data.sgtMoneyFlow) : "--" };

        int textSize = UPMarketUIIndexResources.getBaseTextSize(mContext);
        float titleY;
        float textY;
        int curTotalWidth = 0;
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // A negative y puts the text in the margin above the graph; subtracting ascent - top
        // shifts the baseline so the glyph tops sit near that margin line.
        titleY = -mGraphMarginTop - (fontMetrics.ascent - fontMetrics.top);
        textY = -mGraphMarginTop - textSize / 2;
        // Each of the two items is an icon circle, a title and a colored value, laid out left to
        // right by advancing curTotalWidth.
        for (int i = 0; i < 2; i++) {
            curTotalWidth += titleIconRadius;
            paint.setColor(titleIconColors[i]);
            canvas.drawCircle(curTotalWidth, textY, titleIconRadius, paint);
            curTotalWidth += titleIconRadius + titleTextMargin;

            String text = titleTexts[i];
            // The shared measure rect is refilled for each string, and its width moves the x
            // position past the text just drawn.
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(text, curTotalWidth, titleY, paint);
            curTotalWidth += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + titleTextMargin;

            text = valueTexts[i];
            paint.setColor(titleIconColors[i]);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, curTotalWidth, titleY, paint);
            curTotalWidth += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + titleIconMargin;
        }
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float lineX = 0;
        float lineY = 0;
        // With a height of 300 the lines fall at y = 0, 100, 200 and 300, covering the top and
        // bottom edges.
        float unitHeight = height / (float) (Y_AXIS_NUM - 1);
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            lineY = i * unitHeight;
            canvas.drawLine(lineX, lineY, lineX + width, lineY, paint);
        }
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, int height) {
        // Points map to y = (mMaxValue - value) * unitHeight, so mMaxValue sits at the top (y 0)
        // and y grows as the value falls.
        double unitHeight = getUnitHeight(height);
        paint.setStrokeWidth(3);
        PointF sgtPoint = new PointF();
        PointF hgtPoint = new PointF();
        float curX = 0;
        float curY1, curY2;
        mCrossXList.clear();
        int size = mDataList.size();
        MarketHSGTData data;
        for (int i = 0; i < size; i++) {
            data = mDataList.get(i);
            curY1 = (float) ((mMaxValue - data.hgtMoneyFlow) * unitHeight);
            curY2 = (float) ((mMaxValue - data.sgtMoneyFlow) * unitHeight);
            // The first point only sets the start; each later point draws one segment from the
            // previous point of the same series.
            if (i > 0) {
                paint.setColor(mHGTColor);
                // sgtPoint holds the previous hgt position and hgtPoint the previous sgt position,
                // matching how they are set below.
                canvas.drawLine(sgtPoint.x, sgtPoint.y, curX, curY1, paint);
                paint.setColor(mSGTColor);
                canvas.drawLine(hgtPoint.x, hgtPoint.y, curX, curY2, paint);
            }
            sgtPoint.set(curX, curY1);
            hgtPoint.set(curX, curY2);
            // One x is stored per mDataList index, so the crosshair x positions line up with the
            // data entries.
            mCrossXList.add(curX);
            curX += itemWidth;
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float textX = 0;
        float textY;
        float unitHeight = height / (float) (Y_AXIS_NUM - 1);
        // Example: a max of 90 and a min of -30 give a step of 40, so the labels read 90, 50, 10
        // and -30 from top to bottom.
        double unitValue = (mMaxValue - mMinValue) / (Y_AXIS_NUM - 1);
        String text;

        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        int lineMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned text ends lineMargin to the left of the graph rect, next to its grid line.
        textX = mGraphRect.left - lineMargin;
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            text = UPStringUtil.toStringWithMillionUnit(mMaxValue - i * unitValue);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // Adding half the text height roughly centers each label on its grid line.
            textY = i * unitHeight + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2;
            canvas.drawText(text, textX, textY, paint);
        }
        // The paint is shared, so LEFT alignment is restored for later text drawing.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        String text;
        float textX, textY;
        float itemWidth;
        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));
        int size = mTradeTimeList.size();
        // The paint's size and color are already set when this returns, even if there are no
        // labels.
        if (mTradeTimeList.isEmpty()) {
            return;
        }
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        for (int i = 0; i < size; i++) {
            text = mTradeTimeList.get(i);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // Labels sit below the graph: their baseline is one text height plus margin below the
            // bottom edge.
            textY = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() + height + margin;
            // The first label starts at the left edge and the last ends at the right edge, so
            // neither spills past the graph; middle labels are centered on even divisions.
            if (i == 0) {
                textX = mGraphRect.left;
            } else if (i == size - 1) {
                textX = mGraphRect.right - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width();
            } else {
                // Integer division happens before the float assignment. For example, width 300 and
                // size 3 give 150, so the middle label is centered at left + 150; a single label
                // never reaches this branch.
                itemWidth = width / (size - 1);
                textX = mGraphRect.left + itemWidth * i - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2;
            }
            canvas.drawText(text, textX, textY, paint);
        }
    }
}
