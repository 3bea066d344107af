/*
 * Decides from the distance between the ACTION_DOWN point and the latest move whether to intercept
 * a gesture. Events it handles in onTouchEvent are replayed to every child's dispatchTouchEvent,
 * so all children see the same finger. Only a move of more than 50 px horizontally, and more
 * horizontal than vertical, is left uncaught.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 适用于,由listView,与 页面顶部菜单分开.
 */
public class SyncScrollListLinearLayout extends LinearLayout {

    public SyncScrollListLinearLayout(Context context) {
        super(context);
    }

    public SyncScrollListLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncScrollListLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean intercepting = false;
    public float moveX;
    public float moveY;
    public float deltaX;
    public float deltaY;
    public float downX;
    public float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        intercepting = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                deltaX = 0;
                deltaY = 0;
                downX = ev.getX();
                downY = ev.getY();
                moveX = downX;
                moveY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();
                break;
            default:
                break;
        }
        // On ACTION_DOWN the move point equals the down point, so both deltas are 0 and the test
        // below intercepts. Example: deltaX 60 and deltaY 20 is not intercepted; deltaX 40 is.
        deltaX = Math.abs(moveX - downX);
        deltaY = Math.abs(moveY - downY);
        // 水平移动超过50px且大于垂直移动时不拦截,交给子元素处理,否则拦截
        if (deltaX > 50 && deltaX > deltaY) {
            intercepting = false;
        } else {
            intercepting = true;
        }
        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int childCount = getChildCount();
        // Each child gets the same event object with unchanged coordinates. An exception from one
        // child is printed and the loop goes on to the next.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // 将触摸事件分发给所有子元素
            try {
                child.dispatchTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning true keeps the rest of the gesture coming to this method.
        return true;
    }
}
