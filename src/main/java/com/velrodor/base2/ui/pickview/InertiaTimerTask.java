/*
 * Drives a fling on UPPickView one tick per run. Each run moves the wheel's total scroll by the
 * velocity divided by 100, brings the velocity 20 closer to zero, and posts message 1000 to the
 * view's handler. Once the velocity is within 20 of zero, it calls cancelFuture and posts message
 * 2000 instead. With looping off, the scroll is held between the first and last items.
 */
package com.velrodor.base2.ui.pickview;

import java.util.TimerTask;

/**
 * 惯性滚动的任务
 *
 */

public final class InertiaTimerTask extends TimerTask {
    private final UPPickView mWheelView;
    /**
     * 第一次的初始化速度
     */
    private final float mFirstVelocityY;
    /**
     * 当前的速度
     */
    private float mCurrentVelocityY;

    public InertiaTimerTask(UPPickView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that the first run has not yet set the starting velocity.
        this.mCurrentVelocityY = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // For a fling of 3500, the start is clamped to 2000, so the first step moves 20 and the
        // next moves 19 (1980/100). After 99 moving runs the velocity reaches 20 and the fling
        // stops.
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }
        if (Math.abs(mCurrentVelocityY) >= 0F && Math.abs(mCurrentVelocityY) <= 20F) {
            mWheelView.cancelFuture();
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        int dy = (int) (mCurrentVelocityY / 100F);

        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - dy);

        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = (-mWheelView.getInitPosition()) * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that end's limit becomes the scroll from before
            // this step, so a step past it is pulled back.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = mWheelView.getTotalScrollY() + dy;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = mWheelView.getTotalScrollY() + dy;
            }

            if (mWheelView.getTotalScrollY() <= top) {
                // The value 40 or -40 set here decays to 20 or -20 below, so the next run stops
                // the fling.
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }
        if (mCurrentVelocityY < 0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
