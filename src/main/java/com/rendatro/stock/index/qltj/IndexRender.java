/*
 * Draws a channel over the main K-line chart: a black middle line, yellow upper and lower bands,
 * colored segments on the middle line and a text mark above some candles. setKLineData builds one
 * LineInfo per K-line into mSrc through LineInfo.calc, then hands the data to the base. onDrawView
 * draws the base chart parts, then the channel from mSrc, then the overlays and mask, all inside
 * one saved layer. mSrc is read with the base's display indices, so it has to line up item for
 * item with the base data. drawTitle prefers an overlay's title and otherwise shows the channel
 * values of the item under the cursor.
 */
package com.rendatro.stock.index.qltj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rendatro.stock.R;
import com.rendatro.stock.index.MainIndexRender;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.util.ArrayList;
import java.util.List;

public class IndexRender extends MainIndexRender {

    /**
     * Render flag checked in getIndexId.
     */
    public static final int FLAG_DRAW_INDEX_LINE = 0x200000;

    /**
     * Id reported only while the render flag is set.
     */
    public static final int INDEX_LINE_INDEX_ID = 202;

    /**
     * One LineInfo per K-line, in the order given to setKLineData. It stays null until a non-null
     * list arrives.
     */
    private List<LineInfo> mSrc;

    /**
     * A separate paint, so color and text size changes here leave the shared paint p as it was.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexRender(Context context, UPMarketUIIndexBaseRender.Callback t) {
        super(context, t, FLAG_DRAW_INDEX_LINE, "强龙突击");
    }

    private void drawLine(Canvas canvas, Paint p, float itemWidth, double unitHeight) {
        int startIndex = getDisplayStartIndex();
        int stopIndex = getDisplayEndIndex();
        float margin = getItemMargin();

        mPaint.setStrokeWidth(p.getStrokeWidth());
        mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));

        float left = 0f;
        // Holds x,y pairs, one per displayed item. A NaN y marks an item whose color flag is not
        // 1, and no segment is drawn from or to it.
        float[] points1 = new float[(stopIndex - startIndex) * 2];
        float[] points2 = new float[(stopIndex - startIndex) * 2];
        for (int i = startIndex; i < stopIndex; i++) {
            int idx = (i - startIndex) * 2;
            LineInfo item = mSrc.get(i);

            // Center of the slot. Example: itemWidth 10, margin 2, third slot (left 20) gives 20 +
            // 1 + 5 = 26.
            float centerX = left + margin / 2f + itemWidth / 2f;
            // Values become y by their distance below mMaxValue: (mMaxValue - value) * unitHeight.
            float centerY = (float) ((mMaxValue - item.closeMA20) * unitHeight);

            if (item.maColor1 == 1) {
                points1[idx] = centerX;
                points1[idx + 1] = centerY;
            } else {
                points1[idx] = centerX;
                points1[idx + 1] = Float.NaN;
            }

            if (item.maColor2 == 1) {
                points2[idx] = centerX;
                points2[idx + 1] = centerY;
            } else {
                points2[idx] = centerX;
                points2[idx + 1] = Float.NaN;
            }
            left += itemWidth;
        }

        left = 0f;
        int count = points1.length;
        // Each pass draws the segments from item i to item i + 1.
        for (int i = startIndex; i < stopIndex; i++, left += itemWidth) {
            // The last item in mSrc has no next item, so no segment starts from it.
            if (i < mSrc.size() - 1) {
                int idx = (i - startIndex) * 2;

                LineInfo item = mSrc.get(i);

                float centerY = (float) ((mMaxValue - item.closeMA20) * unitHeight);
                float topY = (float) ((mMaxValue - item.ub1) * unitHeight);
                float bottomY = (float) ((mMaxValue - item.lb1) * unitHeight);

                LineInfo nextItem = mSrc.get(i + 1);
                float nextCenterY = (float) ((mMaxValue - nextItem.closeMA20) * unitHeight);
                float nextTopY = (float) ((mMaxValue - nextItem.ub1) * unitHeight);
                float nextBottomY = (float) ((mMaxValue - nextItem.lb1) * unitHeight);

                float centerX = left + margin / 2f + itemWidth / 2f;
                float nextCenterX = centerX + itemWidth;

                mPaint.setColor(Color.BLACK);
                canvas.drawLine(centerX, centerY, nextCenterX, nextCenterY, mPaint);

                // The pair for the next item must exist in this display window, so the last
                // displayed item starts no colored segment. A red segment needs both ends to have
                // maColor1 1: flags 1, 1, 0 give only the first segment.
                if (count > idx + 3) {
                    float startX = points1[idx];
                    float startY = points1[idx + 1];
                    float stopX = points1[idx + 2];
                    float stopY = points1[idx + 3];
                    if (!Float.isNaN(startX) && !Float.isNaN(startY) && !Float.isNaN(stopX) && !Float.isNaN(stopY)) {
                        mPaint.setColor(Color.parseColor("#F03A2E"));
                        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                    }
                }
                if (count > idx + 3) {
                    float startX = points2[idx];
                    float startY = points2[idx + 1];
                    float stopX = points2[idx + 2];
                    float stopY = points2[idx + 3];
                    if (!Float.isNaN(startX) && !Float.isNaN(startY) && !Float.isNaN(stopX) && !Float.isNaN(stopY)) {
                        mPaint.setColor(Color.parseColor("#00AF3C"));
                        canvas.drawLine(startX, startY, stopX, stopY, mPaint);
                    }
                }

                // The band lines are drawn after the middle line segments and over them.
                mPaint.setColor(Color.parseColor("#FFCE00"));
                canvas.drawLine(centerX, topY, nextCenterX, nextTopY, mPaint);
                canvas.drawLine(centerX, bottomY, nextCenterX, nextBottomY, mPaint);

                // The label is centred on the slot, with its baseline at the y of the item's low
                // price.
                if(item.upStop == 1){
                    String text = "涨停";
                    float textWidth = mPaint.measureText(text);
                    canvas.drawText(text,centerX - (textWidth / 2), (float) ((mMaxValue - item.low) * unitHeight),mPaint);
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void drawTitle(Canvas canvas, Paint p, int width) {
        int currentIndex = getCurrentIndex(mDataList, width);
        UPMarketUIIndexBaseOverlay.TitleInfo titleInfo = null;
        // The first overlay that returns title info for the current index supplies the whole
        // title.
        for (UPMarketUIIndexBaseOverlay overlay : (ArrayList<UPMarketUIIndexBaseOverlay>) (ArrayList) mOverlayList()) {
            titleInfo = overlay.getTitleInfo(currentIndex, mCallback.getPrecise());
            if (titleInfo != null) {
                break;
            }
        }

        String[] texts = null;
        int[] colors = null;
        Bitmap[] textIcons = null;
        // The channel values are used only when no overlay gives a title and mSrc reaches the
        // current index.
        if (titleInfo == null && mSrc != null && mSrc.size() > currentIndex) {
            LineInfo item = mSrc.get(currentIndex);

            // The color stays 0 when neither flag is 1.
            int color = 0;
            if(item.maColor1 == 1){
                color = mContext.getResources().getColor(R.color.stock_view_stock_up);
            }else {
                if(item.maColor2 == 1){
                    color = mContext.getResources().getColor(R.color.stock_view_stock_down);
                }
            }

            int orientation = mContext.getResources().getConfiguration().orientation;
            // Outside portrait a fourth entry repeats the middle value, colored by whether
            // maColor1 or maColor2 is set.
            if (Configuration.ORIENTATION_PORTRAIT != orientation) {
                texts = new String[]{

                        Float.isNaN(item.closeMA20) ? "BOLL1:-" : String.format("BOLL1:%.2f", item.closeMA20),
                        Float.isNaN(item.ub1) ? "UB1:-" : String.format("UB1:%.2f", item.ub1),
                        Float.isNaN(item.lb1) ? "LB1:-" : String.format("LB1:%.2f", item.lb1),
                        Float.isNaN(item.closeMA20) ? ":-" : String.format(":%.2f", item.closeMA20)};

                colors = new int[]{Color.BLACK, Color.parseColor("#FFCE00"), Color.parseColor("#FFCE00"),color};
            } else {
                texts = new String[]{
                        Float.isNaN(item.closeMA20) ? "BOLL1:-" : String.format("BOLL1:%.2f", item.closeMA20),
                        Float.isNaN(item.ub1) ? "UB1:-" : String.format("UB1:%.2f", item.ub1),
                        Float.isNaN(item.lb1) ? "LB1:-" : String.format("LB1:%.2f", item.lb1)
                };

                colors = new int[]{Color.BLACK, Color.parseColor("#FFCE00"), Color.parseColor("#FFCE00")};
            }

        } else {
            if (titleInfo != null) {
                texts = titleInfo.texts;
                colors = titleInfo.textColors;
                textIcons = titleInfo.textIcons;
            } else {
                // With nothing to show, empty arrays are passed so the base draws no entries.
                texts = new String[0];
                colors = new int[0];
                textIcons = new Bitmap[0];
            }
        }
        super.drawTitle(canvas, p, texts, colors, textIcons);
    }

    @Override
    public int getIndexId() {
        // Reports this render's id only while its flag bit is set; otherwise the base id is used.
        if((getRenderFlags(this) & FLAG_DRAW_INDEX_LINE) == FLAG_DRAW_INDEX_LINE){
            return INDEX_LINE_INDEX_ID;
        }
        return super.getIndexId();
    }

    @Override
    public void onDrawText(Canvas canvas, Paint p, int width, int height) {
        drawTitle(canvas, p, width);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint p, int width, int height) {
        // Everything below goes into one offscreen layer, which restoreToCount draws back at the
        // end.
        int count = canvas.saveLayer(0, 0, width, height, p);

        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        // The base chart parts are called by name in a fixed order: axes, candles, optional MA
        // lines, then the channel, overlays and mask on top.
        callDrawMethod("drawXAxisLine", canvas, p, width, height);
        callDrawMethod("drawYAxisLine", canvas, p, width, height);
        callDrawMethod("drawViewImpl", canvas, p, itemWidth, unitHeight, width);
        if (isDrawMALine()) {
            callDrawMethod("drawMALine", canvas, p, itemWidth, unitHeight);
        }

        drawLine(canvas, p, itemWidth, unitHeight);

        for (UPMarketUIIndexBaseOverlay overlay : (ArrayList<UPMarketUIIndexBaseOverlay>) (ArrayList) mOverlayList()) {
            overlay.drawView(canvas, p, itemWidth, unitHeight, width, height);
        }
        callDrawMethod("drawMaskViewImpl", canvas, p, itemWidth, height);
        canvas.restoreToCount(count);
    }

    @Override
    public void setKLineData(int period, List<UPMarketKLineData> srcList) {
        // mSrc is rebuilt before the base receives the data. A null list leaves the old mSrc in
        // place.
        if (srcList != null) {
            List<LineInfo> dest = new ArrayList<>();
            for (int i = 0; i < srcList.size(); i++) {
                UPMarketKLineData src = srcList.get(i);
                LineInfo result = new LineInfo();
                result.date = src.date + "";
                result.open = (float) src.openPrice;
                result.close = (float) src.closePrice;
                result.low = (float) src.lowPrice;
                result.high = (float) src.highPrice;
                result.vol = src.dealVol;
                // Each item takes the circulating shares of the current mData at the time of this
                // call.
                result.capital = (float) mData.circulationStocks;
                dest.add(result);
            }
            mSrc = LineInfo.calc(dest);
        }
        super.setKLineData(period, srcList);
    }
}
