/*
 * Chained setters only record values or restyle the dots and outline. create attaches the adapter
 * and, for the multi-page style, pads the pager's inner list; refreshData then loads pages, resets
 * to the first page and starts the loop. The loop is one Runnable on a main-thread Handler that
 * moves one page forward each interval, wrapping to the first page, and reposts itself. It is
 * stopped while a finger is down and while the view is detached. Page changes reach the dots
 * through the pager's page callback. Forward turns with a scroll duration run as a timed fake
 * drag.
 */
package com.android.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * A paging banner: a ViewPager2 of pages from a {@link BaseBannerAdapter}, a dot indicator at the
 * bottom and an automatic turn to the next page every interval while looping is on.
 * Settings are chained and take effect on {@link #create()} / {@link #refreshData(List)}.
 */
public class BannerViewPager<T> extends FrameLayout {
    /** Page style showing part of the neighbouring pages (reveal width and page margin). */
    public static final int PAGE_STYLE_MULTI_PAGE = 2;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final IndicatorView indicator;
    /**
     * A main-looper handler, so page turns run on the UI thread; the only thing posted to it is
     * loopTask.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    /**
     * Milliseconds between automatic turns. A change applies from the next post, not to a turn
     * already waiting.
     */
    private long interval = 3000;
    /**
     * Length of an automatic forward turn in ms. A value of 0 or less leaves the move to the
     * pager's own smooth scroll.
     */
    private int scrollDuration;
    private boolean autoPlay;
    private int revealWidth;
    private int pageMargin;
    private int pageStyle;

    /**
     * Wraps with a modulo: with 3 pages, from page 2 it goes to (2 + 1) % 3 = 0. With one page or
     * none it stops without reposting, so startLoop is needed to resume.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                scrollTo((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The pager and the dots are built here rather than inflated. The dots are added second,
        // so they draw over the pages.
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new IndicatorView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Every page change, whether from a swipe, the loop or code, moves the checked dot.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Writes straight to the indicator's fields and redraws, so no create call is needed.
     */
    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicator.normalColor = normalColor;
        indicator.checkedColor = checkedColor;
        indicator.invalidate();
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int duration) {
        this.scrollDuration = duration;
        return this;
    }

    /**
     * The outline follows the view's current size. Clipping is on only for a positive radius, so 0
     * turns rounding off.
     */
    public BannerViewPager<T> setRoundCorner(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(radius > 0);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        indicator.gap = gap;
        // The gap changes the row's width, so a new measure is requested, not just a redraw.
        indicator.requestLayout();
        return this;
    }

    /** Shape of the indicator: 0 is round dots, the one shape {@link IndicatorView} draws. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    /** Radius of the indicator dots. */
    public BannerViewPager<T> setIndicatorRadius(int radius) {
        // The size is the dot diameter: radius 5 px gives 10 px dots.
        indicator.dotSize = radius * 2;
        indicator.requestLayout();
        return this;
    }

    /** Where the dots sit along the bottom edge: 0 centre, 1 start, 2 end. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        // The cast holds because the constructor added the indicator with FrameLayout params.
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Values other than 1 and 2 also centre the dots.
        int horizontal = gravity == 1 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        indicator.setLayoutParams(lp);
        return this;
    }

    /** Width of the neighbouring pages left visible, and the space between pages (multi-page style). */
    public BannerViewPager<T> setPageMargins(int revealWidth, int pageMargin) {
        this.revealWidth = revealWidth;
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        // The listener is also kept on the banner, and create copies it onto the adapter again;
        // this covers an adapter set after this call.
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Applies the settings and attaches the adapter (with no data yet). */
    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) {
            // Pages cannot be shown without an adapter, so this call fails instead of showing an
            // empty banner.
            throw new IllegalStateException("setAdapter() must be called before create()");
        }
        adapter.pageClickListener = pageClickListener;
        if (pageStyle == PAGE_STYLE_MULTI_PAGE) {
            // ViewPager2's first child is its internal RecyclerView. Padding it on both sides
            // narrows each page, and turning clipping off lets the neighbours show. Example:
            // reveal 20 px and margin 10 px give 30 px a side, so a 360 px pager shows 300 px
            // pages.
            RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
            int padding = revealWidth + pageMargin;
            recyclerView.setPadding(padding, 0, padding, 0);
            recyclerView.setClipToPadding(false);
            // Keeps one page laid out on each side, so the revealed neighbours are drawn before
            // they are reached.
            viewPager.setOffscreenPageLimit(1);
            viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        }
        viewPager.setAdapter(adapter);
        refreshData(data);
    }

    /** Shows the given pages from the first one and restarts the loop. */
    public void refreshData(List<? extends T> data) {
        // The old loop is stopped first, so it cannot turn a page of the new data early.
        stopLoop();
        if (adapter == null) {
            return;
        }
        // refreshData before create attaches the adapter itself, though without the multi-page
        // padding.
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        adapter.setData(data);
        indicator.setCount(adapter.getItemCount());
        // Jumps without animation. The dot is also set by hand, because the pager reports no page
        // change when it was already on page 0.
        viewPager.setCurrentItem(0, false);
        indicator.setCurrent(0);
        startLoop();
    }

    public List<T> getData() {
        // Returns a fresh empty list when there is no adapter yet.
        return adapter == null ? new java.util.ArrayList<T>() : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        // Removing first leaves at most one pending turn, so repeated calls from attach, touch-up
        // and refresh do not speed the loop up.
        handler.removeCallbacks(loopTask);
        if (autoPlay && adapter != null && adapter.getItemCount() > 1) {
            handler.postDelayed(loopTask, interval);
        }
    }

    public void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    private void scrollTo(final int target) {
        // The fake drag is used only for forward moves with a positive duration, and only when the
        // pager agrees to start one. beginFakeDrag refuses, for example, while the user is already
        // dragging.
        if (scrollDuration <= 0 || target < viewPager.getCurrentItem() || !viewPager.beginFakeDrag()) {
            // Going back to the first page jumps straight there.
            viewPager.setCurrentItem(target, target > viewPager.getCurrentItem());
            return;
        }
        // One page is the pager's inner list width less its padding (the revealed neighbours).
        View pages = viewPager.getChildAt(0);
        final int width = pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight();
        // Animates from 0 to one page width. Each frame drags by the difference from the last
        // frame, so the drags add up to one page.
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(scrollDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    // A negative drag moves toward the next page: frames at 0, 120 and 300 px drag
                    // by -120 and then -180. The check skips frames once the fake drag is no
                    // longer active.
                    viewPager.fakeDragBy(-(value - dragged));
                }
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    // Ending the drag lets the pager settle on the page the drag reached.
                    viewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The loop pauses while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting restarts the loop with a full interval, since startLoop clears any pending
            // turn before posting.
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning when the banner comes back on screen, if autoplay is on and there is
        // more than one page.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No turn stays queued on the handler once the view leaves the window.
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** Row of dots, the current page's dot in the checked colour; hidden for fewer than two pages. */
    static class IndicatorView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int normalColor = Color.parseColor("#8C6C6D72");
        int checkedColor = Color.WHITE;
        int gap;
        int dotSize;
        int count;
        int current;

        IndicatorView(Context context) {
            super(context);
            // dp values are truncated to pixels: at density 2.0 the gap is 8 px and the dots 12
            // px; at 1.5 they are 6 and 9.
            gap = (int) (4 * context.getResources().getDisplayMetrics().density);
            dotSize = (int) (6 * context.getResources().getDisplayMetrics().density);
        }

        void setCount(int count) {
            this.count = count;
            // GONE for 0 or 1 pages, so a single-page banner shows no dots.
            setVisibility(count > 1 ? VISIBLE : GONE);
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            this.current = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The measure specs are ignored and the width fits the dots exactly: 3 dots of 12 px
            // with 8 px gaps measure 3 × 12 + 2 × 8 = 52 px. The height is one dot.
            int size = dotSize;
            int width = count <= 0 ? 0 : count * size + (count - 1) * gap;
            setMeasuredDimension(width, size);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int size = dotSize;
            float radius = size / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? checkedColor : normalColor);
                // Centres step by dot size plus gap: 6, 26 and 46 px for the example above.
                canvas.drawCircle(radius + i * (size + gap), radius, radius, paint);
            }
        }
    }
}
