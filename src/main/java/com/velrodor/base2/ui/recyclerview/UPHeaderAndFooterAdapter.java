/*
 * Wraps a subclass's data rows in a RecyclerView list laid out as header views, then data rows,
 * then footer views. Header and footer views are stored in sparse arrays keyed by their view type.
 * onCreateViewHolder uses those keys to return a holder around the stored view, and sends every
 * other type to createHolder. Data rows reach bindHolder with the header count subtracted from the
 * position; header and footer rows are never bound. For example, with 2 headers, 5 data rows and 1
 * footer, the count is 8, positions 2 to 6 bind as data 0 to 4, and position 7 has type 200000.
 */
package com.velrodor.base2.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带头布局和尾布局的RecyclerView适配器
 *
 */
public abstract class UPHeaderAndFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    //尾布局ItemViewType基值
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;
    //头布局ItemViewType基值
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    //头布局
    private SparseArrayCompat<View> mHeaderViews = new SparseArrayCompat<>();
    //尾布局
    private SparseArrayCompat<View> mFootViews = new SparseArrayCompat<>();

    /**
     * 获取尾布局数量
     *
     * @return 尾布局数量
     */
    private int getFooterCount() {
        return mFootViews.size();
    }

    private boolean isFooterView(int position) {
        // True for any position past the data rows, so callers must check for headers first.
        return position >= getHeaderCount() + getDataCount();
    }

    private boolean isHeaderView(int position) {
        return position < getHeaderCount();
    }

    /**
     * 添加尾布局
     *
     * @param view 尾布局
     */
    public void addFootView(View view) {
        // Each add raises the key by one from the base, and only clear removes entries, so keys
        // stay contiguous and in insertion order. After a clear, numbering restarts at the base.
        mFootViews.put(BASE_ITEM_TYPE_FOOTER + mFootViews.size(), view);
    }

    /**
     * 添加头布局
     *
     * @param view 头布局
     */
    public void addHeaderView(View view) {
        mHeaderViews.put(BASE_ITEM_TYPE_HEADER + mHeaderViews.size(), view);
    }

    /**
     * 获取数据数量
     *
     * @return 数据数量
     */
    public abstract int getDataCount();

    /**
     * 清除尾布局
     */
    public void clearFootView() {
        mFootViews.clear();
    }

    /**
     * 清除头布局
     */
    public void clearHeaderView() {
        mHeaderViews.clear();
    }

    /**
     * 获取头布局数量
     *
     * @return 头布局数量
     */
    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public final int getItemCount() {
        return getHeaderCount() + getFooterCount() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderView(position)) {
            // keyAt can take the position directly because the keys sort in insertion order.
            return mHeaderViews.keyAt(position);
        }
        if (isFooterView(position)) {
            return mFootViews.keyAt(position - getHeaderCount() - getDataCount());
        }
        // All data rows share type 0 unless a subclass overrides this method.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderView(position)) {
            return;
        }
        if (isFooterView(position)) {
            return;
        }
        position -= getHeaderCount();

        bindHolder((VH) holder, position);
    }

    public abstract void bindHolder(VH holder, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer keys are checked first, so a data view type equal to a registered key
        // would get that shared view instead of a holder from createHolder.
        if (mHeaderViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return new HeadFooterViewHolder(mFootViews.get(viewType));
        }
        return createHolder(parent, viewType);
    }

    /**
     * 创建ItemView的viewHolder
     */
    public abstract VH createHolder(ViewGroup parent, int viewType);

    public class HeadFooterViewHolder extends RecyclerView.ViewHolder {
        public HeadFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
