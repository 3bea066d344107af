/*
 * Draws a horizontal bar split into rise, equal and fall segments sized by their counts, each
 * labelled with its count in white. setData stores the counts and invalidates, and onDraw then
 * computes the segment widths, fills them left to right and centres each number in its segment.
 * The paint is created only in onFinishInflate, so onDraw depends on the view having been inflated
 * from layout XML.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import static com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;

public class MarketRiseFallRateView extends View {
    private Paint mPaint;
    private int mRiseNum;
    private int mEqualNum;
    private int mFallNum;


    public MarketRiseFallRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketRiseFallRateView(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));
        // The text size comes from a dimension resource and is fixed after inflation.
        mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.up_market_rise_fall_rate_text_size));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Skips drawing until layout has given the view a size.
        if (width <= 0 || height <= 0) {
            return;
        }
        float riseWidth;
        float equalWidth;
        float fallWidth;

        int total = mRiseNum + mEqualNum + mFallNum;
        // With no counts, each segment gets a third of the width.
        if (total == 0) {
            riseWidth = width / 3f;
            equalWidth = riseWidth;
            fallWidth = riseWidth;
        } else {
            // Each segment gets at least 12.5% plus its share of the remaining 62.5%, so the three
            // add up to the full width (3 × 0.125 + 0.625 = 1); e.g. counts 60, 10, 30 give 50%,
            // 18.75% and 31.25%.
            float maxAndMinRatio = 0.625f; //(最大width占比 - 最小width占比)
            float minRatio = 0.125f;       //最小width占比
            equalWidth = ((float) mEqualNum / total * maxAndMinRatio + minRatio) * width;
            fallWidth = ((float) mFallNum / total * maxAndMinRatio + minRatio) * width;
            riseWidth = ((float) mRiseNum / total * maxAndMinRatio + minRatio) * width;
        }


        mPaint.setColor(UPMarketUIStockUtil.getRiseColor(getContext()));
        // Segments are laid out in the order rise, equal, fall, each starting where the previous
        // one ends.
        canvas.drawRect(0, 0, riseWidth, height, mPaint);
        mPaint.setColor(UPMarketUIStockUtil.getEqualColor(getContext()));
        canvas.drawRect(riseWidth, 0, riseWidth + equalWidth, height, mPaint);
        mPaint.setColor(UPMarketUIStockUtil.getFallColor(getContext()));
        canvas.drawRect(riseWidth + equalWidth, 0, riseWidth + equalWidth + fallWidth, height, mPaint);

        mPaint.setColor(Color.WHITE);
        float top;
        float left;
        final String value = String.valueOf(mRiseNum);
        // MEASURE_TEXT_BOUND is a shared rect, overwritten by each measurement just before it is
        // read.
        mPaint.getTextBounds(value, 0, value.length(), MEASURE_TEXT_BOUND);
        // The baseline centres the rise number vertically; the other two numbers reuse the same
        // top.
        top = (height + MEASURE_TEXT_BOUND.height()) / 2f;
        // Centres the number within the rise segment; the next two numbers add the widths of the
        // segments before them.
        left = (riseWidth - MEASURE_TEXT_BOUND.width()) / 2f;
        canvas.drawText(value, left, top, mPaint);

        final String value2 = String.valueOf(mEqualNum);
        mPaint.getTextBounds(value2, 0, value2.length(), MEASURE_TEXT_BOUND);
        left = riseWidth - 1 + (equalWidth - MEASURE_TEXT_BOUND.width()) / 2f;
        canvas.drawText(value2, left, top, mPaint);

        final String value3 = String.valueOf(mFallNum);
        mPaint.getTextBounds(value3, 0, value3.length(), MEASURE_TEXT_BOUND);
        left = riseWidth - 1 + equalWidth + (fallWidth - MEASURE_TEXT_BOUND.width()) / 2f;
        canvas.drawText(value3, left, top, mPaint);
    }

    /**
     * Counts are stored as given and drawn on the next frame.
     */
    public void setData(int riseNum, int equalNum, int fallNum) {
        mRiseNum = riseNum;
        mEqualNum = equalNum;
        mFallNum = fallNum;
        invalidate();
    }
}
