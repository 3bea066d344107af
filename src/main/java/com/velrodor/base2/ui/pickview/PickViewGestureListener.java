/*
 * Forwards each fling's vertical velocity to the wheel's scrollBy and returns true to mark the
 * fling consumed; horizontal velocity and other gestures are ignored.
 */
package com.velrodor.base2.ui.pickview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PickViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final UPPickView wheelView;

    public PickViewGestureListener(UPPickView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
