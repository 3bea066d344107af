/*
 * Draws a pie of buy versus sell volume with percentage labels. setData stores the two volumes and
 * invalidates. onMeasure derives the radius and a square oval from the inner size. onDraw splits
 * the circle at twelve o'clock: the sell share sweeps clockwise in the fall colour and the buy
 * share counterclockwise in the rise colour, and each non-zero share is written in white inside
 * its wedge.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 大宗交易买卖占比饼图
 */
public class MarketStockBulkPieView extends View {

    private final RectF mOvalRect = new RectF();
    private final PointF mCirclePoint = new PointF();

    private Paint mPaint;
    /**
     * Half the smaller inner side, in pixels. Label points are computed relative to the padded
     * corner and shifted by the padding when drawn.
     */
    private int mRadius;
    private float mBuyVol;
    private float mSellVol;


    public MarketStockBulkPieView(Context context) {
        this(context, null);
    }

    public MarketStockBulkPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // onDraw needs the paint, whether the view is inflated or built in code.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));
        Resources resources = getResources();
        mPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.up_market_stock_bulk_pie_text_size));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With both volumes zero nothing is drawn, which also keeps the division below from
        // producing NaN.
        float total = mBuyVol + mSellVol;
        if (total == 0) {
            return;
        }
        float buyPercent = mBuyVol / total;
        float sellPercent = 1 - buyPercent;

        float sellPercentSweepAngle = 360 * sellPercent;
        // A negative sweep makes the buy arc run counterclockwise from the same start, so the two
        // arcs meet at twelve o'clock and together fill the circle.
        float buyPercentSweepAngle = sellPercentSweepAngle - 360;

        // When one share is the whole circle there is no wedge boundary, so the single label goes
        // in the centre.
        boolean drawPercentText = sellPercentSweepAngle != 0 && sellPercentSweepAngle != 360;

        float buyPointX;
        float buyPointY;
        float sellPointX;
        float sellPointY;
        if (drawPercentText) {
            // Both branches give the point half a radius out along the sell wedge's bisector, s/2
            // degrees clockwise from the top. For 25% sell, s = 90 and the point is (R + 0.354R, R
            // - 0.354R), upper right.
            if (sellPercentSweepAngle < 180) {
                buyPointX = mRadius + (float) Math.cos((90 - sellPercentSweepAngle / 2) * Math.PI / 180) * mRadius / 2;
                buyPointY = mRadius - (float) Math.sin((90 - sellPercentSweepAngle / 2) * Math.PI / 180) * mRadius / 2;
            } else {
                buyPointX = mRadius + (float) Math.cos((sellPercentSweepAngle / 2 - 90) * Math.PI / 180) * mRadius / 2;
                buyPointY = mRadius + (float) Math.sin((sellPercentSweepAngle / 2 - 90) * Math.PI / 180) * mRadius / 2;
            }
            sellPointX = buyPointX;
            sellPointY = buyPointY;
        } else {
            buyPointX = mRadius;
            buyPointY = mRadius;
            sellPointX = buyPointX;
            sellPointY = buyPointY;
        }

        mPaint.setColor(UPMarketUIStockUtil.getFallColor(getContext()));
        canvas.drawArc(mOvalRect, -90, sellPercentSweepAngle, true, mPaint);

        mPaint.setColor(UPMarketUIStockUtil.getRiseColor(getContext()));
        canvas.drawArc(mOvalRect, -90, buyPercentSweepAngle, true, mPaint);

        mPaint.setColor(Color.WHITE);
        if (sellPercent != 0) {
            String text = UPStringUtil.toStringWithPercent(sellPercent);
            // MEASURE_TEXT_BOUND is a shared rect that each measurement overwrites. Its size
            // centres the label on its point.
            mPaint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, getPaddingLeft() + sellPointX - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2, getPaddingTop() + sellPointY + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, mPaint);
        }
        if (buyPercent != 0) {
            String text = UPStringUtil.toStringWithPercent(buyPercent);
            mPaint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // The buy label sits at the sell point mirrored through the centre, which lies on the
            // buy wedge's bisector. When sell is zero, the mirror of the centre is the centre
            // itself.
            canvas.drawText(text, getPaddingLeft() + mRadius * 2 - buyPointX - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2, getPaddingTop() + mRadius * 2 - buyPointY + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Integer division floors the radius. For a 200 by 160 view with 10 px padding the inner
        // area is 180 by 140, so R = 70 and the oval is (10, 10, 150, 150).
        mRadius = Math.min((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2, (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2);
        mOvalRect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + mRadius * 2, getPaddingTop() + mRadius * 2);
        mCirclePoint.set(getPaddingLeft() + mRadius, getPaddingTop() + mRadius);
    }

    /**
     * Only the ratio of the two volumes is drawn, so any common unit works.
     */
    public void setData(float buyVol, float sellVol) {
        this.mBuyVol = buyVol;
        this.mSellVol = sellVol;
        invalidate();
    }
}
