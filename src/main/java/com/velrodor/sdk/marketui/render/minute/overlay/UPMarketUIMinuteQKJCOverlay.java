/*
 * Draws two smoothed price lines over the minute chart, plus buy and sell markers with a number on
 * them, for the minute entries that have index data. setMinuteData turns each day's minute prices
 * into MyData entries with two running EMA values, of periods 60 and 30, that restart at every
 * day. computeMaxMin bounds the value range over both lines. drawView then draws the lines and
 * markers from the shared mDataList and mIndexDataMap using the callback's max value. getTitleInfo
 * reads the same entries for the header text.
 */
package com.velrodor.sdk.marketui.render.minute.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.List;

public class UPMarketUIMinuteQKJCOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIMinuteQKJCOverlay.MyData> {
    /**
     * Smoothing period of qkValue; the longer of the two, so that line reacts more slowly.
     */
    private static final int QK_PERIOD = 60;
    private static final int CP_PERIOD = 30;

    /**
     * One plotted minute; isNewDay marks the first minute of a day so no line segment joins it to
     * the previous day.
     */
    public final class MyData {
        public boolean isNewDay;
        public short minutes;
        public double nowPrice;
        public double qkValue;
        public double cpValue;
    }

    private int mBuyColor;
    private int mSellColor;
    private int mQkLineColor;
    private int mDuoLineColor;
    private int mKongLineColor;

    private Bitmap buyMark;
    private Bitmap sellMark;

    public UPMarketUIMinuteQKJCOverlay(Context context, Callback callback) {
        super(context, callback, false);
        mBuyColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_qkjcy_buy_color);
        mSellColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_qkjcy_sell_color);
        mQkLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_qk_line_color);
        mDuoLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_duo_line_color);
        mKongLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_kong_line_color);
    }

    /**
     * Scans both lines so the scale fits either one; with an empty list it returns max
     * -Double.MAX_VALUE and min Double.MAX_VALUE.
     */
    @Override
    public MaxMin computeMaxMin() {
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        for (MyData data : mDataList) {
            max = UPMathUtil.max(max, data.qkValue, data.cpValue);
            min = UPMathUtil.min(min, data.qkValue, data.cpValue);
        }
        return new MaxMin(max, min);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float pointWidth, double valuePerPixel, int width, int height) {
        drawQKLine(canvas, paint, pointWidth, valuePerPixel);
        drawQKJCYMark(canvas, paint, pointWidth, valuePerPixel, width, height);
    }

    /**
     * Builds three header entries, price, qkValue and cpValue, showing "--" when index is
     * negative; the third label and colour pick the duo variant only when cpValue is strictly
     * above qkValue, so equal values take the kong variant.
     */
    @Override
    public TitleInfo getTitleInfo(int index, int digits) {
        MyData data = index < 0 ? null : mDataList.get(index);
        String[] title = new String[3];
        title[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title, data == null ? "--" : UPStringUtil.toString(data.nowPrice, digits));
        title[1] = mContext.getString(R.string.up_marketui_sdk_qk_title, data == null ? "--" : UPStringUtil.toString(data.qkValue, digits));
        title[2] = mContext.getString(data != null && data.cpValue > data.qkValue ? R.string.up_marketui_sdk_duo_title : R.string.up_marketui_sdk_kong_title, data == null ? "--" : UPStringUtil.toString(data.cpValue, digits));
        int[] color = new int[3];
        color[0] = mResources.getNowPriceLineColor(mContext);
        color[1] = mQkLineColor;
        color[2] = data != null && data.cpValue > data.qkValue ? mDuoLineColor : mKongLineColor;
        return new TitleInfo(title, color);
    }

    @Override
    public void setMinuteData(int days, List<UPMarketMinuteData> minuteDataList) {
        // A null list keeps the previous entries, while an empty list clears them.
        if (minuteDataList == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketMinuteData data : minuteDataList) {
            // A day without minutes adds no entries, and the next day still starts fresh.
            if (data.minuteList == null) {
                continue;
            }
            boolean isNewDay = true;
            double qkValue = 0;
            double cpValue = 0;
            for (int i = 0; i < data.minuteList.length; i++) {
                UPMarketMinuteData.MinuteItem item = data.minuteList[i];
                MyData myData = new MyData();
                myData.isNewDay = isNewDay;
                myData.minutes = item.minutes;
                myData.nowPrice = item.nowPrice;
                // Each day's EMAs start from that day's first price, so with prices 10.0 then 10.2
                // both lines begin at 10.0 and no value carries over from the day before.
                if (i == 0) {
                    qkValue = myData.nowPrice;
                    cpValue = myData.nowPrice;
                } else {
                    qkValue = UPMarketUIAlgorithmUtil.EMA(myData.nowPrice, QK_PERIOD, qkValue);
                    cpValue = UPMarketUIAlgorithmUtil.EMA(item.nowPrice, CP_PERIOD, cpValue);
                }
                myData.qkValue = qkValue;
                myData.cpValue = cpValue;
                mDataList.add(myData);
                isNewDay = false;
            }
        }
    }

    /**
     * Walks mDataList once, advancing x by pointWidth per entry across all days, and joins each
     * point to the previous one for both lines.
     */
    private void drawQKLine(Canvas canvas, Paint paint, float pointWidth, double valuePerPixel) {
        float x = 0;
        PointF lastQkPoint = new PointF();
        PointF lastCpPoint = new PointF();
        paint.setStrokeWidth(3);
        for (int i = 0; i < mDataList.size(); i++) {
            MyData data = mDataList.get(i);
            // A value is mapped to y as (max - value) * valuePerPixel; for example max 10.5, value
            // 10.0 and valuePerPixel 40 give y 20.
            float qkY = (float) ((mCallback.getMaxValue() - data.qkValue) * valuePerPixel);
            float cpY = (float) ((mCallback.getMaxValue() - data.cpValue) * valuePerPixel);
            // New-day entries only record a start point, so the (0,0) start of lastQkPoint is
            // never drawn from as long as the list begins at a new day.
            if (!data.isNewDay) {
                // The colour of each cpValue segment follows its end point: duo when cpValue is
                // above qkValue, kong otherwise.
                if (data.cpValue > data.qkValue) {
                    paint.setColor(mDuoLineColor);
                } else {
                    paint.setColor(mKongLineColor);
                }
                canvas.drawLine(lastCpPoint.x, lastCpPoint.y, x, cpY, paint);
                paint.setColor(mQkLineColor);
                canvas.drawLine(lastQkPoint.x, lastQkPoint.y, x, qkY, paint);
            }
            lastQkPoint.set(x, qkY);
            lastCpPoint.set(x, cpY);
            x += pointWidth;
        }
    }

    /**
     * Anchors each marker at the entry's qkValue point and skips entries whose minute has no index
     * data.
     */
    private void drawQKJCYMark(Canvas canvas, Paint paint, float pointWidth,  double valuePerPixel, int width, int height) {
        if (mIndexDataMap.size() == 0) {
            return;
        }
        paint.setStrokeWidth(3);
        float startX;
        for (int i = 0; i < mDataList.size(); i++) {
            MyData data = mDataList.get(i);
            UPMarketIndexData indexData = mIndexDataMap.get(data.minutes);
            if (indexData == null || indexData.qkjcy == null) {
                continue;
            }
            float startY = (float) ((mCallback.getMaxValue() - data.qkValue) * valuePerPixel);
            // The anchor sits 1.5 px left of the point's x, half of the 3 px stroke.
            startX = i * pointWidth - 1.5f;
            Bitmap b = null;
            // hasB wins when both flags are set, and each bitmap is decoded once and then cached
            // in its field.
            if (indexData.qkjcy.hasB) {
                paint.setColor(mBuyColor);
                if (buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_qkjcy_buy);
                }
                b = buyMark;
            } else if (indexData.qkjcy.hasS) {
                paint.setColor(mSellColor);
                if (sellMark == null) {
                    sellMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_qkjcy_sell);
                }
                b = sellMark;
            }
            if (b != null) {
                float dashOffset = 23;
                boolean draw2Top = true;
                // draw2Top puts the marker below the anchor. For example, with height 300, startY
                // 290 and a 30 px bitmap, the 10 px left below is under 53, so the marker goes
                // above. Near the top edge it goes below, and otherwise it goes below unless hasS
                // is set.
                if (height - startY < b.getHeight() + dashOffset) {
                    draw2Top = false;
                } else if (startY < b.getHeight() + dashOffset) {
                    draw2Top = true;
                } else {
                    draw2Top = !indexData.qkjcy.hasS;
                }
                // Clamps the bitmap inside the width. With a 40 px bitmap and startX 5, drawStartX
                // -15 becomes 0, and markX becomes 20, so the dash slants from the anchor to the
                // marker.
                float drawStartX = startX - b.getWidth() / 2.0f;
                if (drawStartX < 0) {
                    drawStartX = 0;
                } else if (drawStartX + b.getWidth() > width) {
                    drawStartX = width - b.getWidth();
                }
                float markX = drawStartX + b.getWidth() / 2.0f;
                float markY;
                if (draw2Top) {
                    markY = startY + dashOffset + b.getHeight() / 2.0f;
                } else {
                    markY = startY - dashOffset - b.getHeight() / 2.0f;
                }
                canvas.drawBitmap(b, drawStartX, markY - b.getHeight() / 2.0f, paint);
                // The path and the text rect are shared static objects, so they are reset or
                // overwritten before each use.
                Path path = UPMarketUIIndexConstant.BS_DASH_PATH;
                path.reset();
                if (draw2Top) {
                    path.moveTo(startX, startY);
                    path.lineTo(markX, startY + dashOffset);
                } else {
                    path.moveTo(startX, startY);
                    path.lineTo(markX, startY - dashOffset);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(UPMarketUIIndexConstant.BS_DASH_EFFECT);
                canvas.drawPath(path, paint);
                // Paint style and path effect are restored so the text and later drawing are not
                // dashed strokes.
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                String text = String.valueOf(indexData.qkjcy.starLevel);
                paint.setTextSize(UPMarketUIIndexResources.getQKJCYTextSize(mContext));
                Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
                paint.getTextBounds(text, 0, text.length(), rect);
                paint.setColor(Color.WHITE);
                // Centres the white star-level digits on the marker; the text bounds give the
                // width and height used for the offsets.
                canvas.drawText(text, markX - rect.width() / 2.0f, markY + rect.height() / 2.0f + 1, paint);
            }
        }
    }
}
