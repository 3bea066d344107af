/*
 * Runs one step of fling inertia for a UPPickView on each timer tick. The first run clamps the
 * fling velocity to ±2000. Each run then shifts the wheel's total scroll offset by velocity/100,
 * lowers the speed by 20 toward zero and posts a redraw message. Once the speed is at most 20, it
 * cancels the scheduled future and hands off to the wheel's handler. When the wheel is not
 * looping, the offset is pinned at either end of the list.
 */
package com.velrodor.sdk.hybrid.widget.pickview;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private float mCurrentVelocityY;
    private final float mFirstVelocityY;
    private final UPPickView mWheelView;

    public InertiaTimerTask(UPPickView wheelView, float initialVelocityY) {
        // Integer.MAX_VALUE marks that run() has not yet taken the initial velocity.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
        mWheelView = wheelView;
        mFirstVelocityY = initialVelocityY;
    }
    @Override
    public final void run() {
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F) {
                if (mFirstVelocityY > 0.0F) {
                    mCurrentVelocityY = 2000F;
                } else {
                    mCurrentVelocityY = -2000F;
                }
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            // 惯性结束，交给滚轮做平滑归位
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // Example: a 3000 fling is clamped to 2000, moves 20 px on the first tick, and falls to 20
        // after 99 ticks, which ends the inertia on the next run.
        int i = (int) (mCurrentVelocityY / 100F);

        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - i);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            if ((double)mWheelView.getTotalScrollY() - itemHeight * 0.25 < top)
                top = mWheelView.getTotalScrollY() + i;
            else if ((double)mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
                bottom = mWheelView.getTotalScrollY() + i;
            if (mWheelView.getTotalScrollY() <= top) {
                // The offset is pinned and the velocity set to ±40, so the decay below leaves ±20
                // and the next tick stops the inertia.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        // 通知滚轮重绘
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
