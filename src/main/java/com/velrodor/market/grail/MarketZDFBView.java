/*
 * Draws twelve bars, ordered from downLimitNum through the down slots and up slots to upLimitNum,
 * with a header of two counts and a row of labels along a baseline. setData takes the first
 * UpDownTrend of the trend data, fills the twelve values and picks a bar scale. onDraw computes
 * one gap from the view width and passes it to both the label and bar passes, so each label keeps
 * a fixed offset from its bar. The header, labels and bars all draw with the shared mPaint.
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

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 涨跌分布view
 */
public class MarketZDFBView extends View {
    /**
     * Number of bars; it also sizes mDataList and, with two extra bar widths of padding, feeds the
     * gap formula in onDraw.
     */
    private static final int CANDLE_NUM = 12;

    private Paint mPaint;
    private final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    private Drawable mUpCandleDrawable;
    private Drawable mDownCandleDrawable;

    private int mMarginBottom;

    /**
     * Rebuilt on each accepted setData and empty before the first, so drawCandle draws nothing
     * until data arrives.
     */
    private List<Integer> mDataList = new ArrayList<>(CANDLE_NUM);
    private UPMarketTrendData.UpDownTrend mData;
    /**
     * Bar scale: the largest value, at least 200, rounded up to a multiple of 200; a value equal
     * to it is drawn exactly mCandleMaxHeight tall.
     */
    private int mMaxValue;

    private String[] mAliasList;

    private int mCandleWidth;
    private int mCandleMaxHeight;

    public MarketZDFBView(Context context) {
        this(context, null);
    }

    public MarketZDFBView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketZDFBView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAliasList = context.getResources().getStringArray(R.array.up_market_zdfb_view_x_alias_list);
        mUpCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_zdfb_view_up_candle);
        mDownCandleDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_zdfb_view_down_candle);
        mMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.up_market_zdfb_view_alias_margin_bottom);
        mCandleWidth = context.getResources().getDimensionPixelOffset(R.dimen.up_market_zdfb_view_candle_width);
        mCandleMaxHeight = context.getResources().getDimensionPixelOffset(R.dimen.up_market_zdfb_view_candle_max_height);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private void drawCandle(Canvas canvas, int height, int gap) {
        // One pixel above the baseline that drawXAlias draws at height - mMarginBottom.
        int bottom = height - mMarginBottom - 1;
        float unit = mCandleMaxHeight / (float) mMaxValue;
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(getContext());

        // The first bar starts one bar width in from the left; that padding is one of the two
        // extra widths subtracted in onDraw.
        int left = mCandleWidth;

        mPaint.setTextSize(UPMarketUIIndexResources.getBaseTextSize((getContext())));
        mPaint.setColor(mResources.getBaseTextColor(getContext()));

        for(int i = 0; i < mDataList.size(); i++) {
            int value = mDataList.get(i);
            // Values of zero or below get no bar height but still get a label; positive values are
            // at least 2 px tall.
            int top = value > 0 ? (int) (bottom - Math.max(unit * value, 2.0f)) : bottom;
            // Entries 6 to 11 are the upPer0Num through upLimitNum slots filled in setData, so
            // they use the up drawable.
            Drawable drawable = i >= 6 ? mUpCandleDrawable : mDownCandleDrawable;
            drawable.setBounds(left, top, left + mCandleWidth, bottom);
            drawable.draw(canvas);
            String text = UPStringUtil.toStringWithUnit(value);
            float w = mPaint.measureText(text, 0, text.length());
            canvas.drawText(text, left + mCandleWidth / 2 - w / 2, top - textMargin, mPaint);
            left += (mCandleWidth + gap);
        }
    }

    private void drawTitle(Canvas canvas, Paint paint) {
        Context context = getContext();
        int itemMargin = UPMarketUIIndexResources.getTitleIconItemMargin(context);
        int iconTextMargin = UPMarketUIIndexResources.getTitleIconTextMargin(context);
        paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(context));
        int x = 0;
        int[] colors = new int[]{UPMarketUIStockUtil.getRiseColor(context), UPMarketUIStockUtil.getFallColor(context)};
        String[] titles = new String[]{context.getString(R.string.up_market_grail_zdfb_zf), context.getString(R.string.up_market_grail_zdfb_df)};
        // The header values are upPer5Num and downPer5Num, not entries of the bar list; both read
        // "--" until data arrives.
        String[] texts = new String[]{mData != null ? context.getString(R.string.up_market_grail_zdfb_num_unit, mData.upPer5Num) : "--", mData != null ? context.getString(R.string.up_market_grail_zdfb_num_unit, mData.downPer5Num) : "--"};
        for (int i = 0; i < titles.length; i++) {
            // 画title
            String title = titles[i];
            paint.getTextBounds(title, 0, title.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            int y = bound.height();
            paint.setColor(mResources.getBaseTextColor(context));
            canvas.drawText(title, x, y, paint);
            x = x + bound.width();

            // 画值
            x = x + iconTextMargin;
            String text = texts[i];
            paint.setColor(colors[i]);
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, x, y, paint);
            bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            x = x + bound.width();

            x = x + itemMargin;

        }
    }

    private void drawXAlias(Canvas canvas, int width, int height, int gap) {
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mResources.getAxisLineColor(getContext()));
        canvas.drawLine(0, height - mMarginBottom, width, height - mMarginBottom, mPaint);

        mPaint.setColor(mResources.getLightTextColor(getContext()));
        mPaint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(getContext()));
        // Labels start one bar width right of the first bar and step by the same bar width plus
        // gap, so each label begins at its bar's right edge.
        int left = mCandleWidth * 2;
        for(String text : mAliasList) {
            // The label baseline is fixed 5 px above the view bottom, below the axis line.
            canvas.drawText(text, left, height - 5, mPaint);
            left += (mCandleWidth + gap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // Width left after twelve bars plus two bar widths of padding, divided by the label count,
        // so mAliasList must not be empty. Example: width 1000, bar width 40 and 12 labels give
        // (1000 - 560) / 12 = 36.
        int gap =  (width - mCandleWidth * (CANDLE_NUM + 2)) / mAliasList.length;
        drawTitle(canvas, mPaint);
        drawXAlias(canvas, width, height, gap);
        drawCandle(canvas, height, gap);
    }

    public void setData(UPMarketTrendData data) {
        // Missing or empty data keeps the previous bars and scale but still invalidates.
        if (data != null && data.upDownList != null && !data.upDownList.isEmpty()) {
            mData = data.upDownList.get(0);
            mDataList.clear();
            // 200 is the minimum scale, so small values do not fill the full bar height.
            mMaxValue = 200;

            mDataList.add(mData.downLimitNum);
            mDataList.add(mData.downPer8Num);
            mDataList.add(mData.downPer6Num);
            mDataList.add(mData.downPer4Num);
            mDataList.add(mData.downPer2Num);
            mDataList.add(mData.downPer0Num);
            mDataList.add(mData.upPer0Num);
            mDataList.add(mData.upPer2Num);
            mDataList.add(mData.upPer4Num);
            mDataList.add(mData.upPer6Num);
            mDataList.add(mData.upPer8Num);
            mDataList.add(mData.upLimitNum);

            for(int i = 0; i < mDataList.size(); i++) {
                mMaxValue = Math.max(mMaxValue, mDataList.get(i));
            }
            // Example: a largest value of 430 gives ceil(2.15) = 3, so the scale is 600; a largest
            // value of 150 stays at 200.
            mMaxValue = (int) Math.ceil((float) mMaxValue / 200) * 200;
        }
        invalidate();
    }
}
