/*
 * Horizontal scroll view without overscroll effect or scrollbar that reports each scroll change to
 * its listeners in the order they were added. It can be set to ignore touches, so that it moves
 * only when scrolled from code.
 */
package com.rendatro.qcy.ui.view.market;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class MarketHScrollView extends HorizontalScrollView {
    public final List<ScrollListener> scrollListeners = new ArrayList<>();
    public boolean scrollable;

    public MarketHScrollView(Context context) {
        this(context, null);
    }

    public MarketHScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollable = true;
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 左右的滚动条
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Duplicates are found by equals, so adding the same listener twice still calls it once per
     * change.
     */
    public void addScrollListener(ScrollListener listener) {
        if (!scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        for (ScrollListener listener : scrollListeners) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled; row strips use this so that only the title
        // strip's scroll, relayed by listeners, moves them.
        if (!scrollable) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public interface ScrollListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
