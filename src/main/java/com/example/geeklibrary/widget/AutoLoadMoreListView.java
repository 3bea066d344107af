package com.example.geeklibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for the next page when scrolled to the last row. One request
 * at a time: loadComplete ends it, and a page shorter than pageSize marks the end of the data.
 */
public class AutoLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface AutoLoadMoreListener {
        void onLoadMore();
    }

    private AutoLoadMoreListener autoLoadMoreListener;
    private boolean loading;
    private boolean hasMore = true;
    private int pageSize = 20;

    public AutoLoadMoreListView(Context context) {
        this(context, null);
    }

    public AutoLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setAutoLoadMoreListener(AutoLoadMoreListener listener) {
        this.autoLoadMoreListener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Ends the running request; loadedCount is the number of rows the page brought.
     */
    public void loadComplete(int loadedCount) {
        loading = false;
        hasMore = loadedCount >= pageSize;
    }

    /**
     * For a refresh, or after a failed page: paging goes on.
     */
    public void resetLoadMore() {
        loading = false;
        hasMore = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            requestMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void requestMore() {
        if (!loading && hasMore && autoLoadMoreListener != null) {
            loading = true;
            autoLoadMoreListener.onLoadMore();
        }
    }
}
