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
        // An end index of 0 is treated as unset and means the whole list.
        if (displayEndIndex == 0 || displayEndIndex > data.size()) {
            displayEndIndex = data.size();
        }
        int touchIndex = getTouchIndex(mCallback.getTouchX() - mGraphRect.left, getItemWidth(width));
        if (touchIndex < 0) {
            // A negative touch index falls back to the last visible bar.
            return displayEndIndex - 1;
        } else {
            // A touch past the data is clamped to the last visible bar.
            return Math.min(touchIndex + mDisplayStartIndex, displayEndIndex - 1);
        }
    }

    @Override
    public int getDisplayEndIndex() {
        // End is capped at the list size because the stored index may come from a longer list.
        return Math.min(mDisplayEndIndex, mDataList.size());
    }

    @Override
    public int getDisplayStartIndex() {
        // Start is clamped to the last valid index, and is 0 for an empty list.
        return mDataList.isEmpty() ? 0 : Math.min(mDisplayStartIndex, mDataList.size() - 1);
    }

    @Override
    public float getItemMargin() {
        return mScale * mResources.getKLineItemMargin(mContext);
    }

    @Override
    public float getItemWidth(int width) {
        // At scale 1, 60 items fill the width; width 600 at scale 2 gives 20 per item.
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
        // The K-line count is passed along, or 0 when no K-line list is set.
        super.setDDEData(data, mKLineDataList != null ? mKLineDataList.size() : 0);
    }

    @Override
    public void setDisplayIndex(int startIndex, int endIndex, float scale) {
        // Skips the range recomputation when nothing has changed.
        if (startIndex == mDisplayStartIndex && endIndex == mDisplayEndIndex && mScale == scale) {
            return;
        }
        mScale = scale;
        mDisplayStartIndex = startIndex;
        mDisplayEndIndex = endIndex;
        notifyDisplayIndexChanged();
    }

    boolean isDrawMALine() {
        return (mFlags & 0x8) == 0x8;
    }

    public boolean isDrawWXCP() {
        return (mFlags & 0x10) == 0x10;
    }

    public boolean isDrawDJWTD() {
        return (mFlags & 0x20) == 0x20;
    }

    public boolean isDrawXSBDW() {
        return (mFlags & 0x40) == 0x40;
    }

    public boolean isDrawBOLL() {
        return (mFlags & 0x400) == 0x400;
    }

    public boolean isDrawJZXL() {
        return (mFlags & 0x200) == 0x200;
    }

    public boolean isDrawDDTJ() {
        return (mFlags & 0x800) == 0x800;
    }

    public boolean isDrawFJLD() {
        return (mFlags & 0x1000) == 0x1000;
    }

    public boolean isDrawZJZZ() {
        return (mFlags & 0x2000) == 0x2000;
    }

    public boolean isDrawZJBD() {
        return (mFlags & 0x4000) == 0x4000;
    }

    public boolean isDrawZTKLine() {
        return (mFlags & 0x10000) == 0x10000;
    }

    public boolean isDrawHHBYZ() {
        return (mFlags & 0x20000) == 0x20000;
    }
}
