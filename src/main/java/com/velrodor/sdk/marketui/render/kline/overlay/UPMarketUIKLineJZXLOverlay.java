/*
 * Draws a count label for each visible candle from its jzxl data: below the candle's low when hasB
 * is set, above its high when hasS is set, and nothing if neither is set. A count of 9 is drawn
 * larger inside a filled circle in the buy or sell circle color, and other counts are plain text
 * in mTextColor. setKLineData fills mDataList with each candle's date, high and low, and drawView
 * finds the index data in mIndexDataMap by that date.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * 九转序列的图层
 */
public class UPMarketUIKLineJZXLOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineJZXLOverlay.MyData> {
    private int mTextColor;
    private int mBuyCircleColor;
    private int mSellCircleColor;
    private int mBuyCircleTextColor;
    private int mSellCircleTextColor;
    /**
     * Gap in pixels between a plain count label and the candle's low or high.
     */
    private int mTextMargin;
    /**
     * Radius in pixels of the circle behind a count of 9. It is also the distance that moves the
     * circle's center off the candle.
     */
    private int mCircleRadius;

    public UPMarketUIKLineJZXLOverlay(Context context, Callback callback) {
        super(context, callback, true);

        mTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_jzxl_text_color);
        mBuyCircleColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_jzxl_buy_circle_color);
        mSellCircleColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_jzxl_sell_circle_color);
        mBuyCircleTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_jzxl_buy_circle_text_color);
        mSellCircleTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_jzxl_sell_circle_text_color);
        mTextMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_jzxl_text_margin);
        mCircleRadius = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_jzxl_circle_radius);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double ratio, int left, int top) {
        if (mIndexDataMap.size() == 0) {
            return;
        }

        float adjust = (itemWidth + mCallback.getItemMargin()) / 2;

        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // There is no locked check here, so any date with jzxl data is drawn.
            UPMarketIndexData indexData = mIndexDataMap.get(data.date);
            if (indexData == null || indexData.jzxl == null) {
                continue;
            }
            float x = (i - startIndex) * itemWidth;
            // Despite their names, yjY is the y of the candle's high and cpY the y of its low; the
            // max value maps to 0 and lower prices grow downward by ratio.
            float yjY = (float) ((mCallback.getMaxValue() - data.highPrice) * ratio);
            float cpY = (float) ((mCallback.getMaxValue() - data.lowPrice) * ratio);

            String text = String.valueOf(indexData.jzxl.dayNum);
            if (indexData.jzxl.dayNum == 9) {
                paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(mContext));
            } else {
                paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
            }
            // MEASURE_TEXT_BOUND is a shared Rect that each getTextBounds call overwrites, so its
            // width and height must be read before anything else measures into it.
            Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(text, 0, text.length(), textBound);

            // hasB wins when both flags are set, so such a candle gets only the label below.
            if (indexData.jzxl.hasB) {
                if (indexData.jzxl.dayNum == 9) {
                    paint.setColor(mBuyCircleColor);
                    // The circle's center sits one radius below the low, so its top edge touches
                    // the low.
                    canvas.drawCircle(x + adjust, cpY + mCircleRadius, mCircleRadius, paint);

                    paint.setColor(mBuyCircleTextColor);
                    // Centered horizontally by half the measured width; the baseline sits half the
                    // text height below the circle center, which puts the glyphs roughly in the
                    // middle of the circle.
                    canvas.drawText(text, x + adjust - textBound.width() / 2f, cpY + mCircleRadius + textBound.height() / 2f, paint);
                } else {
                    paint.setColor(mTextColor);
                    // The baseline is at low + height + margin, so the top of the text sits about
                    // mTextMargin below the low; a low y of 100, height 12 and margin 4 give a
                    // baseline of 116.
                    canvas.drawText(text, x + adjust - textBound.width() / 2f, cpY + textBound.height() + mTextMargin, paint);
                }
            } else if (indexData.jzxl.hasS) {
                if (indexData.jzxl.dayNum == 9) {
                    paint.setColor(mSellCircleColor);
                    // Mirror of the buy case: the circle's bottom edge touches the high.
                    canvas.drawCircle(x + adjust, yjY - mCircleRadius, mCircleRadius, paint);

                    paint.setColor(mSellCircleTextColor);
                    canvas.drawText(text, x + adjust - textBound.width() / 2f, yjY - mCircleRadius + textBound.height() / 2f, paint);
                } else {
                    paint.setColor(mTextColor);
                    // The baseline sits mTextMargin above the high, so the text rests over the
                    // candle.
                    canvas.drawText(text, x + adjust - textBound.width() / 2f, yjY - mTextMargin, paint);
                }
            }
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        // A null list is ignored and keeps the previous candles; otherwise mDataList is rebuilt
        // with one entry per candle, in the same order.
        if (klineDataList == null) {
            return;
        }
        mDataList.clear();
        for (int i = 0; i < klineDataList.size(); i++) {
            UPMarketKLineData klineData = klineDataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            mDataList.add(data);
        }
    }

    public final class MyData {
        /**
         * 日期
         */
        public int date;

        /**
         * 最高值
         */
        public double highPrice;

        /**
         * 最低值
         */
        public double lowPrice;
    }
}
