/*
 * Draws a two-line main-chart indicator over K-line dates: each candle date in mDataList is looked
 * up in mIndexMap to find its DDDN record. The record's red and blue trend values are plotted as
 * two lines joined by a vertical bar, with up or down mark icons. setKLineData fills mDataList
 * with candle dates and setIndexData fills mIndexMap keyed by date; both end by calling
 * notifyDisplayIndexChanged, which scans the visible range to set mMaxValue and mMinValue.
 * onDrawView and onDrawText map values to pixels from those bounds, so the bounds must be
 * recomputed after data or the visible range changes and before a draw. The title shows the values
 * at the current index, with arrows comparing them to the previous date.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * DDDN主图指标画笔
 */
public class UPMarketUIKLineDDDNRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Index records keyed by their date, so each candle date in mDataList finds its record in one
     * lookup; a date with no record draws nothing.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();
    /**
     * 红色波形
     */
    private int mRedWaveColor = mResources.getRiseColor(mContext);
    /**
     * 蓝色波形
     */
    private int mBlueWaveColor = mContext.getResources().getColor(R.color.up_marketui_sdk_dddn_blue_wave_color);
    /**
     * 向上标记图
     */
    private Bitmap upMark;
    /**
     * 向下标记图
     */
    private Bitmap downMark;

    public UPMarketUIKLineDDDNRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    /**
     * 绘制标题信息
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  画板宽度
     */
    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // A negative index means there is no date to show; both titles then fall back to "--" and
        // no arrows are chosen.
        int crossIndex = getCurrentIndex(mDataList, width);
        Integer date = crossIndex < 0 ? null : mDataList.get(crossIndex);
        // The previous date is clamped to index 0, so at the first date the record is compared
        // with itself.
        Integer beforeDate = crossIndex < 0 ? null : mDataList.get(Math.max(0, crossIndex - 1));
        UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
        UPMarketIndexData beforeData = beforeDate != null ? mIndexMap.get(beforeDate) : null;
        UPMarketIndexData.DDDN dddn = data != null ? data.dddn : null;
        UPMarketIndexData.DDDN beforeDddn = beforeData != null ? beforeData.dddn : null;
        Bitmap redArrowIcon = null;
        Bitmap blueArrowIcon = null;
        // Arrows need both records; if either is missing, both icon slots stay null.
        if (dddn != null && beforeDddn != null) {
            // Values are compared at the callback's precision: a positive result picks the rise
            // arrow, a negative one the fall arrow, and zero leaves the slot empty.
            int result = UPMathUtil.compare(dddn.redWaveTrend, beforeDddn.redWaveTrend, mCallback.getPrecise());
            if (result > 0) {
                redArrowIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                redArrowIcon = mResources.getFallArrowIcon(mContext);
            }
            result = UPMathUtil.compare(data.dddn.blueWaveTrend, beforeData.dddn.blueWaveTrend, mCallback.getPrecise());
            if (result > 0) {
                blueArrowIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                blueArrowIcon = mResources.getFallArrowIcon(mContext);
            }
        }
        // Red title first, blue second; the colors and arrow icons passed below follow the same
        // order, so the three arrays must stay aligned.
        String[] titleArray = new String[]{mContext.getString(R.string.up_marketui_sdk_dddn_red_title, dddn == null ? "--" : UPStringUtil.toString(dddn.redWaveTrend, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_dddn_blue_title, data == null || data.dddn == null ? "--" : UPStringUtil.toString(data.dddn.blueWaveTrend, mCallback.getPrecise()))};
        super.drawTitle(canvas, paint, titleArray, new int[]{mRedWaveColor, mBlueWaveColor}, new Bitmap[]{redArrowIcon, blueArrowIcon});
    }

    /**
     * 绘制指标信息
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param itemWidth  单个日期所占宽度
     * @param unitHeight 单个数值所占高度
     * @param clipWidth  剪切区域宽度
     * @param clipHeight 剪切区域高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight, int clipWidth, int clipHeight) {
        // Marks are gathered during the loop and drawn after it, so the icons land on top of every
        // line segment.
        ArrayList<UPMarketUIIndexBaseOverlay.MarkInfo> markInfoList = new ArrayList<>();

        //单个日期的x的偏移量,可以理解为日期区域的一半宽度
        float widthOffset = (itemWidth + getItemMargin()) / 2;
        // Points of the last date that had a record. Lines connect back to them, so dates without
        // a record are bridged and do not break the lines; hasLastPoint stops the first record
        // from drawing a segment from the origin.
        PointF lastRedPoint = new PointF();
        PointF lastBluePoint = new PointF();
        boolean hasLastPoint = false;
        // Width for the trend lines and bars; drawXAxisLine sets 1f just before this runs, so it
        // must be reset here.
        paint.setStrokeWidth(3f);

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();

        // Only the visible slice is drawn, the same range notifyDisplayIndexChanged used for the
        // bounds.
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            UPMarketIndexData.DDDN dddn = data != null ? data.dddn : null;
            if (dddn != null) {
                // x is relative to the first visible date, and widthOffset centres it in its slot;
                // itemWidth 10 and margin 2 give an offset of 6, so the fourth visible date (i -
                // startIndex = 3) sits at 36.
                float x = (i - startIndex) * itemWidth;
                // mMaxValue maps to y 0 and lower values move down: max 50, value 40 and
                // unitHeight 2 give y 20.
                float redY = (float) ((mMaxValue - dddn.redWaveTrend) * unitHeight);
                float blueY = (float) ((mMaxValue - dddn.blueWaveTrend) * unitHeight);
                if (hasLastPoint) {
                    paint.setColor(mRedWaveColor);
                    canvas.drawLine(lastRedPoint.x, lastRedPoint.y, x + widthOffset, redY, paint);
                    paint.setColor(mBlueWaveColor);
                    canvas.drawLine(lastBluePoint.x, lastBluePoint.y, x + widthOffset, blueY, paint);
                }
                // The bar takes the red color only when red is strictly above blue; equal values
                // draw blue.
                if (data.dddn.redWaveTrend > data.dddn.blueWaveTrend) {
                    paint.setColor(mRedWaveColor);
                } else {
                    paint.setColor(mBlueWaveColor);
                }
                //绘制两个点之间的线段
                canvas.drawLine(x + widthOffset, redY, x + widthOffset, blueY, paint);
                // Saved after the bar so the next record connects its lines to this centre.
                lastRedPoint.set(x + widthOffset, redY);
                lastBluePoint.set(x + widthOffset, blueY);
                hasLastPoint = true;

                //绘制标记图片
                UPMarketUIIndexBaseOverlay.MarkInfo markInfo = null;
                // Up is checked first, so a record flagged both ways gets only the up mark. Each
                // bitmap is decoded on first need and cached in its field for later draws.
                if (dddn.up) {
                    markInfo = new UPMarketUIIndexBaseOverlay.MarkInfo(x + widthOffset, mRedWaveColor);
                    if (upMark == null) {
                        upMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_dddn_up);
                    }
                    markInfo.icon = upMark;
                } else if (dddn.down) {
                    markInfo = new UPMarketUIIndexBaseOverlay.MarkInfo(x + widthOffset, mBlueWaveColor);
                    if (downMark == null) {
                        downMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_dddn_down);
                    }
                    markInfo.icon = downMark;
                }
                if (markInfo != null) {
                    // Up marks are drawn above and down marks below; both are anchored at the red
                    // line's y through highY and lowY.
                    markInfo.drawBelow = !data.dddn.up;
                    markInfo.highY = redY;
                    markInfo.lowY = redY;
                    markInfoList.add(markInfo);
                }
            }
        }
        UPMarketUIIndexBaseOverlay.drawMark(canvas, paint, clipWidth, clipHeight, markInfoList);
    }

    /**
     * 绘制X轴线
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  画板宽度
     * @param height 画板高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        //分隔线条宽度
        float lineGap = width / 3f;
        //分隔线条绘制
        paint.setColor(mResources.getAxisLineColor(mContext));
        // Thin stroke for the grid; drawViewImpl sets its own width afterwards.
        paint.setStrokeWidth(1f);
        //绘制分隔线
        float lineX;
        // Only i of 1 and 2 draw, giving two vertical lines at one third and two thirds of the
        // width; width 300 puts them at 100 and 200. The edges at 0 and width are skipped.
        for (int i = 0; i < 4; i++) {
            lineX = i * lineGap;
            if (i > 0 && i < 3) {
                canvas.drawLine(lineX, 0, lineX, height, paint);
            }
        }
    }

    /**
     * 绘制指标上下限值
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param height 画板高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        // A shared Rect reused for measuring; the height of "0" places the max label's baseline
        // one text height below the top margin so the label is not cut off.
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, textBound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, textMargin + textBound.height(), paint);
        // The min label sits on a baseline one margin above the bottom.
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, height - textMargin, paint);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Linear map from the crosshair y to a value: y 0 gives mMaxValue and y equal to height
        // gives mMinValue. With max 100, min 0, height 200 and y 50, the text is 75.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 126;
    }

    @Override
    public boolean setIndexData(int code, List<UPMarketIndexData> dataList) {
        // If the base rejects the data, the map keeps its old records and false is returned.
        if (!super.setIndexData(code, dataList)) {
            return false;
        }
        // The map is rebuilt from scratch; for a repeated date, the record that comes later in the
        // list is kept.
        mIndexMap.clear();
        for (UPMarketIndexData data : dataList) {
            mIndexMap.put(data.date, data);
        }
        // Bounds are recomputed so the next draw scales to the new records.
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int index, List<UPMarketKLineData> dataList) {
        // The base sees the call even for null; after that, a null list leaves the stored dates
        // unchanged.
        super.setKLineData(index, dataList);
        if (dataList == null) {
            return;
        }
        // Only dates are kept; values come from mIndexMap at draw time.
        mDataList.clear();
        //保存主图指标的日期
        for (UPMarketKLineData data : dataList) {
            mDataList.add(data.date);
        }
        lockDataIfNecessary(5);
        // Called after the date list is rebuilt so the bounds cover the new visible range.
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Until both dates and records exist, the previous bounds stay as they were.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Start from opposite extremes so the first visible record replaces both.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        //遍历显示范围内的值,计算指标上下限值
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data != null && data.dddn != null) {
                // Both trend values widen the range, so neither line can leave the chart area.
                mMaxValue = UPMathUtil.max(mMaxValue, data.dddn.redWaveTrend, data.dddn.blueWaveTrend);
                mMinValue = UPMathUtil.min(mMinValue, data.dddn.redWaveTrend, data.dddn.blueWaveTrend);
            }
        }
        //当未找到数据最大值或者最小值时,最大值与最小值设置为0
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0;
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int clipWidth, int clipHeight) {
        drawTitle(canvas, paint, clipWidth);
        drawYAxisText(canvas, paint, clipHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int clipWidth, int clipHeight) {
        // Per-date width and per-value height come from the clip size and the current bounds.
        float itemWidth = getItemWidth(clipWidth);
        double unitHeight = getUnitHeight(clipHeight);
        // The grid is drawn before the indicator so the lines cover it.
        drawXAxisLine(canvas, paint, clipWidth, clipHeight);
        drawViewImpl(canvas, paint, itemWidth, unitHeight, clipWidth, clipHeight);
    }
}
