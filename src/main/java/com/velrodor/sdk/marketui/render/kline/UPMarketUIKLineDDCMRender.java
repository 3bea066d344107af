/*
 * Draws a K-line sub-chart of per-date buy and sell chip values as bars. K-line data supplies the
 * ordered list of dates, and index data is stored by date, so each visible date is looked up to
 * find its values. Both setters rebuild their part and then call notifyDisplayIndexChanged, which
 * recomputes the shared mMinValue/mMaxValue over the visible window. Every value-to-pixel mapping
 * here relies on that range. onDrawView paints divider lines, then bars with arc ticks, then
 * bitmap marks joined by dashed lines; onDrawText paints the title with rise/fall arrows and the
 * y-axis labels.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * 主力动态筹码渲染
 */
public class UPMarketUIKLineDDCMRender extends UPMarketUIKLineBaseRender<Integer> {
    /**
     * Index data keyed by its int date, so entries in mDataList can look it up directly; if two
     * entries share a date, the last one put wins.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();
    private int mPurpleColor;
    private int mYellowColor;
    /**
     * Both mark bitmaps are decoded on first use in drawQiangPaoMark and then reused on later
     * draws.
     */
    private Bitmap qiangMark;
    private Bitmap paoMark;

    public UPMarketUIKLineDDCMRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mPurpleColor = mContext.getResources().getColor(R.color.up_marketui_sdk_ddcm_purple_color);
        mYellowColor = mContext.getResources().getColor(R.color.up_marketui_sdk_ddcm_yellow_color);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Linear map from pixel to value: y=0 gives mMaxValue and y=height gives mMinValue, e.g.
        // max 100, min -50, y 30, height 150 gives 100 - 150*30/150 = 70.
        return UPStringUtil.toString(mMaxValue - ((mMaxValue - mMinValue) * y / height), mCallback.getPrecise());
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Until both dates and index data exist, the previous range is kept unchanged.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Starting both bounds at zero keeps zero inside the range, e.g. chips 30 and 80 give min
        // 0 and max 80.
        mMinValue = mMaxValue = 0;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data != null && data.ddcm != null) {
                mMaxValue = UPMathUtil.max(mMaxValue, data.ddcm.buyChip, data.ddcm.sellChip);
                mMinValue = UPMathUtil.min(mMinValue, data.ddcm.buyChip, data.ddcm.sellChip);
            }
        }
    }

    @Override
    public int getIndexId() {
        return 125;
    }

    @Override
    public boolean setIndexData(int indexId, List<UPMarketIndexData> data) {
        // If the base class rejects the data, the date map and range stay as they were.
        if (!super.setIndexData(indexId, data)) {
            return false;
        }
        mIndexMap.clear();
        for (UPMarketIndexData indexData : data) {
            mIndexMap.put(indexData.date, indexData);
        }
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int indexId, List<UPMarketKLineData> data) {
        super.setKLineData(indexId, data);
        // A null list still reaches the base class, but the old dates and range are left in place.
        if (data == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketKLineData kLineData : data) {
            mDataList.add(kLineData.date);
        }
        lockDataIfNecessary(5);
        notifyDisplayIndexChanged();
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float unitWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);

        // The order sets the layering: dividers go at the back and marks are drawn over the bars.
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, unitWidth, unitHeight, height);
        drawQiangPaoMark(canvas, paint, unitWidth, unitHeight, width);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, height);
    }

    private void drawTitle(Canvas canvas, Paint paint, int x) {
        int index = getCurrentIndex(mDataList, x);
        Integer date = index < 0 ? null : mDataList.get(index);
        // At index 0 the previous date is the same date, so both compares return 0 and no arrows
        // are shown.
        Integer preDate = index < 0 ? null : mDataList.get(Math.max(0, index - 1));
        UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
        UPMarketIndexData preData = preDate != null ? mIndexMap.get(preDate) : null;
        Bitmap buyIcon = null;
        Bitmap sellIcon = null;
        if (data != null && data.ddcm != null && preData != null && preData.ddcm != null) {
            // The compare uses display precision, so a change smaller than the shown digits gets
            // no arrow.
            int result = UPMathUtil.compare(data.ddcm.buyChip, preData.ddcm.buyChip, mCallback.getPrecise());
            if (result > 0) {
                buyIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                buyIcon = mResources.getFallArrowIcon(mContext);
            }

            result = UPMathUtil.compare(data.ddcm.sellChip, preData.ddcm.sellChip, mCallback.getPrecise());
            if (result > 0) {
                sellIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                sellIcon = mResources.getFallArrowIcon(mContext);
            }
        }
        String[] titles = new String[]{
                mContext.getString(R.string.up_marketui_sdk_ddcm_buy_title, data != null && data.ddcm != null ? UPStringUtil.toString(data.ddcm.buyChip, mCallback.getPrecise()) : "--"),
                mContext.getString(R.string.up_marketui_sdk_ddcm_sell_title, data != null && data.ddcm != null ? UPStringUtil.toString(data.ddcm.sellChip, mCallback.getPrecise()) : "--"),
        };
        super.drawTitle(canvas, paint, titles, new int[]{
                mResources.getRiseColor(mContext), mResources.getFallColor(mContext),
        }, new Bitmap[]{buyIcon, sellIcon});
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // The width is split into thirds, and only i=1 and i=2 are drawn, which gives two inner
        // vertical lines at 1/3 and 2/3 of the width.
        float unitWidth = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float x = unitWidth * i;
            if (i <= 0 || i >= 3) {
                continue;
            }
            canvas.drawLine(x, 0, x, height, paint);
        }
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float unitWidth, double unitHeight, int height) {
        float margin = getItemMargin();
        paint.setStrokeWidth(2);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data == null || data.ddcm == null) {
                continue;
            }
            // x is the left edge of the slot, counted from the first visible item, so the visible
            // window always starts at 0.
            float x = unitWidth * (i - startIndex);
            double value;
            // A positive buyChip selects the buy value and its colour; otherwise, including zero,
            // the sellChip is drawn in the fall colour.
            if (data.ddcm.buyChip > 0) {
                value = data.ddcm.buyChip;
                if (data.ddcm.zlqc > 0) {
                    paint.setColor(mPurpleColor);
                } else if (data.ddcm.balanceCtrl > 0) {
                    paint.setColor(mYellowColor);
                } else {
                    paint.setColor(mResources.getRiseColor(mContext));
                }
            } else {
                value = data.ddcm.sellChip;
                paint.setColor(mResources.getFallColor(mContext));
            }
            // Pixel y measured from the top, e.g. max 80, value 20, unitHeight 2 gives y = 120.
            float y = (float) ((mMaxValue - value) * unitHeight);
            float startX = x + margin;
            // The bar's two sides run from the bottom edge up to y, at x+margin and at
            // x+unitWidth.
            canvas.drawLine(startX, height, startX, y, paint);
            startX = x + unitWidth;
            canvas.drawLine(startX, height, startX, y, paint);

            // 绘制线
            float lineWidth = (unitWidth - margin) + mScale * 2;
            float lineHeight = 20 * mScale;
            int size = height / 15;
            paint.setStyle(Paint.Style.STROKE);
            // Top
            for (float topY = height; topY >= y; topY -= size) {
                // Turns the tick width into a sweep angle in degrees for an arc of radius
                // lineHeight, because arc length equals radius times angle in radians.
                float lineLen = (float) (lineWidth * 180 / (lineHeight * Math.PI));
                float centerX = x + (margin + unitWidth) / 2;
                // The centre is placed so the arc ends, at 90 degrees plus or minus half the
                // sweep, land exactly on topY, and the arc bulges downward.
                float centerY = topY - (float) (Math.cos(lineLen * Math.PI / 360) * lineHeight);
                canvas.drawArc(new RectF(centerX - lineHeight, centerY - lineHeight, centerX + lineHeight, centerY + lineHeight),
                        90 - lineLen / 2, lineLen, false, paint);
                // Only on the last step does this draw a cap arc at the bar top, centred on 270
                // degrees so it bulges upward.
                if (topY - size >= y) {
                    continue;
                }
                centerY = y + (float) (Math.cos(lineLen * Math.PI / 360) * lineHeight);
                canvas.drawArc(new RectF(centerX - lineHeight, centerY - lineHeight, centerX + lineHeight, centerY + lineHeight),
                        270 - lineLen / 2, lineLen, false, paint);
            }

            // STROKE was set only for the arcs; FILL is restored for later draws.
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawQiangPaoMark(Canvas canvas, Paint paint, float unitWidth, double unitHeight, int width) {
        float margin = getItemMargin();
        // Offset from x to the bar's centre, the midpoint of x+margin and x+unitWidth.
        float cellWidth = (unitWidth + margin) / 2f;
        paint.setStrokeWidth(3);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data == null || data.ddcm == null) {
                continue;
            }
            float x = unitWidth * (i - startIndex);
            // The same buy-or-sell choice the bars use, so the mark points to the top of the same
            // bar.
            double value = data.ddcm.buyChip > 0 ? data.ddcm.buyChip : data.ddcm.sellChip;
            float displayY = (float) ((mMaxValue - value) * unitHeight);
            float displayX = x;

            Bitmap bitmap = null;
            // When both flags are set, zlqc wins and only the purple mark is drawn.
            if (data.ddcm.zlqc > 0) {
                paint.setColor(mPurpleColor);
                if (qiangMark == null) {
                    qiangMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_ddcm_qiang);
                }
                bitmap = qiangMark;
            } else if (data.ddcm.psqc > 0) {
                paint.setColor(mResources.getFallColor(mContext));
                if (paoMark == null) {
                    paoMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_ddcm_pao);
                }
                bitmap = paoMark;
            }
            if (bitmap == null) {
                continue;
            }
            // Mark goes above the bar when there is room, otherwise at the top beside it
            float bitmapY = 0;
            int pos = 0;
            // Needs 23 px of gap plus the bitmap height above the bar top; e.g. a 30 px bitmap
            // needs displayY of at least 53.
            if (displayY >= bitmap.getHeight() + 23) {
                pos = 0;
                // Centred over the bar, then clamped so the bitmap stays inside [0, width].
                displayX += cellWidth - (bitmap.getWidth() / 2f);
                if (displayX < 0) {
                    displayX = 0;
                } else if (displayX + bitmap.getWidth() > width) {
                    displayX = width - bitmap.getWidth();
                }
                bitmapY = displayY - 23 - bitmap.getHeight();
            } else if ((displayX = x + margin - 23 - bitmap.getWidth()) >= 0) {
                pos = 1;
            } else {
                pos = 2;
                displayX = x + unitWidth + 23;
            }
            // bitmapY stays 0 in the two side cases, so those marks sit on the top edge.
            canvas.drawBitmap(bitmap, displayX, bitmapY, paint);

            // A shared static path, reset before each mark so earlier segments are not drawn
            // again.
            Path path = UPMarketUIIndexConstant.BS_DASH_PATH;
            path.reset();
            if (pos == 1) {
                // Joins the bar's top-left corner to the vertical middle of the bitmap's right
                // edge; in the right-hand case it joins the bar's top-right corner to the bitmap's
                // left edge.
                path.moveTo(x + margin, displayY);
                path.lineTo(displayX + bitmap.getWidth(), bitmap.getHeight() / 2f);
            } else if (pos == 2) {
                path.moveTo(x + unitWidth, displayY);
                path.lineTo(displayX, bitmap.getHeight() / 2f);
            } else {
                // Joins the bar's top centre to the bitmap's bottom centre, which sits 23 px above
                // displayY.
                path.moveTo(x + cellWidth, displayY);
                path.lineTo(displayX + bitmap.getWidth() / 2f, displayY - 23);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(UPMarketUIIndexConstant.BS_DASH_EFFECT);
            canvas.drawPath(path, paint);
            // Clears the dash effect so later drawing with this paint is solid.
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect textSize = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" is used to set the baseline of the top label so its text clears the
        // top margin.
        paint.getTextBounds("0", 0, 1, textSize);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // The maximum is labelled at the top and the minimum at the bottom, matching
        // getCrossYText's mapping.
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, margin + textSize.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), margin, height - margin, paint);
    }
}
