/*
 * Passes the vertical fling velocity from an Android GestureDetector to the wheel's scrollBy,
 * whatever the parameter name says, and returns true so the fling is consumed.
 */
package com.velrodor.sdk.hybrid.widget.pickview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class PickViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final UPPickView wheelView;

    public PickViewGestureListener(UPPickView wheelview) {
        wheelView = wheelview;
    }

    @Override
    public final boolean onFling(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {
        wheelView.scrollBy(distanceY);
        return true;
    }
}
