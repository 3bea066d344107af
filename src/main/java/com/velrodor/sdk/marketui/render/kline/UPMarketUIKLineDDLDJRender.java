/*
 * Draws a two-line main-chart indicator: for each candle date it looks up a record and plots its
 * wave and segment values as two lines, adding CD and TD icons where the record is flagged.
 * setKLineData stores candle dates in mDataList, and setIndexData stores records in mIndexMap
 * keyed by date. Each of them then calls notifyDisplayIndexChanged to rescan the visible range
 * into mMaxValue and mMinValue. onDrawView draws the grid and the lines scaled by those bounds,
 * while onDrawText draws the title at the current index and the bound labels.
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
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * DDLDJ主图指标画笔
 */
public class UPMarketUIKLineDDLDJRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Records keyed by date; a candle date with no entry draws nothing and its title shows "--".
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();
    /**
     * 波段色
     */
    private int mWaveColor;
    /**
     * 分段色
     */
    private int mSegmentColor;
    /**
     * 出底图标
     */
    private Bitmap mCDIcon;
    /**
     * 见顶图标
     */
    private Bitmap mTDIcon;

    public UPMarketUIKLineDDLDJRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mSegmentColor = mContext.getResources().getColor(R.color.up_marketui_sdk_ddldj_segment_color);
        mWaveColor = mContext.getResources().getColor(R.color.up_marketui_sdk_ddldj_wave_color);
        // Both icons are decoded once at construction and reused by every draw.
        mCDIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_ddldj_cd);
        mTDIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_ddldj_td);
    }

    /**
     * 绘制标题信息
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  画板宽度
     */
    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // A negative index means there is nothing to show, so both titles read "--" with no
        // arrows.
        int crossIndex = getCurrentIndex(mDataList, width);
        Integer date = crossIndex < 0 ? null : mDataList.get(crossIndex);
        // Clamping to 0 makes the first date compare with itself.
        Integer beforeDate = crossIndex < 0 ? null : mDataList.get(Math.max(0, crossIndex - 1));
        UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
        UPMarketIndexData beforeData = beforeDate != null ? mIndexMap.get(beforeDate) : null;
        UPMarketIndexData.DDLDJ ddldj = data != null ? data.ddldj : null;
        UPMarketIndexData.DDLDJ beforeDdldj = beforeData != null ? beforeData.ddldj : null;
        Bitmap redArrowIcon = null;
        Bitmap blueArrowIcon = null;
        if (ddldj != null && beforeDdldj != null) {
            // Compared at the callback's precision: a positive result picks the rise arrow, a
            // negative one the fall arrow, and zero picks none. The first icon goes with wave and
            // the second with segment.
            int result = UPMathUtil.compare(ddldj.wave, beforeDdldj.wave, mCallback.getPrecise());
            if (result > 0) {
                redArrowIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                redArrowIcon = mResources.getFallArrowIcon(mContext);
            }
            result = UPMathUtil.compare(data.ddldj.segment, beforeData.ddldj.segment, mCallback.getPrecise());
            if (result > 0) {
                blueArrowIcon = mResources.getRiseArrowIcon(mContext);
            } else if (result < 0) {
                blueArrowIcon = mResources.getFallArrowIcon(mContext);
            }
        }
        // The title, color and icon arrays share one order, wave then segment, and must stay
        // aligned.
        String[] titleArray = new String[]{mContext.getString(R.string.up_marketui_sdk_ddldj_wave_title, ddldj == null ? "--" : UPStringUtil.toString(ddldj.wave, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_ddldj_segment_title, data == null || data.ddldj == null ? "--" : UPStringUtil.toString(data.ddldj.segment, mCallback.getPrecise()))};
        super.drawTitle(canvas, paint, titleArray, new int[]{mWaveColor, mSegmentColor}, new Bitmap[]{redArrowIcon, blueArrowIcon});
    }

    /**
     * 绘制指标信息
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param itemWidth  单个日期所占宽度
     * @param unitHeight 单个数值所占高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        // Last plotted points. Dates without a record are skipped, so the lines bridge gaps, and
        // hasLastPoint keeps the first record from drawing a line from the origin.
        PointF lastWaveTrendPoint = new PointF();
        PointF lastSegmentPoint = new PointF();
        boolean hasLastPoint = false;

        //单个日期的x的偏移量,可以理解为日期区域的一半宽度
        float widthOffset = (itemWidth + getItemMargin()) / 2;
        // Line width for the indicator; the grid pass just before this leaves it at 1f.
        paint.setStrokeWidth(3f);

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        // The same visible range used for the bounds in notifyDisplayIndexChanged.
        for (int i = startIndex; i < endIndex; i++) {
            Integer period = mDataList.get(i);
            UPMarketIndexData data = period != null ? mIndexMap.get(period) : null;
            UPMarketIndexData.DDLDJ ddldj = data != null ? data.ddldj : null;
            if (ddldj != null) {
                // Here x already includes the half-slot offset: itemWidth 10, margin 2 and the
                // third visible date (i - startIndex = 2) give 26.
                float x = (i - startIndex) * itemWidth + widthOffset;
                // mMaxValue maps to the top: max 50, wave 40 and unitHeight 2 give y 20.
                float trendY = (float) ((mMaxValue - ddldj.wave) * unitHeight);
                float segmentY = (float) ((mMaxValue - ddldj.segment) * unitHeight);
                if (hasLastPoint) {
                    paint.setColor(mWaveColor);
                    canvas.drawLine(lastWaveTrendPoint.x, lastWaveTrendPoint.y, x, trendY, paint);
                    paint.setColor(mSegmentColor);
                    canvas.drawLine(lastSegmentPoint.x, lastSegmentPoint.y, x, segmentY, paint);
                }
                lastWaveTrendPoint.set(x, trendY);
                lastSegmentPoint.set(x, segmentY);
                hasLastPoint = true;

                //绘制出底见顶标志
                if (data.ddldj.hasCD) {
                    // The CD icon is centred on x, with its top 1.25 icon heights above the wave
                    // line, so its bottom clears the line by a quarter height; height 40 puts the
                    // top 50 above. The top is clamped to 0 so the icon stays on the canvas.
                    canvas.drawBitmap(mCDIcon, x - mCDIcon.getWidth() / 2f, Math.max(trendY - this.mCDIcon.getHeight() * 5 / 4f, 0), paint);
                }
                if (data.ddldj.hasTD) {
                    // The TD icon hangs below the segment line, its top a quarter icon height
                    // under it. Both flags are checked separately, so one date can show both
                    // icons.
                    canvas.drawBitmap(mTDIcon, x - mTDIcon.getWidth() / 2f, Math.max(segmentY + this.mTDIcon.getHeight() / 4f, 0), paint);
                }
            }
        }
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
        // Thin stroke for the grid; drawViewImpl then sets its own width.
        paint.setStrokeWidth(1f);
        //绘制分隔线
        float lineX;
        // Only i of 1 and 2 draw, giving two vertical lines at one third and two thirds of the
        // width (100 and 200 for width 300); the edges are skipped.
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
        // Shared measuring Rect; the height of "0" sets the max label's baseline one text height
        // below the top margin.
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, textBound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, textMargin + textBound.height(), paint);
        // The min label's baseline sits one margin above the bottom edge.
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, height - textMargin, paint);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // y 0 gives mMaxValue and y equal to height gives mMinValue; max 10, min -10, height 100
        // and y 25 give 5.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 124;
    }

    @Override
    public boolean setIndexData(int code, List<UPMarketIndexData> dataList) {
        // A rejected list leaves the previous records in place.
        if (!super.setIndexData(code, dataList)) {
            return false;
        }
        // Rebuilt each time; for a repeated date, the later record wins.
        mIndexMap.clear();
        for (UPMarketIndexData data : dataList) {
            mIndexMap.put(data.date, data);
        }
        // Rescales the bounds for the new records.
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int index, List<UPMarketKLineData> dataList) {
        // The base runs even for null, but a null list keeps the stored dates.
        super.setKLineData(index, dataList);
        if (dataList == null) {
            return;
        }
        // Only dates are stored; values are looked up in mIndexMap when drawing.
        mDataList.clear();
        //保存主图指标的日期
        for (UPMarketKLineData data : dataList) {
            mDataList.add(data.date);
        }
        lockDataIfNecessary(5);
        // The bounds follow the rebuilt date list.
        notifyDisplayIndexChanged();
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // Without both dates and records, the old bounds are kept.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }
        // Opposite extremes, so any visible record replaces them.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        //遍历显示范围内的值,计算指标上下限值
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData data = date != null ? mIndexMap.get(date) : null;
            if (data != null && data.ddldj != null) {
                // Both series widen the range, keeping both lines inside the chart.
                mMaxValue = UPMathUtil.max(mMaxValue, data.ddldj.wave, data.ddldj.segment);
                mMinValue = UPMathUtil.min(mMinValue, data.ddldj.wave, data.ddldj.segment);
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
        // Slot width and value height come from the clip size and the current bounds.
        float itemWidth = getItemWidth(clipWidth);
        double unitHeight = getUnitHeight(clipHeight);
        // Grid first, so the indicator lines are drawn over it.
        drawXAxisLine(canvas, paint, clipWidth, clipHeight);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }
}
