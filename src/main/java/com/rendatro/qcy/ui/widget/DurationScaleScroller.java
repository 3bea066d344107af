package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scroll durations are multiplied by a scale, set in the ViewPager in place of its
 * own scroller so page turns can be slowed down or sped up.
 */
public class DurationScaleScroller extends Scroller {
    private double scale = 1.0;

    public DurationScaleScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationScale(double scale) {
        this.scale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scale));
    }
}
