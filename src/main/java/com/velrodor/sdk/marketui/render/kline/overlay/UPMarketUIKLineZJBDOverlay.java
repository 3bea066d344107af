/*
 * Plots two index series, gp and dx, as polylines across the visible K-line bars, and marks bars
 * whose gp or dx point flag is set with an icon. setKLineData fills mDataList with per-bar date,
 * high and low, and lockDataIfNecessary flags the newest bars. computeMaxMin, drawView and
 * getTitleInfo each look up a bar's index data by date in mIndexDataMap, and they ignore locked
 * bars. computeMaxMin gives the value range that drawView then maps to y through
 * mCallback.getMaxValue and maxMinSpan. getTitleInfo formats the selected bar's two values and
 * compares them with the previous bar to choose rise or fall arrows.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情UI SDK, 个股K线ZJBD叠加图
 */
public class UPMarketUIKLineZJBDOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineZJBDOverlay.MyData> {
    private int mGpColor;
    private int mDxColor;
    /**
     * Icons are decoded lazily on first use and kept for later draws.
     */
    private Bitmap gpMark;
    private Bitmap dxMark;

    public UPMarketUIKLineZJBDOverlay(Context context, Callback callback) {
        super(context, callback, true);
        mGpColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zjzz_gp_color);
        mDxColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zjzz_dx_color);
    }

    @Override
    public MaxMin computeMaxMin() {
        // The range starts inverted, so with no unlocked visible bar holding data the result stays
        // max -Double.MAX_VALUE and min Double.MAX_VALUE.
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;

        int start = mCallback.getDisplayStartIndex();
        int end = mCallback.getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            if (indexData == null || indexData.mainDDLD == null) {
                continue;
            }
            // Both series widen the same range. A bar with gp 5 and dx -3 alone gives max 5 and
            // min -3.
            maxValue = UPMathUtil.max(maxValue, indexData.mainDDLD.gp, indexData.mainDDLD.dx);
            minValue = UPMathUtil.min(minValue, indexData.mainDDLD.gp, indexData.mainDDLD.dx);
        }
        return new MaxMin(maxValue, minValue);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double maxMinSpan, int rectTop, int rectBottom) {
        // With no index data there is neither a line nor a mark to draw.
        if (mIndexDataMap.size() == 0) {
            return;
        }

        List<MarkInfo> markList = new ArrayList<>();
        PointF startGp = new PointF();
        PointF startDx = new PointF();
        // This stays false until the first visible bar with data, so no segment starts from the
        // empty initial points.
        boolean hasStart = false;

        float margin = mCallback.getItemMargin();
        // Half a bar slot including margin, which puts both line vertices and marks at the bar
        // centre.
        float itemHalfWidth = (itemWidth + margin) / 2.0f;
        paint.setStrokeWidth(3.0f);

        int start = mCallback.getDisplayStartIndex();
        int end = mCallback.getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            UPMarketIndexData indexData = data.locked ? null : mIndexDataMap.get(data.date);
            if (indexData == null || indexData.mainDDLD == null) {
                continue;
            }
            float xOffset = (i - start) * itemWidth;
            // The y offset is the value's distance below the chart maximum times maxMinSpan, the
            // same mapping computeMaxMin's range feeds.
            float gpOffset = (float) ((mCallback.getMaxValue() - indexData.mainDDLD.gp) * maxMinSpan);
            float dxOffset = (float) ((mCallback.getMaxValue() - indexData.mainDDLD.dx) * maxMinSpan);
            // There is no segment for the first visible bar that has data. startGp and startDx hold the last
            // point that had data, so bars without data are bridged by a single segment.
            if (hasStart) {
                paint.setColor(mGpColor);
                canvas.drawLine(startGp.x, startGp.y, xOffset + itemHalfWidth, gpOffset, paint);
                paint.setColor(mDxColor);
                canvas.drawLine(startDx.x, startDx.y, xOffset + itemHalfWidth, dxOffset, paint);
            }
            startGp.set(xOffset + itemHalfWidth, gpOffset);
            startDx.set(xOffset + itemHalfWidth, dxOffset);
            hasStart = true;

            MarkInfo markInfo = null;
            // The gp point flag takes precedence, so a bar with both flags shows only the gp icon.
            if (indexData.mainDDLD.gpPoint) {
                markInfo = new MarkInfo(xOffset + itemHalfWidth, mGpColor);
                markInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * maxMinSpan);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * maxMinSpan);
                if (gpMark == null) {
                    gpMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_zjbd_pao);
                }
                markInfo.icon = gpMark;
            } else if (indexData.mainDDLD.dxPoint) {
                markInfo = new MarkInfo(xOffset + itemHalfWidth, mDxColor);
                if (dxMark == null) {
                    dxMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_zjbd_xi);
                }
                markInfo.icon = dxMark;
            }

            if (markInfo != null) {
                // drawBelow is false only for gp-point bars; dx-only marks get drawBelow true.
                markInfo.drawBelow = !indexData.mainDDLD.gpPoint;
                markInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * maxMinSpan);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * maxMinSpan);
                markList.add(markInfo);
            }
        }
        drawMark(canvas, paint, rectTop, rectBottom, markList);
    }

    @Override
    public TitleInfo getTitleInfo(int index, int digit) {
        // A negative index, meaning no selection, yields "--" titles and no arrows.
        MyData data = index < 0 ? null : mDataList.get(index);
        // At index 0 the previous bar is the bar itself, so both comparisons are equal and no
        // arrow is shown.
        MyData lastData = index < 0 ? null : mDataList.get(Math.max(0, index - 1));
        UPMarketIndexData indexData = data == null || data.locked ? null : mIndexDataMap.get(data.date);
        UPMarketIndexData lastIndexData = lastData == null || lastData.locked ? null : mIndexDataMap.get(lastData.date);

        Bitmap gpIcon = null;
        Bitmap dxIcon = null;
        // Arrows need data on both bars. If either side is locked or lacks mainDDLD, the icons
        // stay null while the titles still show the current values when present.
        if (indexData != null && indexData.mainDDLD != null && lastIndexData != null && lastIndexData.mainDDLD != null) {
            // gp and dx are compared separately, so one can rise while the other falls. A positive
            // result picks the rise icon, a negative one the fall icon, and equality shows none.
            int temp = UPMathUtil.compare(indexData.mainDDLD.gp, lastIndexData.mainDDLD.gp);
            if (temp > 0) {
                gpIcon = mResources.getRiseArrowIcon(mContext);
            } else if (temp < 0) {
                gpIcon = mResources.getFallArrowIcon(mContext);
            }
            temp = UPMathUtil.compare(indexData.mainDDLD.dx, lastIndexData.mainDDLD.dx);
            if (temp > 0) {
                dxIcon = mResources.getRiseArrowIcon(mContext);
            } else if (temp < 0) {
                dxIcon = mResources.getFallArrowIcon(mContext);
            }
        }

        // Titles, icons and colors are parallel arrays, with gp at slot 0 and dx at slot 1.
        String[] titles = new String[2];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_zjbd_gp_title, (indexData == null || indexData.mainDDLD == null) ? "--" : UPStringUtil.toString(indexData.mainDDLD.gp, digit));
        titles[1] = mContext.getString(R.string.up_marketui_sdk_zjbd_dx_title, (indexData == null || indexData.mainDDLD == null) ? "--" : UPStringUtil.toString(indexData.mainDDLD.dx, digit));

        Bitmap[] icons = new Bitmap[2];
        icons[0] = gpIcon;
        icons[1] = dxIcon;

        int[] colors = new int[2];
        colors[0] = mGpColor;
        colors[1] = mDxColor;

        return new TitleInfo(titles, colors, icons);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> dataList) {
        // A null list keeps the previous bars. Otherwise the bars are rebuilt, which drops earlier
        // lock flags.
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            mDataList.add(data);
        }
    }

    @Override
    public void lockDataIfNecessary(int lockCount) {
        // This locks the last lockCount bars. Counts above the list size lock all bars, and 0 or
        // negative counts lock none.
        int lockIndex = Math.max(0, mDataList.size() - lockCount);
        for (int i = lockIndex; i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    public final class MyData {
        public int date;
        public double highPrice;
        public double lowPrice;
        public boolean locked;
    }
}
