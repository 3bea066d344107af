/*
 * A FrameLayout that shows a title row above a refreshable RecyclerView whose rows come from
 * MarketFixedColumnAdapter; the first title views stay fixed and the rest sit in one horizontally
 * scrollable strip. The adapter holds that strip's UPHScrollView, and dispatchTouchEvent reads it
 * back to choose, once per gesture, whether a drag scrolls the list vertically or is handed to the
 * strip horizontally. A mask image pinned to the right edge shows while strip content remains off
 * screen. onFinishInflate creates the adapter and child views, so it must run before
 * initTitleView, setData or any touch reaches this view.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketFixedColumnAdapter;

import java.util.List;

/**
 * 固定列样式视图
 */
public class MarketFixedColumnView<T> extends FrameLayout {
    private LinearLayout mTitleView;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mListView;
    private MarketFixedColumnAdapter<T> mAdapter;
    private ImageView mMaskView;

    private OnItemClickListener<T> mOnItemClickListener;
    private MarketFixedColumnAdapter.Callback<T> mCallback;

    // 0: 未确定, 1: 纵向滚动, 2: 横向滚动
    private int mScrollDirection = 0;

    /**
     * System touch slop in pixels; a drag must pass it on one axis before a direction is chosen.
     */
    private int mTouchSlop;

    /**
     * Set only on ACTION_DOWN, so every move is measured from where the gesture started, not from
     * the previous move.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Subtracted from the strip content width in the mask check, so a trailing margin alone does
     * not keep the mask visible.
     */
    private int mItemMargin;

    private boolean mIsMaskEnable = true;

    public MarketFixedColumnView(Context context) {
        this(context, null);
    }

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mItemMargin = context.getResources().getDimensionPixelOffset(R.dimen.up_market_fixed_column_item_margin);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no scrollable title strip or an empty list there is nothing to keep in step, so
        // touches pass through untouched.
        if (mAdapter.getTitleScrollView() == null || mAdapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                // The strip also gets the DOWN so it has a start point if the drag later turns
                // horizontal; children still receive it below.
                mAdapter.getTitleScrollView().onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mLastX);
                float dy = Math.abs(ev.getY() - mLastY);
                // Once a direction is locked, vertical moves go only through normal dispatch and
                // horizontal moves go only to the strip and are consumed.
                if (mScrollDirection == 1) {
                    return super.dispatchTouchEvent(ev);
                } else if (mScrollDirection == 2) {
                    mAdapter.getTitleScrollView().onTouchEvent(ev);
                    return true;
                }
                // Example with a slop of 16 px: dx 5, dy 20 locks vertical; dx 20, dy 5 locks
                // horizontal; dx 10, dy 12 stays undecided and dispatches normally.
                if (dy > dx && dy > mTouchSlop) {
                    mScrollDirection = 1;
                } else if (dx > dy && dx > mTouchSlop) {
                    mScrollDirection = 2;
                    mAdapter.getTitleScrollView().onTouchEvent(ev);
                    // Parents are told not to intercept, and the children get this event rewritten
                    // as CANCEL so the list drops any press or scroll it had begun; the strip
                    // already received it as a MOVE.
                    requestDisallowInterceptTouchEvent(true);
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                break;
            // UP and CANCEL reach the strip so it can finish its scroll, and the direction resets
            // for the next gesture.
            case MotionEvent.ACTION_UP:
                mAdapter.getTitleScrollView().onTouchEvent(ev);
                mScrollDirection = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                mAdapter.getTitleScrollView().onTouchEvent(ev);
                mScrollDirection = 0;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int getExpandPosition() {
        return mAdapter.getExpandPosition();
    }

    public T getExpandData() {
        return mAdapter.getExpandData();
    }

    public RecyclerView getListView() {
        return mListView;
    }

    public UPRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * The first fixedCount views go straight into the title row and the rest share one
     * LinearLayout inside a UPHScrollView made on first need; with 5 views and fixedCount 2, views
     * 3 to 5 scroll. If fixedCount covers every view, no strip is made and the adapter's title
     * scroll view is not set here; params must be at least as long as titleViews.
     */
    public void initTitleView(View[] titleViews, ViewGroup.LayoutParams[] params, int fixedCount) {
        mTitleView.removeAllViews();
        LinearLayout containerView = null;
        for (int i = 0; i < titleViews.length; i++) {
            if (i < fixedCount) {
                mTitleView.addView(titleViews[i], params[i]);
            } else {
                if (containerView == null) {
                    containerView = new LinearLayout(getContext());
                    containerView.setOrientation(LinearLayout.HORIZONTAL);
                    UPHScrollView scrollView = new UPHScrollView(getContext());
                    scrollView.addView(containerView);
                    mTitleView.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Both the touch routing and the mask observer read the strip back from the
                    // adapter.
                    mAdapter.setTitleScrollView(scrollView);
                    // The observer is attached only if the mask is enabled at this moment; a later
                    // setMaskEnable(true) does not attach it.
                    if (mIsMaskEnable) {
                        scrollView.addScrollChangeObserver(mMaskScrollObserver);
                    }
                }
                containerView.addView(titleViews[i], params[i]);
            }
        }
    }

    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Inflated with attachToRoot true, so the layout's children are added to this view; the
        // mask, added afterwards as the last child, is drawn above them.
        LayoutInflater.from(getContext()).inflate(R.layout.up_market_fixed_column_view, this, true);
        mTitleView = findViewById(R.id.up_market_column_title);
        mRefreshLayout = findViewById(R.id.up_market_column_refresh_layout);
        mListView = findViewById(R.id.up_market_column_list);

        mAdapter = new MarketFixedColumnAdapter<>(getContext());
        // Passes on a listener that setCallback may have stored before inflation; later
        // setCallback calls update the adapter directly.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        mListView.setAdapter(mAdapter);
        // Lets the pool keep up to 15 recycled views of view type 0.
        mListView.getRecycledViewPool().setMaxRecycledViews(0, 15);

        mMaskView = new ImageView(getContext());
        mMaskView.setScaleType(ImageView.ScaleType.FIT_XY);
        mMaskView.setImageResource(R.drawable.up_market_fixed_column_mask);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        addView(mMaskView, params);
    }

    /**
     * The callback is only stored; it takes effect on the next setData or setPageData call.
     */
    public void setCallback(MarketFixedColumnAdapter.Callback<T> callback, OnItemClickListener<T> onItemClickListener) {
        mCallback = callback;
        mOnItemClickListener = onItemClickListener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    public void setExpandPosition(int position, T data) {
        mAdapter.setExpandPosition(position, data);
    }

    public void setData(List<T> data) {
        mAdapter.setData(data, mCallback);
        // Shown only when enabled and the list is non-empty; the scroll observer may hide it
        // later.
        mMaskView.setVisibility(mIsMaskEnable && mAdapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setPageData(List<T> data, int pageNumber, int pageSize) {
        mAdapter.setPageData(data, pageNumber, pageSize, mCallback);
        mMaskView.setVisibility(mIsMaskEnable && mAdapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    /**
     * 设置标题可见性
     *
     * @param visibility 可见性
     */
    public void setTitleViewVisibility(int visibility) {
        mTitleView.setVisibility(visibility);
    }

    /**
     * Sets visibility directly, without checking scroll position or item count.
     */
    public void setMaskEnable(boolean maskEnable) {
        mIsMaskEnable = maskEnable;
        mMaskView.setVisibility(maskEnable ? VISIBLE : GONE);
    }

    private UPHScrollView.UPOnScrollChangeObserver mMaskScrollObserver = new UPHScrollView.UPOnScrollChangeObserver() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            HorizontalScrollView titleScrollView = mAdapter.getTitleScrollView();
            View contentView = titleScrollView.getChildAt(0);
            // Example: scrollX 100, width 300, content 600, margin 20 gives 400 < 580, so show; at
            // scrollX 300, 600 < 580 fails, so hide.
            boolean showMask = titleScrollView.getScrollX() + titleScrollView.getWidth() < contentView.getWidth() - mItemMargin;
            mMaskView.setVisibility(showMask && mIsMaskEnable ? VISIBLE : GONE);
        }
    };

    /**
     * Both callbacks get the list together with the position of the touched row.
     */
    public interface OnItemClickListener<T> {

        void onItemClick(List<T> data, int position);

        void onItemLongClick(View itemView, List<T> data, int position);
    }
}
