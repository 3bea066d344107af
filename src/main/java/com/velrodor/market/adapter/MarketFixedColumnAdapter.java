/*
 * Displays a paged market list in which each row is a fixed left part plus a right part inside a
 * horizontal scroll view that follows a shared title scroll view, and one extra expand row can be
 * inserted under a chosen data row. setPageData (or setData) supplies the rows and the Callback
 * that creates and binds the views, so it must run before the list binds, since binding calls the
 * callback. The expand row sits at adapter position data index + 1, so getItemCount,
 * getItemViewType and onBindViewHolder all shift positions around it. Clicks read the data index
 * stored as the row's tag.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketFixedColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情列表固定列布局adapter。
 *
 */
public class MarketFixedColumnAdapter<T> extends RecyclerView.Adapter<MarketFixedColumnAdapter.MarketFixedViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Every normal row uses this type; only the single position equal to mExpandPosition gets
     * ITEM_VIEW_TYPE_EXPAND.
     */
    private static final int ITEM_VIEW_TYPE_NONE = 0;
    private static final int ITEM_VIEW_TYPE_EXPAND = 1;

    private final Context mContext;
    /**
     * Header whose horizontal scrolling the rows follow; rows created while it is null never
     * follow it.
     */
    private UPHScrollView mTitleScrollView;
    private Callback<T> mCallback;
    /**
     * Holds fromIndex null placeholders followed by the page's rows, so list indexes match
     * absolute row numbers.
     */
    private final ArrayList<T> mDataList;
    /**
     * Offset of the first loaded row, never negative; onClick subtracts it to report an index
     * within the page.
     */
    private int mFromPosition;
    private MarketFixedColumnView.OnItemClickListener<T> mOnItemClickListener;
    /**
     * Row count the list shows, which can exceed mDataList.size(); rows past the loaded data bind
     * with null data.
     */
    private int mTotalNumber;
    /**
     * Adapter position of the expand row, one past its data row, or -1 when nothing is expanded.
     */
    private int mExpandPosition = -1;
    private T mExpandData = null;

    public interface Callback<T> {
        boolean isExpandDataChanged(T originData, T newData);

        View onCreateExpandView(Context context, ViewGroup parent);

        View onCreateFixedView(Context context, ViewGroup parent);

        View onCreateOtherView(Context context);

        void onBindFixedView(View view, T data, int position);

        void onBindOtherView(View view, T data, int position);
    }

    public static class MarketFixedViewHolder extends RecyclerView.ViewHolder {
        public final View fixedView;
        public final View otherView;

        public MarketFixedViewHolder(View itemView, View fixedView, View otherView) {
            super(itemView);
            this.fixedView = fixedView;
            this.otherView = otherView;
        }
    }

    /**
     * Moves one row's scroll view whenever the title scroll view reports a scroll change.
     */
    public class OnScrollChangedObserverImp implements UPHScrollView.UPOnScrollChangeObserver{
        private UPHScrollView mScrollView;

        public OnScrollChangedObserverImp(UPHScrollView scrollView){
            mScrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int xMove, int yMove, int xAbsToal, int yAbsTotal) {
            mScrollView.smoothScrollTo(xMove,yMove);
        }
    }

    public MarketFixedColumnAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<T>();
    }

    public List<T> getData() {
        return mDataList;
    }

    public T getExpandData() {
        return mExpandData;
    }

    public int getExpandPosition() {
        // Converts the stored adapter position back to a data index, e.g. stored 4 gives 3; with
        // nothing expanded it returns -2.
        return mExpandPosition - 1;
    }

    public T getItem(int position) {
        // Positions beyond the loaded data, such as rows of a page not yet delivered, yield null
        // instead of throwing.
        if (position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The expand row adds one to the count, e.g. 20 rows with row 3 expanded gives 21;
        // setExpandPosition stores at least 1 when expanding, so the check holds whenever a row is
        // expanded.
        return mTotalNumber + (mExpandPosition > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mExpandPosition) {
            return ITEM_VIEW_TYPE_EXPAND;
        }
        return ITEM_VIEW_TYPE_NONE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public UPHScrollView getTitleScrollView() {
        return mTitleScrollView;
    }

    @Override
    public void onBindViewHolder(@NonNull MarketFixedViewHolder holder, int position) {
        // The expand row's content comes entirely from onCreateExpandView; nothing is bound to it
        // here.
        if (position == mExpandPosition) {
            return;
        }

        // Rows below the expand row sit one adapter position after their data; e.g. with data row
        // 3 expanded (mExpandPosition 4), adapter position 6 binds data index 5.
        if (mExpandPosition > 0 && position > mExpandPosition) {
            position--;
        }
        T data = getItem(position);
        // The tag carries the data index, not the adapter position, for onClick and onLongClick.
        holder.itemView.setTag(position);
        mCallback.onBindFixedView(holder.fixedView, data, position);
        mCallback.onBindOtherView(holder.otherView, data, position);
    }

    @NonNull
    @Override
    public MarketFixedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_EXPAND) {
            // Expand rows have no fixed or other part, so both holder fields are null for them.
            View v = mCallback.onCreateExpandView(mContext, parent);
            return new MarketFixedViewHolder(v, null, null);
        } else {
            final LinearLayout ll = new LinearLayout(mContext);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.up_common_content_bg_color));
            // Keeps child views from taking focus so the row container itself receives the click
            // and long click set below.
            ll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            ll.setOnClickListener(this);
            ll.setOnLongClickListener(this);
            // 增加固定部分
            View fv = mCallback.onCreateFixedView(mContext, ll);
            if (fv != null) {
                ll.addView(fv);
                fv.setBackgroundResource(R.drawable.up_common_transparent_item_selector);
            }

            // 增加其他部分
            View ov = mCallback.onCreateOtherView(mContext);
            if (ov != null) {
                ov.setBackgroundResource(R.drawable.up_common_transparent_item_selector);
                final UPHScrollView scrollView = new UPHScrollView(mContext);
                // The user cannot drag the row's scroll view; it only moves when the title
                // scrolls.
                scrollView.setScrollable(false);
                scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Runs once: the listener removes itself, then aligns the newly laid out
                        // row with the title's current horizontal offset so it does not start at 0
                        // while the title is scrolled.
                        scrollView.removeOnLayoutChangeListener(this);
                        if (mTitleScrollView != null) {
                            scrollView.scrollTo(mTitleScrollView.getScrollX(), 0);
                        }
                    }
                });
                scrollView.addView(ov);

                if (mTitleScrollView != null) {
                    // Each created row registers its own observer with the title, so title
                    // scrolling moves only rows created after setTitleScrollView.
                    mTitleScrollView.addScrollChangeObserver(new OnScrollChangedObserverImp(scrollView));
                }
                ll.addView(scrollView);
            }
            return new MarketFixedViewHolder(ll, fv, ov);
        }
    }

    /**
     * 设置数据源
     */
    public void setData(List<T> dataList, Callback<T> callback) {
        // Loads the whole list from index 0 with its size as the total; a null list shows no rows.
        setPageData(dataList, 0, dataList == null ? 0 : dataList.size(), callback);
    }

    /**
     * 设置展开的Item的位置和数据
     *
     * @param position 展开的Item的位置（从0开始）
     * @param data     展开的Item的数据
     */
    public void setExpandPosition(int position, T data) {
        // Any negative position collapses; position 0 stores 1, so the expand row appears right
        // after the first data row.
        if (position > -1) {
            mExpandPosition = position + 1;
            mExpandData = data;
        } else {
            mExpandPosition = -1;
            mExpandData = null;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(MarketFixedColumnView.OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * 设置列表的某一段数据
     *
     * @param dataList   数据
     * @param fromIndex  从第几个开始
     * @param totalCount 总共多少个
     */
    public void setPageData(List<T> dataList, int fromIndex, int totalCount, Callback<T> callback) {
        mDataList.clear();
        if (callback == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        this.mCallback = callback;
        // A negative fromIndex is treated as 0.
        this.mFromPosition = Math.max(fromIndex, 0);
        if (totalCount < 0) {
            // A negative total falls back to the list's size, e.g. -1 with 15 rows gives 15; a
            // null list gives 0.
            totalCount = dataList == null ? 0 : dataList.size();
        }
        this.mTotalNumber = totalCount;

        // Padding with nulls makes mDataList.get(i) address absolute row i; e.g. fromIndex 40 with
        // 20 rows fills indexes 40 to 59.
        for (int i = 0; i < mFromPosition; i++) {
            mDataList.add(null);
        }
        if (dataList != null) {
            mDataList.addAll(mFromPosition, dataList);
        }

        // 处理展开状态
        if (mExpandData != null) {
            if (getExpandPosition() < mDataList.size()) {
                T newData = mDataList.get(getExpandPosition());
                if (mCallback.isExpandDataChanged(mExpandData, newData)) {
                    mExpandPosition = -1;
                    mExpandData = null;
                }
            } else {
                mExpandPosition = -1;
                mExpandData = null;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置联动的Header
     *
     * @param scrollView 联动的头部
     */
    public void setTitleScrollView(UPHScrollView scrollView) {
        this.mTitleScrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            if (mOnItemClickListener != null) {
                // Reports the page's rows and the index in them, e.g. tag 12 with fromIndex 10
                // gives 2.
                mOnItemClickListener.onItemClick(mDataList.subList(mFromPosition, mDataList.size()), position - mFromPosition);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof Integer) {
            int position = (Integer) v.getTag();
            if (mOnItemClickListener != null) {
                // Unlike onClick, the long click passes the whole list, including the leading null
                // placeholders, and the absolute index.
                mOnItemClickListener.onItemLongClick(v, mDataList, position);
            }
        }
        // Returning true consumes the long press so no click is delivered after it.
        return true;
    }
}
