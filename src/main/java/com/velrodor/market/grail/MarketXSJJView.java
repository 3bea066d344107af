/*
 * Draws a bar chart of per-entry sums from a list of MarketXSJJData: a two-pair header, horizontal
 * grid lines with value labels on the left, one bar per entry labeled with its sum, and each
 * entry's date under its bar. setData copies the list, turns its largest sumPrice into a rounded
 * axis top stored in mMaxValue, and invalidates. onDraw then runs the title, date, y-axis and bar
 * passes in that order, all on the single shared mPaint, so each pass sets its own text size,
 * color and alignment. The date and bar passes use the same left edge and gap arithmetic, which
 * keeps every date centered under its bar.
 */
package com.velrodor.market.grail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.grail.entity.MarketXSJJData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketXSJJView extends View {
    /**
     * Number of horizontal grid lines; the plot splits into one fewer segments (5), and setData
     * rounds the axis top to a multiple of that count.
     */
    private static final int Y_AXIS_NUM = 6;

    private Paint mPaint;
    private final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    private Drawable mCandleDrawable;

    private int mMarginLeft;

    private int mMarginTop;

    private int mMarginBottom;

    private int mCandleMarginLeft;

    private List<MarketXSJJData> mDataList = new ArrayList<>();
    /**
     * Top of the y axis once setData runs, not the raw maximum; every vertical scale divides by
     * it. It is zero before any data or when all sums are zero, and the bar and date passes then
     * return early.
     */
    private double mMaxValue;

    private int mCandleWidth;

    public MarketXSJJView(Context context) {
        this(context, null);
    }

    public MarketXSJJView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads all sizes and the bar drawable once; every bar is drawn with this one drawable by
     * moving its bounds.
     */
    public MarketXSJJView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_zdfb_view_up_candle);
        mCandleWidth = context.getResources().getDimensionPixelOffset(R.dimen.up_market_xsjj_view_candle_width);
        mCandleMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.up_market_xsjj_view_candle_margin_left);
        mMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.up_market_zdfb_view_alias_margin_bottom);
        mMarginLeft = getResources().getDimensionPixelOffset(R.dimen.up_market_fbqd_trend_view_left_text_width);
        mMarginTop = getResources().getDimensionPixelOffset(R.dimen.up_market_trend_view_top_text_height);
    }

    private void drawCandle(Canvas canvas, int width, int height, Paint paint) {
        if (mMaxValue == 0) {
            return;
        }
        // Leftover width after both insets and all bars, spread over the n-1 spaces between bars;
        // max(...,1) keeps a single entry from dividing by zero. Example: width 900 (view width
        // minus mMarginLeft), inset 20, bar 40, 5 entries gives (900 - 40 - 200) / 4 = 165.
        float gap = (width - mCandleMarginLeft * 2 - mCandleWidth * mDataList.size()) / Math.max(mDataList.size() - 1, 1);
        // One pixel above the lowest grid line, which drawYAxis puts at height - mMarginBottom, so
        // bars stand on the line.
        int bottom = height - mMarginBottom - 1;
        // Pixels per unit of value across the plot height, so a sum equal to mMaxValue reaches the
        // top grid line at mMarginTop.
        float unit = (height - mMarginTop - mMarginBottom) / (float) mMaxValue;
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(getContext());

        int left = mMarginLeft + mCandleMarginLeft;

        paint.setTextSize(UPMarketUIIndexResources.getSmallTextSize((getContext())));
        paint.setColor(mResources.getLightTextColor(getContext()));

        for(int i = 0; i < mDataList.size(); i++) {
            MarketXSJJData data = mDataList.get(i);
            // Bars are at least 2 px tall so tiny or zero sums stay visible.
            int top = (int) (bottom - Math.max(unit * data.sumPrice, 2.0));
            mCandleDrawable.setBounds(left, top, left + mCandleWidth, bottom);
            mCandleDrawable.draw(canvas);
            String text = UPStringUtil.toStringWithUnit(data.sumPrice, 2);
            float w = mPaint.measureText(text, 0, text.length());
            // The label is centered over the bar and lifted textMargin above its top; it uses
            // mPaint, the same object onDraw passes in as paint.
            canvas.drawText(text, left + mCandleWidth / 2 - w / 2, top - textMargin, mPaint);
            left += (mCandleWidth + gap);
        }
    }

    private void drawTitle(Canvas canvas, Paint paint) {
        Context context = getContext();
        int iconTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(context);
        paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(context));
        int x = 0;
        // The header shows only the first entry; with no data both values read "--".
        MarketXSJJData data = mDataList.size() > 0 ? mDataList.get(0) : null;
        int[] colors = new int[]{UPMarketUIStockUtil.getRiseColor(context),
                (data != null && data.ringRatio > 0) ? UPMarketUIStockUtil.getRiseColor(context) : UPMarketUIStockUtil.getFallColor(context)};
        String[] titles = new String[]{context.getString(R.string.up_market_grail_xsjj_title_sum_price), context.getString(R.string.up_market_grail_xsjj_title_ring_ratio)};
        String[] texts = new String[]{data != null ? data.totalSumPrice : "--", data != null ? UPStringUtil.toStringWithPercent(data.ringRatio, true) : "--"};
        for (int i = 0; i < titles.length; i++) {
            // 画title
            String title = titles[i];
            // MEASURE_TEXT_BOUND is a shared scratch Rect, so its size is read right after each
            // getTextBounds, before the next measurement overwrites it. Using the title height as
            // y puts the text against the top edge.
            paint.getTextBounds(title, 0, title.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            int y = bound.height();
            paint.setColor(mResources.getBaseTextColor(context));
            canvas.drawText(title, x, y, paint);
            // x advances by measured widths, so each value follows its title and the next pair
            // follows that value.
            x = x + bound.width();

            // 画值
            x = x + iconTextMargin;
            String text = texts[i];
            paint.setColor(colors[i]);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, x, y, paint);
            bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            x = x + bound.width();

            x = x + iconTextMargin;

        }
    }

    private void drawXAlias(Canvas canvas, int width, int height, Paint paint) {
        if (mMaxValue == 0) {
            return;
        }
        float gap = (width - mCandleMarginLeft * 2 - mCandleWidth * mDataList.size()) / Math.max(mDataList.size() - 1, 1);
        int bottom = height - mMarginBottom - 1;
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(getContext());
        int left = mMarginLeft + mCandleMarginLeft;

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize((getContext())));
        paint.setColor(mResources.getLightTextColor(getContext()));

        for(int i = 0; i < mDataList.size(); i++) {
            MarketXSJJData data = mDataList.get(i);
            // Each date's measured width is centered under its bar, with the baseline textMargin
            // plus the text height below the bar bottom.
            String text = UPDateUtil.formatWithMMdd(data.date);
            int w = text.length();
            paint.getTextBounds(text, 0, w, UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, left + mCandleWidth / 2 - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2, bottom + textMargin + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height(), paint);
            left += (mCandleWidth + gap);
        }
    }

    private void drawYAxis(Canvas canvas, int width, int height, Paint paint) {
        // height here is the plot height passed by onDraw, so the six lines run from mMarginTop
        // down to the view's height - mMarginBottom in five equal steps.
        float interval = height / (float) (Y_AXIS_NUM - 1);
        double value = mMaxValue / (Y_AXIS_NUM - 1);
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(getContext()));
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(getContext());
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            // The last label is forced to exactly 0 instead of the subtraction result. Example:
            // mMaxValue 5e8 gives a step of 1e8 and labels 5e8, 4e8, 3e8, 2e8, 1e8, 0.
            String text = UPStringUtil.toStringWithUnit(i < Y_AXIS_NUM - 1 ? mMaxValue - i * value : 0, 0);
            float y = mMarginTop + i * interval;
            paint.setColor(mResources.getAxisLineColor(getContext()));
            canvas.drawLine(mMarginLeft, y, width, y, paint);

            int w = text.length();
            paint.getTextBounds(text, 0, w, UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            paint.setColor(mResources.getLightTextColor(getContext()));
            // Right-aligned text ends textMargin left of where the grid lines start and is shifted
            // down half its height to center it on its line.
            canvas.drawText(text, mMarginLeft - textMargin, y + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, paint);
        }
        // Restores left alignment because the later passes draw with the same paint and center
        // their text by hand.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        drawTitle(canvas, mPaint);
        // Dates and bars get the width minus the label column; the y axis gets the full width for
        // its lines but only the plot height.
        drawXAlias(canvas, width - mMarginLeft, height, mPaint);
        drawYAxis(canvas, width, height - mMarginTop - mMarginBottom, mPaint);
        drawCandle(canvas, width - mMarginLeft, height, mPaint);
    }

    public void setData(List<MarketXSJJData> list) {
        // Null or empty input is ignored, leaving the previous data and scale on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        mDataList.clear();
        mDataList.addAll(list);

        mMaxValue = 0;
        // mMaxValue holds the raw maximum here and is replaced with the rounded axis top below.
        for(MarketXSJJData data : list) {
            mMaxValue = Math.max(data.sumPrice, mMaxValue);
        }

        // 最大值超过1亿时按亿取整,否则按万取整
        long unit = 100000000L;
        if (mMaxValue <= 100000000L) {
            unit = 10000L;
        }
        // 16% headroom is added, then the value is rounded up in units of 1e4 (1e8 above 1e8) and
        // rounded up to a multiple of five. Example: max 3.2e8 gives 3.712, rounded up to 4, then 5,
        // so mMaxValue is 5e8. Only a max of 0 gives 0, which hides the bars and dates.
        double origin = mMaxValue * 1.16;
        int maxValue = (int) Math.ceil(origin / unit);
        // 向上取到y轴分段数的整数倍
        maxValue = maxValue / (Y_AXIS_NUM - 1) + ((maxValue % (Y_AXIS_NUM - 1) == 0) ? 0 : 1);
        maxValue *= (Y_AXIS_NUM - 1);
        mMaxValue = maxValue * unit;
        invalidate();
    }
}
