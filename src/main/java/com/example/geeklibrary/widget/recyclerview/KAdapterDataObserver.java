package com.example.geeklibrary.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：适配器数据监听器
 */
public class KAdapterDataObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Relays each change from the caller's adapter to the wrapper, because the RecyclerView
     * observes only the wrapper and would not redraw otherwise. Positions move down by the header
     * row, as the wrapper's rows do.
     */
    private RecyclerFooterAdapter mRecyclerFooterAdapter;

    public KAdapterDataObserver(RecyclerFooterAdapter recyclerFooterAdapter) {
        mRecyclerFooterAdapter=recyclerFooterAdapter;
    }

    /**
     * A full change rebinds every row, header and footer included.
     */
    @Override
    public void onChanged() {
        mRecyclerFooterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        mRecyclerFooterAdapter.notifyItemRangeChanged(positionStart + mRecyclerFooterAdapter.getHeaderCount(),itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        mRecyclerFooterAdapter.notifyItemRangeInserted(positionStart + mRecyclerFooterAdapter.getHeaderCount(),itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        mRecyclerFooterAdapter.notifyItemMoved(fromPosition + mRecyclerFooterAdapter.getHeaderCount(),toPosition + mRecyclerFooterAdapter.getHeaderCount());
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        mRecyclerFooterAdapter.notifyItemRangeRemoved(positionStart + mRecyclerFooterAdapter.getHeaderCount(),itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        mRecyclerFooterAdapter.notifyItemRangeChanged(positionStart + mRecyclerFooterAdapter.getHeaderCount(),itemCount,payload);
    }
}
