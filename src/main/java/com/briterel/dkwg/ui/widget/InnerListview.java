/*
 * A ListView that asks its parent to stop intercepting touch events when a touch goes down, and
 * lets it intercept again on up or cancel, so a scrolling parent does not take the gesture while
 * the list is being touched. The list's own interception is still decided by ListView.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListview extends ListView {
    public InnerListview(Context context) {
        super(context);
    }

    public InnerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing false sets the parent's disallow flag to true, which blocks interception. Passing
     * true clears it again.
     */
    private void setParentScrollAble(boolean flag) {
        this.getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled=super.dispatchTouchEvent(ev);
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setParentScrollAble(false);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setParentScrollAble(true);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
