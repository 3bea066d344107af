/*
 * Linear layout manager whose smooth scrolls bring the target item's center to the RecyclerView's
 * center at a slower pace than the default, using one lazily created CenterSmoothScroller.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    /**
     * 平滑滚动时将目标item滚动到RecyclerView的中央
     */
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RecyclerView.SmoothScroller scroller;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        // The scroller is created on first use with the first RecyclerView's context and then
        // reused; each later call only retargets it.
        if (scroller == null) {
            scroller = new CenterSmoothScroller(recyclerView.getContext());
        }
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                       int snapPreference) {
            // Returns the distance between the two centers and ignores snapPreference. Example:
            // box 0 to 1000 and view 100 to 300 give 500 - 200 = 300, which moves the view until
            // its center sits at 500.
            return (boxStart + (boxEnd - boxStart) / 2) -
                    (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 130 ms per inch of travel, slower than LinearSmoothScroller's default; at 480 dpi
            // that is about 0.27 ms per pixel.
            return 130f / (float) displayMetrics.densityDpi;
        }
    }
}
