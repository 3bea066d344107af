/*
 * Base for intraday indicator renderers that lay one or more trading days across the width,
 * optionally with a call-auction strip on the left. When the auction flag is set, drawing,
 * touch-to-index mapping, cross X and long-press data all split the width at mAuctionWidth: the
 * left part goes to the auction hooks and the rest, shifted by that width, to the main hooks.
 * Trading periods are fetched lazily from UPMarketManager and cached in mTradePeriod until the
 * instrument category changes. mTradeMinutes and mDayNum then fix the per-minute item width.
 * setMinuteData sets the day count and, for multi-day data, drops the last day's trailing
 * after-hours items before storing the list.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时指标基本层
 */
public abstract class UPMarketUIMinuteBaseRender<T> extends UPMarketUIIndexBaseRender<T> implements UPMarketUIIndexBaseOverlay.Callback {
    /**
     * Axis labels: one date per day when several days are shown, otherwise trading-period boundary
     * times; filled by initTradeTimeList.
     */
    public final List<String> mTradeTimeList = new ArrayList<>();
    public int mAuctionWidth;
    /**
     * Pairs of start and end minute values, one per trading session; null until initTradePeriod
     * runs, and reset to null on a category change so they are fetched again.
     */
    public short[][] mTradePeriod;
    public int mTradeMinutes;
    /**
     * Number of days in the current minute data; stays 0 until setMinuteData runs, which keeps
     * setData from initializing trade periods too early.
     */
    public int mDayNum;

    public UPMarketUIMinuteBaseRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int flags) {
        super(context, callback, flags);
        mAuctionWidth = UPMarketUIIndexResources.getAuctionWidth(context);
    }

    @Override
    public void drawText(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        // The auction text replaces the main text only while the cross is shown and the touch lies
        // in the auction strip; otherwise the main text gets the width minus the strip.
        if (isDrawAuction() && mCallback.isShowCross()) {
            // 正在长按十字光标
            float curX = mCallback.getTouchX() - mGraphRect.left;
            if (curX <= mAuctionWidth) {
                onDrawAuctionText(canvas, paint, mAuctionWidth, renderHeight);
            } else {
                onDrawText(canvas, paint, renderWidth - mAuctionWidth, renderHeight);
            }
        } else {
            onDrawText(canvas, paint, renderWidth, renderHeight);
        }
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        if (isDrawAuction()) {
            // The strip is drawn at the origin, then the canvas is shifted so onDrawView can draw
            // from x = 0 within its own width; restoreToCount undoes only this shift.
            onDrawAuctionView(canvas, paint, mAuctionWidth, renderHeight);
            int saveCount = canvas.save();
            canvas.translate(mAuctionWidth, 0);
            onDrawView(canvas, paint, renderWidth - mAuctionWidth, renderHeight);
            canvas.restoreToCount(saveCount);
        } else {
            onDrawView(canvas, paint, renderWidth, renderHeight);
        }
        if (isDrawLockView()) {
            drawLockView(canvas, paint);
        } else {
            // Clearing the rectangle keeps a lock area from an earlier frame from lingering once
            // the lock view is no longer drawn.
            mLockViewRect.setEmpty();
        }
    }

    public void drawXAxisLine(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        if (mTradePeriod == null) {
            return;
        }
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        float startX = 0;
        // Multi-day: one divider between each pair of adjacent days, none at the edges. For
        // example, 3 days over 300 px give lines at 100 and 200.
        if (mDayNum > 1) {
            float width = renderWidth * 1.0f / mDayNum;
            for (int i = 0; i < mDayNum; ++i) {
                if (i > 0) {
                    canvas.drawLine(startX, 0, startX, renderHeight, paint);
                }
                startX += width;
            }
        } else {
            float itemWidth = getItemWidth(renderWidth);
            // Single day: count is periods + 1 boundaries. Both edges are skipped, as is the first
            // inner boundary when the auction is drawn. For example, sessions [570,690] and
            // [780,900] give count 3 and one line at 120 * itemWidth.
            int count = mTradePeriod.length + 1;
            for (int i = 0; i < count; i++) {
                if (i > 0 && i < count - 1 && !(isDrawAuction() && i == 1)) {
                    canvas.drawLine(startX, 0, startX, renderHeight, paint);
                }
                if (i < mTradePeriod.length) {
                    // Advance by the session length in minutes times the per-minute width.
                    startX += (mTradePeriod[i][1] - mTradePeriod[i][0]) * itemWidth;
                }
            }
        }
    }

    /**
     * Changes the last day's object in place, so the caller's list also sees the shorter array.
     */
    private void trimMinuteDataIfNecessary(int dayNum, List<UPMarketMinuteData> list) {
        if (list == null || list.isEmpty() || dayNum <= 1) {
            return;
        }
        // 多日分时时，去掉最后一日的盘后数据
        UPMarketMinuteData data = list.get(list.size() - 1);
        UPMarketMinuteData.MinuteItem[] minuteList = data.minuteList;
        if (minuteList == null || minuteList.length <= 0) {
            return;
        }
        // Walks back over the trailing after-hours run, so dataLen ends at that run's first index.
        // For example, length 5 with items 3 and 4 after-hours gives dataLen 3 and keeps items 0
        // to 2; if every item is after-hours, the array becomes empty.
        int dataLen = -1;
        for (int i = minuteList.length - 1; i >= 0; --i) {
            if (data.minuteList[i].isAfterData) {
                dataLen = i;
            } else {
                break;
            }
        }
        if (dataLen >= 0) {
            UPMarketMinuteData.MinuteItem[] newMinuteDataArray = new UPMarketMinuteData.MinuteItem[dataLen];
            System.arraycopy(data.minuteList, 0, newMinuteDataArray, 0, dataLen);
            data.minuteList = newMinuteDataArray;
        }
    }

    /**
     * 绘制集合竞价的图表
     *
     * @param canvas       画布
     * @param paint        画笔
     * @param renderWidth  集合竞价区域的宽度
     * @param renderHeight 集合竞价的高度
     */
    public void onDrawAuctionView(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        paint.setColor(mResources.getAuctionBgColor(mContext));
        canvas.drawRect(0, 0, renderWidth, renderHeight, paint);
        // setColor also sets the alpha, so alpha is reset to opaque in case the background color
        // was translucent.
        paint.setAlpha(255);
    }

    public void onDrawAuctionText(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        drawTitle(canvas, paint, null, null);
    }

    @Override
    public boolean setData(UPMarketData data) {
        // initTradePeriod returns early while mTradePeriod is set, so nulling it here is what
        // forces a new fetch for the new category.
        if (mData != null && mData.origCategory != data.origCategory) {
            // 品种类别改变时，清空交易时间段数据
            mTradePeriod = null;
        }
        // Runs only once setMinuteData has supplied a day count; otherwise setMinuteData does the
        // initialization when it runs later.
        if (mDayNum > 0) {
            initTradePeriod(data.setCode, data.code, data.origCategory, mDayNum, 0);
        }
        return super.setData(data);
    }

    @Override
    public void setMinuteData(int day, List<UPMarketMinuteData> minuteDataList) {
        // Trimming happens before storing. mDayNum is set before initTradePeriod so that the
        // period length uses the new day count.
        trimMinuteDataIfNecessary(day, minuteDataList);
        mDayNum = day;
        mMinuteDataList = minuteDataList;
        if (mData != null) {
            initTradePeriod(mData.setCode, mData.code, mData.origCategory, mDayNum, 0);
        }
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> dataList) {
        // The target size is the length of the last day's minute list.
        super.setDDEData(dataList, getTargetSize());
    }

    @Override
    public int getDisplayStartIndex() {
        return 0;
    }

    @Override
    public int getDisplayEndIndex() {
        return 0;
    }

    @Override
    public float getItemWidth(int renderWidth) {
        // Each day takes mTradeMinutes + 1 slots, with no trailing slot after the last day. For
        // example, 240 minutes over 1 day gives width / 240, and over 2 days gives width / 481.
        return renderWidth * 1.0f / (mDayNum * (mTradeMinutes + 1) - 1);
    }

    @Override
    public float getItemMargin() {
        return 0;
    }

    @Override
    public double getMaxValue() {
        return mMaxValue;
    }

    @Override
    public int getTargetSize() {
        if (mMinuteDataList == null || mMinuteDataList.isEmpty()) {
            return 0;
        }
        // Only the last day counts; with several days it has already lost its trailing after-hours
        // items.
        UPMarketMinuteData.MinuteItem[] largeMinuteDataArray = mMinuteDataList.get(mMinuteDataList.size() - 1).minuteList;
        return largeMinuteDataArray == null ? 0 : largeMinuteDataArray.length;
    }

    public float getAuctionItemWidth(int renderWidth) {
        return renderWidth * 1.0f / UPMarketUIRenderUtil.getAuctionMinutes();
    }

    public boolean isDrawAvgPriceLine() {
        // Each flag check requires every bit of its mask to be set in mFlags.
        return (mFlags & FLAG_DRAW_AVG_PRICE_LINE) == FLAG_DRAW_AVG_PRICE_LINE;
    }

    public boolean isDrawQKLine() {
        return (mFlags & FLAG_DRAW_QK_LINE) == FLAG_DRAW_QK_LINE;
    }

    public boolean isDrawXSFSTP() {
        return (mFlags & FLAG_DRAW_XSFSTP) == FLAG_DRAW_XSFSTP;
    }

    public boolean isDrawNowPriceLine() {
        return (mFlags & FLAG_DRAW_NOW_PRICE_LINE) == FLAG_DRAW_NOW_PRICE_LINE;
    }

    public boolean isDrawRedGreenLine() {
        return (mFlags & FLAG_DRAW_RED_GREEN_LINE) == FLAG_DRAW_RED_GREEN_LINE;
    }

    public boolean isDrawAuction() {
        return (mFlags & FLAG_DRAW_AUCTION) == FLAG_DRAW_AUCTION;
    }

    @Override
    public float getCrossX(int renderWidth) {
        // Touch X relative to the graph. In the auction strip the auction item width and cross
        // list apply; otherwise X is measured from the main area and the strip width is added back
        // to the result.
        float curX = mCallback.getTouchX() - mGraphRect.left;
        float offsetX = 0;
        int curIndex;
        List<Float> xList;
        if (isDrawAuction()) {
            if (curX <= mAuctionWidth) {
                curIndex = getTouchIndex(curX, getAuctionItemWidth(mAuctionWidth));
                xList = mAuctionCrossXList;
            } else {
                curIndex = getTouchIndex(curX - mAuctionWidth, getItemWidth(renderWidth - mAuctionWidth));
                xList = mCrossXList;
                offsetX = mAuctionWidth;
            }
        } else {
            curIndex = getTouchIndex(curX, getItemWidth(renderWidth));
            xList = mCrossXList;
        }
        // Returns -1 for a negative index or an empty cross list; a touch beyond the last point
        // snaps to that point.
        if (curIndex < 0 || xList.isEmpty()) {
            return -1;
        }
        return offsetX + xList.get(Math.min(curIndex, xList.size() - 1));
    }

    public void initTradeTimeList(List<UPMarketMinuteData> list) {
        // Multi-day labels are rebuilt on every call, one per day's date.
        if (mDayNum > 1) {
            mTradeTimeList.clear();
            if (list != null) {
                for (UPMarketMinuteData data : list) {
                    mTradeTimeList.add(UPMarketUIRenderUtil.getTradeDateStr(data.date));
                }
            }
        } else if (mTradePeriod != null && mTradeTimeList.isEmpty()) {
            // Single-day labels are built once per period set, since initTradePeriod clears the
            // list. The order is the first start, then "end/start" for each boundary, then the
            // last end. For example, sessions [a,b],[c,d] give a, b/c, d: one label per boundary.
            StringBuilder tempBuilder = new StringBuilder();
            for (int i = 0; i < mTradePeriod.length; i++) {
                if (i == 0) {
                    mTradeTimeList.add(UPMarketUIRenderUtil.getTradeMinuteStr(mTradePeriod[i][0]));
                } else {
                    tempBuilder.append("/").append(UPMarketUIRenderUtil.getTradeMinuteStr(mTradePeriod[i][0]));
                    mTradeTimeList.add(tempBuilder.toString());
                    tempBuilder.setLength(0);
                }
                if (i == mTradePeriod.length - 1) {
                    mTradeTimeList.add(UPMarketUIRenderUtil.getTradeMinuteStr(mTradePeriod[i][1]));
                } else {
                    tempBuilder.append(UPMarketUIRenderUtil.getTradeMinuteStr(mTradePeriod[i][1]));
                }
            }
        }
    }

    /**
     * 初始化开盘收盘时间
     */
    public void initTradePeriod(int setCode, String code, int origCategory, int days, int extraMinute) {
        // Runs once per cached period set; on later calls days and extraMinute have no effect
        // until mTradePeriod is nulled.
        if (mTradePeriod != null) {
            return;
        }
        // 初始化开盘和收盘时间
        mTradePeriod = UPMarketManager.getMarketTradePeriod(mContext, setCode, code, origCategory);
        mTradeMinutes = UPMarketUIRenderUtil.getTradeMinutes(mTradePeriod, days <= 1) + extraMinute;
        // 重新计算交易时间
        mTradeTimeList.clear();
    }

    @Override
    public int getCurrentIndex(List<T> list, int renderWidth) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        float curX = mCallback.getTouchX() - mGraphRect.left;
        int upTouchIndex;
        if (isDrawAuction()) {
            // onDrawAuctionText passes mAuctionWidth as the width, so an equal width marks the
            // auction call; otherwise the strip width is subtracted from the touch X.
            upTouchIndex = ((renderWidth == mAuctionWidth) ? getTouchIndex(curX, getAuctionItemWidth(renderWidth)) : getTouchIndex(curX - mAuctionWidth, getItemWidth(renderWidth)));
        } else {
            upTouchIndex = getTouchIndex(curX, getItemWidth(renderWidth));
        }
        // With no valid touch the latest item is used; larger indices are clamped to the last
        // item.
        return upTouchIndex < 0 ? list.size() - 1 : Math.min(upTouchIndex, list.size() - 1);
    }

    @Override
    public LongClickItemData getLongClickData(int renderWidth) {
        // Long-press data follows the same split as drawing: strip touches go to the auction
        // method with the strip width, other touches to the main data with the reduced width.
        if (isDrawAuction()) {
            float curX = mCallback.getTouchX() - mGraphRect.left;
            if (curX <= mAuctionWidth) {
                return getLongClickAuctionItemData(mAuctionWidth);
            }
            return getLongClickItemData(renderWidth - mAuctionWidth);
        }
        return getLongClickItemData(renderWidth);
    }

    /**
     * 获取集合竞价长按时的数据
     *
     * @param renderWidth 集合竞价区域的宽度
     * @return 集合竞价长按时的数据
     */
    public LongClickItemData getLongClickAuctionItemData(int renderWidth) {
        // Returns null, so long presses in the strip carry no data unless this is overridden.
        return null;
    }
}
