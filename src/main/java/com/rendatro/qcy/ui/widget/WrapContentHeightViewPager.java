/*
 * Extends ViewPager so it takes the height of its tallest child and can turn pages on a timer.
 * startAutoScroll posts a delayed message, and ScrollHandler answers it by turning the page and
 * posting the next one. stopAutoScroll, detaching from the window and touching down remove the
 * pending message. ViewPager's private scroller is replaced through reflection so durationFactor
 * and delayFactor can scale its duration. Touches also decide, per touchMode, whether the parent
 * may intercept the gesture.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class WrapContentHeightViewPager extends ViewPager {
    public static final String TAG = "WrapViewPager";

    /**
     * Posts message what 0 (MSG_SCROLL) for each auto-scroll step; postNext keeps at most one
     * pending.
     */
    public Handler handler;

    /**
     * 默认切换时间间隔
     */
    public static final int DEFAULT_INTERVAL = 3000;
    // 时间间隔，完整执行时间 = viewpager.duration + delay
    public long interval = DEFAULT_INTERVAL;

    /**
     * 切换方向
     */
    public static final int DIRECTION_FORWARD = 0;
    public static final int DIRECTION_BACKWARD = 1;
    // 滚动的方向 0 向前滚动，1 向后滚动
    public int direction = DIRECTION_BACKWARD;

    // 是否循环滚动
    public boolean cycle = true;
    // 是否自动滚动
    public boolean autoScroll = true;

    /**
     * 触摸模式
     */
    public static final int TOUCH_MODE_NONE = 0;
    public static final int TOUCH_MODE_SINGLE = 1;
    public static final int TOUCH_MODE_SLIDE = 2;
    public static final int MSG_SCROLL = 0;
    public int touchMode = TOUCH_MODE_SLIDE;

    public boolean smoothScroll = true;
    /**
     * Passed to the scroller's setDurationScale, durationFactor while the page turns and
     * delayFactor afterwards; startAutoScroll also mixes both into its first delay.
     */
    public double durationFactor = 1.0f;
    public double delayFactor = 1.0f;


    // 是否正在自动滚动
    public boolean scrolling = false;
    // 是否停住自动滚动了
    public boolean touchHeld = false;

    /**
     * Position of the latest ACTION_DOWN, compared in slide mode with the current point.
     */
    public float downX = 0;
    public float downY = 0;

    public DurationScaleScroller scroller = null;

    /**
     * 数据变化时重新布局
     */
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onInvalidated() {
            super.onInvalidated();
            // Only onInvalidated triggers a relayout; onChanged keeps the default behaviour.
            WrapContentHeightViewPager.this.requestLayout();
        }
    };

    public WrapContentHeightViewPager(Context context) {
        super(context);
        init();
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending message is dropped; scrolling stays true, so onAttachedToWindow resumes
        // paging.
        handler.removeMessages(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        // 触摸时暂停自动滚动，抬起后恢复
        if (autoScroll) {
            if (action == MotionEvent.ACTION_DOWN && scrolling) {
                // touchHeld is never cleared in this class, so once it is set, each later up or
                // cancel restarts auto-scroll.
                touchHeld = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchHeld) {
                startAutoScroll();
            }
        }
        if (touchMode == TOUCH_MODE_SLIDE || touchMode == TOUCH_MODE_SINGLE) {
            float x = event.getX();
            float y = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            }
            int cur = getCurrentItem();
            PagerAdapter adp = getAdapter();
            int count = adp == null ? 0 : adp.getCount();

            if (touchMode == TOUCH_MODE_SLIDE) {
                // Mostly vertical movement lets the parent intercept: down at (100, 100) and now
                // at (110, 150) gives 50 > 10, so a vertically scrolling parent can take over.
                if (Math.abs(downY - y) > Math.abs(downX - x)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                if (count > 1 && event.getAction() == MotionEvent.ACTION_UP) {
                    // Each tap jumps to the mirrored page: with 2 pages, 0 goes to 1 and 1 goes to
                    // 0; with 3 pages the middle page maps to itself.
                    setCurrentItem(count - cur - 1, smoothScroll);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            // TOUCH_MODE_NONE, or any other value, keeps the gesture from the parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 滚动到下一页
     */
    public void scrollToNext() {
        PagerAdapter adp = this.getAdapter();
        int curIdx = this.getCurrentItem();
        if (null == adp) {
            return;
        }
        int itemCount = adp.getCount();
        if (itemCount <= 1) {
            return;
        }

        // DIRECTION_FORWARD moves to the previous index and the default DIRECTION_BACKWARD to the
        // next. With 5 pages, next from 4 reaches 5, which wraps to 0 only when cycle is set and
        // otherwise stays put.
        if (direction == DIRECTION_FORWARD) {
            curIdx--;
        } else {
            curIdx++;
        }

        if (curIdx < 0) {
            if (cycle) {
                this.setCurrentItem(itemCount - 1, smoothScroll);
            }
        } else if (curIdx == itemCount) {
            if (cycle) {
                this.setCurrentItem(0, smoothScroll);
            }
        } else {
            this.setCurrentItem(curIdx, smoothScroll);
        }
    }

    public final void postNext(long delay) {
        // Removing first keeps a single pending step, so repeated starts do not speed up paging.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    /**
     * 获取滚动方向
     */
    public int getDirection() {
        // Any value other than DIRECTION_FORWARD is reported as DIRECTION_BACKWARD, matching how
        // scrollToNext treats it.
        return (direction == DIRECTION_FORWARD ? DIRECTION_FORWARD : DIRECTION_BACKWARD);
    }

    public final void init() {
        this.handler = new ScrollHandler(this);

        initScroller();
    }

    public final void initScroller() {
        try {
            Field mScroller;
            // Reads ViewPager's private static sInterpolator and swaps its private mScroller for a
            // DurationScaleScroller built with it. On any exception it is only printed and
            // scroller stays null; startAutoScroll and ScrollHandler read scroller, so they depend
            // on this succeeding.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field interField = ViewPager.class.getDeclaredField("sInterpolator");
            interField.setAccessible(true);
            scroller = new DurationScaleScroller(getContext(), (Interpolator) interField.get(null));
            mScroller.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll() {
        scrolling = true;
        // delay = interval + duration / durationFactor * delayFactor; with both factors 1.0 and
        // the default interval this is 3000 ms plus the scroller's current duration.
        double baseInterval = scroller.getDuration() / this.durationFactor;
        long delay = (long) (this.interval + baseInterval * this.delayFactor);
        postNext(delay);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeMessages(0);
    }


    /**
     * 静态内部类，持有外部类弱引用，发生泄漏时gc能够回收内存
     */
    public static class ScrollHandler extends Handler {
        public final WeakReference<WrapContentHeightViewPager> pagerRef;

        public ScrollHandler(WrapContentHeightViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                WrapContentHeightViewPager pager = pagerRef.get();
                if (pager != null) {
                    // The scale is set to durationFactor just for the page turn, then to
                    // delayFactor, so the next delay is interval plus the duration under that
                    // scale.
                    pager.scroller.setDurationScale(pager.durationFactor);
                    pager.scrollToNext();
                    pager.scroller.setDurationScale(pager.delayFactor);
                    long next = pager.interval + pager.scroller.getDuration();
                    pager.postNext(next);
                }
            }
        }
    }

    /**
     * 以子View中最大的测量高度作为自身高度
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height; with no children
            // the height stays 0 and the pager measures 0 tall.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }
        // EXACTLY makes ViewPager use the tallest child's height instead of the one the parent
        // offered.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Re-measures 400 ms after the adapter is set, so onMeasure sees the pages created from
        // it.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                WrapContentHeightViewPager.this.requestLayout();
            }
        }, 400);
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
