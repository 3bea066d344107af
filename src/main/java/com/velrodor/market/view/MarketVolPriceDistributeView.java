/*
 * Draws a horizontal bar chart of volume by price from UPMarketPriceVolData. setData keeps the
 * levels inside a price range along with their largest volume, and onDraw turns each kept level
 * into a bar: its price sets the vertical position and its volume sets the length. The separate
 * maxPriceVolItem, when it is in range, is drawn last in its own colour. A divider is always
 * drawn, and one shared Paint is set up before each step.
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
import com.velrodor.sdk.market.data.UPMarketPriceVolData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarketVolPriceDistributeView extends View {
    private Context mContext;
    private Paint mPaint;
    private UPMarketData mMarketData;
    private UPMarketPriceVolData mPriceVolData;
    /**
     * Largest volume among the kept levels and an in-range maxPriceVolItem; reset to
     * -Double.MAX_VALUE before each fill.
     */
    private double mMaxVol;
    private double mHighPrice;
    private double mLowPrice;
    private List<UPMarketPriceVolData.PriceVolItem> mPriceVolList = new ArrayList<>();
    /**
     * Holds data.maxPriceVolItem only while its price lies in range, otherwise null so nothing is
     * drawn for it; it is set only inside dealData.
     */
    private UPMarketPriceVolData.PriceVolItem mMaxPriceItem;
    private String mNoDataText;
    private int mDrividerColor;
    private int mVolumeColor;
    private int mTransColor;
    private int mMarginRight;
    private int mMarginTop;

    public MarketVolPriceDistributeView(Context context) {
        this(context, null);
    }

    public MarketVolPriceDistributeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mNoDataText = context.getString(R.string.up_market_stock_l2_no_vol_price_text);
        mDrividerColor = ContextCompat.getColor(context, R.color.up_common_divider_color);
        mVolumeColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_vol_price_volume_color);
        mTransColor = ContextCompat.getColor(context, R.color.up_market_stock_l2_vol_price_trans_color);
        mMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.up_market_stock_thousand_margin_right_graph);
        mMarginTop = context.getResources().getDimensionPixelOffset(R.dimen.up_market_stock_trade_bg_border_width);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(context));
    }

    /**
     * The list is cleared and both references replaced even when an argument is null, so such a
     * call sends onDraw to the no-data text. The bounds are used as given, without rounding.
     */
    public void setData(UPMarketData marketData, UPMarketPriceVolData volData, double highPrice, double lowPrice) {
        mPriceVolList.clear();
        mMarketData = marketData;
        mPriceVolData = volData;
        if (marketData != null && volData != null) {
            mMaxVol = -Double.MAX_VALUE;
            mHighPrice = highPrice;
            mLowPrice = lowPrice;
            dealData(volData);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDivider(canvas);
        // A maxPriceVolItem alone does not draw the chart; at least one level from priceVolList
        // must be in range.
        if (mPriceVolData != null && !mPriceVolList.isEmpty()) {
            drawThousandPersp(canvas);
        } else {
            drawNoData(canvas);
        }
    }

    private void dealData(UPMarketPriceVolData data) {
        if (data == null) {
            return;
        }
        // Both bounds are inclusive, so a price equal to mHighPrice or mLowPrice is kept.
        if (data.maxPriceVolItem != null && data.maxPriceVolItem.price <= mHighPrice && data.maxPriceVolItem.price >= mLowPrice) {
            mMaxPriceItem = data.maxPriceVolItem;
            mMaxVol = UPMathUtil.max(mMaxVol, mMaxPriceItem.volume);
        } else {
            mMaxPriceItem = null;
        }
        if (data.priceVolList != null && !data.priceVolList.isEmpty()) {
            for (int i = 0; i < data.priceVolList.size(); i++) {
                UPMarketPriceVolData.PriceVolItem item = data.priceVolList.get(i);
                if (item.price > mHighPrice || item.price < mLowPrice) {
                    continue;
                }
                mMaxVol = UPMathUtil.max(mMaxVol, item.volume);
                mPriceVolList.add(item);
            }
        }
    }

    private void drawNoData(Canvas canvas) {
        float textSize = UPMarketUIIndexResources.getAxisTextSize(mContext);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.parseColor("#99999999"));
        mPaint.getTextBounds(mNoDataText, 0, mNoDataText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
        canvas.drawText(mNoDataText, (getWidth() - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width()) / 2, (getHeight() + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height()) / 2, mPaint);
    }

    private void drawDivider(Canvas canvas) {
        mPaint.setStrokeWidth(2);
        mPaint.setColor(mDrividerColor);
        // The divider is lifted by mMarginTop from the bottom edge.
        canvas.drawLine(0, getHeight() - mMarginTop, getWidth(), getHeight() - mMarginTop, mPaint);
    }

    private void drawThousandPersp(Canvas canvas) {
        // Width 400, margin 40 and mMaxVol 1800 give 0.2 pixels per unit of volume. Height 300
        // over 10.00 to 10.50 gives 600 pixels per unit of price, so a level at 10.25 with volume
        // 900 draws a 180-pixel bar at y 150.
        float xZoom = (float) ((getWidth() - mMarginRight) / mMaxVol);
        float yZoom = (float) (getHeight() / (mHighPrice - mLowPrice));
        mPaint.setStrokeWidth(3);
        if (!mPriceVolList.isEmpty()) {
            mPaint.setColor(mVolumeColor);
            // The reversal is done in place and persists, so the stored order flips on every
            // onDraw; all list bars share one colour.
            Collections.reverse(mPriceVolList);
            for (int i = 0; i < mPriceVolList.size(); i++) {
                UPMarketPriceVolData.PriceVolItem buyPrice = mPriceVolList.get(i);
                double top = 0;
                if (mHighPrice != buyPrice.price) {
                    top = (mHighPrice - buyPrice.price) * yZoom;
                }
                top = getY((float) top);
                canvas.drawLine(0, (float) top, buyPrice.volume * xZoom, (float) top, mPaint);
            }
        }
        // Drawn after the list, so it covers a list bar at the same price.
        if (null != mMaxPriceItem) {
            mPaint.setColor(mTransColor);
            double top = 0;
            if (mHighPrice != mMaxPriceItem.price) {
                top = (mHighPrice - mMaxPriceItem.price) * yZoom;
            }
            top = getY((float) top);
            canvas.drawLine(0, (float) top, mMaxPriceItem.volume * xZoom, (float) top, mPaint);
        }
    }

    /**
     * Clamps a y into the view: a value below 3 becomes 3 - mMarginTop, and one at or past the
     * bottom becomes height - 3.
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
