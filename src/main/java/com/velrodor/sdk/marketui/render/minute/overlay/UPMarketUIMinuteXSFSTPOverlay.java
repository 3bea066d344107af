/*
 * Places marker bitmaps with a dashed leader at the price points of the most recent day's minutes,
 * based on the xsrttp flags in the index data for each minute. setMinuteData keeps only the last
 * day's prices, and drawView matches each minute against mIndexDataMap. lockDataIfNecessary marks
 * trailing entries as locked, which hides their markers in later draws. Placement follows the same
 * above/below and edge-clamping rules for every marker.
 */
package com.velrodor.sdk.marketui.render.minute.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;

import java.util.List;

public class UPMarketUIMinuteXSFSTPOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIMinuteXSFSTPOverlay.MyData> {

    /**
     * locked is false when created and set only by lockDataIfNecessary.
     */
    public final class MyData {
        public boolean locked;
        public double nowPrice;
        public short minutes;
    }

    private int mPbqyColor;
    private int mQtchColor;

    private Bitmap pbqyMark;
    private Bitmap qtchMark;

    public UPMarketUIMinuteXSFSTPOverlay(Context context, Callback callback) {
        super(context, callback, false);
        // The PBQY marker uses the sell colour and the QTCH marker the buy colour; the paint
        // colour set here tints the dashed leader.
        mPbqyColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_qkjcy_sell_color);
        mQtchColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_qkjcy_buy_color);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float pointWidth, double valuePerPixel, int width, int height) {
        if (mIndexDataMap.size() == 0) {
            return;
        }
        paint.setStrokeWidth(3);
        float startX;
        for (int i = 0; i < mDataList.size(); i++) {
            MyData data = mDataList.get(i);
            // Locked entries are treated like minutes without index data, so they draw nothing.
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.minutes);
            if (indexData == null || indexData.xsrttp == null) {
                continue;
            }
            // The anchor is the entry's own price, mapped as (max - price) * valuePerPixel.
            float startY = (float) ((mCallback.getMaxValue() - data.nowPrice) * valuePerPixel);
            startX = i * pointWidth - 1.5f;
            Bitmap b = null;
            // hasQTCH is checked first, so it wins when both flags are set; each bitmap is decoded
            // on first need and then reused.
            if (indexData.xsrttp.hasQTCH) {
                paint.setColor(mQtchColor);
                if (qtchMark == null) {
                    qtchMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_xsfstp_qtch);
                }
                b = qtchMark;
            } else if (indexData.xsrttp.hasPBQY) {
                paint.setColor(mPbqyColor);
                if (pbqyMark == null) {
                    pbqyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_xsfstp_pbqy);
                }
                b = pbqyMark;
            }
            if (b != null) {
                float dashOffset = 23;
                boolean draw2Top = true;
                // The marker goes above when the space below is smaller than the bitmap height
                // plus 23, and below when the space above is too small. Otherwise only a PBQY
                // marker goes above.
                if (height - startY < b.getHeight() + dashOffset) {
                    draw2Top = false;
                } else if (startY < b.getHeight() + dashOffset) {
                    draw2Top = true;
                } else {
                    draw2Top = !indexData.xsrttp.hasPBQY;
                }
                // Keeps the bitmap within 0..width; markX then follows the clamped bitmap, so the
                // dash may slant.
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
                // Restores fill style and clears the dash effect for whatever the shared paint
                // draws next.
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
        }
    }

    @Override
    public void setMinuteData(int days, List<UPMarketMinuteData> minuteDataList) {
        if (minuteDataList == null) {
            return;
        }
        mDataList.clear();
        // Only the last list element is read, so earlier days produce no entries; a null
        // minuteList there leaves the list empty.
        if (minuteDataList.size() > 0) {
            UPMarketMinuteData data = minuteDataList.get(minuteDataList.size() - 1);
            if (data.minuteList == null) {
                return;
            }
            for (UPMarketMinuteData.MinuteItem item : data.minuteList) {
                MyData myData = new MyData();
                myData.minutes = item.minutes;
                myData.nowPrice = item.nowPrice;
                mDataList.add(myData);
            }
        }
    }

    @Override
    public void lockDataIfNecessary(int len) {
        int start = Math.max(0, mDataList.size() - len);
        for (int i = start; i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }
}
