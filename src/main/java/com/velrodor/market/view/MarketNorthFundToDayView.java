/*
 * Draws an intraday chart with two scales: a blue minute-price line on the right scale, and
 * today's and the previous day's cumulative northbound net-buy lines on the left scale. Callers
 * first pass in the three TextViews through setView, then feed data through the setters. Each
 * setter rebuilds its list and a range that is symmetric around a reference value: zero for
 * net-buy, the previous close for price. onDraw runs drawScaleLine first, because it measures the
 * margins and the per-minute step that the line painters and the touch readout read back. A long
 * press followed by dragging shows a crosshair with a time label, and the TextViews switch from
 * the latest values to the values at that minute.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深股通分时View
 */
public class MarketNorthFundToDayView extends View implements View.OnLongClickListener {
    private Paint mPaint;
    private TextPaint mTextPaint;
    /**
     * Horizontal touch position in view pixels. It is reset to 0 when the finger lifts.
     */
    private float mTouchX;
    private Context mContext;
    private Paint mScalePaint;
    /**
     * Horizontal pixels per trade minute. Every sample of every series moves one step of this
     * width to the right.
     */
    private float mItemWidth;
    private int mTodayMinutes;
    private TextView mTodayHSGTTv;
    private TextView mLastHSGTTv;
    private TextView mMinuteTv;
    private int mMarginBottom, mMarginLeft, mMarginRight;
    private int mTextSpace;
    /**
     * Price bounds for the right scale. After setMinuteDate they are centred on the previous
     * close.
     */
    private double mMinutesMaxValue, mMinutesMinValue;
    /**
     * Net-buy bounds for the left scale, shared by today's and the previous day's series. After a
     * setter they are plus and minus the same offset.
     */
    private double mHSGTMaxValue, mHSGTMinValue;
    private List<MinuteData> mMinuteList = new ArrayList<>();
    private List<HsgtData> mTodayHSGTList = new ArrayList<>();
    private List<HsgtData> mLastHSGTList = new ArrayList<>();
    private int mTimeRectHeight;
    /**
     * Latest values shown in the TextViews while no long press is active.
     */
    private double mHsgtCurrentValue, mHsgtLastValue, mMinuteCurrentRate;
    private boolean isLongPressed;

    /**
     * One shared measuring rect. Each getTextBounds call overwrites it, so its width and height
     * must be read before the next measurement.
     */
    private static final Rect TEXT_MEASURE = new Rect();

    public MarketNorthFundToDayView(Context context) {
        this(context, null);
    }

    public MarketNorthFundToDayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketNorthFundToDayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOnLongClickListener(this);
        // Number of trade minutes in the session fetched here. It divides the plot width into
        // per-minute steps.
        mTodayMinutes = UPMarketUIRenderUtil.getTradeMinutes(UPMarketManager.getMarketTradePeriod(mContext, 1, "000001", 0), true);
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2.5f);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setStrokeWidth(3f);
        mTextPaint.setTextSize(UPMarketUIIndexResources.getSmallTextSize(mContext));
        mTextPaint.setTypeface(UPFontUtil.getAppTypeface(mContext));
        mTextSpace = mContext.getResources().getDimensionPixelOffset(R.dimen.up_market_north_fund_text_space);
        mTimeRectHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.up_market_north_fund_rect_height);
    }


    /**
     * Returns the larger distance from the reference value to either bound, so callers can build a
     * range that is symmetric around it. For example, max 12, min 7 and reference 10 give gaps of
     * 2 and 3, so it returns 3 and the caller's range becomes 7 to 13. It also schedules a redraw.
     */
    private double dealMaxAndMin(double maxValue, double minValue, double yClosePrice) {
        // If no data widened the range, both bounds collapse to the reference value. The callers
        // centre their range on the reference value with the offset returned here.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            maxValue = yClosePrice;
            minValue = yClosePrice;
        }
        double valueGap = Math.max(Math.abs(maxValue - yClosePrice), Math.abs(yClosePrice - minValue));
        // Equal values give no spread, so a unit range keeps the coordinate ratio finite.
        invalidate();
        return valueGap == 0 ? 1 : valueGap;
    }

    /**
     * 绘制沪深累计走势图
     *
     * @param canvas Canvas
     * @param width  内容宽度
     * @param height 内容高度
     */
    private void drawHSGTLine(Canvas canvas, float width, float height) {
        Path path = new Path();
        float nowX = mMarginLeft;
        // Pixels per value unit over the plot height. For example, a plot 200 px high with a range
        // of -10 to 10 gives 10 px per unit, so a value of 5 maps to y=50 and -10 maps to the
        // baseline at y=200.
        float position = (float) ((height - mMarginBottom) / (mHSGTMaxValue - mHSGTMinValue));
        float nowY;
        PointF preTodayPoint = new PointF();
        mPaint.setColor(0xfffd52cc);
        int size = mTodayHSGTList.size();
        for (int i = 0; i < size; i++) {
            HsgtData curModel = mTodayHSGTList.get(i);
            nowY = (float) ((mHSGTMaxValue - curModel.value) * position);
            // The first sample only records its point and opens the fill outline on the baseline.
            // Line segments start from the second sample.
            if (i == 0) {
                preTodayPoint.set(nowX, nowY);
                path.moveTo(nowX, height - mMarginBottom);
                nowX = nowX + mItemWidth;
            } else {
                canvas.drawLine(preTodayPoint.x, preTodayPoint.y, nowX, nowY, mPaint);
                preTodayPoint.set(nowX, nowY);
                path.lineTo(nowX, nowY);
                if (i == size - 1) {
                    // Closing the outline down to the baseline under the last sample turns the
                    // path into an area for the gradient fill.
                    path.lineTo(nowX, height - mMarginBottom);
                }
                nowX = nowX + mItemWidth;
            }
        }
        // drawShaderPath closes and fills today's area and resets the path on API 19 and above, so
        // the same Path object can be reused for the second series.
        drawShaderPath(canvas, mPaint, path, 0x33fd52cc, 0x00fd52cc, height);
        // The previous day's series is drawn after today's, so its grey line and fill are painted
        // on top where the two overlap.
        PointF preLastPoint = new PointF();
        mPaint.setColor(0xffababab);
        nowX = mMarginLeft;
        // Both series start at the left margin and share the same step width, so samples with the
        // same index line up on the same minute.
        for (int i = 0, lastSize = mLastHSGTList.size(); i < lastSize; i++) {
            HsgtData curModel = mLastHSGTList.get(i);
            nowY = (float) ((mHSGTMaxValue - curModel.value) * position);
            if (i == 0) {
                preLastPoint.set(nowX, nowY);
                path.moveTo(nowX, height - mMarginBottom);
                nowX = nowX + mItemWidth;
            } else {
                canvas.drawLine(preLastPoint.x, preLastPoint.y, nowX, nowY, mPaint);
                preLastPoint.set(nowX, nowY);
                path.lineTo(nowX, nowY);
                if (i == lastSize - 1) {
                    path.lineTo(nowX, height - mMarginBottom);
                }
                nowX = nowX + mItemWidth;
            }
        }
        drawShaderPath(canvas, mPaint, path, 0x33ababab, 0x0fababab, height);
    }


    /**
     * 绘制分时图
     *
     * @param canvas Canvas
     * @param width  内容宽度
     * @param height 内容高度
     */
    private void drawMinuteLine(Canvas canvas, float width, float height) {
        float nowX = mMarginLeft;
        float nowY;
        // Same mapping as the net-buy scale, but against the price bounds. Because those bounds
        // are centred on the previous close, that close sits at mid height.
        float position = (float) ((height - mMarginBottom) / (mMinutesMaxValue - mMinutesMinValue));
        PointF prePoint = new PointF();
        Path path = new Path();
        MinuteData curModel;
        mPaint.setColor(0xff318cf8);
        for (int i = 0, size = mMinuteList.size(); i < size; i++) {
            curModel = mMinuteList.get(i);
            nowY = (float) ((mMinutesMaxValue - curModel.price) * position);
            if (i == 0) {
                prePoint.set(nowX, nowY);
                path.moveTo(nowX, height - mMarginBottom);
                nowX = nowX + mItemWidth;
            } else {
                canvas.drawLine(prePoint.x, prePoint.y, nowX, nowY, mPaint);
                prePoint.set(nowX, nowY);
                path.lineTo(nowX, nowY);
                if (i == size - 1) {
                    path.lineTo(nowX, height - mMarginBottom);
                }
                nowX = nowX + mItemWidth;
            }
        }
        drawShaderPath(canvas, mPaint, path, 0x33318cf8, 0x00318cf8, height);
    }

    /**
     * Fills the closed path with a vertical gradient from startColor at the top to endColor at the
     * bottom of the view. The paint keeps the FILL style set in the constructor. The shader is
     * cleared afterwards so that later drawLine calls on the same paint come out in a solid
     * colour.
     */
    private void drawShaderPath(Canvas canvas, Paint paint, Path path, int startColor, int endColor, float height) {
        path.close();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Shader mShader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.MIRROR);
            paint.setShader(mShader);
            canvas.drawPath(path, paint);
            paint.setShader(null);
            path.reset();
        }
    }

    /**
     * 绘制内容界限
     *
     * @param canvas Canvas
     * @param width  内容宽度
     * @param height 内容高度
     */
    private void drawScaleLine(Canvas canvas, float width, float height) {
        mScalePaint.setStyle(Paint.Style.FILL);
        mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_divider_color));
        mScalePaint.setStrokeWidth(1f);
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_less_color));
        // Left labels show the net-buy bounds and their midpoint. Because the range is symmetric
        // around zero, the midpoint is 0. Right labels show the price bounds, whose midpoint is
        // the previous close.
        String hsgtMaxValueStr = UPStringUtil.toString(mHSGTMaxValue, 0);
        String hsgtMidValueStr = UPStringUtil.toString((mHSGTMaxValue - mHSGTMinValue) / 2.0 + mHSGTMinValue, 0);
        String hsgtMinValueStr = UPStringUtil.toString(mHSGTMinValue, 0);
        // The wider label decides the left margin. The minimum label is chosen only when it is
        // strictly longer, so "-120" wins over "120".
        String hsgtLongestText = hsgtMinValueStr.length() > hsgtMaxValueStr.length() ? hsgtMinValueStr : hsgtMaxValueStr;
        String minuteMaxValueStr = UPStringUtil.toString(mMinutesMaxValue, 0);
        String minuteMidValueStr = UPStringUtil.toString((mMinutesMaxValue - mMinutesMinValue) / 2.0 + mMinutesMinValue, 0);
        String minuteMinValueStr = UPStringUtil.toString(mMinutesMinValue, 0);
        String minuteLongestText = minuteMaxValueStr.length() > minuteMinValueStr.length() ? minuteMaxValueStr : minuteMinValueStr;
        String openStr = "09:30";
        mTextPaint.getTextBounds(openStr, 0, openStr.length(), TEXT_MEASURE);
        // The bottom margin reserves room for one line of time-axis text plus the spacing. The
        // plot area ends at height minus this margin.
        mMarginBottom = TEXT_MEASURE.height() + mTextSpace;
        String endStr = "15:00";
        mTextPaint.getTextBounds(endStr, 0, endStr.length(), TEXT_MEASURE);
        int endTimeWidth = TEXT_MEASURE.width();
        mTextPaint.getTextBounds(hsgtLongestText, 0, hsgtLongestText.length(), TEXT_MEASURE);
        mMarginLeft = TEXT_MEASURE.width() + mTextSpace;
        mTextPaint.getTextBounds(minuteLongestText, 0, minuteLongestText.length(), TEXT_MEASURE);
        mMarginRight = TEXT_MEASURE.width();
        // Recomputed here with the margins just measured. The value computed earlier in onDraw
        // used the margins from the previous frame.
        mItemWidth = (width - mMarginLeft - mMarginRight - mTextSpace) / mTodayMinutes;
        // The open time is drawn at the left edge of the plot. The close time is right-aligned to
        // the right border, using its measured width.
        canvas.drawText(openStr, mMarginLeft, height, mTextPaint);
        canvas.drawText(endStr, width - mMarginRight - mTextSpace - endTimeWidth, height, mTextPaint);

        //画左侧key值
        canvas.drawText(hsgtMaxValueStr, 0, mMarginBottom, mTextPaint);
        canvas.drawText(hsgtMidValueStr, 0, (height - mMarginBottom) / 2f, mTextPaint);
        canvas.drawText(hsgtMinValueStr, 0, height - mMarginBottom, mTextPaint);
        //画右侧key值
        canvas.drawText(minuteMaxValueStr, width - mMarginRight, mMarginBottom, mTextPaint);
        canvas.drawText(minuteMidValueStr, width - mMarginRight, (height - mMarginBottom) / 2f, mTextPaint);
        canvas.drawText(minuteMinValueStr, width - mMarginRight, height - mMarginBottom, mTextPaint);

        // Draws the left border, the right border and the bottom axis of the plot area. The right
        // border lies one spacing to the left of the right labels.
        canvas.drawLine(mMarginLeft, 0, mMarginLeft, height - mMarginBottom, mScalePaint);
        canvas.drawLine(width - mMarginRight - mTextSpace, 0, width - mMarginRight - mTextSpace, height - mMarginBottom, mScalePaint);
        canvas.drawLine(mMarginLeft, height - mMarginBottom, width - mMarginRight - mTextSpace, height - mMarginBottom, mScalePaint);
        //绘制中间横线
        float dash[] = {6, 6};
        // Dashes of 6 px and gaps of 6 px, starting one pixel into the pattern.
        DashPathEffect effect = new DashPathEffect(dash, 1);
        mScalePaint.reset();
        mScalePaint.setStyle(Paint.Style.STROKE);
        mScalePaint.setStrokeWidth(1f);
        mScalePaint.setAntiAlias(true);
        mScalePaint.setPathEffect(effect);
        mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_divider_color));
        Path path = new Path();
        path.moveTo(mMarginLeft, (height - mMarginBottom) / 2f);
        path.lineTo(width - mMarginRight - mTextSpace, (height - mMarginBottom) / 2f);
        canvas.drawPath(path, mScalePaint);
        // Clears the dash effect and stroke style so they do not carry over to the crosshair drawn
        // with the same paint.
        mScalePaint.reset();
    }

    private void drawTouchView(Canvas canvas, float width, float height) {
        // The crosshair is shown only during a long press and only while the finger is between the
        // left and right plot borders. Otherwise the branch below shows the latest values again.
        if (isLongPressed && !(mTouchX < mMarginLeft || mTouchX > width - mMarginRight - mTextSpace)) {
            mScalePaint.setStyle(Paint.Style.FILL);
            mScalePaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_less_color));
            mScalePaint.setStrokeWidth(2f);
            // The vertical line stops above the time label box, which is mTimeRectHeight tall and
            // sits on the axis.
            canvas.drawLine(mTouchX, 0, mTouchX, height - mMarginBottom - mTimeRectHeight, mScalePaint);
            int touchItemIndex = getTouchItemIndex();
            MinuteData minuteData = null;
            HsgtData todayHsgtData = null;
            HsgtData lastHsgtData = null;
            String time = "--";
            // Each list is checked on its own, because the touched minute can lie beyond the data
            // received so far. A missing value becomes 0.0, which setTextValue shows as "--".
            if (touchItemIndex < mMinuteList.size()) {
                minuteData = mMinuteList.get(touchItemIndex);
                time = UPMarketUIRenderUtil.getTradeMinuteStr((short) minuteData.time);
            }
            if (touchItemIndex < mTodayHSGTList.size()) {
                todayHsgtData = mTodayHSGTList.get(touchItemIndex);
            }
            if (touchItemIndex < mLastHSGTList.size()) {
                lastHsgtData = mLastHSGTList.get(touchItemIndex);
                // When the previous day's list covers this index, its time replaces the one taken
                // from the minute list.
                time = UPMarketUIRenderUtil.getTradeMinuteStr((short) lastHsgtData.time);
            }
            setTextValue(mTodayHSGTTv, todayHsgtData == null ? 0.0 : todayHsgtData.value);
            setTextValue(mLastHSGTTv, lastHsgtData == null ? 0.0 : lastHsgtData.value);
            setTextValue(mMinuteTv, minuteData == null ? 0.0 : minuteData.rate);
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_content_bg_color));
            mTextPaint.getTextBounds(time, 0, time.length(), TEXT_MEASURE);
            // The box uses the crosshair paint and colour, and the text is drawn in the background
            // colour on top of it. The box is centred on the touch X and padded by one spacing on
            // each side.
            canvas.drawRect(mTouchX - TEXT_MEASURE.width() / 2 - mTextSpace,
                    height - mMarginBottom - TEXT_MEASURE.height() - mTextSpace * 2, mTouchX + TEXT_MEASURE.width() / 2 + mTextSpace, height - mMarginBottom, mScalePaint);
            canvas.drawText(time, mTouchX - TEXT_MEASURE.width() / 2, height - mMarginBottom - TEXT_MEASURE.height() + mTextSpace * 2, mTextPaint);
        } else {
            mScalePaint.reset();
            setTextValue(mTodayHSGTTv, mHsgtCurrentValue);
            setTextValue(mLastHSGTTv, mHsgtLastValue);
            setTextValue(mMinuteTv, mMinuteCurrentRate);
        }
    }

    private int getTouchItemIndex() {
        // Ceiling of the offset divided by the step, clamped at 0. With a step of 2 px, an offset
        // of 4 gives index 2 and an offset of 5 gives index 3. drawTouchView checks the result
        // against each list size.
        return Math.max(0, (int) ((mTouchX - mMarginLeft) / mItemWidth) + ((mTouchX - mMarginLeft) % mItemWidth > 0 ? 1 : 0));
    }

    /**
     * Stops scrolling parents from taking the gesture, so dragging after a long press moves the
     * crosshair.
     */
    private void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * The text colour comes from the sign of the value. The TextView is used without a null check,
     * so setView must be called before any setter and before the first draw.
     */
    private void setTextValue(TextView textView, double value) {
        textView.setTextColor(UPStockUtil.getTextColor(mContext, value));
        if (value == 0.0) {
            textView.setText("--");
        } else {
            // The minute TextView shows a percentage with two decimals. The net-buy TextViews show
            // two decimals followed by the unit string resource.
            if (textView == mMinuteTv) {
                textView.setText(UPStringUtil.toStringWithPercent(value, 2, true));
            } else {
                textView.setText(UPStringUtil.toString(value, 2) + mContext.getString(R.string.up_market_stock_north_fund_yi_text));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The margins here are the ones from the previous frame. drawScaleLine must run first,
        // because it refreshes the margins and the step that the later calls depend on.
        mItemWidth = (width - mMarginLeft - mMarginRight - mTextSpace) / mTodayMinutes;
        drawScaleLine(canvas, width, height);
        drawMinuteLine(canvas, width, height);
        drawHSGTLine(canvas, width, height);
        drawTouchView(canvas, width, height);
    }

    @Override
    public boolean onLongClick(View v) {
        isLongPressed = true;
        requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move only record X. Up and cancel end the crosshair mode, and every event
        // requests a redraw.
        switch (event.getAction()) {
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
        // Passing the event to the superclass keeps the standard long-click detection that fires
        // onLongClick.
        return super.onTouchEvent(event);
    }

    /**
     * Clears the list even when data is null or empty. In that case only the range is recomputed.
     */
    public void setLastHSGTData(UPMarketTrendData data) {
        mLastHSGTList.clear();
        if (data != null && data.northFundList != null && !data.northFundList.isEmpty()) {
            // The bounds are reset to the sentinels only when both are still zero, which is their
            // initial state. dealMaxAndMin never returns 0, so after the first call the bounds are
            // never both zero again, and later calls widen the current range instead of replacing
            // it. For example, a range of -50 to 50 followed by a maximum of 80 becomes -80 to 80.
            if (mHSGTMaxValue == mHSGTMinValue && mHSGTMaxValue == 0) {
                mHSGTMaxValue = -Double.MAX_VALUE;
                mHSGTMinValue = Double.MAX_VALUE;
            }
            for (int i = 0, size = data.northFundList.size(); i < size; i++) {
                UPMarketTrendData.NorthFundTrend northFundTrend = data.northFundList.get(i);
                HsgtData hsgtData = new HsgtData();
                hsgtData.time = northFundTrend.time;
                hsgtData.value = northFundTrend.dNetBuy;
                mLastHSGTList.add(hsgtData);
                mHSGTMaxValue = Math.max(mHSGTMaxValue, northFundTrend.dNetBuy);
                mHSGTMinValue = Math.min(mHSGTMinValue, northFundTrend.dNetBuy);
            }
        }
        // Centring on 0 places zero net buy at mid height.
        double offset = dealMaxAndMin(mHSGTMaxValue, mHSGTMinValue, 0);
        mHSGTMaxValue = offset;
        mHSGTMinValue = -offset;
    }

    /**
     * Each entry that has a minute array resets the price bounds, so only the last such entry sets
     * the range, while samples from every entry are appended. The previous close also comes from
     * the last entry.
     */
    public void setMinuteDate(List<UPMarketMinuteData> minuteData) {
        mMinuteList.clear();
        double yClosePrice = 0;
        if (minuteData != null) {
            for (UPMarketMinuteData data : minuteData) {
                yClosePrice = data.yClosePrice;
                UPMarketMinuteData.MinuteItem[] minuteList = data.minuteList;
                if (minuteList != null) {
                    mMinutesMaxValue = -Double.MAX_VALUE;
                    mMinutesMinValue = Double.MAX_VALUE;
                    for (int i = 0, len = minuteList.length; i < len; i++) {
                        UPMarketMinuteData.MinuteItem minuteItem = data.minuteList[i];
                        MinuteData minuteData1 = new MinuteData();
                        minuteData1.price = minuteItem.nowPrice;
                        minuteData1.time = minuteItem.minutes;
                        // Change relative to the previous close. For example, a close of 10 and a
                        // price of 10.5 give a rate of 0.05.
                        minuteData1.rate = (minuteData1.price - yClosePrice) / yClosePrice;
                        mMinuteList.add(minuteData1);
                        mMinutesMaxValue = Math.max(mMinutesMaxValue, minuteItem.nowPrice);
                        mMinutesMinValue = Math.min(mMinutesMinValue, minuteItem.nowPrice);
                        if (i == len - 1) {
                            mMinuteCurrentRate = minuteData1.rate;
                            setTextValue(mMinuteTv, mMinuteCurrentRate);
                        }
                    }
                }
            }
        }
        double offset = dealMaxAndMin(mMinutesMaxValue, mMinutesMinValue, yClosePrice);
        // With no samples, the price bounds are left unchanged.
        if (!mMinuteList.isEmpty()) {
            // For example, a close of 10 with a high of 10.3 and a low of 9.8 gives an offset of
            // 0.3 and a range of 9.7 to 10.3.
            mMinutesMaxValue = yClosePrice + offset;
            mMinutesMinValue = yClosePrice - offset;
        }
    }


    public void setTodayHSGTData(UPMarketTrendData data) {
        mTodayHSGTList.clear();
        if (data != null && data.northFundList != null && !data.northFundList.isEmpty()) {
            // Same range handling as setLastHSGTData. Today's and the previous day's values share
            // one scale.
            if (mHSGTMaxValue == mHSGTMinValue && mHSGTMaxValue == 0) {
                mHSGTMaxValue = -Double.MAX_VALUE;
                mHSGTMinValue = Double.MAX_VALUE;
            }
            for (int i = 0, size = data.northFundList.size(); i < size; i++) {
                UPMarketTrendData.NorthFundTrend northFundTrend = data.northFundList.get(i);
                HsgtData hsgtData = new HsgtData();
                hsgtData.value = northFundTrend.dNetBuy;
                hsgtData.time = northFundTrend.time;
                mTodayHSGTList.add(hsgtData);
                mHSGTMaxValue = Math.max(mHSGTMaxValue, northFundTrend.dNetBuy);
                mHSGTMinValue = Math.min(mHSGTMinValue, northFundTrend.dNetBuy);
                if (i == size - 1) {
                    mHsgtCurrentValue = northFundTrend.dNetBuy;
                    setTextValue(mTodayHSGTTv, mHsgtCurrentValue);
                    // The previous day's value at today's latest index is shown only if
                    // setLastHSGTData has already filled that list far enough, so calling it first
                    // fills this TextView.
                    if (mLastHSGTList.size() > i) {
                        mHsgtLastValue = mLastHSGTList.get(i).value;
                        setTextValue(mLastHSGTTv, mHsgtLastValue);
                    }
                }
            }
        }
        double offset = dealMaxAndMin(mHSGTMaxValue, mHSGTMinValue, 0);
        mHSGTMaxValue = offset;
        mHSGTMinValue = -offset;
    }

    /**
     * Stores the TextViews that the draw and setter methods write into. They must be set before
     * any of those run.
     */
    public void setView(TextView hsgtTv, TextView lastHSGTTv, TextView minuteTv) {
        mTodayHSGTTv = hsgtTv;
        mLastHSGTTv = lastHSGTTv;
        mMinuteTv = minuteTv;
    }

    /**
     * One minute sample. The rate is a fraction of the previous close, and the time is a
     * trade-minute value that is cast to short for formatting.
     */
    public class MinuteData {
        public double rate;
        public double price;
        public int time;
    }

    /**
     * One net-buy sample with its trade-minute time. It is used for both today's and the previous
     * day's lists.
     */
    public class HsgtData {
        public double value;
        public int time;
    }
}
