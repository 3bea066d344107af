/*
 * A vertical wheel picker drawn by hand. Position is kept as a base index, mInitPosition, plus a
 * pixel offset, mTotalScrollY. The centre row is the base plus the offset divided by the item
 * height, wrapped around in loop mode or clamped otherwise. Finger drags change the offset
 * directly, a release without a fling snaps to the nearest row, and scrollBy runs an inertia task
 * every 5 ms on one background thread. Snapping updates mSelectedItem and reports it to the
 * listener through the main-thread handler.
 */
package com.velrodor.base2.ui.pickview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择View: 上下拖动或快速滑动选择条目, 停止时对齐到最近的条目.
 * 惯性滚动由 InertiaTimerTask 推进, 它通过 getHandler() 发送 1000(重绘) 与 2000(对齐) 消息.
 */
public class UPPickView extends View {
    /**
     * These values must match the ones the inertia task sends through getHandler; 3000 is sent
     * only from inside this class.
     */
    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SMOOTH_SCROLL = 2000;
    private static final int MSG_ITEM_SELECTED = 3000;
    /**
     * Item height is text size times this factor, e.g. 16 sp at scaled density 3 gives 48 px text
     * and 105.6 px rows.
     */
    private static final float LINE_SPACING = 2.2f;

    /**
     * Bound to the main looper, so redraws, snaps and listener calls happen on the UI thread even
     * when messages come from the executor thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SMOOTH_SCROLL) {
                smoothScrollToItem();
            } else if (msg.what == MSG_ITEM_SELECTED) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
        }
    };
    /**
     * Not final because onDetachedFromWindow shuts it down and scrollBy then replaces it.
     */
    private ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> mFuture;
    private final GestureDetector mGestureDetector;
    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();

    private UPPickViewAdapter mAdapter;
    private OnItemSelectedListener mOnItemSelectedListener;
    private boolean mIsLoop = true;
    private int mItemsVisibleCount = 7;
    private int mInitPosition = 0;
    /**
     * Pixels scrolled away from mInitPosition; an upward drag adds to it, so positive values bring
     * higher indexes to the centre.
     */
    private int mTotalScrollY = 0;
    /**
     * Changes only on a snap, setCurrentItem or setAdapter, so during a drag it lags behind the
     * row shown.
     */
    private int mSelectedItem = 0;
    private float mItemHeight;
    private float mLastY;

    public UPPickView(Context context) {
        this(context, null);
    }

    public UPPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        mPaintOuter.setTextSize(textSize);
        mPaintOuter.setColor(Color.parseColor("#FFA8A8A8"));
        mPaintOuter.setTextAlign(Paint.Align.CENTER);
        mPaintCenter.setTextSize(textSize);
        mPaintCenter.setColor(Color.parseColor("#FF2A2A2A"));
        mPaintCenter.setTextAlign(Paint.Align.CENTER);
        mPaintDivider.setColor(Color.parseColor("#FFD5D5D5"));
        mPaintDivider.setStrokeWidth(Math.max(1f, density / 2));
        // The height of "0" is used to centre every row's text vertically in onDraw.
        mPaintCenter.getTextBounds("0", 0, 1, mTextBounds);
        mItemHeight = textSize * LINE_SPACING;
        mGestureDetector = new GestureDetector(context, new PickViewGestureListener(this));
        mGestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(UPPickViewAdapter adapter) {
        // Stops any running inertia task first so it does not keep scrolling over the new data;
        // selection returns to index 0 without notifying the listener.
        cancelFuture();
        mAdapter = adapter;
        mTotalScrollY = 0;
        mInitPosition = 0;
        mSelectedItem = 0;
        requestLayout();
        invalidate();
    }

    public void setLoop(boolean loop) {
        mIsLoop = loop;
    }

    public boolean isLoop() {
        return mIsLoop;
    }

    /**
     * No range check is made; the index becomes the new base with a zero offset, and the listener
     * is not notified.
     */
    public void setCurrentItem(int index) {
        mInitPosition = index;
        mSelectedItem = index;
        mTotalScrollY = 0;
        invalidate();
    }

    /**
     * 当前选中的条目索引
     */
    public int getCurrentItem() {
        return mSelectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mPaintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
        invalidate();
    }

    /**
     * 可见条目数, 取奇数以使选中条目居中
     */
    public void setItemsVisibleCount(int count) {
        // Even counts are raised to the next odd one and the minimum is 3, so 4 becomes 5 and 1
        // becomes 3.
        if (count % 2 == 0) {
            count += 1;
        }
        mItemsVisibleCount = Math.max(3, count);
        requestLayout();
    }

    public int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public float getItemHeight() {
        return mItemHeight;
    }

    public int getInitPosition() {
        return mInitPosition;
    }

    public int getTotalScrollY() {
        return mTotalScrollY;
    }

    /**
     * Stores the offset as given, without clamping or redrawing.
     */
    public void setTotalScrollY(int totalScrollY) {
        mTotalScrollY = totalScrollY;
    }

    /**
     * Returns this view's own handler whether or not the view is attached, unlike the default View
     * handler.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 以给定速度开始惯性滚动
     */
    public void scrollBy(float velocityY) {
        // Cancelling first keeps at most one inertia task running.
        cancelFuture();
        // Rebuilds the executor if a detach shut it down, since a shut-down executor rejects new
        // tasks.
        if (mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        // Starts at once, then reruns 5 ms after each run finishes until cancelled.
        mFuture = mExecutor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止正在进行的滚动
     */
    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            // cancel(true) also interrupts a run in progress; mFuture is cleared so the next call
            // skips this check.
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /**
     * Snaps in one step, with no animation. Example with 100 px rows, offset 260 and base 5 in 7
     * items: round(2.6) is 3, so the offset becomes 300 and index 8 wraps to 1 in loop mode.
     * Without loop the index clamps to 6 and the offset is reset to 100 so the drawn row matches.
     */
    private void smoothScrollToItem() {
        cancelFuture();
        int count = getItemsCount();
        if (count == 0 || mItemHeight <= 0) {
            return;
        }
        int offset = Math.round(mTotalScrollY / mItemHeight);
        mTotalScrollY = (int) (offset * mItemHeight);
        int index = mInitPosition + offset;
        if (mIsLoop) {
            // The double modulo keeps negative indexes in range, e.g. -2 in 7 items gives 5.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
            mTotalScrollY = (int) ((index - mInitPosition) * mItemHeight);
        }
        mSelectedItem = index;
        invalidate();
        mHandler.sendEmptyMessage(MSG_ITEM_SELECTED);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the visible row count, e.g. 7 rows of 105.6 px give 739 px plus padding;
        // width takes the default.
        int height = (int) (mItemHeight * mItemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        // Stops the thread on detach; scrollBy creates a new one if the view is used again.
        mExecutor.shutdownNow();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, touches are not consumed, so they pass on to the parent.
        if (getItemsCount() == 0) {
            return false;
        }
        // The detector sees every event first; its result on the up event decides whether a snap
        // happens below.
        boolean flung = mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                mLastY = event.getRawY();
                // Keeps parents such as scroll containers from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - event.getRawY();
                mLastY = event.getRawY();
                // A finger moving up gives positive dy; the cast drops fractions of a pixel on
                // each event.
                mTotalScrollY += (int) dy;
                if (!mIsLoop) {
                    // Without loop the offset stays between the first and last item, e.g. base 5
                    // of 7 with 100 px rows allows -500 to 100.
                    float top = -mInitPosition * mItemHeight;
                    float bottom = (getItemsCount() - 1 - mInitPosition) * mItemHeight;
                    mTotalScrollY = (int) Math.max(top, Math.min(bottom, mTotalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the detector consumed the up event, no snap is made here.
                if (!flung) {
                    smoothScrollToItem();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float halfItem = mItemHeight / 2f;
        // The two divider lines frame the centre row and are drawn even when there are no items.
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, mPaintDivider);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, mPaintDivider);
        if (count == 0 || mItemHeight <= 0) {
            return;
        }
        // Splits the offset into whole rows and leftover pixels, e.g. 250 px with 100 px rows
        // gives offset 2 and remainder 50, so the centre row is drawn 50 px above centre; a
        // negative offset gives negative values for both.
        int offset = (int) (mTotalScrollY / mItemHeight);
        float remainder = mTotalScrollY - offset * mItemHeight;
        // Adds one row beyond each edge, e.g. 9 rows for 7 visible, so rows that are partly
        // scrolled in at the borders are also drawn.
        int half = mItemsVisibleCount / 2 + 1;
        float textOffset = mTextBounds.height() / 2f;
        for (int i = -half; i <= half; i++) {
            int index = mInitPosition + offset + i;
            if (mIsLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight - remainder;
            // The row whose centre lies within half a row of the middle uses the centre paint.
            Paint paint = Math.abs(y - centerY) < halfItem ? mPaintCenter : mPaintOuter;
            canvas.drawText(getItemText(index), getWidth() / 2f, y + textOffset, paint);
        }
    }

    private String getItemText(int index) {
        // Items implementing IPickerViewData supply their own text, other items use toString, and
        // a null item shows as empty.
        Object item = mAdapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }
}
