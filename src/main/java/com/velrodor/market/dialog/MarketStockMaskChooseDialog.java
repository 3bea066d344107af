/*
 * A picker dialog with two tabs, index and block, that shows stocks in a three-column grid.
 * Tapping an item reports it to the listener and closes the dialog. The index list is built from
 * resource arrays in the constructor, while the block list arrives later through setBlockData, and
 * shouldLoadBlockData tells the caller whether that has happened. onTabChanged is the one place
 * that syncs the tab styling, the empty view and the adapter with mSelectIndex. The chosen item is
 * kept so the grid can highlight it, and show refreshes the grid so a selection set while hidden
 * is drawn.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示指数列表及板块列表
 *
 */
public class MarketStockMaskChooseDialog extends Dialog implements View.OnClickListener {

    public interface OnItemSelectedListener {
        void onItemSelected(UPMarketData item);

        void onSearchClicked();
    }

    /**
     * Slot 0 is the index tab and slot 1 the block tab, matching mSelectIndex and the keys of
     * mIndexDataList.
     */
    private TextView[] mIndexTextView = new TextView[2];
    private View[] mIndexLineView = new View[2];

    private ChooseAdapter mAdapter;
    /**
     * Key 0 holds the index list from resources and key 1 the block list from setBlockData. Key 1
     * is absent until then, so get returns null for it.
     */
    private SparseArray<List<UPMarketData>> mIndexDataList = new SparseArray<>(2);

    private OnItemSelectedListener mListener;
    private UPMarketData mSelectedData;
    private View mEmptyView;

    /**
     * Stays 0 (index tab) until a tab is clicked. A dialog reused after dismissal reopens on the
     * last tab chosen.
     */
    private int mSelectIndex = 0;
    /**
     * Set by the first setBlockData call, even one that passes null or an empty list.
     */
    private boolean mAlreadyData;

    public MarketStockMaskChooseDialog(Context context, OnItemSelectedListener listener) {
        super(context, R.style.UPCommonDialogStyle);
        mIndexDataList.put(0, MarketDataUtil.makeDataList(context.getResources().getIntArray(R.array.up_market_mask_index_setCodes),
                context.getResources().getStringArray(R.array.up_market_mask_index_codes),
                context.getResources().getStringArray(R.array.up_market_mask_index_names), 5));
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_stock_choose_mask_index) {
            mSelectIndex = 0;
            onTabChanged();
        } else if (v.getId() == R.id.up_market_stock_choose_mask_subject) {
            mSelectIndex = 1;
            onTabChanged();
        } else if (v.getId() == R.id.up_market_stock_choose_mask_search) {
            if (mListener != null) {
                mListener.onSearchClicked();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_stock_choose_mask_dialog);

        mEmptyView = findViewById(R.id.up_market_choose_mask_dialog_empty_view);
        mIndexTextView[0] = (TextView) findViewById(R.id.up_market_stock_choose_mask_index_tv);
        mIndexLineView[0] = findViewById(R.id.up_market_stock_choose_mask_index_line);
        mIndexTextView[1] = (TextView) findViewById(R.id.up_market_stock_choose_mask_subject_tv);
        mIndexLineView[1] = findViewById(R.id.up_market_stock_choose_mask_subject_line);

        mAdapter = new ChooseAdapter(getContext());
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.up_market_choose_mask_dialog_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(mAdapter);
        // The decoration needs the RecyclerView's measured width, so it is added on the first
        // layout pass. The listener removes itself so the decoration is added only once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                UPAndroidUtil.removeOnGlobalLayoutListener(recyclerView, this);
                mAdapter.addItemDecoration(recyclerView);
            }
        });

        findViewById(R.id.up_market_stock_choose_mask_index).setOnClickListener(this);
        findViewById(R.id.up_market_stock_choose_mask_subject).setOnClickListener(this);
        findViewById(R.id.up_market_stock_choose_mask_search).setOnClickListener(this);

        // Applies the current tab now that the views exist.
        onTabChanged();
    }

    private void onTabChanged() {
        for (int i = 0; i < mIndexTextView.length; i++) {
            mIndexTextView[i].setSelected(i == mSelectIndex);
            mIndexLineView[i].setVisibility(i == mSelectIndex ? View.VISIBLE : View.GONE);
        }

        // For the block tab this is null before setBlockData. Both showEmptyView and setDataList
        // accept null.
        List<UPMarketData> dataList = mIndexDataList.get(mSelectIndex);
        showEmptyView(dataList);

        mAdapter.setDataList(dataList);
    }

    public class ChooseAdapter extends RecyclerView.Adapter<ChooseHolder> implements View.OnClickListener {

        private List<UPMarketData> dataList = new ArrayList<>();
        private int mLargeTextSize;
        private int mSmallTextSize;
        public int itemWidth;

        public ChooseAdapter(Context context) {
            mLargeTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_choose_mask_item_text_large_size);
            mSmallTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_choose_mask_item_text_small_size);
            itemWidth = context.getResources().getDimensionPixelSize(R.dimen.up_market_stock_choose_mask_item_width);
        }

        public void addItemDecoration(RecyclerView recyclerView) {
            // Splits the width left after three items into four equal gaps: the two edges and the
            // two spaces between columns.
            final int itemMargin = (recyclerView.getWidth() - itemWidth * 3) / (3 + 1);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    int column = position % 3;
                    // Each column gets left plus right of about 4/3 of a gap, and the offsets of
                    // neighbouring columns add up to one gap. For example, width 1000 and
                    // itemWidth 280 give itemMargin 40. Columns 0, 1 and 2 get left 40, 27, 14 and
                    // right 13, 26, 40, so every gap is 40 and integer division leaves column
                    // offsets of 53, 53 and 54.
                    outRect.left = itemMargin - column * itemMargin / 3;
                    outRect.right = (column + 1) * itemMargin / 3;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            // Only bound items carry a tag. The selection is stored before the listener call, so
            // the item is highlighted when the dialog is shown again.
            if (o != null) {
                mSelectedData = (UPMarketData) o;
                mListener.onItemSelected(mSelectedData);
                dismiss();
            }
        }

        public void setDataList(List<UPMarketData> dataList) {
            // Items are copied into the adapter's own list, so later changes to the caller's list
            // do not change the grid. A null list leaves the grid empty.
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ChooseHolder holder, int position) {
            UPMarketData data = dataList.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setTag(data);
            tv.setText(data.name);
            tv.setSelected(UPStockUtil.isSameStock(mSelectedData, data));
            // Names longer than five characters switch to the smaller text size.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, data.name.length() > 5 ? mSmallTextSize : mLargeTextSize);
        }

        @Override
        public ChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.up_market_stock_choose_mask_item, parent, false);
            view.setOnClickListener(this);
            ChooseHolder holder = new ChooseHolder(view);
            return holder;
        }
    }

    public class ChooseHolder extends RecyclerView.ViewHolder {

        public ChooseHolder(View itemView) {
            super(itemView);
        }
    }

    public void setBlockData(List<UPMarketData> dataList) {
        mAlreadyData = true;
        mIndexDataList.put(1, dataList);
        // The grid is refreshed only when the dialog is showing, on the block tab, and the list
        // has items. Otherwise the list is just stored and appears on the next onTabChanged.
        if (isShowing() && mSelectIndex == 1 && dataList != null && !dataList.isEmpty()) {
            mAdapter.setDataList(dataList);
            showEmptyView(dataList);
        }
    }

    private void showEmptyView(List<UPMarketData> dataList) {
        if (mEmptyView == null) {
            return;
        }
        // Only the block tab shows the empty view. An empty index tab just shows an empty grid.
        if (mSelectIndex == 1 && (dataList == null || dataList.isEmpty())) {
            // 显示为空的时候默认显示空引导页
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public void setSelectedData(UPMarketData selectedData) {
        mSelectedData = selectedData;
    }

    public boolean shouldLoadBlockData() {
        return !mAlreadyData;
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show, whose first call triggers onCreate and creates mAdapter. The
        // refresh redraws the highlight for any setSelectedData call made while the dialog was
        // hidden.
        mAdapter.notifyDataSetChanged();
    }
}
