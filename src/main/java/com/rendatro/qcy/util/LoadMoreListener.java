/*
 * Listens to RecyclerView scrolling and asks the subclass to load more items when the list comes
 * to rest near its top, showing the load-more view as an adapter header. setLoadMoreEnabled adds
 * or removes that header. The idle-scroll check calls onLoadMore once, then blocks further calls
 * through loadingMore until the subclass calls resetLoading. A zero-distance onScrolled also runs
 * the idle check, so lists that load without scrolling still trigger.
 */
package com.rendatro.qcy.util;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;

public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {
    public boolean loadingMore;
    public boolean loadMoreEnabled;
    public View loadMoreView;
    public final LayoutInflater inflater;
    public final BaseQuickAdapter<?, ?> adapter;

    public LoadMoreListener(Context context, BaseQuickAdapter<?, ?> adapter) {
        this.inflater = LayoutInflater.from(context);
        this.adapter = adapter;
    }


    public final void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (enabled) {
            // Inflated only once, so repeated enable calls never add a second header.
            if (loadMoreView == null) {
                loadMoreView = inflater.inflate(R.layout.brvah_quick_view_load_more, null);
                adapter.addHeaderView(loadMoreView);
            }
        } else {
            adapter.removeHeaderView(loadMoreView);
            loadMoreView = null;
        }
    }

    /**
     * 重置加载状态
     */
    public final void resetLoading() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        super.onScrollStateChanged(rv, newState);
        // Only a settled list, with loading enabled and no load in progress, can trigger.
        if (!loadMoreEnabled || newState != RecyclerView.SCROLL_STATE_IDLE || loadingMore) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // The trigger needs the first visible position to be 2 or less; with the header at 0,
            // seeing item 2 at the top is enough.
            if (position <= 2) {
                // Set before onLoadMore so later idle events stay blocked until resetLoading
                // clears it.
                loadingMore = true;
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // RecyclerView reports a zero delta after layout changes with no user scroll, so this runs
        // the same idle check.
        if (dx == 0 && dy == 0) {
            // 检测已经加载完可见元素
            onScrollStateChanged(rv, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    public abstract void onLoadMore();
}
