/*
 * Stand-in for the app's modified Android-PullToRefresh list (not served by the registry): a
 * PullToRefreshListView with a footer row that loads the next page. When the last row comes into
 * view and a load-more listener is set, the footer shows "loading" and the listener is called; the
 * caller then shows the footer state (more / no more / failed, where a tap retries).
 * Written from the members the app calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

public class PullToRefreshListView2 extends PullToRefreshListView {

    /** Asked to load the next page. */
    public interface OnLoadMoreListener {
        void loadmore();
    }

    public final TextView mFooterView;
    public OnLoadMoreListener mLoadMoreListener;
    public boolean mLoadingMore;
    public boolean mCanLoadMore;

    public PullToRefreshListView2(Context context) {
        this(context, null);
    }

    public PullToRefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(pad, pad, pad, pad);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        mRefreshableView.addFooterView(mFooterView, null, false);
    }

    /** Sets who loads the next page; null turns loading more off. */
    public final void setRefreshViewLoadMore(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener == null) {
            mCanLoadMore = false;
            mLoadingMore = false;
        }
    }

    /** More pages may follow: the footer offers to load them. */
    public final void showLoadMore() {
        mLoadingMore = false;
        mCanLoadMore = true;
        showFooter("上拉加载更多");
    }

    /** The last page is loaded. */
    public final void showNoMore() {
        showNoMore("没有更多数据了");
    }

    /** The last page is loaded; the footer shows the given text (nothing when empty). */
    public final void showNoMore(String text) {
        mLoadingMore = false;
        mCanLoadMore = false;
        if (text == null || text.length() == 0) {
            hideFooter();
        } else {
            showFooter(text);
        }
    }

    /** Loading the next page failed: a tap on the footer, or reaching the end again, retries. */
    public final void onLoadMoreFailed() {
        mLoadingMore = false;
        mCanLoadMore = mLoadMoreListener != null;
        if (mCanLoadMore) {
            showFooter("加载失败，点击重试");
        } else {
            hideFooter();
        }
    }

    public final void hideFooter() {
        mFooterView.setVisibility(GONE);
    }

    public final void showFooter(CharSequence text) {
        mFooterView.setText(text);
        mFooterView.setVisibility(VISIBLE);
    }

    public final boolean isLoadingMore() {
        return mLoadingMore;
    }

    /** Asks the listener for the next page unless a load is running or there is nothing more. */
    public final void loadMore() {
        if (mLoadMoreListener == null || !mCanLoadMore || mLoadingMore || isRefreshing()) {
            return;
        }
        mLoadingMore = true;
        showFooter("正在加载...");
        mLoadMoreListener.loadmore();
    }

    @Override
    protected void onLastItemVisible() {
        super.onLastItemVisible();
        loadMore();
    }
}
