/*
 * Extends ListView so measurement always gives it room for every row, and adds an optional footer
 * for loading more rows. setPullLoadEnable adds or removes the footer. A footer click calls
 * startLoadMore, which marks loading and notifies the listener, and stopLoadMore ends it.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * onMeasure设置listview不进行滚动
 */
public class ListViewInScrollView extends ListView implements AbsListView.OnScrollListener {
    public ListViewInScrollView(Context context) {
        this(context, null);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onScroll(
            AbsListView absListView,
            int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public OnLoadMoreListener loadMoreListener;

    public boolean pullLoadEnabled = false;
    public XListViewFooter footer = null;
    public boolean loadingMore = false;

    // 开始加载更多
    public final void startLoadMore() {
        loadingMore = true;
        footer.setState(2);

        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        // Only acts while loading, so extra calls change nothing.
        if (loadingMore) {
            loadingMore = false;
            footer.setState(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以可能的最大高度测量，使全部条目展开
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
    }


    public void setPullLoadEnable(boolean enabled) {
        // Repeated calls with the same value return early, so the footer is never added twice.
        if (pullLoadEnabled == enabled) {
            return;
        }

        pullLoadEnabled = enabled;
        if (false == enabled) {
            if (footer != null) {
                removeFooterView(footer);
            }
        } else {
            // The footer is created once and kept while disabled, so re-enabling re-adds the same
            // instance.
            if (footer == null) {
                footer = new XListViewFooter(getContext());
                footer.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        startLoadMore();
                    }
                });
            }
            addFooterView(footer);
            footer.setState(0);
        }
    }


    public void setXListViewListener(ListViewInScrollView.OnLoadMoreListener l) {
        loadMoreListener = l;
    }
}
