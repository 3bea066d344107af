/*
 * Draws a horizontal bar chart of order volume by price. setData keeps only the buy and sell
 * levels of a UPMarketPriceOrderData that fall inside a price range and records their largest
 * volume. onDraw then turns each kept level into a bar: its price sets the vertical position and
 * its volume sets the length, and resistance and support items are drawn last in their own
 * colours. A divider is always drawn, and one Paint is reused, so each step sets its own colour
 * and stroke width first.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketPriceOrderData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

public class MarketThousandPerspView extends View {
    private Context mContext;
    private Paint mPaint;
    private UPMarketData mMarketData;
    private UPMarketPriceOrderData mPriceData;
    /**
     * Largest totalVol among the kept buy and sell levels, reset to -Double.MAX_VALUE on each
     * accepted setData so the first kept level replaces it; resistance and support volumes are not
     * included.
     */
    private double mMaxVol;
    /**
     * Price bounds rounded to two decimals in setData; levels outside the inclusive range
     * mLowPrice to mHighPrice are dropped, and the span is stretched over the full view height.
     */
    private double mHighPrice;
    private double mLowPrice;
    private List<UPMarketPriceOrderData.PriceItem> mBuyPriceList = new ArrayList<>();
    private List<UPMarketPriceOrderData.PriceItem> mSellPriceList = new ArrayList<>();
    private String mNoDataText;
    private int mDrividerColor;
    private int mBuyColor;
    private int mSellColor;
    private int mZcwColor;
    private int mZlwlColor;
    private int mMarginRight;
    private int mMarginTop;

    public MarketThousandPerspView(Context context) {
        this(context, null);
    }

    public MarketThousandPerspView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mNoDataText = context.getString(R.string.up_market_stock_l2_no_thousand_text);
        mDrividerColor = ContextCompat.getColor(context, R.color.up_common_divider_color);
        mBuyColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_thousand_buy_color);
        mSellColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_thousand_sell_color);
        mZcwColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_thousand_zcw_color);
        mZlwlColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_thousand_zlw_color);
        mMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.up_market_stock_thousand_margin_right_graph);
        mMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.up_market_stock_trade_bg_border_width);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(context));
    }

    /**
     * New data is taken only when both data and priceData are non-null; otherwise the earlier
     * lists and bounds stay and the view just redraws them. Rounding happens before dealData, so
     * filtering uses the rounded bounds, e.g. a highPrice of 10.456 becomes 10.46.
     */
    public void setData(UPMarketData data, UPMarketPriceOrderData priceData, double highPrice, double lowPrice) {
        if (data != null && priceData != null) {
            mBuyPriceList.clear();
            mSellPriceList.clear();
            mMarketData = data;
            mPriceData = priceData;
            mMaxVol = -Double.MAX_VALUE;
            mHighPrice = highPrice;
            mLowPrice = lowPrice;
            mHighPrice = Math.round(mHighPrice * 100) / 100d;
            mLowPrice = Math.round(mLowPrice * 100) / 100d;
            dealData(mPriceData.buyPriceList, true);
            dealData(mPriceData.sellPriceList, false);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);
        // The no-data text appears both before any data arrives and when every level was filtered
        // out of the range.
        if (mPriceData != null && (!mBuyPriceList.isEmpty() || !mSellPriceList.isEmpty())) {
            drawThousandPersp(canvas);
        } else {
            drawNoData(canvas);
        }
    }

    /**
     * Appends each in-range level to the buy or sell list in array order and raises mMaxVol to its
     * totalVol; a null array adds nothing.
     */
    private void dealData(UPMarketPriceOrderData.PriceItem[] prices, boolean buyData) {
        if (prices == null) {
            return;
        }
        for (int i = 0; i < prices.length; i++) {
            UPMarketPriceOrderData.PriceItem item = prices[i];
            if (item.price > mHighPrice || item.price < mLowPrice) {
                continue;
            }
            mMaxVol = UPMathUtil.max(mMaxVol, item.totalVol);

            if (buyData) {
                mBuyPriceList.add(item);
            } else {
                mSellPriceList.add(item);
            }
        }
    }

    private void drawNoData(Canvas canvas) {
        float textSize = UPMarketUIIndexResources.getAxisTextSize(mContext);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.parseColor("#99999999"));
        mPaint.getTextBounds(mNoDataText, 0, mNoDataText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        // The text is centred: x is half the spare width and the baseline sits half the text
        // height below the vertical middle, both using integer division.
        canvas.drawText(mNoDataText, (getWidth() - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width()) / 2, (getHeight() + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height()) / 2, mPaint);
    }

    private void drawDivider(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mDrividerColor);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mPaint);
    }

    private void drawThousandPersp(Canvas canvas) {
        // xZoom makes the largest kept volume span the width minus the right margin: width 400,
        // margin 40 and mMaxVol 1800 give 0.2, so a volume of 900 draws a 180-pixel bar. yZoom
        // spreads the price span over the height, so height 300 over 10.00 to 10.50 gives 600
        // pixels per unit of price.
        float xZoom = (float) ((getWidth() - mMarginRight) / mMaxVol);
        float yZoom = (float) (getHeight() / (mHighPrice - mLowPrice));
        mPaint.setStrokeWidth(3);
        if (!mBuyPriceList.isEmpty()) {
            mPaint.setColor(mBuyColor);
            for (int i = 0; i < mBuyPriceList.size(); i++) {
                UPMarketPriceOrderData.PriceItem buyPrice = mBuyPriceList.get(i);
                double top = 0;
                if (mHighPrice != buyPrice.price) {
                    // Depth from the top grows as the price falls below mHighPrice; with the
                    // numbers above, a price of 10.25 lands at y 150.
                    top = (mHighPrice - buyPrice.price) * yZoom;
                }
                top = getY((float) top);
                canvas.drawLine(0, (float) top, buyPrice.totalVol * xZoom, (float) top, mPaint);
            }
        }
        if (!mSellPriceList.isEmpty()) {
            mPaint.setColor(mSellColor);
            for (int i = 0; i < mSellPriceList.size(); i++) {
                UPMarketPriceOrderData.PriceItem sellPrice = mSellPriceList.get(i);
                double top = 0;
                if (mHighPrice != sellPrice.price) {
                    top = (mHighPrice - sellPrice.price) * yZoom;
                }
                top = getY((float) top);
                canvas.drawLine(0, (float) top, sellPrice.totalVol * xZoom, (float) top, mPaint);
            }
        }
        // Resistance and support are drawn after the order bars, so they paint over a bar at the
        // same price. Each is skipped when its price lies outside the range, and both use the same
        // xZoom.
        if (mPriceData.resistanceItem != null) {
            if (mPriceData.resistanceItem.price <= mHighPrice && mPriceData.resistanceItem.price >= mLowPrice) {
                mPaint.setColor(mZlwlColor);
                double top = 0;
                if (mHighPrice != mPriceData.resistanceItem.price) {
                    top = (mHighPrice - mPriceData.resistanceItem.price) * yZoom;
                }
                top = getY((float) top);
                canvas.drawLine(0, (float) top, mPriceData.resistanceItem.totalVol * xZoom, (float) top, mPaint);
            }
        }
        if (mPriceData.supportItem != null) {
            if (mPriceData.supportItem.price <= mHighPrice && mPriceData.supportItem.price >= mLowPrice) {
                mPaint.setColor(mZcwColor);
                double top = 0;
                if (mHighPrice != mPriceData.supportItem.price) {
                    top = (mHighPrice - mPriceData.supportItem.price) * yZoom;
                }
                top = getY((float) top);
                canvas.drawLine(0, (float) top, mPriceData.supportItem.totalVol * xZoom, (float) top, mPaint);
            }
        }
    }

    /**
     * Keeps a bar inside the height. A top below 3 becomes 3 minus mMarginTop, and one at or past
     * the bottom becomes height minus 3. With height 300, the highest price (top 0) moves to 3 -
     * mMarginTop and the lowest (top 300) moves to 297.
     */
    private float getY(float top) {
        if (top < 3) {
            top = 3 - mMarginTop;
        } else if (top >= getHeight()) {
            top = getHeight() - 3;
        }
        return top;
    }
}
