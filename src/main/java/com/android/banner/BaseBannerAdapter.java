/*
 * Supplies pages to a RecyclerView-based pager. Subclasses choose a layout for each position and
 * fill each page, while this adapter owns its own copy of the item list and forwards taps. setData
 * replaces the whole list and redraws every page. The layout id that getLayoutId returns is also
 * the view type, so onCreateViewHolder can inflate it directly. A click reports the holder's
 * current position to pageClickListener, which is read at click time, so it can be set after pages
 * are bound.
 */
package com.android.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page adapter of {@link BannerViewPager}: one layout per page (getLayoutId) filled by bindView
 * with the page's item, its position and the number of pages.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BannerViewHolder<T>> {
    /**
     * The adapter's own copy of the pages. getData returns this live list, so edits made through
     * it are not followed by a notify call.
     */
    final List<T> data = new ArrayList<>();
    BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int position);

    public abstract void bindView(BannerViewHolder<T> holder, T data, int position, int pageSize);

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            // A null list leaves the pager with zero pages rather than failing.
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Because the view type is the layout resource id, two positions share recycled holders
        // only when they return the same layout.
        return getLayoutId(position);
    }

    @NonNull
    @Override
    public BannerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // ViewPager2 pages must fill the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BannerViewHolder<T> holder, int position) {
        // pageSize is the full item count, e.g. 4 banners give every bindView call pageSize 4 and
        // positions 0 to 3.
        bindView(holder, data.get(position), position, data.size());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // a page that moved since binding reports its current index; NO_POSITION, seen
                // while a page is being removed, is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pageClickListener != null && pos != RecyclerView.NO_POSITION) {
                    pageClickListener.onPageClick(v, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
