/*
 * Shared base for K-line indicator renderers: it stores the raw bar list and type, the visible
 * window given as start and end indices, and the zoom scale. setDisplayIndex takes the window and
 * scale from the caller and, only when any of them changes, calls the subclass's
 * notifyDisplayIndexChanged to rescale. Item width, margin, the clamped window bounds and the
 * touched bar index are all derived from that shared state. The isDraw methods test bits of the
 * inherited mFlags.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;

import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.util.List;

public abstract class UPMarketUIKLineBaseRender<T> extends UPMarketUIIndexBaseRender<T> implements UPMarketUIIndexBaseOverlay.Callback {
    public float mScale = 1;
    public int mKLineType;
    /**
     * Stored as given by setDisplayIndex and clamped against the data size only when read.
     */
    private int mDisplayStartIndex;
    private int mDisplayEndIndex;

    public UPMarketUIKLineBaseRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int mainFlag) {
        super(context, callback, mainFlag);
    }

    @Override
    public int getCurrentIndex(List<T> data, int width) {
        if (data == null || data.isEmpty()) {
            return -1;
        }
        int displayEndIndex = mDisplayEndIndex;
        // An end of 0 or one past the data is treated as the end of the list.
        if (displayEndIndex == 0 || displayEndIndex > data.size()) {
            displayEndIndex = data.size();
        }
        // The touch position is made relative to the graph's left edge before it is turned into an
        // item offset.
        int touchIndex = getTouchIndex(mCallback.getTouchX() - mGraphRect.left, getItemWidth(width));
        if (touchIndex < 0) {
            // A negative touch index, such as no touch, selects the last visible bar.
            return displayEndIndex - 1;
        } else {
            // The offset is taken from the window start and capped at the last visible bar: with
            // start 40, end 100 and offset 25 the result is 65, while offset 70 gives min(110, 99)
            // = 99.
            return Math.min(touchIndex + mDisplayStartIndex, displayEndIndex - 1);
        }
    }

    @Override
    public int getDisplayEndIndex() {
        return Math.min(mDisplayEndIndex, mDataList.size());
    }

    @Override
    public int getDisplayStartIndex() {
        // Capped at the last valid index, so a start past the data still points to a real element.
        return mDataList.isEmpty() ? 0 : Math.min(mDisplayStartIndex, mDataList.size() - 1);
    }

    @Override
    public float getItemMargin() {
        return mScale * mResources.getKLineItemMargin(mContext);
    }

    @Override
    public float getItemWidth(int width) {
        // Fits 60 items across the width at scale 1; a width of 600 at scale 2 gives 20 pixels per
        // item.
        return mScale * width / 60.0F;
    }

    @Override
    public double getMaxValue() {
        return mMaxValue;
    }

    @Override
    public int getTargetSize() {
        return mKLineDataList != null ? mKLineDataList.size() : 0;
    }

    @Override
    public void setKLineData(int kLineType, List<UPMarketKLineData> data) {
        mKLineType = kLineType;
        mKLineDataList = data;
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> data) {
        super.setDDEData(data, mKLineDataList != null ? mKLineDataList.size() : 0);
    }

    @Override
    public void setDisplayIndex(int startIndex, int endIndex, float scale) {
        // Returns early when nothing changed, which skips the range rescan.
        if (startIndex == mDisplayStartIndex && endIndex == mDisplayEndIndex && mScale == scale) {
            return;
        }
        mScale = scale;
        mDisplayStartIndex = startIndex;
        mDisplayEndIndex = endIndex;
        notifyDisplayIndexChanged();
    }

    boolean isDrawMALine() {
        // Each flag test needs every bit of its mask to be set in mFlags.
        return (mFlags & FLAG_DRAW_MA_LINE) == FLAG_DRAW_MA_LINE;
    }

    public boolean isDrawWXCP() {
        return (mFlags & FLAG_DRAW_WXCP) == FLAG_DRAW_WXCP;
    }

    public boolean isDrawDJWTD() {
        return (mFlags & FLAG_DRAW_DJWTD) == FLAG_DRAW_DJWTD;
    }

    public boolean isDrawXSBDW() {
        return (mFlags & FLAG_DRAW_XSBDW) == FLAG_DRAW_XSBDW;
    }

    public boolean isDrawBOLL() {
        return (mFlags & FLAG_DRAW_BOLL) == FLAG_DRAW_BOLL;
    }

    public boolean isDrawJZXL() {
        return (mFlags & FLAG_DRAW_JZXL) == FLAG_DRAW_JZXL;
    }

    public boolean isDrawDDTJ() {
        return (mFlags & FLAG_DRAW_DDTJ) == FLAG_DRAW_DDTJ;
    }

    public boolean isDrawFJLD() {
        return (mFlags & FLAG_DRAW_FJLD) == FLAG_DRAW_FJLD;
    }

    public boolean isDrawZJZZ() {
        return (mFlags & FLAG_DRAW_ZJZZ) == FLAG_DRAW_ZJZZ;
    }

    public boolean isDrawZJBD() {
        return (mFlags & FLAG_DRAW_ZJBD) == FLAG_DRAW_ZJBD;
    }

    public boolean isDrawZTKLine() {
        return (mFlags & FLAG_DRAW_ZT_KLINE) == FLAG_DRAW_ZT_KLINE;
    }

    public boolean isDrawHHBYZ() {
        return (mFlags & FLAG_DRAW_HHBYZ) == FLAG_DRAW_HHBYZ;
    }
}
