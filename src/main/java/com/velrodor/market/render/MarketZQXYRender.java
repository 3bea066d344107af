/*
 * Draws a line chart of three profit series on top of the base minute render, with each
 * ZTProfitTrend supplying one point per series (oneBProfit, changeBProfit, shIndexProfit).
 * setCustomData copies the trend list and takes the largest and smallest value across all three
 * series as mMaxValue and mMinValue. It must run before drawing, because both passes scale against
 * those extremes. onDrawView draws the horizontal grid and the three polylines and refills
 * mCrossXList with each point's x. onDrawText draws the legend above the graph, the percent labels
 * beside the grid lines and the trade times below the graph.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

public class MarketZQXYRender extends UPMarketUIMinuteBaseRender<UPMarketTrendData.ZTProfitTrend> {
    /**
     * Count of evenly spaced grid lines and y labels, which leaves three gaps of height / 3 each.
     */
    private static final int Y_AXIS_NUM = 4;

    private int mOneBProfitColor; // 昨日涨停股赚钱效益
    private int mChangeBProfitColor; // 昨日炸板股赚钱效益
    private int mSHIndexProfitColor; // 上证指数收益图
    /**
     * Pixel gap above the graph's top edge, inside which drawTitle places the legend at negative
     * y.
     */
    private int mGraphMarginTop;

    public MarketZQXYRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mOneBProfitColor = ContextCompat.getColor(context, R.color.up_market_stock_zqxy_one_profit_color);
        mChangeBProfitColor = ContextCompat.getColor(context, R.color.up_market_stock_zqxy_change_profit_color);
        mSHIndexProfitColor = ContextCompat.getColor(context, R.color.up_market_stock_zqxy_sh_index_color);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_grail_trend_view_margin_top);
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // When no current item is found, a fresh trend stands in, so the legend still draws all
        // three names with that object's default values.
        UPMarketTrendData.ZTProfitTrend pt = getCurrentData(mDataList, width);
        if (pt == null) {
            pt = new UPMarketTrendData.ZTProfitTrend();
        }

        int iconTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int titleIconRadius = UPMarketUIIndexResources.getTitleIconRadius(mContext);
        int itemMargin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);

        int[] colors = {mOneBProfitColor, mChangeBProfitColor, mSHIndexProfitColor};
        String[] names = {
                mContext.getString(R.string.up_market_grail_zqxy_one_profit),
                mContext.getString(R.string.up_market_grail_zqxy_change_profit),
                mContext.getString(R.string.up_market_grail_zqxy_sh_index_profit)
        };
        String[] values = {
                UPStringUtil.toStringWithPercent(pt.oneBProfit),
                UPStringUtil.toStringWithPercent(pt.changeBProfit),
                UPStringUtil.toStringWithPercent(pt.shIndexProfit)
        };

        int titleTextSize = UPMarketUIIndexResources.getBaseTextSize(mContext);
        paint.setTextSize(titleTextSize);

        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent minus top is the extra room above the ascent, so the baseline sits that far above
        // the margin line and the tallest glyphs are not clipped; the circle centre sits half a
        // text size above the margin.
        float topPadding = metrics.ascent - metrics.top;
        float top = - mGraphMarginTop - topPadding;
        float center = - mGraphMarginTop - titleTextSize / 2;

        // Each legend item is laid out left to right as circle, name, value. For example, with
        // radius 5, text margin 4, name width 40, value width 30 and item margin 20, iconCenterX
        // is 5, titleLeft is 14, valueLeft is 58 and the next item starts at 108.
        int left = 0;
        for (int i = 0; i < names.length; ++i) {
            int iconCenterX = left + titleIconRadius;
            paint.setColor(colors[i]);
            canvas.drawCircle(iconCenterX, center, titleIconRadius, paint);

            // One shared Rect is reused, so the name's width must be read for valueLeft before the
            // value is measured into the same Rect.
            Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;

            String title = names[i];
            paint.getTextBounds(title, 0, title.length(), textBound);
            int titleLeft = iconCenterX + titleIconRadius + iconTextMargin;
            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(title, titleLeft, top, paint);

            String value = values[i];
            int valueLeft = titleLeft + textBound.width() + iconTextMargin;
            paint.setColor(colors[i]);
            paint.getTextBounds(value, 0, value.length(), textBound);
            canvas.drawText(value, valueLeft, top, paint);

            left = valueLeft + textBound.width() + itemMargin;
        }
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float width, int height) {
        // A value v is drawn at y = (mMaxValue - v) * step, so the maximum lands on y = 0 and
        // lower values fall downward. For example, with max 5, v 2 and step 10, y is 30.
        double step = getUnitHeight(height);

        paint.setStrokeWidth(3f);
        PointF pos0 = new PointF();
        PointF pos1 = new PointF();
        PointF pos2 = new PointF();
        mCrossXList.clear();

        int size = mDataList.size();
        float xPos = 0f;
        for (int i = 0; i < size; ++i) {
            UPMarketTrendData.ZTProfitTrend pt = mDataList.get(i);

            float oneBProfitY = (float) ((mMaxValue - pt.oneBProfit) * step);
            float changeBProfitY = (float) ((mMaxValue - pt.changeBProfit) * step);
            float shIndexProfitY = (float) ((mMaxValue - pt.shIndexProfit) * step);

            // The first point has no predecessor, so only its position is stored; each later point
            // is joined to the previous one in all three colours.
            if (i > 0) {
                paint.setColor(mOneBProfitColor);
                canvas.drawLine(pos0.x, pos0.y, xPos, oneBProfitY, paint);
                paint.setColor(mChangeBProfitColor);
                canvas.drawLine(pos1.x, pos1.y, xPos, changeBProfitY, paint);
                paint.setColor(mSHIndexProfitColor);
                canvas.drawLine(pos2.x, pos2.y, xPos, shIndexProfitY, paint);
            }

            pos0.set(xPos, oneBProfitY);
            pos1.set(xPos, changeBProfitY);
            pos2.set(xPos, shIndexProfitY);
            mCrossXList.add(xPos);
            // width here is the cell width from getItemWidth, so point i sits at x = i *
            // cellWidth, starting at 0.
            xPos += width;
        }
    }

    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        int textSize = UPMarketUIIndexResources.getSmall2TextSize(mContext);
        paint.setTextSize(textSize);
        paint.setColor(mResources.getLightTextColor(mContext));
        if (mTradeTimeList.isEmpty()) {
            return;
        }

        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        for (int i = 0; i < mTradeTimeList.size(); ++i) {
            String timeStr = mTradeTimeList.get(i);

            Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(timeStr, 0, timeStr.length(), textBound);
            // The baseline sits below the graph's bottom edge by the text margin plus the label's
            // own height.
            float y = height + textMargin + textBound.height();

            // The first label is left-aligned to the graph's left edge and the last is
            // right-aligned to its right edge, so neither runs past the graph; middle labels are
            // centred.
            if (i == 0) {
                canvas.drawText(timeStr, mGraphRect.left, y, paint);
            } else if (i == (mTradeTimeList.size() - 1)) {
                canvas.drawText(timeStr, mGraphRect.right - textBound.width(), y, paint);
            } else {
                // This branch is only reached when there are at least three labels, so the divisor
                // is at least 2. For example, width 600 with 5 labels gives spacing 150 and
                // centres at 150, 300 and 450.
                float scaleX = width / (mTradeTimeList.size() - 1);
                canvas.drawText(timeStr, mGraphRect.left + (scaleX * i) - (textBound.width() / 2), y, paint);
            }
        }
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // With height 300, grid lines fall at 0, 100, 200 and 300.
        float divider1 = height / ((float)Y_AXIS_NUM - 1);
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1f);
        for (int i = 0; i < Y_AXIS_NUM; ++i) {
            float y = divider1 * i;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float divider1 = height / ((float)Y_AXIS_NUM - 1);
        // The value step between labels. For example, max 6 and min -3 give a step of 3 and labels
        // 6, 3, 0 and -3, from the top line down.
        double divider2 = (mMaxValue - mMinValue) / (Y_AXIS_NUM - 1.0);

        int textSize = UPMarketUIIndexResources.getSmall2TextSize(mContext);
        paint.setTextSize(textSize);

        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // Right alignment makes each label end at x, just left of the graph; adding half the text
        // height centres it on its grid line.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1f);
        float x = mGraphRect.left - textMargin;
        for (int i = 0; i < Y_AXIS_NUM; ++i) {
            double axisValue = mMaxValue - i * divider2;
            String str = UPStringUtil.toStringWithPercent(axisValue);
            Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(str, 0, str.length(), textBound);
            canvas.drawText(str, x, i * divider1 + textBound.height() / 2, paint);
        }
        // The paint is shared, and drawXAxisText and drawTitle measure and place text assuming
        // left alignment.
        paint.setTextAlign(Paint.Align.LEFT);
    }


    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        // drawYAxisText must restore left alignment before drawXAxisText runs, because both use
        // the same paint.
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, height);
        drawXAxisText(canvas, paint, width, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float cellWidth = getItemWidth(width);
        drawYAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, cellWidth, height);
    }

    @Override
    public void setCustomData(Object data) {
        // A non-null object of another type throws ClassCastException here; null data or a null
        // profitList returns early and keeps the previous chart.
        UPMarketTrendData minuteTrendData = (UPMarketTrendData) data;
        if (minuteTrendData == null || minuteTrendData.profitList == null) {
            return;
        }
        mDayNum = 1;

        initTradePeriod(0, "", 0, 1, 1);

        // The list is replaced, not appended to.
        mDataList.clear();
        mDataList.addAll(minuteTrendData.profitList);

        // Seeded with the opposite extremes so the first value replaces them. An empty list resets
        // them to zero after the loop.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;

        // All three series share one scale, so every curve fits. For example, points (2, -1, 0.5)
        // and (4, 1, -2) give max 4 and min -2.
        for (int i = 0; i < mDataList.size(); ++i) {
            mMaxValue = Math.max(mMaxValue, mDataList.get(i).oneBProfit);
            mMaxValue = Math.max(mMaxValue, mDataList.get(i).changeBProfit);
            mMaxValue = Math.max(mMaxValue, mDataList.get(i).shIndexProfit);

            mMinValue = Math.min(mMinValue, mDataList.get(i).oneBProfit);
            mMinValue = Math.min(mMinValue, mDataList.get(i).changeBProfit);
            mMinValue = Math.min(mMinValue, mDataList.get(i).shIndexProfit);
        }
        if (mDataList.isEmpty()) {
            mMaxValue = 0;
            mMinValue = 0;
        }

        initTradeTimeList(null);
    }

    @Override
    public String getCrossXText(UPMarketTrendData.ZTProfitTrend trend) {
        // A null trend yields no crosshair x label; otherwise its minutes are formatted as a trade
        // time.
        if (trend != null) {
            return UPMarketUIRenderUtil.getTradeMinuteStr(trend.minutes);
        }
        return null;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // The crosshair shows no y value label for this chart.
        return null;
    }

    @Override
    public int getIndexId() {
        return 0;
    }
}
