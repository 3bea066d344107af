/*
 * Fills the search page shown before a query: recent searches laid out as wrapped chips, at most
 * three rows, and a list of up to ten hot stocks with add-to-watchlist buttons. Each refresh
 * reloads the history through the search manager and updates the hot list from the recommend
 * manager, replacing stocks already in the watchlist. Stopping refresh stops the market monitor.
 * Tapping a chip copies its text into the search input through the Callback. Adding a stock swaps
 * that row for a fresh recommendation.
 */
package com.velrodor.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPStockRecommendManager;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.search.manager.UPSearchCallback;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchEmptyFragment extends SearchBaseFragment implements View.OnClickListener {
    private View mHotContent;
    private View mHistoryContent;
    private FrameLayout mHistoryView;
    private View mEmptyView;

    private RecyclerView mHotStockRv;
    private HotStockAdapter mHotStockAdapter;
    private List<UPMarketIndexStockData> mHotStockList;

    private UPMarketMonitorAgent mMonitor;

    private boolean mIsAnimationRunning;

    /**
     * The tag holds the history text set in `updateHistoryView`. `mCallback` must be non-null
     * here.
     */
    private View.OnClickListener mHistoryItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = (String) v.getTag();
            mCallback.setInputText(text);
        }
    };

    /**
     * Factory that stores the host callback, which is used by history clicks and `getManager`.
     */
    public static SearchEmptyFragment instance(Callback callback) {
        SearchEmptyFragment fragment = new SearchEmptyFragment();
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_empty_fragment;
    }

    @Override
    public void initView(View rootView) {
        mHotContent = rootView.findViewById(R.id.up_search_hot_stock_group);
        mHistoryContent = rootView.findViewById(R.id.up_search_history_content);
        mHistoryView = rootView.findViewById(R.id.up_search_history_recycler_view);
        mEmptyView = rootView.findViewById(R.id.up_search_history_empty_view);

        View historyClear = rootView.findViewById(R.id.up_search_history_clear);
        historyClear.setOnClickListener(this);

        mHotStockRv = rootView.findViewById(R.id.up_search_hot_stock_rv);
        mHotStockRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mHotStockAdapter = new HotStockAdapter();
        mHotStockRv.setAdapter(mHotStockAdapter);

        // `stopRefreshData` uses this monitor, so `initView` must run before the first stop.
        mMonitor = new UPMarketMonitorAgent(getContext());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_history_clear) {
            // After the history is cleared, null is passed so the whole history section hides.
            getManager().clearHistory(new UPSearchCallback() {
                @Override
                public void onSearchComplete(UPSearchRequest request, UPSearchResponse response) {
                    updateHistoryView(null);
                }
            });
        }
    }

    @Override
    public void startRefreshData(int from) {
        // The source value is ignored; every refresh reloads history and hot stocks.
        loadHistory();
        startRefreshHotStock();
    }

    @Override
    public void stopRefreshData() {
        mMonitor.stopMonitor(0);
    }

    private void loadHistory() {
        // `historyList` may be null or empty, which `updateHistoryView` handles by hiding the
        // section.
        getManager().loadHistory(new UPSearchCallback() {
            @Override
            public void onSearchComplete(UPSearchRequest request, UPSearchResponse response) {
                updateHistoryView(response.historyList);
            }
        });
    }

    private void updateHistoryView(List<String> historyList) {
        // The callback can return after the fragment is detached, when views and resources are
        // unavailable.
        if (!isAdded()) {
            return;
        }

        // With no history, both the content and the empty view are hidden.
        if (historyList == null || historyList.isEmpty()) {
            mHistoryContent.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            return;
        }

        mHistoryContent.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        // Existing child TextViews are reused by index, and extra ones are inflated only when the
        // list is longer.
        int viewChildCount = mHistoryView.getChildCount();
        // Row width is the screen width minus the container's right padding.
        int totalWidth = UPScreenUtil.getScreenWidth(getContext()) - mHistoryView.getPaddingRight();
        float remainWidth = 0;
        int itemCount = 0;
        int rowCount = 0;
        int marginSpace = getResources().getDimensionPixelSize(R.dimen.up_search_history_item_margin);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.up_search_history_item_height);
        for (String item : historyList) {
            TextView itemView;
            if (itemCount < viewChildCount) {
                itemView = (TextView) mHistoryView.getChildAt(itemCount);
            } else {
                itemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.up_search_history_item, mHistoryView, false);
                mHistoryView.addView(itemView);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemView.getLayoutParams();
            itemView.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(mHistoryItemClick);
            itemView.setText(item);
            itemView.setTag(item);

            // Chip width is text width plus margin plus horizontal padding, capped at the row
            // width so a very long item still fits alone on a row.
            float textWidth = itemView.getPaint().measureText(item);
            float allItemWidth = textWidth + marginSpace + itemView.getPaddingLeft() + itemView.getPaddingRight();
            allItemWidth = Math.min(allItemWidth, totalWidth);
            // Flow example with totalWidth 1000 and margin 20, for widths 400, 400 and 300. The
            // first chip gets leftMargin 20 and remain becomes 400. The second gets leftMargin 420
            // and remain becomes 800. For the third, 800+300 exceeds 1000, so rowCount becomes 1,
            // leftMargin is 20 and remain is 300.
            if (remainWidth + allItemWidth <= totalWidth) {
                lp.leftMargin = (int) (remainWidth + marginSpace);
                remainWidth += allItemWidth;
            } else {
                rowCount++;
                remainWidth = allItemWidth;
                lp.leftMargin = marginSpace;
            }
            // Rows are stacked by topMargin: row n sits at (itemHeight+margin)*n+margin.
            lp.topMargin = (itemHeight + marginSpace) * rowCount + marginSpace;
            // 超过三行时，当前项及之后的项都隐藏
            if (rowCount >= 3) {
                break;
            }
            itemCount++;
        }
        // Hides leftover children from an earlier, longer history list.
        for (int i = historyList.size(); i < viewChildCount; i++) {
            View itemView = mHistoryView.getChildAt(i);
            itemView.setVisibility(View.GONE);
        }
        // Hides the chip that overflowed to a fourth row, and all later ones.
        if (rowCount >= 3) {
            for (int i = itemCount; i < mHistoryView.getChildCount(); i++) {
                View itemView = mHistoryView.getChildAt(i);
                itemView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * On the first call, up to ten stocks are fetched. A null result hides the section and leaves
     * the list null, so the next refresh tries again. On later calls, each stock now in the
     * watchlist is swapped in place for one new recommendation, chosen with the current list
     * passed in.
     */
    private void startRefreshHotStock() {
        if (mHotStockList == null) {
            mHotStockList = UPStockRecommendManager.getInstance(getContext()).getStocks(null, 10);
            if (mHotStockList == null) {
                mHotContent.setVisibility(View.GONE);
                return;
            }
            mHotContent.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < mHotStockList.size(); i++) {
                UPMarketIndexStockData stock = mHotStockList.get(i);
                if (UPOptionalManager.isInOptional(getContext(), stock.setCode, stock.code)) {
                    List<UPMarketIndexStockData> stocks = UPStockRecommendManager.getInstance(getContext()).getStocks(mHotStockList, 1);
                    // If no replacement is available, scanning stops and the remaining stocks stay
                    // as they are.
                    if (stocks == null || stocks.isEmpty()) {
                        break;
                    }
                    // Inserting at i and then removing i+1 replaces the stock in place, keeping
                    // list size and order. The loop then moves on, so the newcomer is not
                    // re-checked in this pass.
                    mHotStockList.add(i, stocks.get(0));
                    mHotStockList.remove(i + 1);
                }
            }
        }
        updateHotViewHolders(mHotStockList);
    }

    private void startRefreshHQ(List<UPMarketIndexStockData> flowList) {
        if (!isVisibleToUser()) {
            return;
        }
        UPMarketParam param = new UPMarketParam();
        param.setSimpleData(true);

        final Map<String, UPMarketIndexStockData> dataMap = new HashMap<>(flowList.size());
        for (UPMarketIndexStockData stock: flowList) {
            param.add(stock.setCode, stock.code);
            dataMap.put(UPStockUtil.getStockKey(stock.setCode, stock.code), stock);
        }

        mMonitor.startMonitorStockHq(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                List<UPMarketData> dataList = response.getDataList();
                if (dataList != null) {
                    for (UPMarketData data: dataList) {
                        UPMarketIndexStockData indexStockData = dataMap.get(UPStockUtil.getStockKey(data.setCode, data.code));
                        if (indexStockData != null) {
                            indexStockData.rgtj.nowRise = data.changeRatio;
                        }
                    }
                    if (!mIsAnimationRunning) {
                        updateHotViewHolders(flowList);
                    }
                }
            }
        });

    }

    /**
     * Redraws every row from `mHotStockList`, which the adapter reads directly.
     */
    private void updateHotViewHolders(List<UPMarketIndexStockData> list) {
        mHotStockAdapter.notifyDataSetChanged();
    }

    /**
     * Called after a successful add. The stock at `position` is removed and a fresh recommendation
     * is appended. With ten rows and position 2, later rows shift up and the new stock lands at
     * index 9. If no recommendation comes back, the list and rows are left unchanged.
     */
    private void updateHotStock(int position) {
        List<UPMarketIndexStockData> stocks = UPStockRecommendManager.getInstance(getContext()).getStocks(mHotStockList, 1);
        if (stocks != null && stocks.size() > 0) {
            UPMarketIndexStockData stock = stocks.get(0);
            mHotStockList.remove(position);
            mHotStockList.add(stock);
            mHotStockAdapter.notifyItemRemoved(position);
            mHotStockAdapter.notifyItemInserted(mHotStockList.size() - 1);
        }
    }

    public class HotStockAdapter extends RecyclerView.Adapter<HotStockViewHolder> {

        private HotStockAdapter() {}

        @Override
        public int getItemCount() {
            // Before the first successful load the list is null, so no rows are shown.
            return mHotStockList == null ? 0 : mHotStockList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull HotStockViewHolder holder, int position) {
            holder.bindView(mHotStockList.get(position));
        }

        @NonNull
        @Override
        public HotStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = getLayoutInflater().inflate(R.layout.up_search_list_stock_item, parent, false);
            return new HotStockViewHolder(getContext(), root);
        }
    }


    public class HotStockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context mContext;
        private TextView mCategoryView;
        private TextView mNameView;
        private TextView mCodeView;
        private ImageView mAddOptionalBtn;
        private TextView mAddedView;

        public HotStockViewHolder(Context context, View rootView) {
            super(rootView);
            mContext = context;
            // The row and the add button share this listener; `onClick` tells them apart by the
            // clicked view.
            rootView.setOnClickListener(this);
            mCategoryView = rootView.findViewById(R.id.up_search_list_stock_item_category);
            mNameView = rootView.findViewById(R.id.up_search_list_stock_item_name);
            mCodeView = rootView.findViewById(R.id.up_search_list_stock_item_code);
            mAddOptionalBtn = rootView.findViewById(R.id.up_search_list_stock_item_add_optional);
            mAddedView = rootView.findViewById(R.id.up_search_list_stock_item_added);

            mAddOptionalBtn.setOnClickListener(this);
        }


        public void bindView(UPMarketIndexStockData data) {
            // The tag carries the bound stock for `onClick`.
            itemView.setTag(data);
            mNameView.setText(data.name);
            mCodeView.setText(data.code);
            mCategoryView.setVisibility(View.GONE);
            // Watchlist membership decides whether the add button or the "added" label is shown.
            boolean exist = UPOptionalManager.isInOptional(mContext, data.setCode, data.code);
            mAddOptionalBtn.setVisibility(exist ? View.GONE : View.VISIBLE);
            mAddedView.setVisibility(exist ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are ignored.
            if (UPCommonUtil.isFastClick()) {
                return;
            }
            if (!(itemView.getTag() instanceof UPMarketIndexStockData)) {
                return;
            }
            final UPMarketIndexStockData stock = (UPMarketIndexStockData) itemView.getTag();
            if (v.getId() == R.id.up_search_list_stock_item_add_optional) {
                UPOptionalManager.addOptional(mContext, stock.setCode, stock.code, stock.name, new UPOptionalCallback.UPOptionalOperateCallback() {
                    @Override
                    public void onOptionalOperated(int code) {
                        int msg = R.string.up_search_add_optional_success;
                        // Code 0 means added, -1 means failed and -2 means the watchlist limit was
                        // reached. Any other code keeps the success text.
                        if (code == 0) {
                            mAddedView.setVisibility(View.VISIBLE);
                            mAddOptionalBtn.setVisibility(View.GONE);
                            // The row may have been recycled or removed before this callback. With
                            // no position, the list is not changed.
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                updateHotStock(position);
                            }
                        } else if (code == -1) {
                            msg = R.string.up_search_add_optional_failed;
                        } else if (code == -2) {
                            msg = R.string.up_search_add_optional_more_than_limit;
                        }
                        UPToast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else if (v == itemView) {
                // Tapping the row anywhere except the add button opens the stock's detail screen.
                UPRouterUtil.gotoStockActivity(mContext, stock.setCode, stock.code);
            }
        }
    }
}
