/*
 * Moves a ViewPager forward by one page every three seconds and wraps from the last page to the
 * first. A main-looper Handler message with what 0 acts as the timer. start() clears any pending
 * message and schedules a new one only when the adapter has more than one page; handleMessage
 * changes the page and schedules the next tick. While the view is attached, a page listener stops
 * the timer during dragging or settling and restarts it on idle. Layout and setAdapter restart the
 * timer, and detaching stops it.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UPAutoScrollViewPager extends ViewPager implements Handler.Callback {

    /**
     * Delay in milliseconds between automatic page changes.
     */
    private static final long INTERVAL = 3000L;

    private Handler mHandler;

    private final OnPageChangeListener mOnPageChangeListener = new SimpleOnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case SCROLL_STATE_SETTLING:
                case SCROLL_STATE_DRAGGING:
                    stop();
                    break;
                case SCROLL_STATE_IDLE:
                    start();
                    break;
            }
        }
    };

    public UPAutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    public UPAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            // With 3 pages on item 2, index 3 is past the last page (2), so the pager wraps to
            // item 0.
            int index = getCurrentItem() + 1;
            setCurrentItem(index > adapter.getCount() - 1 ? 0 : index, true);

            // The next tick is scheduled whenever the adapter has any page, while start() needs at
            // least two pages.
            mHandler.sendEmptyMessageDelayed(0, INTERVAL);
        }

        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        addOnPageChangeListener(mOnPageChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeOnPageChangeListener(mOnPageChangeListener);

        stop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Every layout pass restarts the timer, which resets the countdown to a full interval.
        start();
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);

        start();
    }

    public void start() {
        start(INTERVAL);
    }

    public void stop() {
        mHandler.removeMessages(0);
    }

    /**
     * stop() runs first, so repeated calls never leave more than one pending message.
     */
    public void start(long delayMillis) {
        stop();

        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            mHandler.sendEmptyMessageDelayed(0, delayMillis);
        }
    }
}
