/*
 * Shows news columns as a horizontally scrolling tab row, plus a "more" button that opens a dialog
 * listing the same columns in a three-column grid. Tabs, dialog and adapter all read
 * mColumnDataList and mSelectedIndex. A selection from either place goes through
 * updateSelectedTab, which highlights the tab, scrolls it into view and notifies the listener.
 * setColumnData refills the list, inflates extra tabs when needed and hides unused ones, while a
 * shadow view is hidden once the row is scrolled to its end.
 */
package com.velrodor.market.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.common.widget.UPHScrollView;
import com.velrodor.market.R;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;

import java.util.ArrayList;
import java.util.List;

public class MarketStockNoticeHeaderView extends LinearLayout implements View.OnClickListener {
    private LinearLayout mContentView;
    private UPHScrollView mScrollView;
    private List<TextView> mTabViews;
    private List<UPNewsColumnInfo> mColumnDataList;

    private OnTabSelectedListener mSelectedListener;

    private NoticeDialog mDialog;

    /**
     * Starts at 0, so the first tab is marked selected on the first setColumnData, and clicking it
     * does nothing because updateSelectedTab ignores the current index.
     */
    private int mSelectedIndex;

    public MarketStockNoticeHeaderView(Context context) {
        this(context, null);
    }

    public MarketStockNoticeHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketStockNoticeHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.up_market_stock_notice_header_view, this);
        mContentView = (LinearLayout) findViewById(R.id.up_market_stock_notice_header_content);
        mColumnDataList = new ArrayList<>();
        // Holds the tabs from the layout plus any inflated later; tabs are hidden but never
        // removed.
        mTabViews = new ArrayList<>(10);
        // Every child of the content layout is cast to TextView and reused as a tab.
        for (int i = 0; i < mContentView.getChildCount(); i++) {
            TextView view = (TextView) mContentView.getChildAt(i);
            view.setOnClickListener(this);
            mTabViews.add(view);
        }
        findViewById(R.id.up_market_stock_notice_header_more).setOnClickListener(this);
        mScrollView = (UPHScrollView) findViewById(R.id.up_market_stock_notice_header_scrollview);
        final View shadowView = findViewById(R.id.up_market_stock_notice_header_shadow);
        mScrollView.addScrollChangeObserver(new UPHScrollView.UPOnScrollChangeObserver() {
            @Override
            public void onScrollChanged(int l, int t, int oldL, int oldT) {
                // Uses the last visible tab, or the last tab view when there is no data. With that
                // tab's right edge at 800 and a scroll width of 300, the shadow hides once the
                // offset reaches 500.
                int last = mColumnDataList.isEmpty() ? mTabViews.size() - 1 : mColumnDataList.size() - 1;
                if (l >= mTabViews.get(last).getRight() - mScrollView.getWidth()) {
                    shadowView.setVisibility(View.GONE);
                } else {
                    shadowView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Created here, but its onCreate and adapter only run on the first show().
        mDialog = new NoticeDialog(context);
    }

    /**
     * Only grows the tab list to the given size; surplus tabs are left for setColumnData to hide.
     */
    private void addTabView(int size) {
        while (mTabViews.size() < size) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_notice_header_text_view, mContentView, false);
            mContentView.addView(view);
            view.setOnClickListener(this);
            mTabViews.add(view);
        }
    }

    /**
     * A negative index (indexOf found no match) and the current index are both ignored, so the
     * listener fires only on a real change.
     */
    private void updateSelectedTab(int index) {
        if (index >= 0 && mSelectedIndex != index) {
            mSelectedIndex = index;
            for (int i = 0; i < mTabViews.size(); i++) {
                if (i == mSelectedIndex) {
                    TextView view = mTabViews.get(i);
                    view.setSelected(true);
                    // right is how far the tab extends past the visible right edge. For example,
                    // with right edge 700, width 400 and scrollX 100 it is 200, so the row scrolls
                    // by 200 plus one tab width. Otherwise, if the tab sits within one tab width
                    // of the left edge, the row scrolls back to leave that gap.
                    int right = view.getRight() - mScrollView.getWidth() - mScrollView.getScrollX();
                    if (right > 0) {
                        mScrollView.smoothScrollBy(right + view.getWidth(), 0);
                    } else if (mScrollView.getScrollX() > view.getLeft() - view.getWidth()) {
                        mScrollView.smoothScrollBy(view.getLeft() - view.getWidth() - mScrollView.getScrollX(), 0);
                    }
                } else {
                    mTabViews.get(i).setSelected(false);
                }
            }
            if (mSelectedListener != null) {
                mSelectedListener.onTabSelected(mSelectedIndex, mColumnDataList.get(mSelectedIndex));
            }
        }
    }

    public int getDataCount() {
        return mColumnDataList.size();
    }

    /**
     * Returns null when the index is beyond the list, such as when it is empty or was replaced by
     * a shorter list, because setColumnData keeps the old index.
     */
    public UPNewsColumnInfo getSelectedItem() {
        if (mColumnDataList.size() > mSelectedIndex) {
            return mColumnDataList.get(mSelectedIndex);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_stock_notice_header_more) {
            mDialog.show();
        } else if (v.getTag() != null) {
            UPNewsColumnInfo item = (UPNewsColumnInfo) v.getTag();
            int index = mColumnDataList.indexOf(item);
            updateSelectedTab(index);
        }
    }

    /**
     * Copies the given items into the existing list, so later changes to the caller's list do not
     * affect the tabs.
     */
    public void setColumnData(List<UPNewsColumnInfo> data) {
        mColumnDataList.clear();
        if (data != null) {
            mColumnDataList.addAll(data);
        }
        addTabView(mColumnDataList.size());
        for (int i = 0; i < mTabViews.size(); i++) {
            TextView view = mTabViews.get(i);
            view.setSelected(i == mSelectedIndex);
            if (i < mColumnDataList.size()) {
                UPNewsColumnInfo item = mColumnDataList.get(i);
                view.setText(item.name);
                view.setTag(item);
                view.setVisibility(VISIBLE);
            } else {
                view.setTag(null);
                view.setVisibility(GONE);
            }
        }
        // Showing an already open dialog re-runs notifyDataSetChanged so the grid reflects the new
        // list.
        if (mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mSelectedListener = listener;
    }

    public class NoticeDialog extends Dialog {
        private NoticeAdapter mAdapter;

        public NoticeDialog(@NonNull Context context) {
            super(context, R.style.UPCommonDialogStyle);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.up_market_stock_notice_dialog);
            final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.up_market_stock_notice_dialog_recycler);
            mAdapter = new NoticeAdapter(getContext());
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(mAdapter);
            // The decoration needs the laid-out width, so it is added once after the first layout
            // and the listener removes itself.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    UPAndroidUtil.removeOnGlobalLayoutListener(recyclerView, this);
                    mAdapter.addItemDecoration(recyclerView);
                }
            });

        }

        @Override
        public void show() {
            // mAdapter is created in onCreate, which runs during the first super.show(), so the
            // refresh must come after it.
            super.show();
            mAdapter.notifyDataSetChanged();
        }
    }

    public class NoticeAdapter extends RecyclerView.Adapter<NoticeViewHolder> implements View.OnClickListener {
        public int itemWidth;

        public NoticeAdapter(Context context) {
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_choose_mask_item_width);
        }

        public void addItemDecoration(RecyclerView recyclerView) {
            // Splits the width left after three items into four equal gaps. The offsets give col 0
            // m and m/3, col 1 2m/3 and 2m/3, and col 2 m/3 and m, so every column gets 4m/3 in
            // total. For example, width 1000 and itemWidth 300 give m = 25, and integer division
            // yields 25/8, 17/16 and 9/25.
            final int itemMargin = (recyclerView.getWidth() - itemWidth * 3) / 4;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int num = parent.getChildAdapterPosition(view) % 3;
                    outRect.left = itemMargin - num * itemMargin / 3;
                    outRect.right = (num + 1) * itemMargin / 3;
                }
            });
        }

        @Override
        public int getItemCount() {
            return mColumnDataList.size();
        }

        @Override
        public void onClick(View v) {
            if (v.getTag() != null) {
                UPNewsColumnInfo item = (UPNewsColumnInfo) v.getTag();
                int index = mColumnDataList.indexOf(item);
                updateSelectedTab(index);
                mDialog.dismiss();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
            UPNewsColumnInfo item = mColumnDataList.get(position);
            TextView view = (TextView) holder.itemView;
            view.setTag(item);
            view.setText(item.name);
            view.setSelected(position == mSelectedIndex);
        }

        @NonNull
        @Override
        public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One adapter-level listener serves every item; the column is read back from the view
            // tag set in onBindViewHolder.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.up_market_stock_choose_mask_item, parent, false);
            view.setOnClickListener(this);
            return new NoticeViewHolder(view);
        }
    }

    public class NoticeViewHolder extends RecyclerView.ViewHolder {
        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Called only when the selection changes, with the index into the current column list and its
     * item.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index, UPNewsColumnInfo columnInfo);
    }
}
