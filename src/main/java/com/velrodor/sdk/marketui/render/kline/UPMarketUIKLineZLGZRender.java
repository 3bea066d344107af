/*
 * Builds and draws a 0-to-100 oscillator pane for candlestick data. setKLineData turns each bar's
 * high, low, open and close into a smoothed position-in-range value stored as MyData.zlLine. It
 * also flags a sell bar when a 6-bar RSI-style ratio falls back through 82. onDrawView draws
 * vertical grid lines, six colored horizontal reference levels, the indicator polyline and sell
 * icons; onDrawText draws the title with the current value and the 80 and 40 labels. The range is
 * fixed at 0 to 100 in the constructor, and every drawing step maps a value v to a y of (mMaxValue
 * - v) * unitHeight.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

public class UPMarketUIKLineZLGZRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZLGZRender.MyData> {
    /**
     * Reference levels in value units; drawYAxisLine draws one horizontal line for each entry of
     * LINES, and drawYAxisText labels only LINE_UP and LINE_DASH.
     */
    private static final int LINE_TOP = 100;
    private static final int LINE_UP = 80;
    private static final int LINE_MIDDLE = 50;
    private static final int LINE_DASH = 40;
    private static final int LINE_BELOW = 20;
    private static final int LINE_BOTTOM = 0;
    private static final int[] LINES = {LINE_TOP, LINE_UP, LINE_MIDDLE, LINE_DASH, LINE_BELOW, LINE_BOTTOM};
    private Drawable mSellDrawable;
    private PathDashPathEffect mDashPathEffect;
    private int mTopLineColor;
    private int mUpLineColor;
    private int mMiddleLineColor;
    private int mDashLineColor;
    private int mBelowLineColor;
    private int mBottomLineColor;
    private int mZLLineColor;

    public UPMarketUIKLineZLGZRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mTopLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_top_line_color);
        mUpLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_up_line_color);
        mMiddleLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_middle_line_color);
        mBelowLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_below_line_color);
        mBottomLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_bottom_line_color);
        mDashLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_dash_line_color);
        mZLLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlgz_zl_line_color);

        Path path = new Path();
        path.addCircle(0, 0, 1, Path.Direction.CW);
        // Stamps a radius-1 circle every 5 pixels along the stroke, which turns the LINE_DASH
        // level into a dotted line.
        mDashPathEffect = new PathDashPathEffect(path, 5, 0, PathDashPathEffect.Style.ROTATE);

        mSellDrawable = ContextCompat.getDrawable(context, R.drawable.up_marketui_sdk_zlgz_sell);

        // The scale is fixed here, not derived from the data; getCrossYText and every y
        // computation in this class use these two bounds.
        mMinValue = 0.0;
        mMaxValue = 100.0;
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        // Grid and reference lines are drawn first so the indicator line and sell icons paint over
        // them.
        drawXAxisLine(canvas, paint, width, height);
        drawYAxisLine(canvas, paint, itemWidth, unitHeight);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        double unitHeight = getUnitHeight(height);
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, unitHeight);
    }

    @Override
    public int getIndexId() {
        return 118;
    }

    @Override
    public void setKLineData(int period, List<UPMarketKLineData> list) {
        super.setKLineData(period, list);
        // A null list leaves the previous mDataList untouched instead of clearing it.
        if (list == null) {
            return;
        }
        mDataList.clear();
        ArrayList<Double> cList = new ArrayList<>();
        ArrayList<Double> lList = new ArrayList<>();
        double f6Value = 0.0, closeValue = 0.0, rsi6LcValue = 0.0, rsi6Lc2Value = 0.0, preRsi6Value = 0.0;
        int size = list.size();
        // Each input bar adds exactly one MyData, so mDataList indexes line up with the k-line
        // indexes used for the display start and end.
        for (int i = 0; i < size; i++) {
            // Bar 0 only seeds the series with zlLine -1 and no sell flag; its prices never enter
            // cList or lList, so the range windows begin at bar 1.
            if (i == 0) {
                mDataList.add(new MyData(-1.0, false));
                continue;
            }
            UPMarketKLineData data = list.get(i);
            cList.add(data.highPrice);
            lList.add(data.lowPrice);
            // cList collects high prices; element 0 of this result is used as the highest high and
            // element 1 of the lList result as the lowest low, both with window argument 34.
            double[] maxMin = UPMarketUIAlgorithmUtil.MaxMin(cList, 34);
            double maxC = maxMin[0];
            maxMin = UPMarketUIAlgorithmUtil.MaxMin(lList, 34);
            double minL = maxMin[1];
            double hvMinus = (maxC - minL);
            // rsv is minus the distance of the close below that high, as a percentage of the
            // high-low range, e.g. high 12, low 8, close 11 gives -100 * 1 / 4 = -25; a zero range
            // gives 0.
            double rsv = hvMinus == 0 ? 0.0 : -100.0 * (maxC - data.closePrice) / hvMinus;
            if (i == 1) {
                // first bar: the previous close is taken from the open price
                closeValue = data.openPrice;
            } else {
                // Later bars smooth rsv with EMA period 4 over the previous smoothed value kept in
                // f6Value; bar 1 is stored unsmoothed so the EMA has a start value.
                rsv = UPMarketUIAlgorithmUtil.EMA(rsv, 4, f6Value);
            }
            f6Value = rsv;
            // Close-to-close change; on bar 1 this is close minus open because closeValue was
            // seeded from the open price.
            double rsi6Cz = data.closePrice - closeValue;
            // Two 6-period SMAs, of the upward move and of the absolute move; their ratio times
            // 100 is the RSI-style value, set to 100 when the absolute average is zero so nothing
            // is divided by zero.
            rsi6LcValue = UPMarketUIAlgorithmUtil.SMA(Math.max(rsi6Cz, 0), 6, 1, rsi6LcValue);
            rsi6Lc2Value = UPMarketUIAlgorithmUtil.SMA(Math.abs(rsi6Cz), 6, 1, rsi6Lc2Value);
            double rsi6Value = rsi6Lc2Value == 0 ? 1 : (rsi6LcValue / rsi6Lc2Value);
            rsi6Value *= 100;
            // A bar is a sell bar when the ratio moves from above 82 to below 82; preRsi6Value
            // starts at 0, so bar 1 is never flagged.
            boolean cross = preRsi6Value > 82 && rsi6Value < 82;
            closeValue = data.closePrice;
            // Adding LINE_TOP moves the negative rsv onto the 0 to 100 scale, e.g. -25 becomes 75.
            mDataList.add(new MyData(f6Value + LINE_TOP, cross));
            preRsi6Value = rsi6Value;
        }
        lockDataIfNecessary(5);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Linear map from pixel to value: y 0 gives mMaxValue and y equal to height gives
        // mMinValue, so on the fixed scale y = height / 4 reads 75.
        return UPStringUtil.toString(mMaxValue - (y * (mMaxValue - mMinValue)) / height, mCallback.getPrecise());
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        PointF up = new PointF();
        // Item centers: the first sits at half of item width plus margin, each next one itemWidth
        // further right.
        float xd = itemWidth + getItemMargin();
        float x1 = xd / 2;
        paint.setColor(mZLLineColor);
        paint.setStrokeWidth(3);
        int start = getDisplayStartIndex();
        int end = getDisplayEndIndex();
        boolean hasSell = false;
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            // A null entry is skipped without resetting up, so the line bridges straight over it.
            if (data == null) {
                continue;
            }
            float x2 = x1 + (i - start) * itemWidth;
            // Index 0 is never plotted, and a segment is drawn only from the second plotted point
            // on, so no line starts from the -1 value or from the unset origin of up.
            if (i > 0) {
                float y = (float) ((mMaxValue - data.zlLine) * unitHeight);
                if (i > start && i > 1) {
                    canvas.drawLine(up.x, up.y, x2, y, paint);
                }
                up.set(x2, y);
            }
            if (data.isSell) {
                hasSell = true;
            }
        }
        // Icons are drawn in a second pass so they sit on top of the whole line instead of under
        // later segments.
        if (hasSell) {
            for (int i = start; i < end; i++) {
                MyData data = mDataList.get(i);
                if (data == null) {
                    continue;
                }
                float x2 = x1 + (i - start) * itemWidth;
                if (data.isSell) {
                    int top = (int) ((mMaxValue - data.zlLine) * unitHeight);
                    // Centers the icon vertically on the line point, clamped at 0 so an icon near
                    // the 100 level stays inside the pane.
                    top = Math.max(top - mSellDrawable.getIntrinsicHeight() / 2, 0);
                    mSellDrawable.setBounds((int) x2 - mSellDrawable.getIntrinsicWidth() / 2, top,
                            (int) x2 + mSellDrawable.getIntrinsicWidth() / 2, top + mSellDrawable.getIntrinsicHeight());
                    mSellDrawable.draw(canvas);
                }
            }
        }
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Splits the width into thirds and draws only the two inner boundaries, e.g. width 300
        // gives lines at x 100 and 200.
        float offset = width / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = i * offset;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        int start = getDisplayStartIndex();
        int end = getDisplayEndIndex();
        // With no visible items no reference lines are drawn.
        if (start >= end) {
            return;
        }
        float lineX = itemWidth + getItemMargin();
        // Lines end one item width past the center of the last visible item instead of spanning
        // the full width.
        lineX = (end - start) * itemWidth + lineX / 2;

        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        for (int line : LINES) {
            float y = (float) ((mMaxValue - line) * unitHeight);
            if (line == LINE_TOP) {
                paint.setColor(mTopLineColor);
            } else if (line == LINE_UP) {
                paint.setColor(mUpLineColor);
            } else if (line == LINE_MIDDLE) {
                paint.setColor(mMiddleLineColor);
            } else if (line == LINE_DASH) {
                // Only the LINE_DASH level gets the dotted effect; it is cleared after every line
                // so it does not carry over to the next level or to later use of the shared paint.
                paint.setPathEffect(mDashPathEffect);
                paint.setColor(mDashLineColor);
            } else if (line == LINE_BELOW) {
                paint.setColor(mBelowLineColor);
            } else {
                paint.setColor(mBottomLineColor);
            }
            canvas.drawLine(0, y, lineX, y, paint);

            paint.setPathEffect(null);
        }
        // Switches the shared paint back to fill style after the stroked lines.
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        MyData data = getCurrentData(mDataList, width);

        String[] items = new String[1];
        int[] colors = new int[] { mZLLineColor };
        items[0] = mContext.getString(R.string.up_marketui_sdk_zlgz_zl_title,
                data == null || data.zlLine < 0 ? "--" : UPStringUtil.toString(data.zlLine, mCallback.getPrecise()));

        drawTitle(canvas, paint, items, colors);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, double unitHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // The baseline sits the glyph height plus 2 pixels below the level, so each label is drawn
        // just under its line.
        float y = rect.height() + 2 + (float) ((mMaxValue - LINE_UP) * unitHeight);
        canvas.drawText(UPStringUtil.toString((double) LINE_UP, mCallback.getPrecise()), textMargin, y, paint);

        y = rect.height() + 2 + (float) ((mMaxValue - LINE_DASH) * unitHeight);
        canvas.drawText(UPStringUtil.toString((double) LINE_DASH, mCallback.getPrecise()), textMargin, y, paint);
    }

    public final class MyData {
        /**
         * Value on the 0 to 100 scale, or -1 for the first bar.
         */
        public double zlLine;
        /**
         * True on bars where the RSI-style ratio fell back through 82; drawViewImpl puts the sell
         * icon there.
         */
        public boolean isSell;

        public MyData(double zlLine, boolean isSell) {
            this.zlLine = zlLine;
            this.isSell = isSell;
        }
    }
}
