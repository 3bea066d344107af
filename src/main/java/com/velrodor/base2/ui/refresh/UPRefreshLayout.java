/*
 * Extends SwipeRefreshLayout with load-more. Pull-to-refresh is forwarded to one
 * UPRefreshListener, and a view-tree scroll listener, registered while attached, calls
 * checkLoadMore on every scroll. Load more fires once the first visible child that is not the
 * refresh spinner can scroll up but not down. It fires only when load-more is enabled, no refresh
 * is running and no load is already in progress. mIsLoading then blocks further calls until stop()
 * clears it.
 */
package com.velrodor.base2.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新、上拉加载更多布局. 包住一个可滚动的子View: 下拉时回调 onRefresh, 开启加载更多后子View
 * 滚动到底部时回调 onLoadMore; 刷新或加载结束后调用 stop().
 */
public class UPRefreshLayout extends SwipeRefreshLayout {
    private UPRefreshListener mListener;
    private boolean mLoadMoreEnabled = false;
    private boolean mIsLoading = false;

    /**
     * Fires for any scroll in the whole view tree, not only this layout's child, so checkLoadMore
     * runs often and returns early in most cases.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore();
        }
    };

    public UPRefreshLayout(Context context) {
        this(context, null);
    }

    public UPRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is set on super once here; pull gestures reach mListener only through this
        // wrapper.
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onRefresh(UPRefreshLayout.this);
                }
            }
        });
    }

    /**
     * 设置刷新与加载更多监听
     */
    public void setRefreshListener(UPRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /**
     * 以刷新状态开始, 并回调 onRefresh
     */
    public void startRefreshing() {
        // setRefreshing(true) shows the spinner but does not call the listener, so the listener is
        // called here; the early return avoids a second refresh while one is running.
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 是否正在加载更多
     */
    public boolean isLoading() {
        return mIsLoading;
    }

    /**
     * 结束刷新与加载更多
     */
    public void stop() {
        // Clears both states together, so one call ends either a refresh or a load more.
        setRefreshing(false);
        mIsLoading = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the observer stops calling into a detached view.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollChangedListener);
        super.onDetachedFromWindow();
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mIsLoading || isRefreshing() || mListener == null) {
            return;
        }
        View target = getTargetView();
        // Only a child that can scroll and has reached its bottom asks for more.
        if (target == null || !target.canScrollVertically(-1) || target.canScrollVertically(1)) {
            return;
        }
        // Set before the callback so that scroll events during loading do not trigger another
        // onLoadMore.
        mIsLoading = true;
        mListener.onLoadMore(this);
    }

    private View getTargetView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The name check skips the spinner view that SwipeRefreshLayout adds as a child; the
            // first other visible child is the target.
            if (child.getVisibility() == VISIBLE && child.getClass().getName().indexOf("CircleImageView") < 0) {
                return child;
            }
        }
        return null;
    }

    /**
     * 刷新与加载更多监听
     */
    public interface UPRefreshListener {
        /**
         * 下拉刷新
         */
        void onRefresh(UPRefreshLayout refreshLayout);

        /**
         * 上拉加载更多
         */
        void onLoadMore(UPRefreshLayout refreshLayout);
    }
}
