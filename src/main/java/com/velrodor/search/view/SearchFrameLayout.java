/*
 * Frame layout that tells a listener whenever a new touch gesture starts anywhere inside it,
 * including on its children, without consuming or changing the event.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 监听 motionevent
 *
 */
public class SearchFrameLayout extends FrameLayout {

    private OnMotionEventListener mListener;

    public SearchFrameLayout(Context context) {
        super(context);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is reported, and it is checked in dispatchTouchEvent, before any child
        // sees it, so the listener fires even when a child handles the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onActionDown();
        }
        // The event is always passed on unchanged, so normal touch handling is unaffected.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnMotionEventListener(OnMotionEventListener listener) {
        mListener = listener;
    }

    public interface OnMotionEventListener {
        void onActionDown();
    }
}
