/*
 * A HorizontalScrollView with no scrollbar or overscroll effect that sends each scroll change to
 * every registered observer. A header and several rows can then be kept aligned by scrolling each
 * other. Touch scrolling can be switched off, while code can still scroll the view.
 */
package com.velrodor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动View: 滚动时通知观察者(用于多行列表的表头与各行同步滚动), 可关闭手势滚动
 */
public class UPHScrollView extends HorizontalScrollView {
    /**
     * Kept in insertion order with no duplicates; add ignores null and repeated observers.
     */
    private final List<UPOnScrollChangeObserver> mObservers = new ArrayList<>();
    private boolean mScrollable = true;

    public UPHScrollView(Context context) {
        this(context, null);
    }

    public UPHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 增加滚动观察者
     */
    public void addScrollChangeObserver(UPOnScrollChangeObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * 移除滚动观察者
     */
    public void removeScrollChangeObserver(UPOnScrollChangeObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * 是否可以手势滚动; 不可滚动时仍可由代码滚动
     */
    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither intercepted nor consumed, so they go to children and
        // parents. scrollTo still moves the view.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Observers are called in the order they were added, with the same offsets this view
        // received.
        for (int i = 0; i < mObservers.size(); i++) {
            mObservers.get(i).onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 滚动观察者
     */
    public interface UPOnScrollChangeObserver {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
