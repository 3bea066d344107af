/*
 * Extends SwipeRefreshLayout so that, once any move in a gesture is more horizontal than vertical,
 * the rest of that gesture is left to the children. It also lets code play the pull-down spinner
 * animation. Touch state lives in downX, downY and isHorizontalScroll: ACTION_DOWN records the
 * start, and ACTION_UP or ACTION_CANCEL clears the flag. startOverscrollAnimation reads the base
 * class's private mTotalDragDistance by reflection, then drives its private moveSpinner and
 * finishSpinner through a ValueAnimator, so it relies on those private names existing.
 */
package com.rendatro.qcy.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SwipeRefreshLayoutFixed extends SwipeRefreshLayout {
    /**
     * Built on the first startOverscrollAnimation call and reused after that.
     */
    public ValueAnimator animator;
    public boolean isHorizontalScroll = false;
    public int downX = 0;
    public int downY = 0;

    public DragCallback dragCallback;

    public SwipeRefreshLayoutFixed(@NonNull Context context) {
        super(context);
    }

    public SwipeRefreshLayoutFixed(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Compares against getLeft and getTop, which are relative to the view's parent, so the
     * coordinates passed in must be in that parent's space. Right and bottom edges are exclusive;
     * a null view gives false.
     */
    public boolean isPointInView(@Nullable View view, int rawX, int rawY) {
        if (view == null) {
            return false;
        }
        return (rawX >= view.getLeft()
                && rawX < view.getRight()
                && rawY >= view.getTop()
                && rawY < view.getBottom());
    }

    public interface DragCallback {
        boolean canDrag();
    }

    public void setDragCallback(@Nullable DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Cancelling a ValueAnimator still fires onAnimationEnd, so the listener below also calls
        // finishSpinner when a touch interrupts the animation.
        if (animator != null && animator.isRunning()) {
            //cancel overscroll animator
            animator.cancel();
        }

        // getAction is not masked, so the pointer-down and pointer-up actions of extra fingers
        // match none of these cases.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = (int)ev.getX();
                downY = (int)ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();

                // Once a gesture is judged horizontal, every later move goes to the children until
                // ACTION_UP or ACTION_CANCEL clears the flag.
                if (isHorizontalScroll) {
                    return false;
                }
                //通过滑动的斜率判断是否是横向滑动
                if (Math.abs(x - downX) > Math.abs(y - downY)) {
                    isHorizontalScroll = true;
                    return false;
                }
                // Reached when the vertical distance is at least the horizontal one, including no
                // movement at all; the base class then decides.
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalScroll = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Static entry points used by the animator listeners; each returns false when the reflective
     * call fails.
     */
    public static boolean moveSpinnerOf(SwipeRefreshLayoutFixed layout, float overscrollTop) {
        return layout.invokeMoveSpinner(overscrollTop);
    }

    public static boolean finishSpinnerOf(SwipeRefreshLayoutFixed layout, float overscrollTop) {
        return layout.invokeFinishSpinner(overscrollTop);
    }

    // 调用下拉刷新的动画
    public final boolean invokeMoveSpinner(float overscrollTop) {
        // Looks up the private moveSpinner(float) on every call. If it is missing or throws, the
        // exception is printed and false is returned, leaving the spinner where it was.
        try {
            Method method = SwipeRefreshLayout.class.getDeclaredMethod("moveSpinner", float.class);
            method.setAccessible(true);
            method.invoke(this, overscrollTop);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean invokeFinishSpinner(float overscrollTop) {
        // Same reflective pattern as invokeMoveSpinner, applied to the private
        // finishSpinner(float).
        try {
            Method method = SwipeRefreshLayout.class.getDeclaredMethod("finishSpinner", float.class);
            method.setAccessible(true);
            method.invoke(this, overscrollTop);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the private mTotalDragDistance. On any failure it returns 0, which makes
     * startOverscrollAnimation return without animating.
     */
    private float getTotalDragDistance() {
        float mOriginalOffsetTop = 0f;
        try {
            Field field = SwipeRefreshLayout.class.getDeclaredField("mTotalDragDistance");
            field.setAccessible(true);
            mOriginalOffsetTop = (float) field.get(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mOriginalOffsetTop;
    }

    /**
     * 开始下拉刷新动画
     */
    public void startOverscrollAnimation() {
        // Does nothing while refreshing, or while an earlier run is still going.
        if (isRefreshing()) {
            return;
        }

        if (animator != null && animator.isRunning()) {
            return;
        }

        float dragDistance = getTotalDragDistance();
        // Animates to 1.4 times the drag distance: a drag distance of 100 px runs from 0 to 140
        // over 400 ms.
        float target = dragDistance * 1.4f;
        if (target == 0) {
            return;
        }

        // Only the first call builds the animator. Later calls restart it with the 0..target range
        // and end target captured then, even if the drag distance has since changed.
        if ((animator == null)) {
            animator = ValueAnimator.ofFloat(0, target);
            animator.setDuration(400);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float overscrollTop = (float) valueAnimator.getAnimatedValue();
                    moveSpinnerOf(SwipeRefreshLayoutFixed.this, overscrollTop);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Passes the final offset to finishSpinner once the run ends or is cancelled.
                    finishSpinnerOf(SwipeRefreshLayoutFixed.this, target);
                }
            });
        }
        animator.start();
    }
}
