/*
 * Draws a donut chart of a stock's money flow in four slices: retail outflow (medium plus small
 * orders), main outflow (super plus big), main inflow and retail inflow, in that clockwise order
 * from twelve o'clock. setData turns the raw amounts into fractions of their total and into each
 * slice's cumulative midpoint, and onMeasure places the circle. onDraw paints each non-empty slice
 * with a leader line to its title and percentage, then covers the centre with a background circle
 * holding a title and the main net inflow. getPolyLineAngle picks where each leader line points,
 * using the midpoints to push apart the labels of neighbouring thin slices.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;

/**
 * 行情个股详情页-资金详情-饼状图View.
 */
public class MarketStockMoneyPieView extends View {

    // 画笔
    private Paint mPaint;
    // 饼状图颜色
    private final int[] mPieColor = {
            getResources().getColor(R.color.up_market_stock_money_pie_retail_out_color),
            getResources().getColor(R.color.up_market_stock_money_pie_main_out_color),
            getResources().getColor(R.color.up_market_stock_money_pie_main_in_color),
            getResources().getColor(R.color.up_market_stock_money_pie_retail_in_color)
    };
    // 资金饼状图对应的文字描述
    private final String[] mPieText;
    // 饼状图文字颜色
    private final int mPieTextColor;
    // 饼状图文字大小
    private final int mPieTextSize;
    // 饼状图折线长度
    private final int mPiePolylineLength;
    // 饼状图圆 & 折线图 距离
    private final int mPieLineOvalMargin;
    // 饼状图线 & 文字距离
    private final int mPieLineTextMargin;
    // 饼状图中心文字
    private final String mPieCenterText;
    // 饼状图中心文字颜色
    private final int mPieCenterTextColor;
    // 饼状图中心文字大小
    private final int mPieCenterTextSize;
    // 饼状图内环半径
    private final int mInnerRadius;
    // 饼状图外环半径
    private final int mOuterRadius;
    // 饼状图内圆背景颜色
    private final int mCircleBgColor;
    // 饼状图椭圆的矩形
    private final RectF mOvalRect = new RectF();
    // 圆点
    private final PointF mCirclePoint = new PointF();
    // 四个指标数据
    private float[] mData = new float[4];
    // 四个指标比例数据
    private float[] mPercent = new float[4];
    // 每一段百分比的中间值
    private float[] mHalfPiePercent = new float[4];

    // 资金流数据各项总和
    private float mDataSum;

    public MarketStockMoneyPieView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The paint and every size are prepared in the constructor, so no further setup call is
        // needed before setData.
        Resources res = getResources();
        mPieText = res.getStringArray(R.array.up_market_stock_money_pie_type_titles);
        mPieTextColor = res.getColor(R.color.up_common_secondary_color);
        mPieTextSize = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_text_size);
        mPiePolylineLength = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_polyline_length);
        mPieLineOvalMargin = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_line_oval_margin);
        mPieLineTextMargin = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_line_text_margin);
        mPieCenterText = res.getString(R.string.up_market_stock_money_pie_center_text);
        mPieCenterTextColor = res.getColor(R.color.up_common_primary_color);
        mPieCenterTextSize = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_center_text_size);
        mInnerRadius = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_inner_radius);
        mOuterRadius = res.getDimensionPixelSize(R.dimen.up_market_stock_money_pie_outer_radius);
        mCircleBgColor = res.getColor(R.color.up_common_content_bg_color);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));
        // The 2 px stroke width matters only for the leader lines, since the arcs and circles are
        // drawn with the paint's default fill style.
        mPaint.setStrokeWidth(2);
    }

    /**
     * 获取第index段饼状图的折线图折点的角度值.
     *
     * @param index 段饼位置
     * @return 角度值
     */
    private int getPolyLineAngle(int index) {
        // 获得第N块的折点的角度值.
        // 如果相邻两段都小于5%，检查折线是否应该往左右两边拓展.
        if (index < (mPercent.length - 1) && mPercent[index] <= 0.05f && mPercent[index + 1] <= 0.05f) {
            // 与右侧相邻段比较.
            if (mHalfPiePercent[index + 1] <= 0.1f) {
                // Both this slice and the next cover at most 5%, so their labels would collide,
                // and these angles send them apart. Angles use degrees clockwise from twelve
                // o'clock: 60 points up-right, 120 down-right, 240 down-left and 300 up-left. For
                // example, fractions 0.03 and 0.04 followed by a larger slice give midpoints 0.015
                // and 0.05. Because 0.05 is at most 0.1, slice 0 turns up-left to 300, while slice
                // 1 falls through to the default 60.
                return 300;
            } else if (mHalfPiePercent[index] >= 0.25f && mHalfPiePercent[index + 1] <= 0.4f) {
                return 60;
            } else if (mHalfPiePercent[index] >= 0.5f && mHalfPiePercent[index + 1] <= 0.65f) {
                return 120;
            } else if (mHalfPiePercent[index] >= 0.75f && mHalfPiePercent[index + 1] <= 0.9f) {
                return 240;
            }
        }
        // This mirror check against the previous slice applies only when no rule above returned,
        // and it turns this slice's line away from its neighbour's default direction.
        if (index > 0 && mPercent[index] <= 0.05f && mPercent[index - 1] <= 0.05f) {
            // 与左侧相邻段比较,同上.
            if (mHalfPiePercent[index] < 0.25f && mHalfPiePercent[index - 1] > 0.1f) {
                return 120;
            } else if (mHalfPiePercent[index] < 0.5f && mHalfPiePercent[index - 1] > 0.4f) {
                return 240;
            } else if (mHalfPiePercent[index] < 0.75f && mHalfPiePercent[index - 1] > 0.65f) {
                return 300;
            } else if (mHalfPiePercent[index - 1] > 0.9f) {
                return 60;
            }
        }

        // By default the line points outward into the quarter that holds the slice's midpoint. For
        // example, fractions 0.5, 0.2, 0.2 and 0.1 give midpoints 0.25, 0.6, 0.8 and 0.95, and
        // therefore angles 60, 240, 300 and 300.
        if (mHalfPiePercent[index] <= 0.25f) {
            return 60;
        }
        if (mHalfPiePercent[index] <= 0.5f) {
            return 120;
        }
        if (mHalfPiePercent[index] <= 0.75f) {
            return 240;
        }
        return 300;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setData leaves the fractions untouched when the total is 0, so drawing stops here
        // instead of using stale values.
        if (mDataSum == 0) {
            return;
        }
        float startAngle = 0;
        for (int i = 0; i < mPercent.length; i++) {
            // A zero slice gets no arc, line or label, and startAngle needs no update because its
            // sweep would be 0.
            if (mPercent[i] == 0) {
                continue;
            }
            float sweepAngle = mPercent[i] * 360f;
            mPaint.setColor(mPieColor[i]);
            // 绘制内容.
            canvas.drawArc(mOvalRect, startAngle - 90, sweepAngle, true, mPaint);
            float angle = mHalfPiePercent[i] * 360;
            int polyLineAngle = getPolyLineAngle(i);
            // 绘制折线图.
            float startX = mCirclePoint.x + mOuterRadius * (float) Math.sin(Math.PI * angle / 180f);
            float startY = mCirclePoint.y - mOuterRadius * (float) Math.cos(Math.PI * angle / 180f);
            float stopX = startX + mPiePolylineLength * (float) Math.sin(Math.PI * polyLineAngle / 180f);
            float stopY = startY - mPiePolylineLength * (float) Math.cos(Math.PI * polyLineAngle / 180f);
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
            // 折线图右边或者左边
            boolean right = polyLineAngle < 180;
            // Angles below 180 point right, so the horizontal segment ends a margin past the
            // circle's right edge; otherwise it ends a margin before the left edge. Labels on the
            // left are right-aligned by subtracting their measured width.
            float le = right ? mOvalRect.right + mPieLineOvalMargin : mOvalRect.left - mPieLineOvalMargin;
            // 绘制水平横线.
            canvas.drawLine(stopX, stopY, le, stopY, mPaint);
            // 绘制字体.
            mPaint.setTextSize(mPieTextSize);
            mPaint.setColor(mPieTextColor);
            Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            mPaint.getTextBounds(mPieText[i], 0, mPieText[i].length(), rect);
            if (right) {
                canvas.drawText(mPieText[i], le + mPieLineTextMargin, stopY - 6, mPaint);
            } else {
                canvas.drawText(mPieText[i], le - mPieLineTextMargin - rect.width(), stopY - 6, mPaint);
            }
            String percentText = UPStringUtil.toStringWithPercent(mPercent[i]);
            // The title's height is read before the shared Rect is reused for the percentage. The
            // title sits 6 px above the horizontal line, and the percentage goes one title height
            // lower plus 6 px.
            stopY += rect.height();
            mPaint.getTextBounds(percentText, 0, percentText.length(), rect);
            if (right) {
                canvas.drawText(percentText, le + mPieLineTextMargin, stopY + 6, mPaint);
            } else {
                canvas.drawText(percentText, le - mPieLineTextMargin - rect.width(), stopY + 6, mPaint);
            }
            // 绘制结束.
            startAngle += sweepAngle;
        }

        // 饼状图的中间内容.
        mPaint.setColor(mCircleBgColor);
        // Filling the inner circle with the background color over the wedges turns the pie into a
        // ring and clears room for the centre text.
        canvas.drawCircle(mCirclePoint.x, mCirclePoint.y, mInnerRadius, mPaint);
        mPaint.setTextSize(mPieCenterTextSize);
        mPaint.setColor(mPieCenterTextColor);
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        mPaint.getTextBounds(mPieCenterText, 0, mPieCenterText.length(), rect);
        // This is the height of the two centre lines plus a 20 px gap, used to centre both lines
        // vertically in the circle; topY is the baseline of the first line.
        float val = rect.height() * 2 + 20;
        // Y轴起始位置
        float topY = mOvalRect.top + (mOvalRect.height() - val) / 2 + rect.height();
        float leftX = mOvalRect.left + (mOvalRect.width() - rect.width()) / 2;
        canvas.drawText(mPieCenterText, leftX, topY, mPaint);
        // 绘制净量.
        float le = mData[2] - mData[1];
        String netFlowText = UPStringUtil.toStringWithUnit(le);
        mPaint.getTextBounds(netFlowText, 0, netFlowText.length(), rect);
        leftX = mOvalRect.left + (mOvalRect.width() - rect.width()) / 2;
        canvas.drawText(netFlowText, leftX, topY + (rect.height() + 20), mPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Centres the circle horizontally in the padded width and places its top at the top
        // padding; the circle point is the middle of the same square.
        float le = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 - mOuterRadius;
        mOvalRect.set(le + getPaddingLeft(), getPaddingTop(), le + getPaddingLeft() + 2 * mOuterRadius, getPaddingTop() + 2 * mOuterRadius);
        mCirclePoint.set(le + getPaddingLeft() + mOuterRadius, getPaddingTop() + mOuterRadius);
    }

    /**
     * 设置资金流数据.
     *
     * @param data 资金流数据
     */
    public void setData(UPMarketMoneyFlowData data) {
        if (data == null) {
            return;
        }
        // 把数据添加进去然后重新显示.
        mData[0] = (float) (data.midOut + data.smallOut);
        mData[1] = (float) (data.superOut + data.bigOut);
        mData[2] = (float) (data.superIn + data.bigIn);
        mData[3] = (float) (data.midIn + data.smallIn);
        // The sum of all four amounts is the denominator, so the fractions add up to 1 whenever it
        // is non-zero.
        mDataSum = mData[0] + mData[1] + mData[2] + mData[3];
        // 计算所占比例.
        if (mDataSum != 0) {
            mPercent[0] = mData[0] / mDataSum;
            mPercent[1] = mData[1] / mDataSum;
            mPercent[2] = mData[2] / mDataSum;
            mPercent[3] = mData[3] / mDataSum;
            // Each midpoint is the cumulative fraction before the slice plus half of its own,
            // which gives the angle of its leader line in onDraw.
            mHalfPiePercent[0] = mPercent[0] / 2;
            mHalfPiePercent[1] = mPercent[0] + mPercent[1] / 2;
            mHalfPiePercent[2] = mPercent[0] + mPercent[1] + mPercent[2] / 2;
            mHalfPiePercent[3] = mPercent[0] + mPercent[1] + mPercent[2] + mPercent[3] / 2;
        }
        invalidate();
    }
}
