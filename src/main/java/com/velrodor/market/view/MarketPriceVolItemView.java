/*
 * Draws one volume comparison chart: a background box, a vertical gradient bar for the third value
 * with a round base, and labelled ticks for the other values on either side of the box. setData
 * copies three amounts and their maximum from the first PriceVolTrend entry, and setTradeStatus
 * sets isTrading; both call invalidate, so onDraw repaints through drawFundView. drawFundView
 * computes the box edges, the baseline and a pixels-per-unit scale, then calls the three
 * drawScaleOf helpers in a fixed order. The helpers share the paints and two static measurement
 * rects, and later helpers read heights left in those rects by earlier ones. Only the box is drawn
 * until all three values are positive.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

/**
 * 量价变化的单个View
 */
public class MarketPriceVolItemView extends View {

    private Context mContext;

    /**
     * Vertical insets of the background box inside the view; mPaddingBottom is also the starting
     * point of the baseline.
     */
    private int mPaddingBottom;
    private int mPaddingTop;
    /**
     * Shifts the box, the bar and every tick left by this many pixels.
     */
    private int mOffset;
    private int mTextSpace;
    /**
     * Bar width; half of it is the radius of the cap on a bar at the maximum, and also how far a
     * tick at the maximum is lifted.
     */
    private float mRectWidth;
    private float mRadius;
    /**
     * Length of each tick line.
     */
    private int mShadeOffsetLeft;
    /**
     * Space reserved above the tallest bar and below the bar's base circle.
     */
    private int mShadeOffsetTop;
    private int mShadeOffsetBottom;


    /**
     * Copied in setData; mValue1 divides the percent in drawScaleOfValue3, and the positive check
     * in drawFundView keeps it nonzero.
     */
    private double mValue1, mValue2, mValue3;
    /**
     * Largest of the three values; the scale maps it to the top of the usable height.
     */
    private double mMaxValue;

    private Paint mPaint;
    private TextPaint mTextPaint;
    private Drawable mDrawable;
    private Drawable mUpIcon;
    private Drawable mDownIcon;

    /**
     * Read by MarketPriceVolView for its description; it also picks which value drawScaleOfValue1
     * labels and whether drawScaleOfValue2 draws at all.
     */
    public boolean isTrading;

    public MarketPriceVolItemView(Context context) {
        this(context, null);
    }

    public MarketPriceVolItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceVolItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Also sets the stroke width of the tick lines, since they are drawn with mTextPaint.
        mTextPaint.setStrokeWidth(3);
        mTextPaint.setTextSize(UPMarketUIIndexResources.getSmallTextSize(mContext));
        mTextPaint.setTypeface(UPFontUtil.getAppTypeface(context));
        mDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_price_vol_rect_bg);
        mUpIcon = ContextCompat.getDrawable(context, R.drawable.up_market_price_vol_up_ic);
        mDownIcon = ContextCompat.getDrawable(context, R.drawable.up_market_price_vol_down_ic);

        mPaddingBottom = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_padding_bottom);
        mPaddingTop = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_padding_top);
        mOffset = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_offset);
        mTextSpace = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_text_space);
        mRectWidth = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_rect_width);
        mRadius = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_cricle_radius);
        mShadeOffsetTop = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_shade_offset_top);
        mShadeOffsetBottom = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_shade_offset_bottom);
        mShadeOffsetLeft = context.getResources().getDimensionPixelOffset(R.dimen.up_market_price_vol_shade_offset_left);

    }

    /**
     * left and right are the box edges; drawScaleOfValue1 draws from left, and the other two
     * helpers draw from right.
     */
    private void drawFundView(Canvas canvas, int viewWidth, int viewHeight) {
        //画底
        float left = (viewWidth - mDrawable.getIntrinsicWidth()) / 2 - mOffset;
        // Both edges use integer division before conversion, e.g. viewWidth 301 and a 100 px wide
        // drawable give 201 / 2 = 100, then minus mOffset.
        float right = (viewWidth + mDrawable.getIntrinsicWidth()) / 2 - mOffset;
        mDrawable.setBounds((int) left, mPaddingTop, (int) right, viewHeight - mPaddingBottom);
        mDrawable.draw(canvas);

        // Zero or negative values stop here, which also keeps mMaxValue and mValue1 nonzero for
        // the divisions below.
        if (mValue1 <= 0 || mValue2 <= 0 || mValue3 <= 0) {
            return ;
        }
        float halfRectWidth = mRectWidth / 2;
        // The bar is centred on the same axis as the box and is shifted by the same mOffset.
        float desLeft = (viewWidth - mRectWidth) / 2 - mOffset;

        // The bar bottom leaves mShadeOffsetBottom plus the base circle's diameter above the
        // bottom padding.
        float baseLine = viewHeight - mPaddingBottom - mShadeOffsetBottom - mRadius * 2;

        //画坐标
        float scale = (float) ((baseLine - halfRectWidth - mShadeOffsetTop - mPaddingTop) / mMaxValue);

        // The scale maps mMaxValue to halfRectWidth + mShadeOffsetTop + mPaddingTop; e.g. baseLine
        // 200, half width 5, shade top 10 and padding 15 leave 170 px, mMaxValue 340 gives scale
        // 0.5, and a value of 340 tops out at y 30, so its cap reaches y 25.
        float desTop = baseLine - (float) (mValue3 * scale);

        // This order matters: drawScaleOfValue2 and drawScaleOfValue3 read TEXT_MEASURE before
        // they re-measure it, so each sees the height left by the helper before it.
        drawScaleOfValue1(canvas, left, baseLine, scale);

        drawScaleOfValue2(canvas, right, baseLine, scale);

        drawScaleOfValue3(canvas, right, baseLine, scale);


        // The gradient runs vertically from canvas y 0 over a length equal to the bar height and
        // mirrors beyond that, so the bar's colours depend on its position in the view.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, (float) (mValue3 * scale), 0xFFF54646, 0xFFFF7A58, Shader.TileMode.MIRROR);
        mPaint.setShader(linearGradient);
        // Round base under the bar, centred on the bar axis just below baseLine.
        canvas.drawCircle(desLeft + mRectWidth / 2, baseLine + mRadius - 6, mRadius, mPaint);
        canvas.drawRect(desLeft, desTop, desLeft + mRectWidth, baseLine, mPaint);
        // Only a bar at the maximum gets a round cap, whose top lines up with the lifted value 3
        // tick.
        if (mValue3 == mMaxValue) {
            canvas.drawCircle(desLeft + mRectWidth / 2, desTop, halfRectWidth, mPaint);
        }
        mPaint.setShader(null);
    }

    /**
     * 绘制盘前交易额(竞价交易额)
     *
     * @param canvas   画布
     * @param right    内部框左坐标x
     * @param baseLine 基线y
     */
    private void drawScaleOfValue1(Canvas canvas, float right, float baseLine, float scale) {
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_color));
        // Outside trading this helper labels mValue2 under the total title, so mValue1 is not
        // shown then.
        double value = isTrading ? mValue1 : mValue2;
        float scaleY = (float) (baseLine - value * scale);
        // At the maximum the tick is lifted by half the bar width to meet the bar's cap.
        if (value == mMaxValue) {
            scaleY = scaleY - mRectWidth / 2;
        }
        // The tick runs rightward from the box's left edge into the box, while the text sits
        // outside on the left.
        canvas.drawLine(right, scaleY, right + mShadeOffsetLeft, scaleY, mTextPaint);
        String scaleYTitle;
        String scaleYValue;
        //不是交易时间显示预计巨量
        if (isTrading) {
            scaleYTitle = mContext.getString(R.string.up_market_stock_price_vol_pre_text);
            scaleYValue = UPStringUtil.toStringWithUnit(mValue1, 0);
        } else {
            scaleYTitle = mContext.getString(R.string.up_market_stock_price_vol_pre_total_text);
            scaleYValue = UPStringUtil.toStringWithUnit(mValue2, 0);
        }
        mTextPaint.getTextBounds(scaleYTitle, 0, scaleYTitle.length(), TEXT_MEASURE);
        mTextPaint.getTextBounds(scaleYValue, 0, scaleYValue.length(), VALUE_MEASURE);
        // Both lines start at the same x so the wider one ends at the box edge; e.g. widths 60 and
        // 40 both start at right - 60.
        float offset = Math.max(TEXT_MEASURE.width(), VALUE_MEASURE.width());
        // drawText takes a baseline, so adding the title height puts the title just below the
        // tick, with the value one line plus mTextSpace further down.
        canvas.drawText(scaleYTitle, right - offset, scaleY + TEXT_MEASURE.height(), mTextPaint);
        canvas.drawText(scaleYValue, right - offset, scaleY + TEXT_MEASURE.height() + VALUE_MEASURE.height() + mTextSpace, mTextPaint);

    }

    /**
     * 绘制预计全天巨量
     *
     * @param canvas   画布
     * @param right    内部框右坐标x
     * @param baseLine 基线y
     */
    private void drawScaleOfValue2(Canvas canvas, float right, float baseLine, float scale) {
        // Drawn only while trading. Like values 1 and 3, this tick is raised by half the bar
        // width only at the maximum.
        if (!isTrading) return;
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_secondary_color));
        float scaleY = (float) (baseLine - mValue2 * scale);
        if (mValue2 == mMaxValue) {
            scaleY = scaleY - mRectWidth / 2;
        }
        // The tick runs leftward from the right edge into the box, while the labels sit to the
        // right of the edge.
        canvas.drawLine(right, scaleY, right - mShadeOffsetLeft, scaleY, mTextPaint);
        String scaleYTile = mContext.getString(R.string.up_market_stock_price_vol_pre_total_text);
        String scaleYValue = UPStringUtil.toStringWithUnit(mValue2, 0);
        // When value 2 is below value 3, its labels move to just above the baseline; this height
        // is still the one drawScaleOfValue1 measured, because TEXT_MEASURE is only re-measured
        // below.
        if (mValue2 < mValue3) {
            scaleY = baseLine - TEXT_MEASURE.height();
        }
        mTextPaint.getTextBounds(scaleYTile, 0, scaleYTile.length(), TEXT_MEASURE);
        mTextPaint.getTextBounds(scaleYValue, 0, scaleYValue.length(), VALUE_MEASURE);
        canvas.drawText(scaleYTile, right, scaleY + TEXT_MEASURE.height(), mTextPaint);
        canvas.drawText(scaleYValue, right, scaleY + TEXT_MEASURE.height() + VALUE_MEASURE.height() + mTextSpace, mTextPaint);

    }

    /**
     * 绘制当前交易额
     *
     * @param canvas   画布
     * @param right    内部框右坐标x
     * @param baseLine 基线y
     */
    private void drawScaleOfValue3(Canvas canvas, float right, float baseLine, float scale) {

        // The tick uses the rise colour; the text colours are set separately below.
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_rise_color));

        float scaleY = (float) (baseLine - mValue3 * scale);

        if (mValue3 == mMaxValue) {
            scaleY = scaleY - mRectWidth / 2;
        }
        canvas.drawLine(right, scaleY, right - mShadeOffsetLeft, scaleY, mTextPaint);

        //绘制当前量价
        float curBaseLine = scaleY + TEXT_MEASURE.height();
        // curBaseLine starts at the tick plus the TEXT_MEASURE height left by drawScaleOfValue2;
        // while trading with value 2 above value 3, the label instead sits on the baseline, the
        // mirror of the check in drawScaleOfValue2.
        if (isTrading && mValue2 > mValue3) {
            curBaseLine = baseLine;
        }
        mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_primary_color));
        String scaleYCurrent = mContext.getString(R.string.up_market_stock_price_vol_current_text);

        // TEXT_MEASURE now holds this label's bounds, used for the amount's x and for the percent
        // line's y.
        mTextPaint.getTextBounds(scaleYCurrent, 0, scaleYCurrent.length(), TEXT_MEASURE);
        canvas.drawText(scaleYCurrent, right, curBaseLine, mTextPaint);
        //绘制放量百分比
        float percent = (float) ((mValue3 - mValue1) / mValue1);
        // percent is the change of value 3 against value 1, e.g. 120 against 100 gives 0.2.
        String text = UPStringUtil.toStringWithPercent(percent, 2, true);
        // The sign picks the rise, fall or equal colour, which the amount and the percent below
        // both use.
        if (percent > 0) {
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_rise_color));
        } else if (percent < 0) {
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_fall_color));
        } else {
            mTextPaint.setColor(ContextCompat.getColor(mContext, R.color.up_common_equal_color));
        }
        String value = UPStringUtil.toStringWithUnit(mValue3, 0);
        mTextPaint.getTextBounds(value, 0, value.length(), VALUE_MEASURE);
        canvas.drawText(value, right + TEXT_MEASURE.width() + mTextSpace, curBaseLine, mTextPaint);
        // VALUE_MEASURE is re-measured for the percent text so that the arrow starts after it.
        mTextPaint.getTextBounds(text, 0, text.length(), VALUE_MEASURE);
        canvas.drawText(text, right, curBaseLine + TEXT_MEASURE.height() + mTextSpace, mTextPaint);
        //绘制箭头
        if (percent > 0) {
            mUpIcon.setBounds((int) (right + VALUE_MEASURE.width() + mTextSpace), (int) (curBaseLine + TEXT_MEASURE.height() + 2 * mTextSpace - mUpIcon.getIntrinsicHeight()), (int) (right + VALUE_MEASURE.width() + mTextSpace + mUpIcon.getIntrinsicWidth()), (int) (curBaseLine + TEXT_MEASURE.height() + 2 * mTextSpace));
            mUpIcon.draw(canvas);
        } else if (percent < 0) {
            mDownIcon.setBounds((int) (right + VALUE_MEASURE.width() + mTextSpace), (int) (curBaseLine + TEXT_MEASURE.height() + 2 * mTextSpace - mDownIcon.getIntrinsicHeight()), (int) (right + VALUE_MEASURE.width() + mTextSpace + mDownIcon.getIntrinsicWidth()), (int) (curBaseLine + TEXT_MEASURE.height() + 2 * mTextSpace));
            mDownIcon.draw(canvas);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFundView(canvas, getWidth(), getHeight());
    }

    /**
     * Null or empty data returns early, keeping the earlier values without a redraw. Only the
     * first entry is used; isShSz picks the SHSZ fields, otherwise the SH ones, where value 3
     * comes from dCurrentSHAmout.
     */
    public void setData(UPMarketTrendData data, boolean isShSz) {
        if (data == null || data.priceVolList == null || data.priceVolList.isEmpty())
            return;
        UPMarketTrendData.PriceVolTrend priceVolTrend = data.priceVolList.get(0);
        if (isShSz) {
            mValue1 = priceVolTrend.dPreSHSZAmout;
            mValue2 = priceVolTrend.dPreTotalSHSZAmout;
            mValue3 = priceVolTrend.dRealSHSZAmout;
        } else {
            mValue1 = priceVolTrend.dPreSHAmout;
            mValue2 = priceVolTrend.dPreTotalSHAmout;
            mValue3 = priceVolTrend.dCurrentSHAmout;
        }

        mMaxValue = Math.max(mValue1, Math.max(mValue2, mValue3));
        invalidate();
    }

    /**
     * Shared by every instance and reused across the helpers; their bounds persist between calls,
     * which drawScaleOfValue2 and drawScaleOfValue3 read.
     */
    private static final Rect VALUE_MEASURE = new Rect();
    private static final Rect TEXT_MEASURE = new Rect();

    /**
     * Any status outside these five clears isTrading.
     */
    public void setTradeStatus(int tradeStatus) {
        isTrading = tradeStatus == 6 || tradeStatus == 7 ||
                tradeStatus == 8 || tradeStatus == 9 ||
                tradeStatus == 15;
        invalidate();
    }
}
