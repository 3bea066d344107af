/*
 * Renders a main-capital net inflow chart for a stock detail view from DDE data, in an intraday
 * minute mode or in a history mode (types 101 and 103) where each point is one day. setDDEData
 * turns each record into a per-item net inflow and a plotted value, which is a running sum or, for
 * type 103, the per-item value, and records the range of each for scaling. onDrawView draws the
 * grid and the inflow line with a gradient fill under it, plus signed bars for type 101.
 * onDrawText draws the legend, the time labels and two Y scales. Data must be set before drawing,
 * since every draw step reads mDataList and the ranges filled there.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 股票详情: 主力流入
 */
public class MarketMoneyInflowRender extends UPMarketUIMinuteBaseRender<MarketMoneyInflowRender.MyData> {
    /**
     * Four horizontal levels split the height into thirds, so lines and labels sit at 0, 1/3, 2/3
     * and the full height.
     */
    private static final int Y_AXIS_NUM = 4;

    private int mType;
    private int mGraphMarginTop;
    private int mGraphMarginBottom;
    private int mDotRadius;

    private int mStartColor;
    private int mEndColor;
    private int mLineColor;
    private int mHistoryLineColor;

    /**
     * Range of the per-item net inflow, used for the right-hand scale and the type 101 bars; the
     * inherited mMaxValue and mMinValue hold the range of the plotted line value.
     */
    private double mMainInflowMaxValue;
    private double mMainInflowMinValue;

    /**
     * Reused for every bar so drawing allocates no rectangle per item.
     */
    private RectF mTempRect = new RectF();

    public MarketMoneyInflowRender(Context context, int type, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_main_money_view_graph_margin_top);
        mGraphMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_main_money_view_graph_margin_bottom);
        mDotRadius = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_view_dot_radius);
        mType = type;

        mStartColor = ContextCompat.getColor(context, R.color.up_market_stock_money_inflow_start_color);
        mEndColor = ContextCompat.getColor(context, R.color.up_market_stock_money_inflow_end_color);
        mLineColor = ContextCompat.getColor(context, R.color.up_market_stock_money_inflow_line_color);
        mHistoryLineColor = ContextCompat.getColor(context, R.color.up_market_stock_money_inflow_history_line_color);

        // The range defaults to 0..30000 until data arrives; setDDEData falls back to the same
        // range when the data leaves both bounds at zero.
        mMaxValue = 30000;
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public float getItemWidth(int width) {
        // History mode gives each item an equal slot but never fewer than 30 slots, so a width of
        // 300 with 10 items gives 10 pixels each and the line fills only the left third.
        if (isHistory()) {
            return (float) width / Math.max(30, mDataList.size());
        } else {
            // Intraday mode reserves one slot per trade minute per day plus one gap between days,
            // e.g. 241 minutes over 1 day gives width / 241.
            return (float) width / (mTradeMinutes * mDayNum + mDayNum - 1);
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int numItems, int height) {
        drawTitle(canvas, paint, numItems);
        // The X labels are spread over the width minus 5 pixels, while the first and last labels
        // are pinned to the graph edges.
        drawXAxisText(canvas, paint, numItems - 5, height);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int numItems, int height) {
        float itemWidth = getItemWidth(numItems);
        drawYAxisLine(canvas, paint, numItems, height);
        drawMainInflowLine(canvas, paint, itemWidth, height);
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> list) {
        // Intraday drawing needs mTradePeriod to place the first point and the time labels, so a
        // single-day period is set up when none exists yet.
        if (!isHistory() && null == mTradePeriod) {
            mDayNum = 1;
            initTradePeriod(0, "", 0, 1, 0);
        }

        // A null or empty list keeps the old items and ranges; only a non-empty list resets them.
        if (list != null && !list.isEmpty()) {
            mMaxValue = 0;
            mMinValue = 0;
            mMainInflowMaxValue = 0;
            mMainInflowMinValue = 0;
            mDataList.clear();
            double value = 0;
            for (int i = 0; i < list.size(); i++) {
                UPMarketDDEData data = list.get(i);
                if (data.amountItem != null) {
                    MyData itemData = new MyData();
                    // Net main inflow is big plus super inflow minus big plus super outflow, e.g.
                    // 500 + 300 - 200 - 100 = 500.
                    double mainInflow = data.amountItem.bigIn + data.amountItem.superIn - data.amountItem.bigOut - data.amountItem.superOut;
                    itemData.mainInflow = mainInflow;
                    // Type 103 plots each item's own net inflow and other types plot the running
                    // total, e.g. items 500 and -200 plot 500 and then 300.
                    if (mType == 103) {
                        value = mainInflow;
                    } else {
                        value += mainInflow;
                    }
                    itemData.totalMainInflow = value;
                    itemData.time = data.time;
                    // Both ranges are seeded from the first list entry and widened by later ones;
                    // entries with no amountItem are skipped and add no point.
                    if (i == 0) {
                        mMaxValue = value;
                        mMinValue = value;
                        mMainInflowMaxValue = mainInflow;
                        mMainInflowMinValue = mainInflow;
                    } else {
                        mMinValue = Math.min(mMinValue, value);
                        mMaxValue = Math.max(mMaxValue, value);
                        mMainInflowMaxValue = Math.max(mMainInflowMaxValue, itemData.mainInflow);
                        mMainInflowMinValue = Math.min(mMainInflowMinValue, itemData.mainInflow);
                    }
                    mDataList.add(itemData);
                }
            }
        }
        initTradeTimeList();
        // Both bounds at zero would give a zero range, so the default 0..30000 range is used
        // instead.
        if (UPMathUtil.isZero(mMaxValue) && UPMathUtil.isZero(mMinValue)) {
            mMaxValue = 30000;
            mMinValue = 0;
        }
        // A flat series is widened to include zero, e.g. all values 400 give a range of 0..400 and
        // all values -400 give -400..0; a flat zero series was already handled above.
        if (UPMathUtil.equals(mMaxValue, mMinValue)) {
            if (mMinValue > 0) {
                mMinValue = 0;
            }
            if (mMaxValue < 0) {
                mMaxValue = 0;
            }
        }
    }

    @Override
    public String getCrossXText(MyData item) {
        return null != item ? item.formatTime() : null;
    }

    @Override
    public String getCrossYText(float value, int area) {
        // The crosshair shows no Y value text.
        return null;
    }

    /**
     * Draws one legend entry per series above the graph, each a colored dot, the title and the
     * value at the current crosshair item, laid left to right; with no current item the values
     * come from an empty MyData and so show zero.
     */
    private void drawTitle(Canvas canvas, Paint paint, int numItems) {
        MyData item = getCurrentData(mDataList, numItems);
        if (null == item) {
            item = new MyData();
        }
        int cricleItemMargin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);
        int circleTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int circleRadius = UPMarketUIIndexResources.getTitleIconRadius(mContext);

        int[] colors;
        String[] titles;
        String[] values;
        if (mType == 101) {
            // In type 101 the per-item value takes its color from getTextColor on that value, the
            // same color its bar uses.
            colors = new int[]{mHistoryLineColor, UPMarketUIStockUtil.getTextColor(mContext, item.mainInflow)};
            titles = new String[]{mContext.getString(R.string.up_market_stock_money_inflow_total_title),
                    mContext.getString(R.string.up_market_stock_money_inflow_title)};
            values = new String[]{UPStringUtil.toStringWithUnit(item.totalMainInflow, mCallback.getPrecise()),
                    UPStringUtil.toStringWithUnit(item.mainInflow, mCallback.getPrecise())};
        } else {
            colors = new int[]{mLineColor};
            titles = new String[]{mContext.getString(mType == 103 ?
                    R.string.up_market_stock_money_inflow_title : R.string.up_market_stock_money_inflow_total_title)};
            values = new String[]{UPStringUtil.toStringWithUnit(item.totalMainInflow, mCallback.getPrecise())};
        }

        int textSize = UPMarketUIIndexResources.getBaseTextSize(mContext);
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // A negative y puts the text in the margin above the graph, mGraphMarginTop up from its
        // top and shifted by the font's ascent-to-top gap.
        float y = -mGraphMarginTop - (fm.ascent - fm.top);
        float toCenterY = -mGraphMarginTop - textSize / 2;

        int left = 0;
        for (int i = 0; i < colors.length; i++) {
            int startX = left + circleRadius;
            paint.setColor(colors[i]);
            canvas.drawCircle(startX, toCenterY, circleRadius, paint);

            String text = titles[i];
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            int startNext = startX + circleRadius + circleTextMargin;
            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(text, startNext, y, paint);

            text = values[i];
            // Each value starts after the measured title width plus the margin, and the next entry
            // starts after the value width plus the item margin.
            startNext += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + circleTextMargin;
            paint.setColor(colors[i]);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, startNext, y, paint);
            left = startNext + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + cricleItemMargin;
        }
    }

    /**
     * 绘制X坐标的文字
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param right  X轴文字分布的宽度
     * @param top    图表内容的高度，文字绘制在其下方
     */
    private void drawXAxisText(Canvas canvas, Paint paint, int right, int top) {
        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));
        if (mTradeTimeList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mTradeTimeList.size(); i++) {
            String text = mTradeTimeList.get(i);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // Labels sit below the chart height, one text height plus the bottom margin down.
            float textBottom = top + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() + mGraphMarginBottom;
            // The first label is left-aligned to the graph's left edge and the last is
            // right-aligned to its right edge so neither runs past them; middle labels are
            // centered on evenly spaced points, with the spacing taken from integer division of
            // right by the label count minus one.
            if (i == 0) {
                canvas.drawText(text, mGraphRect.left, textBottom, paint);
            } else if (i == mTradeTimeList.size() - 1) {
                canvas.drawText(text, mGraphRect.right - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), textBottom, paint);
            } else {
                float left = right / (mTradeTimeList.size() - 1) * i - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2;
                canvas.drawText(text, mGraphRect.left + left, textBottom, paint);
            }
        }
    }

    /**
     * 绘制Y坐标线
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float y = height / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            // A height of 300 gives lines at y = 0, 100, 200 and 300.
            canvas.drawLine(0, i * y, width, i * y, paint);
        }
    }

    /**
     * 绘制Y坐标的文字
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float y = height / 3f;
        // The left scale labels the plotted line range and the right scale labels the per-item
        // range, each split into three equal steps.
        double step = (mMaxValue - mMinValue) / 3;
        double mainStep = (mMainInflowMaxValue - mMainInflowMinValue) / 3;
        String text;
        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // Levels run down from the maximum and the fourth uses the minimum directly, e.g. max
            // 900 and min 0 give 900, 600, 300 and 0.
            double v = i < 3 ? mMaxValue - i * step : mMinValue;
            text = UPStringUtil.toStringWithUnit(v, 0);
            float textCenterY = i * y;
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // The label is right-aligned just left of the graph and moved down half its text
            // height so it centers on its grid line.
            canvas.drawText(text, mGraphRect.left - textMargin, textCenterY + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            double mainValue = i < 3 ? mMainInflowMaxValue - i * mainStep : mMainInflowMinValue;
            text = UPStringUtil.toStringWithUnit(mainValue, 0);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, mGraphRect.right + textMargin, textCenterY + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, paint);
        }
    }

    /**
     * 绘制主力流入线
     */
    private void drawMainInflowLine(Canvas canvas, Paint paint, float width, int height) {
        // Both scales map their maximum to y 0 and their minimum to the full height;
        // getRightUnitHeight serves the per-item bars.
        double unitHeight = getUnitHeight(height);
        double heightRight = getRightUnitHeight(height);
        float x = 0;

        Path path = new Path();
        float topY = Float.MAX_VALUE;
        PointF prevPoint = new PointF();
        boolean isHistory = isHistory();
        // History points are centered in their slots, so the first one starts half of the item
        // width plus the K-line item margin in from the left.
        if (isHistory) {
            x = (width + mResources.getKLineItemMargin(mContext)) / 2f;
        }
        if (mType == 102) {
            // Type 102 draws its line segments with a drop shadow, which is removed again before
            // the area fill.
            paint.setShadowLayer(5, 0, 10, mLineColor);
        }
        mCrossXList.clear();
        int count = mDataList.size();
        for (int i = 0; i < count; i++) {
            MyData data = mDataList.get(i);
            if (mType == 101) {
                // The bar baseline is the y of zero when the per-item range crosses zero and
                // otherwise the y of the minimum, which is the bottom; it is kept at or below the
                // top.
                float zeroY = (float) ((mMainInflowMaxValue - Math.max(mMainInflowMinValue, 0)) * heightRight);
                zeroY = Math.max(zeroY, 0);
                float dataY = (float) ((mMainInflowMaxValue - data.mainInflow) * heightRight);
                // Bars shorter than 3 pixels are stretched to 3 so small values stay visible,
                // downward when the value lies below the baseline or the baseline is at the top,
                // and upward otherwise.
                if (Math.abs(dataY - zeroY) < 3) {
                    if (zeroY <= 0 || dataY - zeroY > 0) {
                        dataY = zeroY + 3;
                    } else {
                        dataY = zeroY - 3;
                    }
                }
                paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data.mainInflow));
                paint.setStrokeWidth(1);
                // Bars are half a slot wide and centered on the point's x.
                mTempRect.set(x - width / 4, zeroY, x + width / 4, dataY);
                canvas.drawRect(mTempRect, paint);
                paint.setColor(mHistoryLineColor);
            } else {
                paint.setColor(mLineColor);
            }
            paint.setStrokeWidth(3);
            // With max 900, a unit height of 0.5 and a total of 300, y = (900 - 300) * 0.5 = 300.
            float y = (float) ((mMaxValue - data.totalMainInflow) * unitHeight);
            topY = Math.min(topY, y);
            if (i == 0) {
                if (isHistory) {
                    x += i * width;
                } else {
                    // The first intraday point is shifted by its minutes since the start of the
                    // trade period, and each later point follows one slot after the previous one.
                    x += Math.max(data.time - mTradePeriod[0][0], 0) * width;
                }
                // A single point cannot form a segment, so it is drawn as a dot.
                if (mDataList.size() == 1) {
                    canvas.drawCircle(x, y, mDotRadius, paint);
                }
                // The fill path starts at the bottom under the first point, follows the points and
                // drops back to the bottom after the last one, closing the area under the line.
                path.moveTo(x, height);
            } else {
                canvas.drawLine(prevPoint.x, prevPoint.y, x, y, paint);
            }
            path.lineTo(x, y);
            prevPoint.set(x, y);
            if (i == count - 1) {
                path.lineTo(x, height);
            }
            // Stores each point's x in data order for the crosshair to look up.
            mCrossXList.add(x);
            x += width;
        }
        path.close();
        paint.clearShadowLayer();
        // The area is filled with a vertical gradient from the highest point down to the bottom,
        // except in type 101, which shows bars instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mType != 101) {
            paint.setShader(new LinearGradient(0, topY, 0, height, mStartColor, mEndColor, Shader.TileMode.MIRROR));
            canvas.drawPath(path, paint);
            paint.setShader(null);
        }
    }

    /**
     * 获取资金流入单位柱子
     *
     * @param numItems 高度
     */
    private double getRightUnitHeight(int numItems) {
        double v = mMainInflowMaxValue - mMainInflowMinValue;
        // A zero range gives 0, so every bar position collapses to y 0.
        return v != 0 ? numItems / v : 0;
    }

    /**
     * 初始化交易日列表，周期时为长度等于2的 ["开始日期", "结束日期"]
     */
    private void initTradeTimeList() {
        // History mode labels only the first and last item's dates, while intraday labels come
        // from the base class.
        if (isHistory()) {
            mTradeTimeList.clear();
            if (!mDataList.isEmpty()) {
                mTradeTimeList.add(mDataList.get(0).formatTime());
                mTradeTimeList.add(mDataList.get(mDataList.size() - 1).formatTime());
            }
        } else {
            super.initTradeTimeList(null);
        }
    }

    private boolean isHistory() {
        return mType == 101 || mType == 103;
    }

    /**
     * Inner rather than static, because formatTime reads the renderer's mode through isHistory.
     */
    public final class MyData {
        public double mainInflow;
        public double totalMainInflow;
        public int time;

        public String formatTime() {
            // In history mode time is scaled by 1000 before going to the yyyyMMdd formatter;
            // intraday it is passed as a short to the trade-minute formatter.
            return isHistory() ? UPDateUtil.formatWithyyyyMMdd(time * 1000L) :
                    UPMarketUIRenderUtil.getTradeMinuteStr((short) time);
        }
    }
}
