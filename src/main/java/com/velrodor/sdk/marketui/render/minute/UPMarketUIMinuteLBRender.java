/*
 * Draws the volume-ratio line under the minute chart. Each point is a minute's cumulative volume
 * for its day divided by the elapsed minutes times an average per-minute volume. That average is
 * derived once from the live quote in setData, which then rebuilds the series from the stored
 * minute list, so nothing is plotted until a quote with a usable ratio arrives. setAuctionData
 * supplies an auction total that fills a day's first minute when it reports no volume, so it must
 * run before the series is built for that total to count. The y range follows the computed values.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.List;

/**
 * 量比线画图实现类
 *
 */
public final class UPMarketUIMinuteLBRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {
    /**
     * Keyed by position in mDataList, so every day keeps its own entries.
     */
    private SparseArray<Double> mDataMap; // 量比数据集合
    private int mLbColor; //量比线颜色
    private double mFiveAvgVol = 0; //平均每分钟的成交量，用来计算量比
    private int mTotalVol; // 集合竞价期间的总成交量

    public UPMarketUIMinuteLBRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mDataMap = new SparseArray<>();
        mLbColor = mContext.getResources().getColor(R.color.up_marketui_sdk_lb_color);
        mDayNum = 1;
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // The average is computed only while it is still zero. Once set, later quotes leave it and
        // the series unchanged, and the method returns false.
        if (mFiveAvgVol == 0.0) {
            int minutes = UPMarketUIRenderUtil.getTradeMinutes(mTradePeriod, data.tradeTime);
            if (minutes >= 0 && data.volRatio != 0) {
                // Inverts the ratio definition. With dealVol 60000 at minute index 29 (30 minutes)
                // and volRatio 2, the average is 60000 / (30 * 2) = 1000. A negative minute count
                // or a zero ratio leaves it at zero.
                mFiveAvgVol = data.dealVol / ((minutes + 1) * data.volRatio);
            }
            // The series is rebuilt even when the average is still zero, which leaves it empty.
            setMinuteData(mDayNum, mMinuteDataList);
            if (mFiveAvgVol != 0.0) {
                // Returns true only on the call that first produces a nonzero average.
                return true;
            }
        }
        return false;
    }

    /**
     * 设置集合竞价阶段的数据。
     *
     * @param auctionDataList 集合竞价阶段的数据
     */
    @Override
    public void setAuctionData(List<UPMarketMinuteData> auctionDataList) {
        // 计算集合竞价阶段的总成交量
        mTotalVol = 0;
        if (auctionDataList != null) {
            // mTotalVol is reset on each call and summed over every day in the list. setMinuteData
            // reads it, so auction data must arrive before minute data for the first-minute fill
            // to use it.
            final int minutes = UPMarketUIRenderUtil.sAuctionTradeTime[1] + 1;
            for (UPMarketMinuteData minuteData : auctionDataList) {
                if (minuteData.minuteList == null) {
                    continue;
                }
                for (int i = 0, len = minuteData.minuteList.length; i < len; i++) {
                    UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                    if (item.minutes == minutes) {
                        // 跳过集合竞价结束后的那一分钟
                        continue;
                    }
                    mTotalVol += item.nowVol;
                }
            }
        }
    }

    @Override
    public void setMinuteData(int dayNum, List<UPMarketMinuteData> dataList) {
        super.setMinuteData(dayNum, dataList);
        mDataList.clear();
        mDataMap.clear();
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        // Without the average no ratio can be computed, so the series stays empty and the range
        // falls back to 0.
        if (dataList != null && !UPMathUtil.isZero(mFiveAvgVol)) {
            for (UPMarketMinuteData minuteData : dataList) {
                if (minuteData.minuteList == null) {
                    continue;
                }
                // Cumulative volume restarts for each day, so every day's ratio is measured from
                // its own open.
                double totalVol = 0;
                for (int i = 0, len = minuteData.minuteList.length; i < len; i++) {
                    UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                    mDataList.add(item);
                    // 第一分钟的成交量为0时，取集合竞价阶段的总成交量
                    if (i == 0 && item.nowVol == 0) {
                        // This writes into the caller's item object, so the filled volume stays in
                        // the shared minute data.
                        item.nowVol = mTotalVol;
                    }
                    totalVol += item.nowVol;
                    double value;
                    // The last day is matched by reference, so only that day's final minute is
                    // replaced.
                    if (minuteData == dataList.get(dataList.size() - 1) && i == minuteData.minuteList.length - 1) {
                        // 最后一分钟取行情数据中的量比
                        value = mData.volRatio;
                    } else {
                        // With an average of 1000 and minute volumes 3000, 1000 and 2000, i = 2
                        // gives 6000 / (3 * 1000) = 2.0.
                        value = totalVol / ((i + 1) * mFiveAvgVol);
                    }
                    mMaxValue = Math.max(mMaxValue, value);
                    mMinValue = Math.min(mMinValue, value);
                    // The key is the index just added to mDataList, which drawViewImpl and
                    // drawTitle use to find the value again.
                    mDataMap.put(mDataList.size() - 1, value);
                }
            }
        }
        // With no values the sentinels would be unusable as axis limits, so both drop to 0.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = 0;
            mMinValue = 0;
        }
    }

    @Override
    public int getIndexId() {
        return 120;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Maps y = 0 to mMaxValue and y = height to mMinValue. With a range of 0.5 to 2.5 and
        // height 100, y = 25 gives 2.5 - 2 * 25 / 100 = 2.0.
        double value = mMaxValue - (mMaxValue - mMinValue) * y / height;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mAuctionDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> dataList, int width) {
        UPMarketMinuteData.MinuteItem item = getCurrentData(dataList, width);
        Double value = null;
        if (item != null) {
            // indexOf finds the item's position with a linear search. An item not in mDataList
            // gives -1, which has no entry, so the title shows "--".
            value = mDataMap.get(mDataList.indexOf(item));
        }
        super.drawTitle(canvas, paint, new String[]{mContext.getString(R.string.up_marketui_sdk_lb_title,
            value == null ? "--" : UPStringUtil.toString(value, mCallback.getPrecise()))}, new int[]{mLbColor});
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        final Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The digit height measured into the shared rect places the top label's baseline one
        // margin below the top edge.
        paint.getTextBounds("0", 0, 1, rect);
        int space = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), space, rect.height() + space, paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), space, height - space, paint);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        boolean first = true;
        PointF newPoint = new PointF();
        paint.setStrokeWidth(3);
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            Double value = mDataMap.get(i);
            if (value == null) {
                continue;
            }
            // Values map downward from mMaxValue, so the largest ratio sits at y 0.
            float y = (float)((mMaxValue - value) * unitHeight);
            float x = i * itemWidth;
            // The first plotted point only seeds the previous point. Each later one is joined to
            // the point before it in list order.
            if (first) {
                first = false;
            } else {
                paint.setColor(mLbColor);
                canvas.drawLine(newPoint.x, newPoint.y, x, y, paint);
            }
            newPoint.set(x, y);
        }
    }
}
