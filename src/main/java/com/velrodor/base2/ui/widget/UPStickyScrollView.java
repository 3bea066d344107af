/*
 * A NestedScrollView that passes every scroll-position change to one registered listener, along
 * with itself and the new and old offsets, so a caller such as a title bar can react to scrolling.
 * The setter takes the nested interface type, so it overloads View's own setOnScrollChangeListener
 * rather than replacing it.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 纵向滚动View: 通过 OnScrollChangeListener 报告滚动位置(用于标题栏随滚动变化)
 */
public class UPStickyScrollView extends NestedScrollView {
    /**
     * Only one listener is kept. A new one replaces the old, and null turns the callback off.
     */
    private OnScrollChangeListener mListener;

    public UPStickyScrollView(Context context) {
        this(context, null);
    }

    public UPStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动监听
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's handling runs before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滚动监听
     */
    public interface OnScrollChangeListener {
        void onScrollChange(UPStickyScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
