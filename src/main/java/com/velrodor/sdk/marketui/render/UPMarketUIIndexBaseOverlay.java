/*
 * Base for overlays drawn on a K-line chart or a minute chart, picked by the constructor flag. A
 * subclass receives data through the set hooks, most of which do nothing here. It keeps item data
 * in mDataList and index values in mIndexDataMap, then draws in drawView, asking the Callback for
 * the visible index range, item spacing and axis maximum. computeMaxMin and getTitleInfo return
 * null unless a subclass overrides them. The static drawMark places mark icons above or below a
 * point and joins each icon to its point with a dashed line.
 */
package com.velrodor.sdk.marketui.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标叠加图形的基类（如主图MA,成交量BAR等图形）
 */
public abstract class UPMarketUIIndexBaseOverlay<T> {
    public final Context mContext;

    public final Callback mCallback;

    public final ArrayList<T> mDataList = new ArrayList<T>();// item数据

    /**
     * Keyed by date for K-line overlays and by minute otherwise; a later item with the same key
     * replaces the earlier one.
     */
    public final SparseArray<UPMarketIndexData> mIndexDataMap = new SparseArray<UPMarketIndexData>();

    public final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    private final boolean mIsKLine; // true表示是k线图形叠加，false时分时图形叠加

    public interface Callback {
        /**
         * 返回要显示的开始位置
         * 
         * @return 开始索引
         */
        int getDisplayStartIndex();

        /**
         * 返回要显示的结束位置
         * 
         * @return 结束索引
         */
        int getDisplayEndIndex();

        /**
         * 返回线条中间间距
         * 
         * @return 线条中间间距
         */
        float getItemMargin();

        /**
         * 返回对应坐标轴的最大值
         * 
         * @return 最大值
         */
        double getMaxValue();
    }

    public UPMarketUIIndexBaseOverlay(Context context, Callback callback, boolean isKLine) {
        // The callback is required because drawing depends on its range and scale values, so a
        // null callback fails at construction.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        mContext = context;
        mCallback = callback;
        mIsKLine = isKLine;
    }

    /**
     * 在指定位置画标志图形(买入，卖出之类的标记)
     * 
     * @param canvas 画布
     * @param paint 画笔
     * @param width 当前背景区域的宽度
     * @param height 当前背景区域的高度
     * @param markInfoList 要标志的数据列表
     */
    public static void drawMark(Canvas canvas, Paint paint, int width, int height, List<MarkInfo> markInfoList) {
        // A null or empty list draws nothing.
        if (markInfoList == null || markInfoList.isEmpty()) {
            return;
        }
        for (MarkInfo markInfo : markInfoList) {
            // The icon needs its height plus a 23 px gap beyond the point, or it moves to the
            // other side. Example: height 300, lowY 280, icon 30 gives 20 < 53, so it is drawn
            // above. The new side is not rechecked, and it stays stored in the MarkInfo.
            if (markInfo.drawBelow) {
                if ((height - markInfo.lowY) < (markInfo.icon.getHeight() + 23)) {
                    markInfo.drawBelow = false;
                }
            } else {
                if (markInfo.highY < (markInfo.icon.getHeight() + 23)) {
                    markInfo.drawBelow = true;
                }
            }
            // Centres the icon on startX and then clamps it inside the width. Example: startX 5
            // with a 20 px icon gives -5, which becomes 0.
            float markLeft = markInfo.startX - markInfo.icon.getWidth() / 2f;
            if (markLeft < 0) {
                markLeft = 0;
            } else if (markLeft + markInfo.icon.getWidth() > width) {
                markLeft = width - markInfo.icon.getWidth();
            }
            if (markInfo.drawBelow) {
                // The icon's top edge sits 23 px below the low point, so it does not overlap the
                // line end.
                canvas.drawBitmap(markInfo.icon, markLeft, markInfo.lowY + 23f, paint);
            } else {
                canvas.drawBitmap(markInfo.icon, markLeft, markInfo.highY - 23f - markInfo.icon.getHeight(), paint);
            }

            // One static path is shared by every mark, so it is reset before each use to drop the
            // previous segment.
            Path path = UPMarketUIIndexConstant.BS_DASH_PATH;
            path.reset();
            if (markInfo.drawBelow) {
                path.moveTo(markInfo.startX, markInfo.lowY);
                // The dash ends at the icon's centre x, so it slants when the icon was clamped at
                // an edge.
                path.lineTo(markLeft + markInfo.icon.getWidth() / 2f, markInfo.lowY + 23f);
            } else {
                path.moveTo(markInfo.startX, markInfo.highY);
                path.lineTo(markLeft + markInfo.icon.getWidth() / 2f, markInfo.highY - 23f);
            }
            paint.setColor(markInfo.dashColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(UPMarketUIIndexConstant.BS_DASH_EFFECT);
            canvas.drawPath(path, paint);
            // Clears the dash effect and restores fill style for the caller's later drawing. The
            // paint colour is left as dashColor.
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * 填充线图叠加的数据（k线按日期、分时按分钟存放）
     *
     * @param data 数据
     */
    public void setIndexData(List<UPMarketIndexData> data) {
        // Cleared first, so a null list leaves the map empty.
        mIndexDataMap.clear();
        if (data != null) {
            for (UPMarketIndexData item : data) {
                if (mIsKLine) {
                    mIndexDataMap.put(item.date, item);
                } else {
                    mIndexDataMap.put(item.minutes, item);
                }
            }
        }
    }

    /**
     * 填充k线指标数据
     */
    public void setKLineIndexData(List<UPMarketIndexData> data) {
    }

    /**
     * 填充分时数据
     */
    public void setMinuteData(int item, List<UPMarketMinuteData> data) {
    }

    /**
     * 填充K线数据
     */
    public void setKLineData(List<UPMarketKLineData> data) {
    }

    /**
     * 填充DDE数据
     */
    public void setDDEData(List<UPMarketDDEData> data) {
    }

    /**
     * 画图叠加的内容
     */
    public abstract void drawView(Canvas canvas, Paint paint, float startX, double startY, int width, int height);

    /**
     * 是否需要锁定某指标
     */
    public void lockDataIfNecessary(int baseIndex) {
    }

    /**
     * 获取该指标的标题信息
     */
    public TitleInfo getTitleInfo(int baseIndex, int item) {
        return null;
    }

    /**
     * 计算最大最小值
     */
    public MaxMin computeMaxMin() {
        // The base overlay supplies no max or min of its own.
        return null;
    }

    public static class MaxMin {
        public double max;
        public double min;

        public MaxMin(double max, double min) {
            this.max = max;
            this.min = min;
        }
    }

    public static class TitleInfo {
        public String[] texts;
        public int[] textColors;
        public Bitmap[] textIcons;

        public TitleInfo(String[] texts, int[] textColors) {
            this.texts = texts;
            this.textColors = textColors;
        }

        public TitleInfo(String[] texts, int[] textColors, Bitmap[] textIcons) {
            this.texts = texts;
            this.textColors = textColors;
            this.textIcons = textIcons;
        }
    }

    /**
     * The icon must be set before drawMark runs, because drawMark reads the icon's size directly.
     */
    public static class MarkInfo {
        public float startX; // 起始点X坐标
        public float highY; // 线条顶部Y坐标
        public float lowY; // 线条底部Y坐标
        public Bitmap icon; // 标志图标
        /**
         * Starts below, but drawMark may switch it to above when there is too little room.
         */
        public boolean drawBelow = true; // 标志是否绘制在下方
        private int dashColor; // 虚线颜色

        public MarkInfo(float startX, int dashColor) {
            this.startX = startX;
            this.dashColor = dashColor;
        }
    }
}
