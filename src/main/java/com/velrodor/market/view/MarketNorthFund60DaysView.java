/*
 * Draws a two-axis line chart of daily north-bound net buy and closing prices over sixty slots,
 * each line with a gradient fill beneath it. It also copies either the latest values or the
 * touched values into two external TextViews. Callers register the TextViews through setView and
 * supply data through set60DaysNorthFundData and setKLineData; each setter builds its point list,
 * gives its series a vertical range centred on a fixed value and requests a redraw. On each frame,
 * onDraw first draws the labels and axes, which also measures the margins and slot width, then the
 * two series, then the touch overlay. A long press turns on the crosshair, moving the finger
 * updates its x, and lifting or cancelling the touch ends it.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 北上资金60天view
 */
public class MarketNorthFund60DaysView extends View implements View.OnLongClickListener {

    /**
     * Shared scratch rectangle for text measurement; every getTextBounds call overwrites it, so
     * each width or height is read before the next measurement.
     */
    private static final Rect TEXT_MEASURE = new Rect();

    private Context mContext;

    /**
     * Net buy line colour; the two shade colours below fill the area under the line with a
     * gradient that fades to fully transparent at the bottom of the view.
     */
    @ColorInt
    private static final int COLOR_HSGT_LINE = 0xFFFD52CC;
    @ColorInt
    private static final int COLOR_HSGT_SHADE_START = 0x33FD52CC;
    @ColorInt
    private static final int COLOR_HSGT_SHADE = 0x00FD52CC;

    /**
     * Price line colour and its fill shades, used the same way as the net buy colours.
     */
    @ColorInt
    private static final int COLOR_KLINE_LINE = 0xFF318CF8;
    @ColorInt
    private static final int COLOR_KLINE_SHADE_START = 0x33318CF8;
    @ColorInt
    private static final int COLOR_KLINE_SHADE = 0x00318CF8;

    /**
     * Index i of either list is drawn at mMarginLeft + i * mItemWidth, so one touch index selects
     * items at the same position in both lists.
     */
    private List<KLineData> mKLineDataList = new ArrayList<>();
    private List<HsgtData> m60DaysHSGTList = new ArrayList<>();

    private Paint mScalePaint;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private TextView mKLineTv;
    private TextView mHSGTTv;

    /**
     * Recomputed on every frame in drawScaleLine from the measured label text.
     */
    private int mMarginBottom;
    private int mMarginRight;
    private int mMarginLeft;

    private int mTextSpace;
    /**
     * Subtracted from the bottom end of the crosshair, so the vertical line stops short of the
     * baseline.
     */
    private int mTimeRectHeight;

    /**
     * Net buy axis bounds; after set60DaysNorthFundData runs they are symmetric around zero.
     */
    private double mHSGTMaxValue;
    private double mHSGTMinValue;

    /**
     * Price axis bounds; after non-empty data they are symmetric around the last close.
     */
    private double mKLineMaxValue;
    private double mKLineMinValue;

    /**
     * Latest values shown while no crosshair is active; the rate is a fraction that setTextValue
     * formats as a percent.
     */
    private double mKLineCurrentRate;
    private double mHsgtCurrentValue;

    private float mItemWidth;

    private boolean isLongPressed;

    private float mTouchX;

    public MarketNorthFund60DaysView(Context context) {
        this(context, null);
    }

    public MarketNorthFund60DaysView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketNorthFund60DaysView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnLongClickListener(this);
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2.5f);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextSize(UPMarketUIIndexResources.getSmallTextSize(context));
        mTextPaint.setTypeface(UPFontUtil.getAppTypeface(context));
        mTextSpace = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_text_space);
        mTimeRectHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_market_north_fund_rect_height);
    }

    /**
     * Called after either data set changes so the view redraws with the new extremes. Returns the
     * half range the caller centres on mCurrentValue.
     */
    private double dealMaxAndMin(double maxValue, double minValue, double mCurrentValue) {
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = minValue = mCurrentValue;
        }

        double offset = Math.max(Math.abs(maxValue - mCurrentValue), Math.abs(mCurrentValue - minValue));
        // Equal values give no spread, so a unit range keeps the coordinate ratio finite.
        invalidate();
        return offset == 0 ? 1 : offset;
    }

    /**
     * Shows the overlay only while a long press is active and the touch x lies between the left
     * axis and the right axis line; otherwise the TextViews fall back to the latest values.
     */
    private void drawTouchView(Canvas canvas, float w, float h) {
        if (isLongPressed && !(mTouchX < mMarginLeft || mTouchX > w - mMarginRight - mTextSpace)) {
            mScalePaint.setStyle(Paint.Style.FILL);
            mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_less_color));
            mScalePaint.setStrokeWidth(2);

            canvas.drawLine(mTouchX, 0, mTouchX, h - mMarginBottom - mTimeRectHeight, mScalePaint);

            // The index can be past the end of either list, so each lookup below is guarded by
            // that list's size.
            int index = getTouchItemIndex();

            KLineData mKLineTextData = null;
            String time = "--";
            if (index < mKLineDataList.size()) {
                mKLineTextData = mKLineDataList.get(index);
                time = getDateString(mKLineTextData.time);
            }

            HsgtData mHsgtTextData = null;
            // When both lists have an item at this index, the net buy date replaces the price
            // date.
            if (index < m60DaysHSGTList.size()) {
                mHsgtTextData = m60DaysHSGTList.get(index);
                time = getDateString(mHsgtTextData.time);
            }

            // A missing item passes 0, which setTextValue shows as "--".
            setTextValue(mHSGTTv, mHsgtTextData == null ? 0 : mHsgtTextData.value);
            setTextValue(mKLineTv, mKLineTextData == null ? 0 : mKLineTextData.rate);

            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_content_bg_color));
            mTextPaint.getTextBounds(time, 0, time.length(), TEXT_MEASURE);
            // Draws a box padded by mTextSpace behind the date in the secondary colour set above;
            // the text itself uses the background colour, so it reads against the box.
            canvas.drawRect(mTouchX - (TEXT_MEASURE.width() / 2)
                    - mTextSpace, h - mMarginBottom - TEXT_MEASURE.height() - mTextSpace * 2,
                    mTouchX + (TEXT_MEASURE.width() / 2) + mTextSpace, h - mMarginBottom, mScalePaint);

            canvas.drawText(time, mTouchX - (TEXT_MEASURE.width() / 2),
                    h - mMarginBottom - TEXT_MEASURE.height() + (mTextSpace * 2),
                    mTextPaint);
        } else {
            mScalePaint.reset();
            setTextValue(mHSGTTv, mHsgtCurrentValue);
            setTextValue(mKLineTv, mKLineCurrentRate);
        }
    }

    private void draw60DaysHsgtLine(Canvas canvas, float w, float h) {
        float startX = mMarginLeft;

        // Pixels per unit over the plot height. With 200 px of plot height and bounds -50..50,
        // this gives 2; a value of 30 maps to (50-30)*2 = 40 px from the top, and -50 maps to the
        // baseline at 200.
        float coordinateRatio = (float) ((h - mMarginBottom) / (mHSGTMaxValue - mHSGTMinValue));
        float present;
        Path path = new Path();
        PointF lastPoint = new PointF();
        mPaint.setColor(COLOR_HSGT_LINE);

        int size = m60DaysHSGTList.size();
        for (int i = 0; i < size; i++) {
            present = (float) ((mHSGTMaxValue - m60DaysHSGTList.get(i).value) * coordinateRatio);

            // The first point is only recorded, and the fill outline starts on the baseline at its
            // x; each later point draws a segment from the previous one.
            if (i == 0) {
                lastPoint.set(startX, present);

                path.moveTo(startX, h - mMarginBottom);
                startX += mItemWidth;
                continue;
            }
            canvas.drawLine(lastPoint.x, lastPoint.y, startX, present, mPaint);
            lastPoint.set(startX, present);

            path.lineTo(startX, present);
            // The last point drops the fill outline back to the baseline, so closing the path
            // encloses the area under the line.
            if (i == size - 1) {
                path.lineTo(startX, h - mMarginBottom);
            }
            startX += mItemWidth;
        }

        drawShaderPath(canvas, mPaint, path, COLOR_HSGT_SHADE_START, COLOR_HSGT_SHADE, h);
    }

    /**
     * Uses the same mapping as draw60DaysHsgtLine, applied to closing prices and the price bounds.
     */
    private void drawKLineView(Canvas canvas, float w, float h) {
        float startX = mMarginLeft;

        float coordinateRatio = (float) ((h - mMarginBottom) / (mKLineMaxValue - mKLineMinValue));
        float present;
        Path path = new Path();
        PointF lastPoint = new PointF();
        mPaint.setColor(COLOR_KLINE_LINE);

        int size = mKLineDataList.size();
        for (int i = 0; i < size; i++) {
            present = (float) ((mKLineMaxValue - mKLineDataList.get(i).price) * coordinateRatio);

            if (i == 0) {
                lastPoint.set(startX, present);

                path.moveTo(startX, h - mMarginBottom);
                startX += mItemWidth;
                continue;
            }
            canvas.drawLine(lastPoint.x, lastPoint.y, startX, present, mPaint);
            lastPoint.set(startX, present);

            path.lineTo(startX, present);
            if (i == size - 1) {
                path.lineTo(startX, h - mMarginBottom);
            }
            startX += mItemWidth;
        }

        drawShaderPath(canvas, mPaint, path, COLOR_KLINE_SHADE_START, COLOR_KLINE_SHADE, h);
    }

    /**
     * Draws the date labels, three value labels per axis, the axis lines and a dashed middle line.
     * It also sets the margins and mItemWidth from the measured text, which is why it has to run
     * before the series drawers on each frame.
     */
    private void drawScaleLine(Canvas canvas, float w, float h) {
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_divider_color));
        mScalePaint.setStrokeWidth(1);

        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_less_color));

        String minTime, maxTime;
        // Dates come from the net buy list when it has items, otherwise from the price list,
        // otherwise "--".
        if (!m60DaysHSGTList.isEmpty()) {
            minTime = getDateString(m60DaysHSGTList.get(0).time);
            maxTime = getDateString(m60DaysHSGTList.get(m60DaysHSGTList.size() - 1).time);
        } else if (!mKLineDataList.isEmpty()) {
            minTime = getDateString(mKLineDataList.get(0).time);
            maxTime = getDateString(mKLineDataList.get(mKLineDataList.size() - 1).time);
        } else {
            minTime = "--";
            maxTime = "--";
        }

        String hsgtMax = UPStringUtil.toString(mHSGTMaxValue, 0);
        // Because both ranges are symmetric, the midpoint equals the centre: 0 for net buy, and
        // the last close for price.
        String hsgtMid = UPStringUtil.toString((mHSGTMaxValue - mHSGTMinValue) / 2 + mHSGTMinValue, 0);
        String hsgtMin = UPStringUtil.toString(mHSGTMinValue, 0);
        // The longer of the max and min strings sizes the margin for that axis.
        String hsgtScaleText = hsgtMax.length() > hsgtMin.length() ? hsgtMax : hsgtMin;

        String kLineMax = UPStringUtil.toString(mKLineMaxValue, 0);
        String kLineMid = UPStringUtil.toString((mKLineMaxValue - mKLineMinValue) / 2 + mKLineMinValue, 0);
        String kLineMin = UPStringUtil.toString(mKLineMinValue, 0);
        String kLineScaleText = kLineMax.length() > kLineMin.length() ? kLineMax : kLineMin;

        mTextPaint.getTextBounds(minTime, 0, minTime.length(), TEXT_MEASURE);
        mMarginBottom = TEXT_MEASURE.height() + mTextSpace;
        mTextPaint.getTextBounds(maxTime, 0, maxTime.length(), TEXT_MEASURE);
        int maxTimeWidth = TEXT_MEASURE.width();

        mTextPaint.getTextBounds(hsgtScaleText, 0, hsgtScaleText.length(), TEXT_MEASURE);
        mMarginLeft = TEXT_MEASURE.width() + mTextSpace;

        mTextPaint.getTextBounds(kLineScaleText, 0, kLineScaleText.length(), TEXT_MEASURE);
        mMarginRight = TEXT_MEASURE.width();

        // 59 gaps let 60 points span from the left axis to the right axis line; a shorter list
        // ends before the right axis.
        mItemWidth = (w - mMarginLeft - mMarginRight - mTextSpace) / 59;

        canvas.drawText(minTime, mMarginLeft, h, mTextPaint);
        canvas.drawText(maxTime, w - mMarginRight - mTextSpace - maxTimeWidth, h, mTextPaint);
        // Baselines: the max label sits at mMarginBottom, the mid label at the middle of the plot,
        // and the min label at the plot bottom.
        canvas.drawText(hsgtMax, 0, mMarginBottom, mTextPaint);
        canvas.drawText(hsgtMid, 0, (h - mMarginBottom) / 2, mTextPaint);
        canvas.drawText(hsgtMin, 0, h - mMarginBottom, mTextPaint);

        canvas.drawText(kLineMax, w - mMarginRight, mMarginBottom, mTextPaint);
        canvas.drawText(kLineMid, w - mMarginRight, (h - mMarginBottom) / 2, mTextPaint);
        canvas.drawText(kLineMin, w - mMarginRight, h - mMarginBottom, mTextPaint);

        canvas.drawLine(mMarginLeft, 0, mMarginLeft, h - mMarginBottom, mScalePaint);
        canvas.drawLine(w - mMarginRight - mTextSpace, 0, w - mMarginRight - mTextSpace, h - mMarginBottom, mScalePaint);
        canvas.drawLine(mMarginLeft, h - mMarginBottom, w - mMarginRight - mTextSpace, h - mMarginBottom, mScalePaint);

        // Dashes of 6 px on and 6 px off, with a phase of 1.
        PathEffect effects = new DashPathEffect(new float[]{6, 6}, 1);

        // The reset discards the solid-line settings, and the reset at the end keeps the dash
        // effect from carrying over to later uses of mScalePaint.
        mScalePaint.reset();
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setStrokeWidth(1);
        mScalePaint.setAntiAlias(true);
        mScalePaint.setPathEffect(effects);
        mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_divider_color));


        Path midLine = new Path();
        midLine.moveTo(mMarginLeft, (h - mMarginBottom) / 2);
        midLine.lineTo(w - mMarginRight - mTextSpace, (h - mMarginBottom) / 2);
        canvas.drawPath(midLine, mScalePaint);

        mScalePaint.reset();
    }

    /**
     * Turns on the crosshair and stops the parent from intercepting, so a drag moves the crosshair
     * instead of scrolling the container; returning true consumes the long click.
     */
    @Override
    public boolean onLongClick(View v) {
        isLongPressed = true;
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * The parent is null while the view is detached, so the call is skipped.
     */
    private void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                mTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchX = 0;
                isLongPressed = false;
                break;
        }
        invalidate();
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        // This uses the margins from the previous frame, which are zero before the first draw;
        // drawScaleLine recomputes the value before the lines use it.
        mItemWidth = (w - mMarginLeft - mMarginRight - mTextSpace) / 59;

        drawScaleLine(canvas, w, h);
        drawKLineView(canvas, w, h);
        draw60DaysHsgtLine(canvas, w, h);
        drawTouchView(canvas, w, h);
    }

    /**
     * Closes the path and fills it with a vertical gradient from beginColor at y 0 to endColor at
     * y h. It then removes the shader, so the next segments drawn with the shared paint are solid,
     * and resets the path. Below KITKAT nothing is filled.
     */
    private void drawShaderPath(@NonNull Canvas canvas, @NonNull Paint paint, @NonNull Path path, int beginColor, int endColor, float h) {
        path.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearGradient gradient = new LinearGradient(0, 0, 0, h, beginColor, endColor, Shader.TileMode.MIRROR);
            paint.setShader(gradient);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            path.reset();
        }
    }

    /**
     * Rounds up: for a 10 px slot, 25 px past the left axis gives 2 + 1 = 3, while exactly 20 px
     * gives 2. Touches left of the axis clamp to 0.
     */
    private int getTouchItemIndex() {
        float index = mTouchX - mMarginLeft;
        return Math.max(0, (int) (index / mItemWidth) + (index % mItemWidth > 0 ? 1 : 0));
    }

    /**
     * Rebuilds the net buy list, tracks its extremes and shows the last value, then centres the
     * range on zero. For extremes of 30 and -50, the offset is 50 and the bounds become -50..50.
     * Null or empty data re-centres the previous bounds; starting from zero bounds this gives
     * -1..1.
     */
    public void set60DaysNorthFundData(UPMarketTrendData data) {
        m60DaysHSGTList.clear();
        if (data != null && data.northFundList != null && !data.northFundList.isEmpty()) {
            mHSGTMaxValue = -Double.MAX_VALUE;
            mHSGTMinValue = Double.MAX_VALUE;

            int size = data.northFundList.size();
            UPMarketTrendData.NorthFundTrend northFundTrend;
            HsgtData mHsgtData;
            for (int i = 0; i < size; i++) {
                northFundTrend = data.northFundList.get(i);
                mHsgtData = new HsgtData();
                mHsgtData.time = northFundTrend.time;
                mHsgtData.value = northFundTrend.dNetBuy;
                m60DaysHSGTList.add(mHsgtData);

                mHSGTMaxValue = Math.max(mHSGTMaxValue, northFundTrend.dNetBuy);
                mHSGTMinValue = Math.min(mHSGTMinValue, northFundTrend.dNetBuy);

                if (i == size - 1) {
                    mHsgtCurrentValue = northFundTrend.dNetBuy;
                    setTextValue(mHSGTTv, mHsgtCurrentValue);
                }
            }
        }

        double offset = dealMaxAndMin(mHSGTMaxValue, mHSGTMinValue, 0);
        mHSGTMaxValue = offset;
        mHSGTMinValue = -offset;
    }

    /**
     * Rebuilds the price list from closing prices. Each rate is the change from the previous
     * close, and the first rate is 0. For closes 10, 12 and 11, the rates are 0, 0.2 and about
     * -0.083; the bounds 10..12 are centred on the last close 11 with an offset of 1, giving
     * 10..12.
     */
    public void setKLineData(List<UPMarketKLineData> list) {
        mKLineDataList.clear();
        double preClosePrice = 0;
        if (list != null && !list.isEmpty()) {
            mKLineMaxValue = -Double.MAX_VALUE;
            mKLineMinValue = Double.MAX_VALUE;

            int size = list.size();
            UPMarketKLineData data;
            KLineData mKLineData;
            for (int i = 0; i < size; i++) {
                data = list.get(i);
                mKLineData = new KLineData();
                mKLineData.price = data.closePrice;
                mKLineData.time = data.date;
                mKLineData.rate = preClosePrice == 0 ? 0 : (data.closePrice - preClosePrice) / preClosePrice;
                mKLineDataList.add(mKLineData);

                mKLineMaxValue = Math.max(mKLineMaxValue, data.closePrice);
                mKLineMinValue = Math.min(mKLineMinValue, data.closePrice);

                if (i == size - 1) {
                    mKLineCurrentRate = mKLineData.rate;
                    setTextValue(mKLineTv, mKLineCurrentRate);
                }

                preClosePrice = data.closePrice;
            }
        }

        double offset = dealMaxAndMin(mKLineMaxValue, mKLineMinValue, preClosePrice);
        // An empty list has no last close, so the previous range is kept.
        if (!mKLineDataList.isEmpty()) {
            mKLineMaxValue = preClosePrice + offset;
            mKLineMinValue = preClosePrice - offset;
        }
    }

    /**
     * Call this before any data setter or draw, because setTextValue uses both TextViews without a
     * null check. The second view gets percent formatting.
     */
    public void setView(TextView hsgt, TextView sh300) {
        mHSGTTv = hsgt;
        mKLineTv = sh300;
    }

    /**
     * Splits an eight-digit integer into four, two and two digits joined by dots, so 12345678
     * becomes "1234.56.78"; any other length gives "--".
     */
    private String getDateString(int time) {
        String timeString = String.valueOf(time);
        return timeString.length() == 8 ? timeString.substring(0, 4) + "."
                + timeString.substring(4, 6) + "."
                + timeString.substring(6, 8) : "--";
    }

    /**
     * Sets the colour from the value before the zero check. Zero shows "--". An identity check
     * against mKLineTv chooses percent formatting; any other view gets two decimals and the unit
     * string.
     */
    private void setTextValue(TextView textView, double value) {
        textView.setTextColor(UPStockUtil.getTextColor(mContext, value));
        if (value == 0) {
            textView.setText("--");
            return;
        }
        if (textView == mKLineTv) {
            textView.setText(UPStringUtil.toStringWithPercent(value, 2, true));
        } else {
            textView.setText(UPStringUtil.toString(value, 2)
                    + mContext.getString(R.string.up_market_stock_north_fund_yi_text));
        }
    }

    /**
     * Price is the close used for the y position, rate is the fractional change shown in text, and
     * time is the eight-digit value read by getDateString.
     */
    public class KLineData {
        public double price;
        public double rate;
        public int time;
    }

    /**
     * Value is the daily net buy, plotted against the symmetric net buy range.
     */
    public class HsgtData {
        public double value;
        public int time;
    }
}
