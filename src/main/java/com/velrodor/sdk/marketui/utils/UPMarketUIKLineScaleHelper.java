/*
 * Keeps track of which K-line bars are on screen, as a start index and an exclusive end index into
 * a series of mMaxLength bars, plus a zoom scale, and reports changes through
 * OnDisplayChangeListener. setMaxLength sizes or shifts the window when the series length changes.
 * A pinch gesture calls onScaleBegin once to snapshot the window and focus bar, then scaleBy for
 * each factor relative to that snapshot. A drag calls onScrollBegin, then scrollBy, which turns
 * pixel distance into whole-bar shifts through scrollOffsetIndex. At scale 1 the window holds 60
 * bars, and bar width is the drawable width divided by that count.
 */
package com.velrodor.sdk.marketui.utils;

import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

/**
 * K线缩放帮助类
 *
 */
public final class UPMarketUIKLineScaleHelper {
    /**
     * First bar shown, which getIndexByOffset adds to the touch slot; scaleBy and
     * scrollOffsetIndex never let it go below 0.
     */
    private int mDisplayStartIndex;
    /**
     * Exclusive end of the window: scaleBy sets it to start plus the bar count and caps it at
     * mMaxLength, so it may equal the series length.
     */
    private int mDisplayEndIndex;
    /**
     * Zoom level: 1 shows 60 bars, 2 (the upper limit in scaleBy) shows 30, and values below 1
     * show more.
     */
    private float mScale = 1.f;
    /**
     * Number of bars in the series; stays 0 until setMaxLength first receives a non-zero length.
     */
    private int mMaxLength;
    private OnDisplayChangeListener mListener;

    /**
     * Pixel distance not yet turned into a whole-bar shift, carried between scrollBy calls so that
     * slow drags still add up to a bar.
     */
    private float mRemainderScrollX;

    /**
     * Scale, window and focus captured by onScaleBegin; scaleBy always computes from these, so
     * each factor is relative to the gesture start rather than to the previous step.
     */
    private float mInitScale = 1.f;
    private int mScaleInitStartIndex;
    private int mScaleInitEndIndex;
    private int mScaleInitCenterIndex;

    /**
     * Bar count last set by scaleBy or setMaxLength; setDisplayIndex and scrollOffsetIndex leave
     * it unchanged.
     */
    private int mDisplayKLineNum = 60;
    /**
     * Lower scale bound that setMaxLength sets to 60 / length, capped at 1, so zooming out stops
     * once the whole series fits: 240 bars give 0.25 and 240 visible bars.
     */
    private float mMinScale = 1.f;

    /**
     * 获取可展示的K线条数
     *
     * @param scale 缩放比例 0 - 1 / 1 - 2
     * @return K线条数
     */
    private int getCanDisplayKLineNum(float scale) {
        // 最大K线条数， 60条数据
        return (int) Math.floor(60 / (scale > 2 ? 2 : scale));
    }

    /**
     * 获取K线宽度
     *
     * @param width 可绘制的宽度
     * @return K线宽度
     */
    private float getItemWidth(int width) {
        // Bar width in pixels, e.g. 600 px at scale 1 gives 600 / 60 = 10.
        return width / (float) getCanDisplayKLineNum(mScale);
    }

    public int getDisplayEndIndex() {
        return mDisplayEndIndex;
    }

    public int getDisplayKLineNum() {
        return mDisplayKLineNum;
    }

    public int getDisplayStartIndex() {
        return mDisplayStartIndex;
    }

    /**
     * 获取x轴坐标处的K线索引值
     *
     * @param width 可绘制的宽度
     * @param x     x轴轴坐标
     * @return 触摸处的索引值
     */
    public int getIndexByOffset(int width, float x) {
        // Truncating division by the bar width finds the slot under x, and the window start turns
        // it into a series index: with 10 px bars and start 100, x = 125 gives 112. The result is
        // not clamped to the window or the series.
        return (int) (x / getItemWidth(width)) + mDisplayStartIndex;
    }

    public float getScale() {
        return mScale;
    }

    /**
     * 初始化设置指标绘制器的显示索引
     *
     * @param render 指标绘制器
     */
    public void initRenderDisplayIndex(UPMarketUIIndexBaseRender render) {
        render.setDisplayIndex(mDisplayStartIndex, mDisplayEndIndex, mScale);
    }

    /**
     * 是否准备拉取尾部数据
     *
     * @return true 准备拉取尾部数据
     */
    public boolean isReadyPullEnd() {
        // True only when the window touches the last bar and the series holds at least as many
        // bars as fit on screen at the current scale.
        return mDisplayEndIndex == mMaxLength && mDisplayEndIndex >= getCanDisplayKLineNum(mScale);
    }

    /**
     * 是否准备拉取头部数据
     *
     * @return true 准备拉取头部数据
     */
    public boolean isReadyPullStart() {
        return mDisplayStartIndex == 0;
    }

    /**
     * 准备缩放事件
     *
     * @param focusIndex 以此索引中心进行缩放
     */
    public void onScaleBegin(int focusIndex) {
        // Must run before the scaleBy calls of each gesture; the focus index is the bar that keeps
        // its place while the window grows or shrinks around it.
        mScaleInitStartIndex = mDisplayStartIndex;
        mScaleInitEndIndex = mDisplayEndIndex;
        mInitScale = mScale;
        mScaleInitCenterIndex = focusIndex;
    }

    /**
     * 准备滑动事件开始
     */
    public void onScrollBegin() {
        // Drops the leftover distance so a new drag does not inherit a partial bar from the
        // previous one.
        mRemainderScrollX = 0;
    }

    public void scaleBy(float factor) {
        final float finalScale;
        // The factor applies to the scale at gesture start, and the result is clamped to
        // mMinScale..2.
        float newScale = mInitScale * factor;
        if (newScale > 2f) {
            newScale = 2f;
        }
        if (newScale < mMinScale) {
            newScale = mMinScale;
        }
        int newDisplayKLineNum = getCanDisplayKLineNum(newScale);
        int displayKLineNum = (mScaleInitEndIndex - mScaleInitStartIndex);   // 原始窗口数量
        // The bar count is raised to at least the starting size divided by the factor, and never
        // below 30; it is then capped at the larger of the series length and 500.
        int minNum = (int) (displayKLineNum / factor);// 最小窗口数量
        if (minNum < 30) {
            minNum = 30;
        }
        if (newDisplayKLineNum <= minNum) {
            newDisplayKLineNum = minNum;
        }
        int maxNum = Math.max(mMaxLength, 500);
        if (newDisplayKLineNum > maxNum) {
            newDisplayKLineNum = maxNum;
        }
        boolean changed;
        // A scale change alone is enough to notify, even when the bar count stays the same.
        if (mScale != newScale) {
            changed = true;
        } else {
            changed = false;
        }

        finalScale = newScale;
        mScale = finalScale;
        if (newDisplayKLineNum != mDisplayKLineNum) {
            mDisplayKLineNum = newDisplayKLineNum;
            // Scales the focus bar's distance from the left edge by the new-to-old count ratio, so
            // the focus bar stays in place. Example: a snapshot of 100..160 with focus 130 and
            // factor 2 gives scale 2, 30 bars, start 130 - 30 * 0.5 = 115 and end 145.
            mDisplayStartIndex = mScaleInitCenterIndex - (int) ((mScaleInitCenterIndex - mScaleInitStartIndex) *
                    (newDisplayKLineNum / (displayKLineNum * 1f)));
            if (mDisplayStartIndex <= 0) {
                mDisplayStartIndex = 0;
            }
            mDisplayEndIndex = mDisplayStartIndex + newDisplayKLineNum;
            // A window that would pass the end of the series is pinned to the last bars instead,
            // and keeps its size if the series is long enough.
            if (mDisplayEndIndex > mMaxLength) {
                mDisplayEndIndex = mMaxLength;
                mDisplayStartIndex = Math.max(mMaxLength - newDisplayKLineNum, 0);
            }
            changed = true;
        }
        if (changed && mListener != null) {
            mListener.onChanged(mDisplayStartIndex, mDisplayEndIndex, finalScale);
        }
    }

    /**
     * 滑动距离
     *
     * @param scrollDistance x轴滑动距离
     * @param width          可绘制的宽度
     */
    public void scrollBy(float scrollDistance, int width) {
        // Positive distance moves the window toward later bars. With 10 px bars, 25 px shifts 2
        // bars and keeps 5 px; a following 7 px reaches 12 px and shifts 1 more.
        mRemainderScrollX += scrollDistance;
        float itemWidth = getItemWidth(width);
        final int offset;
        if (Math.abs(mRemainderScrollX / itemWidth) >= 1) {
            int tempOffset = (int) (mRemainderScrollX / itemWidth);
            offset = scrollOffsetIndex(tempOffset);
        } else {
            offset = 0;
        }
        // Only the shift actually applied is subtracted, so distance blocked at either end of the
        // series stays in the remainder.
        mRemainderScrollX -= (offset * itemWidth);
    }

    /**
     * 滑动指定倍数
     *
     * @param offset 滑动的倍数
     * @return 实际滑动的索引数
     */
    public int scrollOffsetIndex(int offset) {
        // Clamps the shift so the window stays inside 0..mMaxLength and keeps its size; the return
        // value is the shift actually made, which is 0 when the window is already at that edge.
        if (offset >= 0) {
            int leftOffset = mMaxLength - mDisplayEndIndex;
            if (leftOffset <= 0) {
                offset = 0;
            } else if (leftOffset < offset) {
                offset = leftOffset;
            }
        } else if (mDisplayStartIndex + offset < 0) {
            offset = -mDisplayStartIndex;
        }
        if (offset != 0) {
            mDisplayStartIndex += offset;
            mDisplayEndIndex += offset;
            if (mListener != null) {
                mListener.onChanged(mDisplayStartIndex, mDisplayEndIndex, mScale);
            }
        }
        return offset;
    }

    /**
     * 设置指标绘制器的显示索引
     *
     * @param startIndex 开始索引
     * @param endIndex   结束索引
     * @param scale      缩放比例
     */
    public void setDisplayIndex(int startIndex, int endIndex, float scale) {
        // An empty range is ignored; otherwise the listener fires only when start, end or scale
        // differs. mDisplayKLineNum is not recalculated here.
        if (startIndex == endIndex) {
            return;
        }

        if ((mDisplayStartIndex != startIndex ||
                mDisplayEndIndex != endIndex ||
                mScale != scale)) {
            mDisplayStartIndex = startIndex;
            mDisplayEndIndex = endIndex;
            mScale = scale;
            if (mListener != null) {
                mListener.onChanged(mDisplayStartIndex, mDisplayEndIndex, mScale);
            }
        }
    }

    public void setDisplayKLineNum(int showCount) {
        // Turns the wanted count into a factor against the count at the current scale and zooms
        // around the window end, so the right edge stays put unless the start is clamped. From 60
        // bars at scale 1, showCount 120 gives factor 0.5, scale 0.5 when mMinScale allows it, and
        // start = end - 120.
        float scale = getCanDisplayKLineNum(mScale) / (float) showCount;
        onScaleBegin(mDisplayEndIndex);
        scaleBy(scale);
    }

    public void setMaxLength(int length) {
        // A zero or unchanged length leaves everything, including the listener, untouched.
        if (length == 0 || mMaxLength == length) {
            return;
        }

        mMinScale = Math.min(60f / length, 1.f);

        // With no window yet, or with one that reaches past the new length, the view resets to the
        // last 60 bars at scale 1.
        if (mDisplayEndIndex == 0 || mDisplayEndIndex > length) {
            mDisplayEndIndex = length;
            mDisplayEndIndex = Math.max(mDisplayEndIndex, 0);
            mDisplayStartIndex = Math.max(0, mDisplayEndIndex - 60);
            mScale = 1.f;
        } else if (mMaxLength > 0 && mMaxLength < length) {
            // When the series grows, the window moves by the number of added bars, keeping its
            // distance from the series end, and its size is reset from the current scale: going
            // from length 100 to 150 with a window of 40..100 at scale 1 gives 90..150.
            int displayNum = getCanDisplayKLineNum(mScale);
            int deltaSum = length - mMaxLength;
            mDisplayEndIndex += deltaSum;
            mDisplayStartIndex = Math.max(0, mDisplayEndIndex - displayNum);
        }
        mMaxLength = length;

        // The count is recomputed from the final window, and the listener is notified even when
        // the indices did not move.
        mDisplayKLineNum = Math.min(mDisplayEndIndex - mDisplayStartIndex, mMaxLength);
        if (mListener != null) {
            mListener.onChanged(mDisplayStartIndex, mDisplayEndIndex, mScale);
        }
    }

    public void setOnDisplayIndexChangedListener(OnDisplayChangeListener listener) {
        mListener = listener;
    }

    /**
     * K线展示索引变化监听器
     */
    public interface OnDisplayChangeListener {

        /**
         * 展示索引变化事件
         *
         * @param startIndex 开始索引
         * @param endIndex   结束索引
         * @param scale      缩放比例
         */
        void onChanged(int startIndex, int endIndex, float scale);
    }

    /**
     * 索引起始位置的key
     */
    public static final String EXTRA_START_INDEX = "display_start_index";
    /**
     * 索引结束位置的key
     */
    public static final String EXTRA_END_INDEX = "display_end_index";
    /**
     * 缩放比例的key
     */
    public static final String EXTRA_SCALE = "display_scale";
}
