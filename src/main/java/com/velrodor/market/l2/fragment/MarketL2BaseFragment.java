/*
 * Base for fragments that show market rows in a table with a fixed first column, sortable column
 * headers, an empty or error panel, a progress bar and pull-to-refresh. Subclasses supply the
 * column titles, the layout params for each column, the sorting and the binding of each cell. The
 * base builds the header row and the row views, with column 0 as the fixed name and code column
 * and columns 1 and up as cells found by their title tag. Incoming rows pass through setDataList,
 * which defers while the list scrolls, sorts locally unless sorting is done by a new data request,
 * mirrors the rows into UPMarketData for stock navigation and switches the visible panel. Header
 * clicks change mSortColumnIndex and mSortType, then either request fresh data or re-sort the
 * current rows; initView must run before any of this, because these paths use mListView.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketFixedColumnAdapter;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketFixedColumnView;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.market.data.UPMarketL2PoolData;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;

import java.util.ArrayList;
import java.util.List;

public abstract class MarketL2BaseFragment<T> extends MarketBaseFragment implements MarketFixedColumnAdapter.Callback<T>, MarketFixedColumnView.OnItemClickListener<T> {
    /**
     * Pixel sizes read in initView; updateTextSize chooses among them by name length.
     */
    public int mLargerTextSize;
    public int mSmallerTextSize;
    public int mMiddleTextSize;

    /**
     * Column header texts; index 0 is the fixed column, and entries from 1 up also serve as tags
     * for finding each cell in a row, so they must be distinct.
     */
    public String[] mListTitles;

    /**
     * Header views in column order, each tagged with its integer index for the click listener.
     */
    private View[] mTitleViews;

    // 默认为降序排序
    public int mSortType = 2;
    /**
     * Index into mListTitles of the current sort column; initView sets it from
     * getDefaultSortColumnIndex before the headers are built.
     */
    public int mSortColumnIndex;

    private ProgressBar mProgressBar;
    public MarketFixedColumnView<T> mListView;

    public UPEmptyView mEmptyView;
    public boolean mIsRequesting;

    private boolean mEnablePullToRefresh = true;
    /**
     * Kept current by mScrollListener so setDataList can tell whether the list is moving.
     */
    public int mScrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Rows currently shown, kept in the same order as mMarketDataList after sorting.
     */
    public List<T> mDataList;
    /**
     * UPMarketData mirror of mDataList in the same order; it is passed with the clicked position
     * to open the stock page and rebuilt each time a data set is applied.
     */
    public ArrayList<UPMarketData> mMarketDataList;

    /**
     * Set when data arrived during a scroll and was stored but not displayed; the idle scroll
     * callback then applies it.
     */
    private boolean mShouldLayout;

    /**
     * Header currently showing the sort arrow, kept so its icon can be reset when another column
     * is chosen.
     */
    private TextView mSortColumnView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // The state is recorded before forwarding, so overrides of onScrollStateChanged
            // already see the new value.
            mScrollState = newState;
            MarketL2BaseFragment.this.onScrollStateChanged(recyclerView, newState);
        }
    };

    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the integer column index set in initColumnTitleView; only columns above 0
            // have this listener.
            int tag = (int) v.getTag();
            if (!enableSort(tag)) {
                return;
            }
            TextView lastSortView = mSortColumnView;
            TextView sortView = (TextView) v;
            int lastSortColumn = mSortColumnIndex;
            // Example: with column 2 sorted descending (2), clicking column 2 gives sortType(2, 2,
            // 2) = 1, ascending, and clicking it again gives 2; clicking column 3 instead gives 2,
            // and the old column's arrow is reset below.
            mSortType = sortType(lastSortColumn, tag, mSortType);
            if (lastSortColumn != tag && lastSortView != null) {
                lastSortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
            }
            sortView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
            mSortColumnView = sortView;
            mSortColumnIndex = tag;
            // When sorting is done by the data request, the list is reloaded for the new column
            // and order; otherwise the current rows are re-sorted locally through setDataList.
            if (sortDataByRefreshData()) {
                startRefreshData(0);
            } else {
                setDataList(mDataList);
                onSortDataChanged();
            }
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_l2_common_fragment;
    }

    @Override
    public void initView(View root) {
        // Must come before initColumnTitleView, which compares each index with mSortColumnIndex to
        // place the initial arrow.
        mSortColumnIndex = getDefaultSortColumnIndex();

        mProgressBar = root.findViewById(R.id.up_market_progress_bar);
        mEmptyView = root.findViewById(R.id.up_market_empty_view);

        mListView = root.findViewById(R.id.up_market_list_view);
        mListView.setMaskEnable(isMaskEnable());
        mListView.setCallback(this, this);
        mListView.getRefreshLayout().setRefreshListener(this);
        // Hands over any rows already held in mDataList when the view is created.
        mListView.setData(mDataList);
        // initColumnTitleView and the row view builders both need the titles, so they are read
        // before either runs.
        mListTitles = getListTitles();

        initColumnTitleView();

        // Reapplies a setting that may have been made before mListView existed, when
        // setEnablePullToRefresh could only store the flag.
        setEnablePullToRefresh(mEnablePullToRefresh);

        Resources resources = getResources();
        mLargerTextSize = resources.getDimensionPixelSize(R.dimen.up_market_fixed_column_larger_text_size);
        mSmallerTextSize = resources.getDimensionPixelSize(R.dimen.up_market_fixed_column_smaller_text_size);
        mMiddleTextSize = resources.getDimensionPixelSize(R.dimen.up_market_fixed_column_middle_text_size);

        // Removing the listener first keeps a second initView call from registering it twice.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
    }

    @Override
    public void onBindFixedView(View view, T itemData, int position) {
        if (itemData == null) {
            return;
        }
        TextView nameView = view.findViewById(R.id.up_market_name);
        TextView codeView = view.findViewById(R.id.up_market_code);
        TextView tagView = view.findViewById(R.id.up_market_tag);
        updateFixedView(nameView, codeView, tagView, itemData);
    }

    @Override
    public void onBindOtherView(View view, T itemData, int position) {
        if (itemData == null) {
            return;
        }
        int len = mListTitles.length;
        // Starts at 1 because column 0 is the fixed view; each cell is looked up by the title tag
        // it was given in onCreateOtherView.
        for (int i = 1; i < len; i++) {
            View rootView = view.findViewWithTag(mListTitles[i]);
            updateView(rootView, i, itemData);
        }
    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup root) {
        return null;
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup root) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.up_market_l2_column_name_view, root, false);
        // The fixed part uses the same layout params as header 0, so its width lines up with the
        // header.
        view.setLayoutParams(getTitleLayoutParams(0));
        return view;
    }

    @Override
    public View onCreateOtherView(Context context) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

        int len = mListTitles.length;
        for (int i = 1; i < len; i++) {
            View child = onCreateView(context, view, i);
            child.setTag(mListTitles[i]);
            // Each cell gets the header's layout params for the same index, so cell widths match
            // the column titles.
            view.addView(child, getTitleLayoutParams(i));
        }

        return view;
    }

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    @Override
    public void onItemClick(List<T> list, int position) {
        // The position indexes mMarketDataList, which sortMarketData built in the same order as
        // the shown rows.
        MarketRouteUtil.startStockActivity(getContext(), mMarketDataList, position);
    }

    @Override
    public void onItemLongClick(View view, List<T> list, int position) {
    }

    @Override
    public void stopRefreshData() {
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setDataList(List<T> list) {
        setDataList(list, true);
    }

    /**
     * With showEmptyView true the list becomes the new data; with false the call is treated as a
     * failed load, and the error panel appears only when there is no earlier data to keep.
     */
    public void setDataList(List<T> list, boolean showEmptyView) {
        // Views are touched below, so nothing happens once the fragment is detached.
        if (!isAdded()) {
            return;
        }
        if (showEmptyView) {
            this.mDataList = list;
            // While the list scrolls, the rows are stored and mShouldLayout marks them for
            // onScrollStateChanged to apply once scrolling stops; the refresh indicator is left as
            // it is until then.
            if (mScrollState != RecyclerView.SCROLL_STATE_IDLE) {
                mShouldLayout = true;
                return;
            }
            mShouldLayout = false;
            // Cleared so an empty list leaves no stale navigation targets; sortMarketData rebuilds
            // it for non-empty lists.
            mMarketDataList = null;
            if (list == null || list.isEmpty()) {
                showEmptyView();
            } else {
                // The local sort is skipped when the request has already returned rows in the
                // chosen order.
                if (!sortDataByRefreshData()) {
                    sortData(list, mSortColumnIndex, mSortType);
                }
                // Runs after sorting so navigation positions match the displayed order.
                sortMarketData(list);
                showRecycleView();
            }
            mListView.setData(list);
        } else {
            if (mDataList == null || mDataList.size() == 0) {
                showErrorView();
            }
        }
        // Ends any pull-to-refresh animation on both the data path and the error path.
        mListView.getRefreshLayout().stop();
    }

    public int getDefaultSortColumnIndex() {
        // Column 2 is the initial sort column unless a subclass overrides this.
        return 2;
    }

    /**
     * Must reorder list in place, because nothing is returned and the same list is then shown and
     * mirrored.
     */
    public abstract void sortData(List<T> list, int sortColumn, int sortType);

    public void onSortDataChanged() {

    }

    /**
     * Builds mMarketDataList only for a non-empty list; with null or empty input the field keeps
     * its previous value.
     */
    public void sortMarketData(List<T> list) {
        if (list != null && !list.isEmpty()) {
            mMarketDataList = new ArrayList<>(list.size());
            for (T data : list) {
                UPMarketData marketData;
                // Rows that are already UPMarketData are used as they are; other rows get a new
                // object filled by updateMarketData.
                if (data instanceof UPMarketData) {
                    marketData = (UPMarketData) data;
                } else {
                    marketData = new UPMarketData();
                    updateMarketData(data, marketData);
                }
                mMarketDataList.add(marketData);
            }
        }
    }

    /**
     * Copies only setCode and code; any type other than the three listed leaves marketData with
     * its default field values.
     */
    public void updateMarketData(T data, UPMarketData marketData) {
        if (data instanceof UPMarketL2PoolData) {
            UPMarketL2PoolData poolData = (UPMarketL2PoolData) data;
            marketData.setCode = poolData.setCode;
            marketData.code = poolData.code;
        } else if (data instanceof UPMarketMoneyRankData) {
            UPMarketMoneyRankData rankData = (UPMarketMoneyRankData) data;
            marketData.setCode = rankData.setCode;
            marketData.code = rankData.code;
        } else if (data instanceof UPMarketIndexStockData) {
            UPMarketIndexStockData stockData = (UPMarketIndexStockData) data;
            marketData.setCode = stockData.setCode;
            marketData.code = stockData.code;
        }
    }

    public boolean sortDataByRefreshData() {
        return false;
    }

    public void setSortType(int type) {
        mSortType = type;
    }

    public int getSortColumnIndex() {
        return mSortColumnIndex;
    }

    /**
     * Returns 1 (ascending) only when the same column is clicked again while it was descending
     * (2); every other case, including a new column, starts at descending.
     */
    public int sortType(int lastSortColumn, int currentType, int preSortType) {
        if (lastSortColumn == currentType && preSortType == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 2 maps to the descending arrow and 1 to the ascending arrow; any other value, such as the 0
     * used to reset a header, gives the neutral icon.
     */
    private Drawable getSortDrawable(int type) {
        if (type == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_market_icon_sort_descend);
        } else if (type == 1) {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_market_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getContext(), R.drawable.up_market_icon_sort_none);
        }
    }

    public void updateStockTag(TextView tagView, int marketId) {
        // An empty tag string hides the view, so rows whose market has no tag show no badge.
        String tag = MarketStockUtil.getStockTagStr(getContext(), marketId);
        if (TextUtils.isEmpty(tag)) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
            tagView.setTextColor(MarketStockUtil.getStockTagColor(getContext(), marketId));
            tagView.setBackgroundResource(MarketStockUtil.getStockTagBgRes(marketId));
        }
    }

    public void updateTextSize(TextView nameView) {
        // 根据股票的名字对其显示大小做调整
        int length = nameView.length();
        // Example: a 10-character name uses mSmallerTextSize, an 8- or 9-character name uses
        // mMiddleTextSize, and 7 or fewer use mLargerTextSize.
        if (length > 9) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (length > 7) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    /**
     * Called for every index from 0 to mListTitles.length - 1, both for the headers and for each
     * row's cells.
     */
    public abstract ViewGroup.LayoutParams getTitleLayoutParams(int index);

    public void showLoadingView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        showEmptyView(null);
    }

    /**
     * The list stays visible with its header row hidden, so the empty panel takes the place of the
     * rows.
     */
    public void showEmptyView(String emptyViewMsg) {
        if (!isAdded()) {
            return;
        }
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.GONE);

        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, emptyViewMsg);

        mProgressBar.setVisibility(View.GONE);
    }

    public void showErrorView() {
        if (!isAdded()) {
            return;
        }

        mEmptyView.setVisibility(View.VISIBLE);
        // The retry action shows the progress bar and starts a fresh load through
        // startRefreshData.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MarketL2BaseFragment.this.showLoadingView();
                startRefreshData(0);
            }
        });
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.GONE);

        mProgressBar.setVisibility(View.GONE);
    }

    public void showRecycleView() {
        if (!isAdded()) {
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setTitleViewVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
    }

    public abstract String[] getListTitles();

    public abstract void updateFixedView(TextView nameView, TextView codeView, TextView tagView, T itemData);

    /**
     * rootView is the cell tagged with mListTitles[titleIndex], created by onCreateView for that
     * same index.
     */
    public abstract void updateView(View rootView, int titleIndex, T itemData);

    public boolean enableSort(int index) {
        return true;
    }

    public boolean isMaskEnable() {
        return true;
    }

    /**
     * May be called before initView; the flag is stored and applied to the refresh layout once
     * mListView exists.
     */
    public void setEnablePullToRefresh(boolean enable) {
        mEnablePullToRefresh = enable;
        if (mListView != null) {
            mListView.getRefreshLayout().setRefreshEnabled(enable);
        }
    }

    public View onCreateTitleView(int index, String titleStr) {
        // Inflated without a parent, so its sizing comes from the layout params that
        // initColumnTitleView pairs with it.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.up_market_l2_title_view, null);
        view.setText(titleStr);
        // The fixed column's header is left-aligned with padding and starts without a sort arrow.
        if (index == 0) {
            Resources resources = getResources();
            view.setPadding(resources.getDimensionPixelSize(R.dimen.up_market_base_item_padding), 0, 0, 0);
            view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The initial arrow goes on the default column only if that column is sortable; the header
        // is also recorded in mSortColumnView so it can be reset later.
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = view;
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        // Any non-sortable column has its drawables cleared, which overrides whatever the title
        // layout supplies.
        if (!enableSort(index)) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return view;
    }

    private void initColumnTitleView() {
        int len = mListTitles.length;
        ViewGroup.LayoutParams[] layouts = new ViewGroup.LayoutParams[len];
        mTitleViews = new View[len];
        for (int i = 0; i < len; i++) {
            View view = onCreateTitleView(i, mListTitles[i]);
            view.setTag(i);
            // Column 0 gets no click listener, so a header click can never make it the sort
            // column.
            if (i > 0) {
                view.setOnClickListener(mTitleOnClickListener);
            }
            ViewGroup.LayoutParams layoutParams = getTitleLayoutParams(i);
            layouts[i] = layoutParams;
            mTitleViews[i] = view;
        }
        mListView.initTitleView(mTitleViews, layouts, 1);
    }

    public View getTitleViewAt(int index) {
        // Returns null before initView has built the headers, or for an index out of range.
        if (mTitleViews != null && index >= 0 && index < mTitleViews.length) {
            return mTitleViews[index];
        }
        return null;
    }

    public View onCreateView(Context context, ViewGroup root, int index) {
        return LayoutInflater.from(context).inflate(R.layout.up_market_l2_column_text_view, root, false);
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Passes mDataList back through setDataList, which now sees the idle state, clears the
            // flag and displays the rows.
            if (mShouldLayout) {
                // 滑动结束后再刷新滑动期间延迟的数据
                setDataList(mDataList);
            }
        }
    }

    public void refreshSort() {
        // Nothing to do when no header holds the arrow, which happens before the headers exist or
        // when the default column cannot be sorted.
        if (mSortColumnView == null) {
            return;
        }
        mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        // Sorts mDataList locally whatever sortDataByRefreshData returns, and does not check the
        // scroll state as setDataList does.
        sortData(mDataList, mSortColumnIndex, mSortType);
        sortMarketData(mDataList);
        mListView.setData(mDataList);
        onSortDataChanged();
    }

    /**
     * 设置列表的可见性
     */
    public void setListViewVisibility(int visibility) {
        // The guard lets callers use this before initView has found the list view.
        if (mListView != null) {
            mListView.setVisibility(visibility);
        }
    }
}
