/*
 * Draws one vertical bar per block money-flow entry on six evenly spaced slots, each sized by its
 * rank value relative to the largest absolute value. Each bar has a shortened name under the axis
 * and its value in units of 1e8 above it. Positive values use the up drawable and negative ones
 * the down drawable. With no data the view instead draws placeholder bars whose heights come from
 * an integer array resource. setData rebuilds the list and the maximum and then invalidates;
 * onDraw computes the gap between bars and picks one of the two drawing paths.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketMoneyRankTopData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义板块资金流向占比 views
 */
public class MarketBlockFlowTop3View extends View {

    public MarketBlockFlowTop3View(Context context) {
        this(context, null);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketBlockFlowTop3View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Placeholder heights are scaled against their own maximum, found once here, so the
        // tallest placeholder reaches mCandleMaxHeight.
        mPlaceholderArray = context.getResources().getIntArray(R.array.up_market_block_top3_placeholder_candle_height);
        int len = mPlaceholderArray.length;
        for (int i = 0; i < len; i++) {
            int value = mPlaceholderArray[i];
            mMaxPlaceholderValue = Math.max(mMaxPlaceholderValue, value);
        }
        mPlaceholderCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_top3_view_placeholder_candle);
        mUpCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_zdfb_view_up_candle);
        mDownCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_zdfb_view_down_candle);
        mMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.up_market_block_top3_view_candle_width);
        mCandleWidth = context.getResources().getDimensionPixelOffset(R.dimen.up_market_block_top3_view_candle_width);
        mMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.up_market_block_top3_view_margin_width);
        mCandleMaxHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_market_block_top3_view_candle_max_height);

        mNameColor = ContextCompat.getColor(context, R.color.up_market_block_flow_top3_name_color);
        mValueColor = ContextCompat.getColor(context, R.color.up_market_block_flow_top3_value_color);

        mTextMargin = UPMarketUIIndexResources.getBaseTextMargin(getContext());

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * 设置数据
     *
     * @param dataList 数据列表
     */
    public void setData(List<UPMarketMoneyRankTopData> dataList) {
        // The list and maximum are rebuilt on each call; null or empty input leaves them empty, so
        // onDraw shows placeholders.
        mDataList.clear();
        mMaxValue = 0;
        if (dataList != null && !dataList.isEmpty()) {
            for (UPMarketMoneyRankTopData data : dataList) {
                MyData item = new MyData();
                item.blockName = data.name;
                item.rankValue = data.rankValue;
                mDataList.add(item);
                // Keeps the largest absolute value: for 3e8 and -5e8 this gives 5e8, so the second
                // bar is full height and the first is 60 percent of it.
                mMaxValue = UPMathUtil.max(mMaxValue, (data.rankValue < 0 ? -data.rankValue : data.rankValue));
            }
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Spreads the leftover width over the five gaps between six slots, with integer
        // truncation. With width 360, bar 20 and side margin 15 this gives (360-120-30)/5 = 42, so
        // bars start at 15, 77 and so on up to 325, and the last ends at 345.
        int marginWidth = (width - (mCandleWidth * CANDLE_NUM) - (mMarginLeft * 2)) / (CANDLE_NUM - 1);

        if (mDataList.isEmpty()) {
            drawPlaceholder(canvas, width, height, marginWidth);
        } else {
            drawXAlias(canvas, width, height, marginWidth);
            drawCandle(canvas, height, marginWidth);
        }
    }

    private void drawPlaceholder(Canvas canvas, int width, int height, int marginWidth) {
        if (mPlaceholderArray == null || mPlaceholderArray.length == 0) {
            return;
        }

        mPaint.setStrokeWidth(1);
        mPaint.setColor(mResources.getAxisLineColor(getContext()));
        canvas.drawLine(0, height - mMarginBottom, width, height - mMarginBottom, mPaint);

        int left = mMarginLeft;
        // One pixel above the axis line, so bars stand on it without covering it.
        int bottom = height - mMarginBottom - 1;
        float ratioY = (float) mCandleMaxHeight / mMaxPlaceholderValue;
        for (int i = 0; i < mPlaceholderArray.length; i++) {
            // At least 2 px, so a zero height still shows a sliver.
            int top = (int) (bottom - Math.max(mPlaceholderArray[i] * ratioY, 2.0F));
            mPlaceholderCandleDrawable.setBounds(left, top, left + mCandleWidth, bottom);
            mPlaceholderCandleDrawable.draw(canvas);
            left += mCandleWidth + marginWidth;
        }
    }

    private void drawXAlias(Canvas canvas, int width, int height, int marginWidth) {
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mResources.getLightTextColor(getContext()));
        canvas.drawLine(0, height - mMarginBottom, width, height - mMarginBottom, mPaint);

        mPaint.setColor(mNameColor);
        mPaint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(getContext()));
        int left = mMarginLeft;
        for (MyData item : mDataList) {
            String alias = item.blockName;
            // Names longer than five characters keep their first four plus an ellipsis, so a
            // six-character name loses two characters; five-character names stay unchanged.
            if (!TextUtils.isEmpty(alias) && alias.length() > 5) {
                alias = alias.substring(0, 4) + "...";
            }
            float xMiddle = left + (mCandleWidth / 2);
            String text = alias == null ? "" : alias;
            float width_text = mPaint.measureText(text, 0, text.length());
            // The baseline sits 3 px above the bottom edge, centred under the bar.
            canvas.drawText(text, xMiddle - width_text / 2, height - 3, mPaint);

            left += mCandleWidth + marginWidth;
        }
    }

    private void drawCandle(Canvas canvas, int height, int marginWidth) {
        int left = mMarginLeft;
        int bottom = height - mMarginBottom - 1;
        // Uses the maximum from setData, so the bar with the largest absolute value is
        // mCandleMaxHeight tall.
        float ratio_y = (float) mCandleMaxHeight / (float) mMaxValue;
        mPaint.setColor(mValueColor);
        mPaint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(getContext()));
        for (int i = 0; i < mDataList.size(); i++) {
            Drawable candleDrawable = mUpCandleDrawable;
            double value = mDataList.get(i).rankValue;
            // The sign picks the drawable; the magnitude sets the height.
            if (value < 0) {
                candleDrawable = mDownCandleDrawable;
                value = -value;
            }
            int top = (int) (bottom - Math.max(ratio_y * value, 2.0));
            // A bar whose top would reach the top edge or beyond collapses to zero height.
            if (top <= 0) {
                top = bottom;
            }
            candleDrawable.setBounds(left, top, left + mCandleWidth, bottom);
            candleDrawable.draw(canvas);

            // The signed value is divided by 1e8 before being formatted with precision 2, so
            // -250000000 is passed as -2.5.
            String text = UPStringUtil.toString(mDataList.get(i).rankValue / 1.0e8, 2);
            int xOffset = mCandleWidth / 2;
            float xMiddle = left + xOffset;
            float width_text = mPaint.measureText(text, 0, text.length());
            // Value text sits mTextMargin above the bar top, following the bar's height.
            canvas.drawText(text, xMiddle - width_text / 2, top - mTextMargin, mPaint);

            left += mCandleWidth + marginWidth;
        }
    }

    /**
     * Holds the two fields each bar needs, copied from each input item in setData.
     */
    public final class MyData {
        /** Name */
        public String blockName;
        /** Rank value */
        public double rankValue;
    }

    /**
     * Slot count used only for spacing; setData does not cap the list at this size.
     */
    private static final int CANDLE_NUM = 6;

    private final List<MyData> mDataList = new ArrayList<>(CANDLE_NUM);
    private double mMaxValue;

    private Drawable mUpCandleDrawable;
    private Drawable mDownCandleDrawable;

    private int mMarginBottom;
    private int mCandleWidth;
    private int mMarginLeft;
    private int mCandleMaxHeight;

    private int mTextMargin;
    private int mNameColor;
    private int mValueColor;

    private final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();
    private Paint mPaint;

    private int[] mPlaceholderArray;
    private int mMaxPlaceholderValue;
    private Drawable mPlaceholderCandleDrawable;
}
