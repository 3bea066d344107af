/*
 * Extends RecyclerView so that any adapter given to it is wrapped in a RecyclerFooterAdapter,
 * which adds an optional header row and a load-more footer row, and so that reaching the end of
 * the list asks a listener for the next page. setAdapter builds the wrapper and the footer view,
 * then registers a KAdapterDataObserver on the caller's adapter so its changes reach the wrapper.
 * The window attach and detach callbacks register and drop that observer again. The scroll
 * listener added at construction calls startOnLoadMore when scrolling stops with the footer in
 * view. isLoading, isCanLoadMore and mStatus gate further calls until the caller reports the page
 * result through setCurrentLoadComplete, setAllLoadComplete or setNetworkError.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.geeklibrary.utils.NetWorkConnectUtil;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerLoadMoreListener;
import com.example.geeklibrary.widget.recyclerview.listener.OnRecyclerScrollStateListener;

public class KRecyclerView extends RecyclerView {
    private Context mContext;
    private LoadMoreFooterView mLoadMoreFooterView;
    private OnRecyclerLoadMoreListener mOnRecyclerLoadMoreListener;
    private OutOnScrollLisenter mOutOnScrollLisenter;
    private OnRecyclerScrollListener mOnRecyclerScrollListener;
    private OnRecyclerScrollStateListener mOnRecyclerScrollStateListener;
    private RecyclerFooterAdapter mRecyclerFooterAdapter;
    private RecyclerHeaderView mRecyclerHeaderView;
    /**
     * The caller's adapter that mAdapterDataObserver is registered on, kept so the observer can
     * later be removed from that same adapter.
     */
    private Adapter mObservedAdapter;
    private AdapterDataObserver mAdapterDataObserver;
    /**
     * Tracks whether the observer is registered right now, so setAdapter and the window callbacks
     * never register or unregister it twice in a row.
     */
    private boolean mObserverRegistered = false;
    /**
     * True from startOnLoadMore until the caller reports the result; while it is true, no further
     * load-more callback fires.
     */
    private boolean isLoading = false;
    private boolean isCanLoadMore = true;//是否可以加载更多
    /**
     * Null until setNetworkError or reload sets it; startOnLoadMore checks it for NETWORL_ERROR.
     */
    private Status mStatus;

    public KRecyclerView(Context context) {
        super(context);
        initKRecyclerView(context);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initKRecyclerView(context);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKRecyclerView(context);
    }

    /**
     * 重置我们的recyclerview 状态
     */
    public void reload() {
        // Does nothing before setAdapter, because the footer view is created there.
        if (mLoadMoreFooterView != null) {
            mStatus = Status.RELOAD;
            // Turns load-more back on and puts the footer back into its loading look.
            setCancleLoadMore(true);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Drop the observer from the previous adapter first; otherwise it would keep relaying that
        // adapter's changes to a wrapper that is no longer shown.
        if (mObserverRegistered) {
            mObservedAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            mObserverRegistered = false;
        }
        mObservedAdapter = null;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // A header given through addHeaderView is read only here, so addHeaderView must come
        // before setAdapter; a new footer view is made for every new adapter.
        mRecyclerFooterAdapter = new RecyclerFooterAdapter(adapter);
        mRecyclerFooterAdapter.addHeaderView(mRecyclerHeaderView);
        mLoadMoreFooterView = new LoadMoreFooterView(mContext);
        mRecyclerFooterAdapter.addFooterView(mLoadMoreFooterView);
        // The RecyclerView itself only ever sees the wrapper; the caller's adapter is observed
        // instead.
        super.setAdapter(mRecyclerFooterAdapter);
        mObservedAdapter = adapter;
        mAdapterDataObserver = new KAdapterDataObserver(mRecyclerFooterAdapter);
        adapter.registerAdapterDataObserver(mAdapterDataObserver);
        mObserverRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes made while detached were not relayed, so after registering again the whole
        // wrapper is refreshed.
        if (mObservedAdapter != null && !mObserverRegistered) {
            mObservedAdapter.registerAdapterDataObserver(mAdapterDataObserver);
            mObserverRegistered = true;
            mRecyclerFooterAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering here stops the caller's adapter from holding on to the wrapper while the
        // view is off the window.
        if (mObserverRegistered) {
            mObservedAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            mObserverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 返回全部加载完成标识
     */
    public void setAllLoadComplete() {
        if (mLoadMoreFooterView != null) {
            // The order is: clear the loading flag, then disable load-more (false leaves the
            // footer as it is), then show the all-loaded text.
            setCurrentLoadComplete();
            setCancleLoadMore(false);
            mLoadMoreFooterView.setLoadAllCompleteText();
        }
    }

    /**
     * True enables load-more and false disables it. Passing true uses the footer view, so
     * setAdapter must have run first.
     */
    public void setCancleLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
        if (isCanLoadMore) {
            mLoadMoreFooterView.resetFooterView();
        }
    }

    /**
     * 返回当前一页数据加载完成标识
     */
    public void setCurrentLoadComplete() {
        // Must be called after each page finishes; otherwise startOnLoadMore keeps ignoring new
        // scroll-ends.
        isLoading = false;
    }

    /**
     * 当没有数据的时候，设置这个rvLoadMore的默认状态，使其不显示出来，设置完成要重置使其重新显示
     */
    public void setFooterViewGone() {
        if (mLoadMoreFooterView != null) {
            // Hides both the text and the spinner; resetFooterView, run by startOnLoadMore or
            // reload, shows them again.
            mLoadMoreFooterView.setTextViewGone();
            mLoadMoreFooterView.setProgressBarVisibleOrGone(GONE);
        }
    }

    //设置网络错误提示
    public void setNetworkError() {
        if (mLoadMoreFooterView != null) {
            // Recorded so the next startOnLoadMore can recognise a retry after a network failure.
            mStatus = Status.NETWORL_ERROR;
            setCurrentLoadComplete();
            mLoadMoreFooterView.setNetworkErrorText();
        }
    }

    /**
     * 设置加载更多监听
     *
     * @param onRecyclerLoadMoreListener
     */

    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener onRecyclerLoadMoreListener) {
        mOnRecyclerLoadMoreListener = onRecyclerLoadMoreListener;
    }

    public void setOnRecyclerScrollStateListener(OnRecyclerScrollStateListener onRecyclerScrollStateListener) {
        mOnRecyclerScrollStateListener = onRecyclerScrollStateListener;
    }

    /**
     * @param outOnScrollLisenter 滚动时回传第一个显示的position
     */
    public void setOutOnScrollListener(OutOnScrollLisenter outOnScrollLisenter) {
        mOutOnScrollLisenter = outOnScrollLisenter;
    }

    /**
     * 开启加载更多的动画，回调加载更多
     */
    public void startOnLoadMore() {
        // Runs only when a listener is set, no load is in progress and load-more is enabled. After
        // setAllLoadComplete it stays off until reload or setCancleLoadMore(true).
        if (mOnRecyclerLoadMoreListener != null && !isLoading && isCanLoadMore) {
            mLoadMoreFooterView.resetFooterView();
            // If the last attempt failed on the network and a connection is now present, reload
            // marks the status RELOAD and resets the footer again.
            if (NetWorkConnectUtil.hasNetWorkConection(mContext) && mStatus == Status.NETWORL_ERROR) {
                reload();
            }
            // Set before the callback so that a scroll-end while the listener is working does not
            // start a second load.
            isLoading = true;
            mOnRecyclerLoadMoreListener.onRecyclerLoadMore();
        }
    }

    private void initKRecyclerView(Context context) {
        mContext = context;
        mOnRecyclerScrollListener = new OnRecyclerScrollListener();
        // Registered once per instance, from every constructor, so scroll handling exists before
        // any adapter is set.
        addOnScrollListener(mOnRecyclerScrollListener);
    }

    public void addHeaderView(RecyclerHeaderView recyclerHeaderView) {
        mRecyclerHeaderView = recyclerHeaderView;
    }

    /**
     * Returns 0 when the layout manager is null or of another type. Positions count wrapper rows,
     * header included.
     */
    private int findFirstPosition(LayoutManager layoutManager) {
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // A staggered grid reports one position per span, and the smallest is the first
            // visible row; for example, spans showing 4, 7 and 5 give 4.
            int lastPositions[] = new int[manager.getSpanCount()];
            manager.findFirstVisibleItemPositions(lastPositions);
            pos = getFirstPosition(lastPositions);
        }
        return pos;
    }

    private int findLastPosition(LayoutManager layoutManager) {
        int pos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            pos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
            // Likewise, the largest span position is the last visible row: 4, 7 and 5 give 7.
            int lastPositions[] = new int[manager.getSpanCount()];
            manager.findLastVisibleItemPositions(lastPositions);
            pos = getLastPosition(lastPositions);
        }
        return pos;
    }

    private int getFirstPosition(int[] lastPositions) {
        int pos = lastPositions[0];
        for (int lastPosition : lastPositions) {
            if (lastPosition < pos) {
                pos = lastPosition;
            }
        }
        return pos;
    }

    private int getLastPosition(int[] lastPositions) {
        int pos = lastPositions[0];
        for (int lastPosition : lastPositions) {
            if (lastPosition > pos) {
                pos = lastPosition;
            }
        }
        return pos;
    }

    public enum Status {
        NETWORL_ERROR, RELOAD
    }

    public interface OutOnScrollLisenter {
        void onScrolled(RecyclerView recyclerView, int firstVisibleItem);
    }

    public class OnRecyclerScrollListener extends OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastPosition = findLastPosition(layoutManager);
            if (mOnRecyclerScrollStateListener != null) {
                // The state listener gets false when scrolling stops and true while the list is
                // dragging or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mOnRecyclerScrollStateListener.onRecyclerScrollState(false);
                } else {
                    mOnRecyclerScrollStateListener.onRecyclerScrollState(true);
                }
            }

            // The number of rows that are always present: the footer, plus the header when one was
            // added.
            int showItemCount = mRecyclerHeaderView == null ? 1 : 2;
            // Loads only when three things hold: more child views are laid out than the fixed
            // rows, the last visible position is the footer (itemCount - 1, which is 11 with a
            // header and 10 items), and scrolling has stopped. A list that shows only its header
            // and footer never triggers a load.
            if (layoutManager.getChildCount() > showItemCount && lastPosition >= layoutManager.getItemCount() - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                startOnLoadMore();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mOutOnScrollLisenter != null && recyclerView != null) {
                // Passes the first visible position counted in wrapper rows, so with a header the
                // caller's first item is position 1.
                mOutOnScrollLisenter.onScrolled(recyclerView, findFirstPosition(recyclerView.getLayoutManager()));
            }
        }
    }
}
