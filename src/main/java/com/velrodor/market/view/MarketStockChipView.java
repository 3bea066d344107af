/*
 * Draws a horizontal volume-at-price chart with a price axis on the right. setData rounds the high
 * and low prices to two decimals, keeps only entries priced within that range and records their
 * largest volume. onDraw then draws the bottom divider, followed by either a no-data message or
 * the five price labels and one horizontal line per kept entry. Entries above the current price
 * use the blue colour; the rest use the red colour.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketChipData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 沪深行情-个股详情-筹码view
 */
public class MarketStockChipView extends View {
    /**
     * Supplies the cross colour used for the price labels.
     */
    private final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    private Paint mPaint;
    private UPMarketChipData mChipData;
    private double mHighPrice;
    private double mLowPrice;
    private double mMaxVol;
    private double mNowPrice;
    private Context mContext;

    private String mNoDataText;
    private int mMargin;
    private int mDrividerColor;
    private int mBlueColor;
    private int mRedColor;
    /**
     * Entries kept by dealData, in source order; cleared on each setData.
     */
    private List<UPMarketChipData.PriceVolData> mChipList = new ArrayList<>() ;

    private static final Rect mNoDataRect = new Rect();

    public MarketStockChipView(Context context) {
        this(context, null);
    }

    public MarketStockChipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mNoDataText = context.getString(R.string.up_market_stock_l2_no_chip_text);
        mDrividerColor = ContextCompat.getColor(context, R.color.up_common_divider_color);
        mBlueColor = ContextCompat.getColor(context,R.color.up_market_stock_l2_chip_blue_color);
        mRedColor = ContextCompat.getColor(context,R.color.up_market_stock_l2_chip_red_color);
        mMargin =  context.getResources().getDimensionPixelOffset(R.dimen.up_market_stock_thousand_margin_right_graph);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);

        // The divider is drawn first so it shows even with no data. An empty filtered list also
        // counts as no data.
        if (mChipData == null || mChipList.isEmpty()) {
            drawNoData(canvas);
            return;
        }

        //右边纵坐标是价格
        drawPrice(canvas);

        // drawChip reads MEASURE_TEXT_BOUND, which at this point holds the bounds of the
        // high-price label measured last in drawPrice, so these two calls must keep this order.
        drawChip(canvas);
    }

    public void setData(UPMarketChipData chipData, double highPrice,
                        double lowPrice, double nowPrice) {
        this.mChipData = chipData;
        this.mHighPrice = highPrice;
        this.mLowPrice = lowPrice;
        this.mNowPrice = nowPrice;
        // Starting at the lowest double lets the first kept volume become the maximum whatever its
        // value.
        this.mMaxVol = -Double.MAX_VALUE;
        mChipList.clear();
        // Rounds to two decimals: 12.346 becomes round(1234.6) / 100 = 12.35. Both the filter and
        // the axis labels use the rounded bounds.
        mHighPrice = (double) Math.round(mHighPrice * 100) / 100;
        mLowPrice = (double) Math.round(mLowPrice * 100) / 100;
        // Only allChip is read. Without it the list stays empty and onDraw shows the no-data text.
        if (chipData != null && chipData.allChip != null) {
            dealData(mChipData.allChip);
        }
        invalidate();
    }

    private void dealData(UPMarketChipData.Chip chip) {
        if(chip == null || chip.priceVolList == null)
            return;
        for(int i = 0; i < chip.priceVolList.size(); i++) {
            UPMarketChipData.PriceVolData priceVolData = chip.priceVolList.get(i);
            // Prices equal to a bound are kept; anything outside the rounded range is dropped
            // before the maximum is taken.
            if(priceVolData.price > mHighPrice || priceVolData.price < mLowPrice)
                continue;
            mMaxVol = UPMathUtil.max(mMaxVol, priceVolData.volume);
            mChipList.add(priceVolData);
        }
    }




    private void drawChip(Canvas canvas) {
        // Scales volume so the largest kept entry reaches the width left after the widest label
        // measurement and three margins.
        float volScale = (float) ((getWidth() - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() - mMargin * 3) / mMaxVol);
        // Maps price to pixels from the top as y = (high - price) * height / (high - low). With
        // height 300, high 11 and low 10, a price of 10.5 lands at y = 150.
        float priceScale = (float) (getHeight() / (mHighPrice - mLowPrice));

        mPaint.setStrokeWidth(3);
        if(!mChipList.isEmpty()) {
            mPaint.setColor(mBlueColor);
            for (int i = 0; i < mChipList.size(); i++) {
                UPMarketChipData.PriceVolData data = mChipList.get(i);
                // Prices equal to or below the current price take the red colour.
                if(data.price > mNowPrice){
                    mPaint.setColor(mBlueColor);
                }else {
                    mPaint.setColor(mRedColor);
                }
                float y = (float) ((mHighPrice == data.price) ? 0 :((mHighPrice - data.price) * priceScale));
                float x = (float) (data.volume * volScale);

                // Lines are 3 px thick, so y is pulled in from the top and bottom edges to keep
                // them visible.
                if(y < 3) {
                    y = 3;
                }else if(y >= getHeight()) {
                    y = getHeight() - 3;
                }
                canvas.drawLine(0, y, x, y, mPaint);
            }
        }
    }

    private void drawPrice(Canvas canvas) {
        mPaint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        mPaint.setColor(mResources.getCrossColor(mContext));

        // Five evenly spaced prices: low, quarter, middle, three-quarter and high. For low 10 and
        // high 12 these are 10, 10.5, 11, 11.5 and 12.
        double y1 = mLowPrice + (mHighPrice - mLowPrice) / 2;
        double y2 = mLowPrice + (y1 - mLowPrice) / 2;
        double y3 = y1 + (mHighPrice - y1) / 2;
        String text = UPStringUtil.toString(mLowPrice, 2);
        String text2 = UPStringUtil.toString(y2, 2);
        String text3 = UPStringUtil.toString(y1, 2);
        String text4 = UPStringUtil.toString(y3, 2);
        String text5 = UPStringUtil.toString(mHighPrice, 2);

        mPaint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        // All rows use the low label's height. The low label's baseline is one margin above the
        // bottom, the high label sits one text height below the top margin, the middle is centred,
        // and the quarter rows fall roughly halfway between.
        float y_1 =getHeight() - mMargin;
        float y_2 = mMargin + (getHeight() - mMargin * 2) / 2 + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2;
        float y_3 = (y_2 - mMargin) / 2 + mMargin + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2;
        float y_4 = y_2 + ((getHeight() - mMargin - y_2)/2);
        float y_5 = mMargin + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height();


        // Each label is right-aligned one margin from the right edge, using its own text bounds.
        float x = getWidth() - mMargin;

        drawText(canvas, text,x - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y_1);
        mPaint.getTextBounds(text2, 0, text2.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        drawText(canvas, text2,x - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y_4);
        mPaint.getTextBounds(text3, 0, text3.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);


        drawText(canvas, text3,x - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y_2);
        mPaint.getTextBounds(text4, 0, text4.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);

        drawText(canvas, text4,x - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y_3);
        mPaint.getTextBounds(text5, 0, text5.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        drawText(canvas, text5,x - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y_5);
    }

    private void drawText(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x, y, mPaint);
    }

    private void drawDivider(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mDrividerColor);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);
    }
    private void drawNoData(Canvas canvas) {
        mPaint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        mPaint.setColor(Color.parseColor("#99999999"));
        mPaint.getTextBounds(mNoDataText, 0, mNoDataText.length(), mNoDataRect);
        // Centres the message horizontally within the width less one margin, and vertically by its
        // own height.
        canvas.drawText(mNoDataText, (getWidth() - mNoDataRect.width() - mMargin) / 2, (getHeight() + mNoDataRect.height()) / 2, mPaint);
    }

}
