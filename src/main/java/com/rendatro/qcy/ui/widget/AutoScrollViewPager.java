/*
 * A Handler loop drives the paging: next moves forward one page and calls schedule, which removes
 * any pending post before posting again, so at most one advance is waiting. The autoScroll flag
 * gates both moving and reposting, so stopAutoScroll ends the loop. Touches pause it, and lifting
 * the finger restarts it with a full interval.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager (banner) that moves to the next page every interval once startAutoScroll is called,
 * back to the first after the last. A touch pauses it until the finger lifts; it stops when the
 * view is detached.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 3000L;

    public long interval = DEFAULT_INTERVAL;
    public boolean autoScroll;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter, or with 0 or 1 pages, nothing moves, but schedule keeps the loop
            // alive until the pages arrive.
            if (autoScroll && count > 1) {
                int item = getCurrentItem() + 1;
                // With 3 pages and current page 2, item becomes 3, which is past the end, so it
                // jumps to page 0 without smooth scrolling; earlier pages scroll smoothly to the
                // next one.
                setCurrentItem(item >= count ? 0 : item, item < count);
            }
            schedule();
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(next);
    }

    public final void schedule() {
        handler.removeCallbacks(next);
        if (autoScroll) {
            handler.postDelayed(next, interval);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pressing removes the pending advance, so the page does not move under the finger.
            handler.removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling restarts the full interval, and only while autoScroll is still
            // true.
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll stays true after detaching, so a later touch release or a startAutoScroll
        // call resumes the loop.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
