/*
 * Feeds the rows of the fixed-column table to a RecyclerView and keeps their sideways scroll in
 * line with the title strip. The backing list holds leadingCount null slots followed by the given
 * rows, while the item count is totalCount, plus one when a row is expanded, plus one for a
 * footer. An expanded row gets a detail view right after it, so rows below bind one index earlier,
 * and the footer sits last. Each normal row pairs the renderer's fixed view with, when one is
 * supplied, a touch-disabled MarketHScrollView that follows the linked strip. Taps are mapped back
 * to data indices through the row's tag.
 */
package com.rendatro.qcy.ui.view.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;

import java.util.ArrayList;
import java.util.List;

public class MarketListAdapter<T> extends RecyclerView.Adapter<MarketListAdapter.RowHolder> implements View.OnClickListener, View.OnLongClickListener {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EXPAND = 1;
    public static final int TYPE_FOOTER = 2;
    public final Context context;
    public MarketHScrollView linkedScrollView;
    public final ArrayList<T> data;
    public int leadingCount;
    public int totalCount;
    public MarketFixedColumnView.ClickListener<T> clickListener;
    public Renderer<T> renderer;
    /**
     * Adapter position of the expand view, one past the data index of the expanded row, or -1 when
     * none.
     */
    public int expandIndex = -1;
    public T expandData = null;
    public View footerView;

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final View fixedView;
        public final View otherView;

        public RowHolder(View itemView, View fixedView, View otherView) {
            super(itemView);
            this.fixedView = fixedView;
            this.otherView = otherView;
        }
    }

    public MarketListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    // 添加底部视图
    public void addFooterView(View footerView) {
        this.footerView = footerView;
    }

    public final int footerCount() {
        return footerView == null ? 0 : 1;
    }


    public MarketHScrollView getLinkedScrollView() {
        return linkedScrollView;
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        if (isFooterView(position)) {
            return;
        }
        if (position == expandIndex) {
            return;
        }

        // Example: expanded data index 1 makes expandIndex 2, so position 2 is the expand view and
        // positions 3 to 5 bind rows 2 to 4.
        if (expandIndex > 0 && position > expandIndex) {
            position -= 1;
        }
        // The row is null for leading slots and for positions past the loaded rows when totalCount
        // exceeds them, so renderers must accept null.
        T row = getItem(position);
        // The tag holds the data index, leading slots included, for the click handlers.
        holder.itemView.setTag(position);
        renderer.onBindFixedView(holder.fixedView, row, position);
        renderer.onBindOtherView(holder.otherView, row, position);
    }

    public List<T> getData() {
        return data;
    }

    public T getExpandData() {
        return expandData;
    }

    public int getExpandPosition() {
        return expandIndex - 1;
    }

    public T getItem(int position) {
        if (footerView != null && position == getItemCount() - 1) {
            return null;
        }
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Example: totalCount 5 with one row expanded and a footer gives 7 items.
        return totalCount + (expandIndex > 0 ? 1 : 0) + footerCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        //底部View
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        //扩展出来的View
        if (position == expandIndex) {
            return TYPE_EXPAND;
        }
        // 普通View
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RowHolder(footerView, null, null);
        } else if (viewType == TYPE_EXPAND) {
            View expandView = renderer.onCreateExpandView(context, parent);
            RowHolder expandHolder = new RowHolder(expandView, null, null);
            // The expand view is filled only at creation, so its holder is not reused for another row.
            expandHolder.setIsRecyclable(false);
            return expandHolder;
        }
        LinearLayout rowView = new LinearLayout(context);
        rowView.setOrientation(LinearLayout.HORIZONTAL);
        rowView.setBackgroundColor(context.getResources().getColor(R.color.market_common_content_bg_color));
        // Descendants cannot take focus, so the row itself receives focus and the click and
        // long-click set just below.
        rowView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        rowView.setOnClickListener(this);
        rowView.setOnLongClickListener(this);
        // The fixed view is added here, so the renderer must return it unattached, since a view
        // that already has a parent cannot be added again.
        View fixedView = renderer.onCreateFixedView(context, rowView);

        if (fixedView != null) {
            // 将左边的固定视图加入到行视图中
            rowView.addView(fixedView);
            fixedView.setBackgroundResource(com.rendatro.qcy.R.drawable.common_transparent_item_selector);
        }

        // 行中的滚动视图
        View otherView = renderer.onCreateOtherView(context);

        if (otherView != null) {
            otherView.setBackgroundResource(com.rendatro.qcy.R.drawable.common_transparent_item_selector);

            // 需要滚动的行内容
            MarketHScrollView scrollView = new MarketHScrollView(context);
            // Row strips ignore touch and move only through the sync listener and the scrollTo
            // below.
            scrollView.setScrollable(false);
            scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // One-shot: after the row's first layout, the strip jumps to the title strip's
                    // current offset so a newly shown row lines up with the columns above.
                    scrollView.removeOnLayoutChangeListener(this);
                    //在行视图布局完成后，执行滚动操作
                    if (linkedScrollView != null) {
                        scrollView.scrollTo(linkedScrollView.getScrollX(), 0);
                    }
                }
            });
            scrollView.addView(otherView);
            if (linkedScrollView != null) {
                // Only rows created while a strip is linked follow it; a recycled row keeps this
                // listener along with its holder.
                linkedScrollView.addScrollListener(new ScrollSyncListener(scrollView));
            }
            rowView.addView(scrollView);
        }
        return new RowHolder(rowView, fixedView, otherView);
    }

    public void bindData(List<T> data, Renderer<T> renderer) {
        // A null list is treated as empty, with no leading slots and a total of zero.
        setPageData(data, 0, data == null ? 0 : data.size(), renderer);
    }

    public boolean isFooterView(int position) {
        return footerView != null && position == getItemCount() - 1;
    }

    public void linkScrollView(MarketHScrollView scrollView) {
        this.linkedScrollView = scrollView;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            if (clickListener != null) {
                // Reports the real rows and the index in them, skipping the leading slots.
                clickListener.onItemClick(data.subList(leadingCount, data.size()), position - leadingCount);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            if (clickListener != null) {
                // Unlike onClick, the long click passes the whole list with its leading nulls and
                // the unshifted index.
                clickListener.onItemLongClick(v, data, position);
            }
        }
        // Consuming the long press stops a click from following it.
        return true;
    }

    public void setClickListener(MarketFixedColumnView.ClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setExpandPosition(int expandIndexPosition, T data) {
        if (expandIndexPosition > -1) {
            //expandIndex Position比data list 增加了一行，所以这里需要+1
            this.expandIndex = expandIndexPosition + 1;
            this.expandData = data;
        } else {
            this.expandIndex = -1;
            this.expandData = null;
        }
        notifyDataSetChanged();
    }

    public void setPageData(List<T> data, int leadingCount, int totalCount, Renderer<T> renderer) {
        this.data.clear();
        if (renderer == null) {
            throw new IllegalArgumentException("callback may not be null");
        }
        this.renderer = renderer;

        //设置需要分页的位置
        this.leadingCount = Math.max(leadingCount, 0);
        //设置分页的总数量，totalCount可能大于实际的数据量data.size
        this.totalCount = totalCount < 0 ? data == null ? 0 : data.size() : totalCount;

        //填充空白位置
        for (int i = 0; i < this.leadingCount; i++) {
            this.data.add(null);
        }

        // Inserting at leadingCount is the same as appending, since the list then holds only the
        // leading nulls. Example: leadingCount 20, 10 rows and totalCount 100 give a 30-entry list
        // and 100 items, so positions 30 to 99 bind null.
        if (data != null) {
            this.data.addAll(this.leadingCount, data);
        }

        if (expandData != null) {
            // A kept expansion survives only if its data index still holds a row that the renderer
            // judges unchanged; otherwise it is dropped.
            if (getExpandPosition() < this.data.size()) {
                T expandItem = this.data.get(getExpandPosition());
                //用每个项目的细节来判断两个项目是否一样
                if (renderer.isExpandDataChanged(expandData, expandItem)) {
                    // 取消展开
                    this.expandIndex = -1;
                    this.expandData = null;
                }
            } else {
                // 取消展开
                this.expandIndex = -1;
                this.expandData = null;
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Builds and fills the row parts. Fixed and other views are created once per holder and bound
     * per position, and the expand view is built whenever a holder for it is needed.
     * isExpandDataChanged decides whether an expansion survives new data.
     */
    public interface Renderer<T> {
        View onCreateFixedView(Context context, ViewGroup parent);

        View onCreateExpandView(Context context, ViewGroup parent);

        void onBindFixedView(View view, T data, int position);

        /**
         * The other view gets no parent here, since the adapter wraps it in its own horizontal
         * scroll view.
         */
        View onCreateOtherView(Context context);

        void onBindOtherView(View view, T data, int position);

        boolean isExpandDataChanged(T oldData, T newData);
    }

    /**
     * Relays each title-strip scroll to one row strip as a smooth scroll to the same offset.
     */
    public class ScrollSyncListener implements MarketHScrollView.ScrollListener {
        public MarketHScrollView scrollView;

        public ScrollSyncListener(MarketHScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged(int x, int y, int oldx, int oldy) {
            scrollView.smoothScrollTo(x, y);
        }
    }
}
