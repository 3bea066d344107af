/*
 * ListView meant to sit inside a ScrollView; it always measures with a very large AT_MOST height,
 * so it sizes itself to all of its rows instead of scrolling on its own. setPullLoadEnable can add
 * a footer, and clicking that footer starts a load and calls LoadMoreListener. stopLoading ends
 * the load. Both scroll callbacks are empty.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 在ScrollView里面的 ListView
 */
public class ListViewInScrollView extends ListView implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private boolean pullLoadEnabled = false;
    private XListViewFooter footer = null;
    private boolean loading = false;
    private LoadMoreListener loadMoreListener;


    public ListViewInScrollView(Context context) {
        this(context, null);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListViewInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 开始加载数据
     */
    private void startLoading() {
        // While a load is running, further footer clicks are ignored until stopLoading is called.
        if (loading) return;
        loading = true;
        footer.setState(2);

        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 结束加载数据
     */
    public void stopLoading() {
        // loading only becomes true through a footer click, so the footer exists whenever this
        // branch runs.
        if (loading) {
            loading = false;
            footer.setState(0);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits
        // of the int.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置是否能够使用
     * @param pullLoadEnable boolean
     */
    public void setPullLoadEnable(boolean pullLoadEnable) {
        // Setting the same value again returns early, so the footer is never added twice.
        if (pullLoadEnabled == pullLoadEnable) return;

        pullLoadEnabled = pullLoadEnable;
        if (!pullLoadEnabled) {
            if (footer != null) {
                // The footer object is kept after removal and reused, with its click listener, if
                // loading is enabled again.
                removeFooterView(footer);
            }
        } else {
            if (footer == null) {
                footer = new XListViewFooter(getContext());
                footer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLoading();
                    }
                });
            }
            addFooterView(footer);
            // The footer is reset each time it is added, whatever state it was left in.
            footer.setState(0);
        }
    }

    /**
     * 设置加载更多的监听
     *
     * @param l LoadMoreListener
     */
    public void setXListViewListener(LoadMoreListener l) {
        // The listener can be null; a footer click still sets the loading state but notifies no
        // one.
        loadMoreListener = l;
    }
}
