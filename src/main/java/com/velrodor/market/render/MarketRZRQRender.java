/*
 * Plots two lines over a fixed 30-slot window, each item's buyBalance and closePrice, each scaled
 * to its own range so both span the graph height. setCustomData copies the list and finds both
 * ranges. onDrawView draws four horizontal grid lines and the two polylines and records x
 * positions for the crosshair. onDrawText adds a colour-keyed legend above the graph, balance
 * labels to its left, price labels to its right and the first and last dates below.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.grail.entity.MarketRZRQData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineBaseRender;

import java.util.List;

public class MarketRZRQRender extends UPMarketUIKLineBaseRender<MarketRZRQData> {

    /**
     * Slots across the width: 30 points span it with 29 gaps.
     */
    private static final int DISPLAY_NUM = 30;
    private static final int Y_AXIS_NUM = 4;

    private double mPriceMinValue;
    private double mPriceMaxValue;
    private int mBalanceDiffColor, mSHIndexColor;
    /**
     * Space above the graph; the legend is drawn at negative y inside it.
     */
    private int mGraphMarginTop;

    public MarketRZRQRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mBalanceDiffColor = ContextCompat.getColor(context, R.color.up_market_stock_rzrq_balance_diff_color);
        mSHIndexColor = ContextCompat.getColor(context, R.color.up_market_stock_rzrq_sh_index_color);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_grail_trend_view_margin_top);
    }

    @Override
    public void setCustomData(Object data) {
        // A null or empty list leaves the previous data and ranges in place.
        List<MarketRZRQData> rzrqDatas = (List<MarketRZRQData>) data;
        if (rzrqDatas != null && !rzrqDatas.isEmpty()) {
            mDataList.clear();
            mDataList.addAll(rzrqDatas);
            mPriceMaxValue = -Double.MAX_VALUE;
            mMaxValue = -Double.MAX_VALUE;
            mPriceMinValue = Double.MAX_VALUE;
            mMinValue = Double.MAX_VALUE;

            // mMaxValue and mMinValue track balance, while the separate price fields track close
            // price, so each line gets its own scale.
            for (MarketRZRQData rzrqData : rzrqDatas) {
                mMaxValue = Math.max(mMaxValue, rzrqData.buyBalance);
                mMinValue = Math.min(mMinValue, rzrqData.buyBalance);
                mPriceMaxValue = Math.max(mPriceMaxValue, rzrqData.closePrice);
                mPriceMinValue = Math.min(mPriceMinValue, rzrqData.closePrice);
            }
        }
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public float getItemWidth(int width) {
        // A width of 580px gives 20px per item, putting the 30th point 580px after the first.
        return width / ((float) (DISPLAY_NUM - 1));
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int leftWidth) {
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, leftWidth);
        drawXAxisText(canvas, paint, width, leftWidth);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int leftWidth) {
        float itemWidth = getItemWidth(width);
        drawYAxisLine(canvas, paint, width, leftWidth);
        drawViewImpl(canvas, paint, itemWidth, leftWidth);
    }

    @Override
    public String getCrossXText(MarketRZRQData data) {
        if (data == null) {
            return null;
        }
        return data.formatDate;
    }

    @Override
    public String getCrossYText(float crossY, int gridHeight) {
        return null;
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // Shows the item the base class picks for this width; when none is returned, a fresh
        // MarketRZRQData supplies default values.
        MarketRZRQData rzrqData = getCurrentData(mDataList, width);
        if (rzrqData == null) {
            rzrqData = new MarketRZRQData();
        }

        int iconMargin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);
        int iconTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int radius = UPMarketUIIndexResources.getTitleIconRadius(mContext);

        int[] colors = {mBalanceDiffColor, mSHIndexColor};
        String[] texts = new String[]{
                mContext.getString(R.string.up_market_grail_rzrq_balance_diff),
                mContext.getString(R.string.up_market_grail_rzrq_sh_index)
        };
        String[] values = new String[]{
                UPStringUtil.toStringWithUnit(rzrqData.buyBalance),
                UPStringUtil.toString(rzrqData.closePrice, 2)
        };

        int textSize = UPMarketUIIndexResources.getBaseTextSize(mContext);
        paint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // Negative y values put the text baseline and the dot centres into the top margin above
        // the graph.
        float y = -mGraphMarginTop - (fontMetrics.ascent - fontMetrics.top);
        float cy = -mGraphMarginTop - textSize / 2;
        float startX = 0;
        // Each entry runs left to right as a dot, a gap, the label, a gap and the coloured value,
        // then a wider gap before the next entry.
        for (int i = 0; i < texts.length; i++) {
            startX = startX + radius;

            paint.setColor(colors[i]);
            canvas.drawCircle(startX, cy, radius, paint);
            startX += radius + iconTextMargin;

            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);

            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(text, startX, y, paint);
            startX += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + iconTextMargin;

            text = values[i];
            paint.setColor(colors[i]);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, startX, y, paint);
            startX += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + iconMargin;
        }
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, int height) {
        double yScale = getUnitHeight(height);
        // The price scale is independent of the balance scale; a flat price range gives 0, which
        // pins the price line to the top edge.
        double yScale2 = (mPriceMaxValue - mPriceMinValue) != 0 ? height / (mPriceMaxValue - mPriceMinValue) : 0;

        paint.setStrokeWidth(3);
        // The first point is offset by half of itemWidth plus the item margin, and each later
        // point steps by itemWidth.
        float nowX = (itemWidth + mResources.getKLineItemMargin(mContext)) / 2.0f;
        PointF buyBalancePoint = new PointF();
        PointF pricePoint = new PointF();
        mCrossXList.clear();
        int size = mDataList.size();
        for (int i = 0; i < size; i++) {
            MarketRZRQData myData = mDataList.get(i);
            float y = (float) ((mMaxValue - myData.buyBalance) * yScale);
            float y2 = (float) ((mPriceMaxValue - myData.closePrice) * yScale2);

            // Segments join the previous point to this one, so the first item only sets the
            // starting points.
            if (i > 0) {
                paint.setColor(mBalanceDiffColor);
                canvas.drawLine(buyBalancePoint.x, buyBalancePoint.y, nowX, y, paint);

                paint.setColor(mSHIndexColor);
                canvas.drawLine(pricePoint.x, pricePoint.y, nowX, y2, paint);
            }

            buyBalancePoint.set(nowX, y);
            pricePoint.set(nowX, y2);
            mCrossXList.add(nowX);

            nowX += itemWidth;
        }
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int leftWidth) {
        // With a height of 300px, the four lines fall at 0, 100, 200 and 300.
        float step = leftWidth / (float) (Y_AXIS_NUM - 1);
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < Y_AXIS_NUM; ++i) {
            canvas.drawLine(0, i * step, width, i * step, paint);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float yStep = height / 3f;
        double balanceStep = (mMaxValue - mMinValue) / 3;
        double closeStep = (mPriceMaxValue - mPriceMinValue) / 3;
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        int textLeftMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.RIGHT);
        int size = Y_AXIS_NUM - 1;
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            // Labels step down from the maximum by a third of the range, and the last uses the
            // exact minimum: balance from 900 to 600 reads 900, 800, 700, 600, right-aligned left
            // of the graph rect.
            String balanceText = UPStringUtil.toStringWithUnit(i < size ? mMaxValue - i * balanceStep : mMinValue, 0);
            float pathTop = i * yStep;
            paint.getTextBounds(balanceText, 0, balanceText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // Adding half the text height roughly centres each label on its grid line.
            canvas.drawText(balanceText, mGraphRect.left - textLeftMargin, (pathTop + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2), paint);
        }

        // Price labels sit left-aligned past the graph's right edge, which also leaves the shared
        // paint left-aligned afterwards.
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            String closeText = UPStringUtil.toStringWithUnit(i < size ? mPriceMaxValue - i * closeStep : mPriceMinValue, 0);
            float pathTop = i * yStep;
            paint.getTextBounds(closeText, 0, closeText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(closeText, mGraphRect.right + textLeftMargin, (pathTop + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2), paint);
        }
    }

    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        int size = mDataList.size();
        // A date range needs at least two items; otherwise no dates are drawn.
        if (size <= 1) {
            return;
        }
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));
        int axisTextMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        String left = mDataList.get(0).formatDate;
        paint.getTextBounds(left, 0, left.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        // Dates sit one text height plus the margin below the graph, with the first flush left and
        // the last right-aligned by its measured width.
        float pathTop = height + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() + axisTextMargin;
        canvas.drawText(left, mGraphRect.left, pathTop, paint);

        String right = mDataList.get(mDataList.size() - 1).formatDate;
        paint.getTextBounds(right, 0, right.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        canvas.drawText(right, mGraphRect.right - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), pathTop, paint);
    }
}
