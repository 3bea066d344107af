/*
 * Wraps the caller's adapter and places its rows between an optional header row at position 0 and
 * one footer row that is always last. Each callback maps a wrapper position to a caller position
 * by subtracting the header row. The header and footer are handled here, and every other position
 * and view type passes through. The header and footer also span the whole width in grid and
 * staggered grid layouts.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Objects;

/**
 * Description：适配器框架
 */
public class RecyclerFooterAdapter extends RecyclerView.Adapter {
    /**
     * Negative so they stay apart from the wrapped adapter's own view types, as long as that
     * adapter does not use -1 or -2.
     */
    private final static int TYPE_FOOTER = -2;
    private final static int TYPE_HEADER = -1;
    /**
     * Extra rows added to the wrapped count: header plus footer, or the footer alone.
     */
    private final static int VIEW_TYPE_COUNT_HAS_HEADER = 2;
    private final static int VIEW_TYPE_COUNT_NO_HEADER = 1;
    private View mFooterView;
    private RecyclerHeaderView mRecyclerHeaderView;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    public RecyclerFooterAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
    }

    private boolean isFooter(int position) {
        // True only for the last position, getItemCount() - 1.
        return position < getItemCount() && position >= getItemCount() - 1;
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
    }

    public void addHeaderView(RecyclerHeaderView recyclerHeaderView) {
        mRecyclerHeaderView = recyclerHeaderView;
    }

    /**
     * Rows ahead of the wrapped items: 1 with a header, else 0.
     */
    int getHeaderCount() {
        return mRecyclerHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, 5 wrapped items give 6 rows without a header and 7 with one.
        if (mRecyclerHeaderView == null) {
            return mAdapter.getItemCount() + VIEW_TYPE_COUNT_NO_HEADER;
        } else {
            return mAdapter.getItemCount() + VIEW_TYPE_COUNT_HAS_HEADER;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mRecyclerHeaderView == null) {
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position);
        } else {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            // With 5 items and a header, position 0 is the header, positions 1 to 5 map to wrapped
            // positions 0 to 4, and position 6 is the footer.
            return mAdapter.getItemViewType(position - 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when this adapter is
        // attached.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header and footer take every span; all other rows take one.
                    if (getItemViewType(position) == TYPE_FOOTER || getItemViewType(position) == TYPE_HEADER) {
                        return gridManager.getSpanCount();

                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (mRecyclerHeaderView == null) {
            // The footer is not bound here; KRecyclerView changes its content through the footer
            // view directly.
            if (!isFooter(position)) {
                mAdapter.onBindViewHolder(holder, position);
            }
        } else {
            // The header is bound through the header view's own hook, which receives position 0.
            if (position == 0 && holder instanceof RecyclerHeaderViewHolder) {
                mRecyclerHeaderView.onBindViewHolder(((RecyclerHeaderViewHolder) holder), position);
            } else if (!isFooter(position)) {
                mAdapter.onBindViewHolder(holder, position - 1);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Throws a NullPointerException if no footer view was given; the same footer view
            // instance goes to every footer holder created.
            Objects.requireNonNull(mFooterView, "footerview==null");
            return new RecyclerFooterViewHolder(mFooterView);
        }
        if (viewType == TYPE_HEADER) {
            Objects.requireNonNull(mRecyclerHeaderView, "headerView==null");
            // The header view creates a holder around itself.
            return mRecyclerHeaderView.onCreateViewHolder();
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * 只有瀑布流才用的上
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // In a staggered grid, the header and footer are set to full span as their holders attach.
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isFooter(holder.getLayoutPosition()) || getItemViewType(holder.getLayoutPosition()) == TYPE_HEADER) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
