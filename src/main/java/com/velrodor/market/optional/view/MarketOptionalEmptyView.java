/*
 * Shows up to three recommended stocks, one from each of three rankings, with buttons to add them
 * all, open search, or rotate to other picks. requestSuggestStock fills mStockList1 to mStockList3
 * through three ranking subscriptions. After three responses, refreshData picks one stock per list
 * at mSwitchIndex, and setDataList binds them to the rows and subscribes to their quotes. Monitor
 * tags 8, 9 and 10 serve the rankings and tag 11 serves the quotes. Views and the monitor are set
 * up only in onFinishInflate, so the view must be inflated from XML.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.ArrayList;
import java.util.List;

public class MarketOptionalEmptyView extends LinearLayout implements View.OnClickListener {
    /**
     * Number of rows in the layout, and the most stocks shown or added at once.
     */
    private static final int MAX_SIZE = 3;

    /**
     * Set by refreshData. startRefreshMarketData does nothing while it is false.
     */
    private boolean isLoadedRecommend;//是否加载了推荐数据

    private UPMarketMonitorAgent mMonitor;

    private ViewHolder[] mViewHolders;

    private View mContentView, mAddOptionalView;
    private ImageView mContentEmptyIv;
    private TextView mContentEmptyTv;
    private View mContentEmptyView, mLoadingView;

    /**
     * Stocks currently displayed, in row order. The add button and the quote callback read it, and
     * the callback uses it to map quotes to rows.
     */
    private List<UPMarketIndexStockData> mDataList = new ArrayList<>(MAX_SIZE);

    public MarketOptionalEmptyView(Context context) {
        super(context);
    }

    public MarketOptionalEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketOptionalEmptyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The monitor and all view references are created here rather than in the constructors.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mViewHolders = new ViewHolder[MAX_SIZE];
        mViewHolders[0] = new ViewHolder(findViewById(R.id.up_market_optional_empty_item_view_1));
        mViewHolders[1] = new ViewHolder(findViewById(R.id.up_market_optional_empty_item_view_2));
        mViewHolders[2] = new ViewHolder(findViewById(R.id.up_market_optional_empty_item_view_3));

        mContentView = findViewById(R.id.up_market_optional_empty_content_view);
        mContentEmptyIv = findViewById(R.id.up_market_optional_empty_content_empty_iv);
        mContentEmptyTv = findViewById(R.id.up_market_optional_empty_content_empty_tv);
        mContentEmptyView = findViewById(R.id.up_market_optional_empty_content_empty_view);
        mContentEmptyView.setOnClickListener(this);
        mAddOptionalView = findViewById(R.id.up_market_optional_empty_add_btn);
        mAddOptionalView.setOnClickListener(this);
        mLoadingView = findViewById(R.id.up_market_optional_empty_progress);
        findViewById(R.id.up_market_optional_empty_change_btn).setOnClickListener(this);
        findViewById(R.id.up_market_optional_empty_custom_add_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_optional_empty_add_btn) {
            // Nothing to add before any recommendation has been shown.
            if (mDataList.isEmpty()) {
                return;
            }
            final Context context = getContext();
            List<UPOptional> list = new ArrayList<>(mDataList.size());
            // Walks the shown stocks from last to first, so the list passed to addOptionals is in
            // reverse row order. Null entries are skipped.
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                UPMarketIndexStockData indexStockData = mDataList.get(i);
                if (indexStockData != null) {
                    UPOptional optional = new UPOptional();
                    optional.setCode = indexStockData.setCode;
                    optional.code = indexStockData.code;
                    optional.name = indexStockData.name;
                    list.add(optional);
                }
            }
            UPOptionalManager.addOptionals(context, list, new UPOptionalCallback.UPOptionalOperateCallback() {
                @Override
                public void onOptionalOperated(int retCode) {
                    // A return code of 0 shows the success toast. Any other value shows the
                    // failure toast.
                    if (retCode == 0) {
                        UPToast.makeText(context, R.string.up_market_optional_add_success, Toast.LENGTH_SHORT).show();
                    } else {
                        UPToast.makeText(context, R.string.up_market_optional_add_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (v.getId() == R.id.up_market_optional_empty_custom_add_btn) {
            UPRouterUtil.gotoMarketSearch(getContext());
        } else if(v.getId() == R.id.up_market_optional_empty_change_btn) {
            // Cycles 0 to 4, matching the up to five stocks kept per ranking. Rotation only
            // re-picks from the cached lists and sends no request.
            mSwitchIndex++;
            mSwitchIndex %= 5;
            refreshData(getContext(), mSwitchIndex);
        } else if(v.getId() == R.id.up_market_optional_empty_content_empty_view) {
            // Tapping the empty or error placeholder starts the requests again.
            requestSuggestStock();
        }
    }

    /**
     * Binds one row to a stock and opens that stock's page when the row is tapped.
     */
    public class ViewHolder implements View.OnClickListener {
        public View itemView;
        public TextView nameView;
        public TextView typeView;
        public TextView changeView;
        public ImageView arrowView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            changeView = itemView.findViewById(R.id.up_market_optional_empty_item_change);
            arrowView = itemView.findViewById(R.id.up_market_optional_empty_item_arrow);
            nameView = itemView.findViewById(R.id.up_market_optional_empty_item_name);
            typeView = itemView.findViewById(R.id.up_market_optional_empty_item_type);
        }

        /**
         * Null data leaves the row, its tag and its old text untouched. The type label falls back
         * to "--" when the stock has no rgtj.
         */
        public void bind(UPMarketIndexStockData data) {
            if (data != null) {
                itemView.setTag(data);
                nameView.setText(UPMarketUIStockUtil.getValidText(data.name));
                typeView.setText(data.rgtj == null ? "--" : data.rgtj.tag);
            }
        }

        @Override
        public void onClick(View v) {
            // The tag is set only by a bind with data, so a row that was never bound ignores taps.
            if (v.getTag() != null && v.getContext() != null) {
                UPMarketIndexStockData stockData = (UPMarketIndexStockData) v.getTag();
                UPRouterUtil.gotoStockActivity(v.getContext(), stockData.setCode, stockData.code);
            }
        }
    }

    /**
     * Scans data circularly from startIndex and returns the first stock whose setCode and code
     * match no entry of exitData, or null when every one matches. For data [A, B, C], startIndex 1
     * and exitData [B], index 1 is skipped and C is returned.
     */
    private UPMarketIndexStockData getValidData(List<UPMarketIndexStockData> data, int startIndex, List<UPMarketIndexStockData> exitData) {
        int size = data.size();
        for (int i = startIndex; i < startIndex + size; i++) {
            int index = i % size;

            UPMarketIndexStockData indexStockData = data.get(index);
            boolean isMatch = false;
            for (UPMarketIndexStockData exit : exitData) {
                if (exit != null && exit.setCode == indexStockData.setCode && TextUtils.equals(exit.code, indexStockData.code)) {
                    isMatch = true;
                    break;
                }
            }
            if (!isMatch) {
                return indexStockData;
            }
        }
        return null;
    }

    /**
     * mRspCount counts ranking responses in the current round. mSwitchIndex selects which position
     * of each ranking is shown.
     */
    private int mRspCount = 0;
    private int mSwitchIndex = 0;

    /**
     * Holds the latest non-empty result of each ranking. A failed or empty response keeps the
     * previous contents.
     */
    private final List<UPMarketIndexStockData> mStockList1 = new ArrayList<>(5);//截取5支股票
    private final List<UPMarketIndexStockData> mStockList2 = new ArrayList<>(5);
    private final List<UPMarketIndexStockData> mStockList3 = new ArrayList<>(5);

    /**
     * Has no effect while inactive.
     */
    public void requestSuggestStock() {
        if (!isActiveState) {
            return;
        }
        Context context = getContext();

        // The spinner replaces the content only when nothing is shown yet. A refresh over existing
        // stocks keeps them visible.
        if (mDataList.isEmpty()) {
            mContentEmptyView.setVisibility(INVISIBLE);
            mLoadingView.setVisibility(VISIBLE);
            mContentView.setVisibility(GONE);
        }

        // The count restarts so that this round ends after three new responses.
        mRspCount = 0;
        // Each list gets a monitor tag and a ranking type: tag 8 with type 2, tag 9 with type 1,
        // and tag 10 with type 3. The type also picks the suffix of each stock's tag.
        requestBlockData(context, 8, 2, mStockList1);
        requestBlockData(context, 9, 1, mStockList2);
        requestBlockData(context, 10, 3, mStockList3);
    }

    /**
     * Changed through setActiveState. While false, requestSuggestStock returns early and the next
     * quote response stops the quote subscription.
     */
    private boolean isActiveState = true;

    public void setActiveState(boolean state) {
        isActiveState = state;
    }

    /**
     * Builds the rows only when all three rankings have data. Otherwise it switches to the
     * placeholder.
     */
    private void refreshData(Context context, int index) {
        List<UPMarketIndexStockData> data = new ArrayList<>(3);

        if (!mStockList1.isEmpty() && !mStockList2.isEmpty() && !mStockList3.isEmpty()) {
            // Index is clamped to the last entry of a short list, so with index 4 and three stocks
            // the third is used. The first list always contributes its pick. The others skip
            // stocks already picked and add null when all of theirs are duplicates.
            data.add(mStockList1.get(Math.min(index, mStockList1.size() - 1)));
            data.add(getValidData(mStockList2, Math.min(index, mStockList2.size() - 1), data));

            data.add(getValidData(mStockList3, Math.min(index, mStockList3.size() - 1), data));
        }
        if (data.isEmpty()) {//没有数据需要显示无网络数据
            isLoadedRecommend = false;
            mContentView.setVisibility(GONE);
            mContentEmptyView.setVisibility(VISIBLE);

            // Network loss takes priority over the no-data message. When stocks were already shown
            // and the network is up, the placeholder keeps its previous image and text.
            if (!AndroidUtil.isNetworkAvailable(context)) {
                mContentEmptyIv.setImageResource(R.drawable.up_base_ui_icon_empty_no_network);
                mContentEmptyTv.setText(context.getString(R.string.up_market_optional_empty_net_error));
            } else if (mDataList.isEmpty()) {//同一组数据为空才提示空数
                mContentEmptyIv.setImageResource(R.drawable.up_base_ui_icon_empty_no_data);
                mContentEmptyTv.setText(context.getString(R.string.up_market_optional_empty_data));
            }
        } else {
            isLoadedRecommend = true;
            setDataList(data);
        }
    }

    /**
     * Subscribes to one ranking under the monitor tag code, asking for MAX_SIZE + 2 entries sorted
     * on column 1. It turns each entry's head fields into a recommendation.
     */
    private void requestBlockData(final Context context, final int code, final int type, final List<UPMarketIndexStockData> blockStock) {
        UPMarketParam param = new UPMarketParam();
        param.setType(type);
        param.setSortColumn(1);
        param.setSortOrder(2);//降序
        param.setWantNum(MarketOptionalEmptyView.MAX_SIZE + 2);
        param.setSimpleData(true);

        mMonitor.startMonitorStockByType(code, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {

                    List<UPMarketData> blockDataList = response.getDataList();//获取到板块数据
                    if (blockDataList != null) {
                        List<UPMarketIndexStockData> list = new ArrayList<>(5);//截取5支股票
                        for (UPMarketData data : blockDataList) {
                            // Entries without a head code are dropped.
                            if (!TextUtils.isEmpty(data.headCode)) {
                                UPMarketIndexStockData stock = new UPMarketIndexStockData();
                                stock.setCode = data.headSetCode;
                                stock.code = data.headCode;
                                stock.name = data.headName;
                                stock.rgtj = new UPMarketIndexStockData.RGTJ();
                                stock.rgtj.nowPrice = data.headNowPrice;
                                stock.rgtj.nowRise = data.headChangeRatio;
                                // The tag joins the block name with a suffix chosen by the ranking
                                // type. Types 1 and 3 each have their own suffix, and every other
                                // type shares the third.
                                if (type == 1) {
                                    stock.rgtj.tag = data.name + "行业领涨股";
                                } else if (type == 3) {
                                    stock.rgtj.tag = data.name + "地区领涨股";
                                } else {
                                    stock.rgtj.tag = data.name + "题材领涨股";
                                }
                                list.add(stock);
                            }
                        }

                        // Only a non-empty result ends this subscription and replaces the cached
                        // list. Otherwise the monitor for this code is left running and the old
                        // list stays.
                        if (!list.isEmpty()) {
                            mMonitor.stopMonitor(code);
                            blockStock.clear();
                            blockStock.addAll(list);
                        }
                    }
                }

                // Failures are counted too, so they still complete the round, hide the spinner and
                // lead to refreshData.
                mRspCount++;
                if (mRspCount >= 3) {
                    mRspCount = 0;

                    mLoadingView.setVisibility(GONE);
                    //三个板块都返回后，更新展示的数据
                    refreshData(context, mSwitchIndex);
                }
            }
        });
    }

    /**
     * An empty list only disables the add button and leaves the rows and mDataList as they were.
     */
    private void setDataList(List<UPMarketIndexStockData> data) {
        if (data == null || data.isEmpty()) {
            mAddOptionalView.setEnabled(false);//禁用一键添加
            return;
        }
        mDataList.clear();
        // Keeps at most MAX_SIZE stocks.
        if (data.size() > MAX_SIZE) {
            mDataList.addAll(data.subList(0, MAX_SIZE));
        } else {
            mDataList.addAll(data);
        }
        mAddOptionalView.setEnabled(true);
        mContentEmptyView.setVisibility(GONE);
        mContentView.setVisibility(VISIBLE);

        // Rows beyond the data keep their previous content.
        for (int i = 0; i < mViewHolders.length; i++) {
            ViewHolder holder = mViewHolders[i];
            if (i < mDataList.size()) {
                holder.bind(mDataList.get(i));
            }
        }

        startRefreshMarketData();
    }

    /**
     * True when the last refreshData found stocks to show.
     */
    public boolean getLoadRecommendStatus() {
        return isLoadedRecommend;
    }

    /**
     * 开启推荐股票数据获取
     */
    public void startRefreshMarketData() {
        // Requires displayed stocks and a successful last refreshData. The codes are subscribed
        // under monitor tag 11.
        if (mDataList != null && !mDataList.isEmpty() && isLoadedRecommend) {
            UPMarketParam list = new UPMarketParam();
            for (UPMarketIndexStockData data : mDataList) {
                if (data != null) {
                    list.add(data.setCode, data.code);
                }
            }
            mMonitor.startMonitorStockHq(11, list, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    List<UPMarketData> dataList = response.getDataList();
                    if (response.isSuccessful() && dataList != null && !dataList.isEmpty()) {
                        for (int i = 0; i < dataList.size(); i++) {
                            UPMarketData data = dataList.get(i);
                            // Rows are matched by code alone, and the first matching row takes the
                            // quote.
                            for (int j = 0; j < mDataList.size(); j++) {
                                if (mDataList.get(j) != null && TextUtils.equals(mDataList.get(j).code, data.code)) {
                                    ViewHolder holder = mViewHolders[j];
                                    holder.arrowView.setVisibility(VISIBLE);
                                    // The arrow points down for a negative change and up for a
                                    // positive one. For zero it is hidden but keeps its space.
                                    if (data.changeValue < 0) {
                                        holder.arrowView.setImageResource(R.drawable.up_market_optional_empty_change_down);
                                    } else if (data.changeValue == 0) {
                                        holder.arrowView.setVisibility(INVISIBLE);
                                    } else {
                                        holder.arrowView.setImageResource(R.drawable.up_market_optional_empty_change_up);
                                    }
                                    holder.changeView.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice));
                                    holder.changeView.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue));
                                    break;
                                }
                            }
                        }
                    }

                    // setActiveState(false) does not stop quotes by itself. The subscription ends
                    // on the next response.
                    if (!isActiveState) {
                        stopRefreshMarketData();
                    }
                }
            });
        }
    }

    public void stopRefreshMarketData() {
        // The null check covers calls made before onFinishInflate has created the monitor.
        if (mMonitor != null) {
            mMonitor.stopMonitor(11);
        }
    }

    public void stopRefreshRecommend() {
        // Stops the three ranking subscriptions, including any left running after an empty or
        // failed response.
        if (mMonitor != null) {
            mMonitor.stopMonitor(8);
            mMonitor.stopMonitor(9);
            mMonitor.stopMonitor(10);
        }
    }
}
