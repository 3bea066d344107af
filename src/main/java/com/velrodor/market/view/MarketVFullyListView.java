/*
 * Lays out every item of a MarketBaseRecyclerAdapter as a plain child of a vertical LinearLayout,
 * without recycling, with inset divider views between items. setAdapter registers an observer
 * whose onChanged rebuilds the children when the item count changes and then rebinds every holder.
 * Clicks go back to the adapter's listener using the position stored in each item's tag. An
 * optional empty view sits at child index 0 and survives rebuilds.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketBaseRecyclerAdapter;

import java.util.LinkedHashMap;

public class MarketVFullyListView extends LinearLayout implements View.OnClickListener {

    private View mEmptyView;
    /**
     * Keeps item views in insertion order, so rebinding walks them top to bottom; its size is
     * compared with the adapter count to decide on a rebuild.
     */
    private final LinkedHashMap<View, RecyclerView.ViewHolder> mViewHolderMap = new LinkedHashMap<>();

    private MarketBaseRecyclerAdapter mAdapter;

    public MarketVFullyListView(Context context) {
        this(context, null);
    }

    public MarketVFullyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The old adapter stops sending updates first. notifyDataSetChanged drives onChanged at once,
     * which builds every row because the map was just cleared. Passing null leaves the current
     * rows in place.
     */
    public void setAdapter(MarketBaseRecyclerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }

        mAdapter = adapter;
        if (mAdapter != null) {
            removeItemViews();
            mViewHolderMap.clear();
            mAdapter.registerAdapterDataObserver(mObserver);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.up_market_v_full_list_empty_view, this, false);
            addView(mEmptyView, 0);
        }
    }

    public void removeEmptyView() {
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (mAdapter != null && mAdapter.mListener != null) {
            // The tag holds the position assigned in onChanged.
            int position = (int) v.getTag();
            mAdapter.mListener.onItemClick(mAdapter.getItemList(), position);
        }
    }

    private void addDivider() {
        View view = new View(getContext());
        view.setBackgroundResource(R.color.up_common_divider_color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.up_common_divider_height));
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.up_common_item_padding_left);
        addView(view, params);
    }

    /**
     * Relies on showEmptyView having put the empty view at index 0, so only the rows and dividers
     * after it are removed.
     */
    private void removeItemViews() {
        if (mEmptyView == null) {
            removeAllViews();
        } else {
            removeViews(1, getChildCount() - 1);
        }
    }

    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int viewCount = mViewHolderMap.size();
            int count = mAdapter.getItemCount();
            // A rebuild happens only when the count differs; with an equal count the existing
            // holders are reused and only rebound. Three items give item, divider, item, divider,
            // item, after the empty view if there is one.
            if (viewCount != count) {
                removeItemViews();
                mViewHolderMap.clear();
                for (int i = 0; i < count; i++) {
                    RecyclerView.ViewHolder viewHolder = mAdapter.onCreateViewHolder(MarketVFullyListView.this, 0);
                    viewHolder.itemView.setOnClickListener(MarketVFullyListView.this);
                    viewHolder.itemView.setTag(i);
                    addView(viewHolder.itemView);
                    mViewHolderMap.put(viewHolder.itemView, viewHolder);
                    if (i < count - 1) {
                        addDivider();
                    }
                }
            }
            for (View view : mViewHolderMap.keySet()) {
                int position = (int) view.getTag();
                mAdapter.onBindViewHolder(mViewHolderMap.get(view), position);
            }
        }
    };
}
