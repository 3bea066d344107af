/*
 * Makes pull-to-refresh need a longer downward drag before the SwipeRefreshLayout base class may
 * intercept touches. ACTION_DOWN stores the start y, and later moves that have not gone touchSlop
 * below it are left to the children.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 调整SwipeRefreshLayout 对滑动的识别,滑动幅度 增加8倍
 */
public class SlopSwipeRefreshLayout extends SwipeRefreshLayout {

    // 触发下拉所需的最小滑动距离
    public int touchSlop;
    public float lastTouchY = 0f;

    public SlopSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets touchSlop. A view built with the one-argument constructor keeps
     * 0, so any move that is not upward reaches the base class.
     */
    public SlopSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        touchSlop *= 8;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }

        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward moves give a negative delta and are always refused here.
                float deltaY = (ev.getY()-lastTouchY);
                if (deltaY < touchSlop) {
                    return false;
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
