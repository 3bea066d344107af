/*
 * Shows a constituent-stock list whose first two rows are fixed: row 0 is a header with sortable
 * column titles and tag filter chips, row 1 is an empty-state placeholder, and stock rows start at
 * position 2. DataDelegate holds every stock, the theme tags keyed by a hash of market and code,
 * and the filtered list actually shown. Chip changes in the header flow back through
 * checkedChanged, which refilters and refreshes. Sorting is not done here: a column-title click
 * only reports the column and direction to Listener.sortData, and a new order arrives only through
 * setData.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketConstituentTagContainer;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.taf.hash.Murmur3Hash;
import com.velrodor.taf.protocol.DataCenter.StockInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 成分股数据列表的ListAdapter
 *
 */
public class MarketConstituentAdapter extends RecyclerView.Adapter<MarketConstituentAdapter.MarketConstituentBaseHolder> {

    /**
     * This hasher is stateful and shared by all instances. stockHashCode resets it before feeding
     * in the market and then the code, so each result depends only on that call's input.
     */
    private static final Murmur3Hash sMurmurHash32 = Murmur3Hash.hash32();

    private Context mContext;
    private Listener mListener;
    private DataDelegate mDataDelegate;

    /**
     * 构造器
     *
     * @param context  Context对象
     * @param listener 点击事件监听器
     */
    public MarketConstituentAdapter(Context context, Listener listener) {
        mContext = context;
        mListener = listener;
        mDataDelegate = new DataDelegate();
    }

    /**
     * 获取数据的显示列表数量
     * @return 数量
     */
    @Override
    public int getItemCount() {
        // The count is always two more than the number of shown stocks, to cover the header and
        // empty rows, even when there are no stocks.
        return mDataDelegate.getItemCount();
    }

    /**
     * 获取展示的股票数量
     * @return 数量
     */
    public int getDataCount() {
        // Counts only the filtered stocks, without the two fixed rows.
        return mDataDelegate.getDataCount();
    }

    /**
     * 选择的标记改变
     *
     * @param tags 标记列表
     */
    private void checkedChanged(List<Integer> tags) {
        // Refilters with the chips now selected, then redraws every row, because both the stock
        // rows and the header and empty visibility can change.
        mDataDelegate.checkedChanged(tags);
        notifyDataSetChanged();
    }

    /**
     * 设置股票的数据
     *
     * @param data 数据
     */
    public void setData(List<UPMarketData> data) {
        // Each stock is wrapped in a new WrapData, so every row's expanded-reason state resets to
        // collapsed.
        mDataDelegate.setStockData(data);
        notifyDataSetChanged();
    }

    /**
     * 设置题材成分股的数据
     *
     * @param data 数据列表
     */
    public void setThemeData(List<StockInfo> data) {
        // A null or empty theme list is ignored, so the tags from the previous call stay in place
        // rather than being cleared.
        if (data == null || data.isEmpty()) {
            return;
        }
        mDataDelegate.setThemeData(data);
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     * @param position Item的位置
     * @return 数据对象
     */
    public WrapData getItem(int position) {
        // Position 0 maps to the header, position 1 to the empty row, and position n >= 2 to shown
        // stock n-2.
        return mDataDelegate.getItem(position);
    }

    /**
     * 获取需要展示的股票列表
     * @return 列表对象
     */
    private ArrayList<UPMarketData> getStockList() {
        // Built fresh from the shown list on each call, so it follows the current filter and
        // order.
        return mDataDelegate.getShowStockList();
    }

    /**
     * Tags are keyed by market plus code, so the same code on two markets gets separate entries.
     * Lookups use UPMarketData.setCode and storage uses StockInfo.iMarket, so those two values
     * must agree for a tag to be found. Two stocks with equal 32-bit hashes would share one entry.
     */
    private static int stockHashCode(int market, String code) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(market);
        sMurmurHash32.putString(code);
        return sMurmurHash32.hash().toInt();
    }

    @Override
    public void onBindViewHolder(MarketConstituentBaseHolder holder, int position) {
        WrapData data = getItem(position);
        if (data != null) {
            // The tag is looked up on every bind. Header and empty rows have null sourceData, so
            // they always get a null tag.
            holder.bindData(data, mDataDelegate.getTag(data.sourceData));
        }
    }

    @Override
    public MarketConstituentBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MarketConstituentBaseHolder holder;
        // viewType comes from getItemViewType, which depends only on position.
        if (viewType == MarketConstituentBaseHolder.TYPE_HEADER) {
            holder = MarketConstituentHeaderHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else if (viewType == MarketConstituentBaseHolder.TYPE_EMPTY) {
            holder = MarketConstituentEmptyHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        } else {
            holder = MarketConstituentNormalHolder.newInstance(LayoutInflater.from(mContext), parent, this);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // These positions match DataDelegate.getItem: 0 is the header, 1 the empty row, and
        // anything else a stock row.
        if (position == 0) {
            viewType = MarketConstituentBaseHolder.TYPE_HEADER;
        } else if (position == 1) {
            viewType = MarketConstituentBaseHolder.TYPE_EMPTY;
        } else {
            viewType = MarketConstituentBaseHolder.TYPE_NORMAL;
        }
        return viewType;
    }

    /**
     * 点击监听器
     */
    public interface Listener {
        /**
         * Item被点击的回调
         *
         * @param list     数据列表
         * @param position 位置索引
         */
        void onItemClick(ArrayList<UPMarketData> list, int position);

        /**
         * 选中的排序的回调
         * @param method 排序方法
         * @param type 排序类型
         */
        void sortData(int method, int type);
    }

    /**
     * 标记的Model。
     */
    public static class Tag {
        /**
         * Holds the highest key in the stock's tag map, or -1 when the stock has only a relation
         * description.
         */
        public int intTag;
        /**
         * This is an empty string when the stock has no tag map entries.
         */
        public String tagName;
        public String reason;

        public Tag(int tag, String name, String reason) {
            this.intTag = tag;
            this.tagName = name;
            this.reason = reason;
        }
    }

    /**
     * Item需要展示的对象
     */
    public static class WrapData {
        public UPMarketData sourceData;
        /**
         * Only the header row reads titleShow and only the empty row reads emptyShow. initShowList
         * always sets the two to opposite values.
         */
        public boolean titleShow = true;
        public boolean emptyShow = false;
        /**
         * Per-row expanded state of the reason text, toggled by tapping it. It is lost when
         * setData wraps new data.
         */
        public boolean reasonExpanded = false;

        public WrapData(UPMarketData sourceData) {
            this.sourceData = sourceData;
        }
    }

    public class DataDelegate {

        /**
         * Fixed objects for rows 0 and 1. Their sourceData stays null, which is why getTag returns
         * null for them.
         */
        private WrapData mHeaderData = new WrapData(null);
        private WrapData mEmptyData = new WrapData(null);
        /**
         * mAllList keeps every stock in setData order. mShowList is the subset displayed now and
         * is rebuilt by initShowList.
         */
        private ArrayList<WrapData> mAllList;
        private ArrayList<WrapData> mShowList;
        /**
         * Null until the first chip change. Null or empty both mean no filter.
         */
        private List<Integer> mCheckedList;
        /**
         * Keyed by stockHashCode of market and code.
         */
        private SparseArray<Tag> mTagList;

        DataDelegate() {
            mAllList = new ArrayList<>();
            mShowList = new ArrayList<>();
            mTagList = new SparseArray<>();
        }

        public void setStockData(List<UPMarketData> data) {
            mAllList.clear();
            if (data != null && !data.isEmpty()) {
                mAllList.addAll(wrapList(data));
            }
            initShowList();
        }

        public void setThemeData(List<StockInfo> data) {
            // Cleared first, so each theme update fully replaces the earlier tags.
            mTagList.clear();
            for (StockInfo stockInfo : data) {
                String tagName = "";
                int tag = -1;
                Map<Integer, String> tagMap = stockInfo.stTag;
                if (tagMap != null) {
                    // 取编号最大的标记
                    for (Map.Entry<Integer, String> entry : tagMap.entrySet()) {
                        if (entry.getKey() > tag) {
                            tag = entry.getKey();
                            tagName = entry.getValue();
                        }
                    }
                }
                String relaDesc = stockInfo.sRelaDesc;
                // Stocks with neither a tag nor a reason get no entry, so getTag returns null for
                // them and any chip filter excludes them.
                if (tag == -1 && TextUtils.isEmpty(relaDesc)) {
                    continue;
                }
                putTag(stockInfo, tag, tagName, relaDesc);
            }
            // The filter depends on tags, so the shown list must be rebuilt after they change.
            initShowList();
        }

        public Tag getTag(UPMarketData data) {
            // The header and empty rows carry null data, and a missing code cannot be hashed into
            // a key.
            if (data == null || TextUtils.isEmpty(data.code)) {
                return null;
            }
            return mTagList.get(stockHashCode(data.setCode, data.code));
        }

        public ArrayList<UPMarketData> getShowStockList() {
            ArrayList<UPMarketData> dataList = new ArrayList<>();
            for (WrapData wrapData : mShowList) {
                dataList.add(wrapData.sourceData);
            }
            return dataList;
        }

        public void checkedChanged(List<Integer> tagList) {
            // Keeps the caller's list reference, not a copy.
            mCheckedList = tagList;
            initShowList();
        }

        public WrapData getItem(int position) {
            WrapData data = null;
            if (position == 0) {
                data = mHeaderData;
            } else if (position == 1) {
                data = mEmptyData;
            } else {
                // Shifts past the two fixed rows. An out-of-range value returns null; for example,
                // position 5 with 3 shown stocks becomes index 3, which gives null.
                position -= 2;
                if (position >= 0 && position < mShowList.size()) {
                    data = mShowList.get(position);
                }
            }
            return data;
        }

        public int getDataCount() {
            return mShowList.size();
        }

        public int getItemCount() {
            return mShowList.size() + 2;
        }

        private List<WrapData> wrapList(List<UPMarketData> data) {
            List<WrapData> list = new ArrayList<>();
            for (UPMarketData marketData : data) {
                list.add(new WrapData(marketData));
            }
            return list;
        }

        private void putTag(StockInfo stockInfo, int tag, String tagName, String reason) {
            if (stockInfo == null || TextUtils.isEmpty(stockInfo.sStockCode)) {
                return;
            }
            mTagList.put(stockHashCode(stockInfo.iMarket, stockInfo.sStockCode), new Tag(tag, tagName, reason));
        }

        private void initShowList() {
            mShowList.clear();
            // With no filter, every stock is shown in mAllList order.
            if (mCheckedList == null || mCheckedList.isEmpty()) {
                mShowList.addAll(mAllList);
            } else {
                // The outer loop runs over the checked tags, so results are grouped by tag in chip
                // order rather than kept in the original order. For example, checked [4, 3] lists
                // all tag-4 stocks and then all tag-3 stocks. A stock has one intTag, so it
                // appears once per matching checked value.
                for (Integer tagValue : mCheckedList) {
                    for (WrapData wrapData : mAllList) {
                        Tag tag = getTag(wrapData.sourceData);
                        // tagValue is an Integer that is unboxed here, so the comparison is by
                        // numeric value.
                        if (tag != null && tag.intTag == tagValue) {
                            mShowList.add(wrapData);
                        }
                    }
                }
            }
            // Column titles hide and the empty view shows exactly when nothing is listed, whether
            // there is no data at all or the filter has no matches.
            if (mShowList.isEmpty()) {
                mHeaderData.titleShow = false;
                mEmptyData.emptyShow = true;
            } else {
                mHeaderData.titleShow = true;
                mEmptyData.emptyShow = false;
            }
        }
    }

    /**
     * 正常显示的ViewHolder
     */
    public static class MarketConstituentNormalHolder extends MarketConstituentBaseHolder implements View.OnClickListener {

        private TextView mTv1;
        private TextView mTv2;
        private TextView mTv3;
        private TextView mTv4;
        private TextView mTv5;
        private TextView mTv6;

        private MarketConstituentNormalHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mTv1 = itemView.findViewById(R.id.up_market_tv1);
            mTv2 = itemView.findViewById(R.id.up_market_tv2);
            mTv3 = itemView.findViewById(R.id.up_market_tv3);
            mTv4 = itemView.findViewById(R.id.up_market_tv4);
            mTv5 = itemView.findViewById(R.id.up_market_tv5);
            mTv6 = itemView.findViewById(R.id.up_market_tv6);

            // Both the reason line and the whole row use this one listener, and onClick tells them
            // apart by view id.
            mTv6.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public static MarketConstituentNormalHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            View itemView = inflater.inflate(R.layout.up_market_constituent_item_view, parent, false);
            return new MarketConstituentNormalHolder(itemView, adapter);
        }

        @Override
        public void bindData(WrapData data, Tag tag) {
            if (data == null || data.sourceData == null) {
                return;
            }

            UPMarketBaseData sourceData = data.sourceData;
            mTv1.setText(sourceData.name);
            mTv2.setText(sourceData.code);
            // Price and change share one colour, taken from the sign of changeValue.
            int textColor = UPMarketUIStockUtil.getTextColor(context, sourceData.changeValue);
            mTv3.setText(UPMarketUIStockUtil.getValidText(sourceData.nowPrice, sourceData.precise));
            mTv3.setTextColor(textColor);
            // The else branch hides the view so a recycled row does not keep the previous stock's
            // tag.
            if (tag != null && !TextUtils.isEmpty(tag.tagName)) {
                mTv5.setText(tag.tagName);
                mTv5.setVisibility(View.VISIBLE);
            } else {
                mTv5.setVisibility(View.GONE);
            }
            // For tradeStatus 3 the change column shows the status string from MarketStockUtil
            // instead of the ratio, and the colour is still set from changeValue.
            if (sourceData.tradeStatus == 3) {
                mTv4.setText(MarketStockUtil.getTradeStatusStr(context, sourceData.tradeStatus));
            } else {
                mTv4.setText(MarketStockUtil.getValidChangeRatio(sourceData.changeRatio, sourceData.changeValue, sourceData.nowPrice));
            }
            mTv4.setTextColor(textColor);
            if (tag != null && !TextUtils.isEmpty(tag.reason)) {
                // The reason shows on one line while collapsed and on as many lines as needed when
                // expanded.
                mTv6.setSingleLine(!data.reasonExpanded);
                mTv6.setText(context.getString(R.string.up_market_constituent_reason, tag.reason));
                mTv6.setVisibility(View.VISIBLE);
            } else {
                mTv6.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (v.getId() == R.id.up_market_tv6) {
                if (adapter != null) {
                    WrapData data = adapter.getItem(position);
                    if (data != null) {
                        // The toggle is stored on the WrapData, so it survives scrolling and
                        // recycling, and only this row is rebound.
                        data.reasonExpanded = !data.reasonExpanded;
                        adapter.notifyItemChanged(position);
                    }
                }
            } else if (adapter != null && adapter.mListener != null) {
                gotoStockActivity(position);
            }
        }

        private void gotoStockActivity(int position) {
            WrapData data = adapter.getItem(position);
            if (data == null) {
                return;
            }
            // The listener receives the shown list and the index within it, not the adapter
            // position. For example, adapter position 4 is shown stock index 2. The index comes
            // from indexOf, so with equal entries the first match is reported.
            ArrayList<UPMarketData> dataList = adapter.getStockList();
            int index = -1;
            if (!dataList.isEmpty()) {
                index = dataList.indexOf(data.sourceData);
            }
            // -1 means the stock was not found in the shown list, for example when that list is
            // empty, so nothing is opened.
            if (index == -1) {
                return;
            }
            adapter.mListener.onItemClick(dataList, index);
        }
    }

    /**
     * 标题栏的ViewHolder
     */
    public static class MarketConstituentHeaderHolder extends MarketConstituentBaseHolder implements MarketConstituentTagContainer.OnCheckedChangeListener {

        // 排序方向：2 降序，1 升序，0 不排序
        private int mSortOrder = 2;
        /**
         * The column currently sorted, which starts as the change-ratio title.
         */
        private TextView mSortColumnView;
        private LinearLayout mTitleLayout;

        /**
         * Tapping the same column flips the order between 2 and 1. Tapping another column resets
         * the old column's icon to neutral and starts the new one descending. For example, with
         * change ratio descending, tapping price gives price at 2, and tapping price again gives
         * 1.
         */
        private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView oldColumn = mSortColumnView;
                mSortColumnView = (TextView) v;
                if (oldColumn == null || oldColumn == mSortColumnView) {
                    mSortOrder = mSortOrder == 2 ? 1 : 2;
                } else {
                    oldColumn.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                    mSortOrder = 2;
                }
                mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortOrder), null);
                if (adapter != null && adapter.mListener != null) {
                    // The tag set in the constructor is passed on as the sort method: 6 for the
                    // now-price title and 1 for the change-ratio title.
                    int sortMethod = (int) mSortColumnView.getTag();
                    adapter.mListener.sortData(sortMethod, mSortOrder);
                }
            }
        };

        private MarketConstituentHeaderHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            MarketConstituentTagContainer tagContainer = itemView.findViewById(R.id.up_market_constituent_container);
            mTitleLayout = itemView.findViewById(R.id.up_market_constituent_title);
            View nowPriceView = itemView.findViewById(R.id.up_market_title_now_price);
            nowPriceView.setTag(6);
            nowPriceView.setOnClickListener(mTitleOnClickListener);
            // Change ratio is the initial sort column, paired with the starting mSortOrder of 2,
            // so the first tap on it switches to 1.
            mSortColumnView = itemView.findViewById(R.id.up_market_title_change_ratio);
            mSortColumnView.setTag(1);
            mSortColumnView.setOnClickListener(mTitleOnClickListener);
            List<Pair<Integer, String>> tags = new ArrayList<>();
            // Chips for tags 4 and 3, in that order. Their values are compared with Tag.intTag in
            // initShowList, which is how selecting a chip filters the rows.
            tags.add(new Pair<>(4, context.getString(R.string.up_market_constituent_market_leading)));
            tags.add(new Pair<>(3, context.getString(R.string.up_market_constituent_face_leading)));
            tagContainer.initTagData(tags);
            tagContainer.setOnCheckedChangeListener(this);
        }

        public static MarketConstituentHeaderHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            View itemView = inflater.inflate(R.layout.up_market_constituent_header_view, parent, false);
            return new MarketConstituentHeaderHolder(itemView, adapter);
        }

        @Override
        public void bindData(WrapData data, Tag tag) {
            if (data == null) {
                return;
            }
            // Only the title row's visibility depends on the data. The sort state in this holder
            // persists across binds.
            mTitleLayout.setVisibility(data.titleShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onCheckedChanged(List<Integer> tags) {
            // Called by the chip container with the now-selected tag values, and forwarded so the
            // adapter can refilter and refresh.
            if (adapter != null) {
                adapter.checkedChanged(tags);
            }
        }

        /**
         * Any value other than 2 or 1, including 0, gives the neutral icon.
         */
        private Drawable getSortDrawable(int sortOrder) {
            Context context = itemView.getContext();
            if (sortOrder == 2) {
                return ContextCompat.getDrawable(context, R.drawable.up_market_icon_sort_descend);
            } else if (sortOrder == 1) {
                return ContextCompat.getDrawable(context, R.drawable.up_market_icon_sort_ascend);
            } else {
                return ContextCompat.getDrawable(context, R.drawable.up_market_icon_sort_none);
            }
        }
    }

    /**
     * 空视图的ViewHolder
     */
    public static class MarketConstituentEmptyHolder extends MarketConstituentBaseHolder {

        private UPEmptyView mEmptyView;

        private MarketConstituentEmptyHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView, adapter);
            mEmptyView = itemView.findViewById(R.id.up_market_empty_view);
        }

        public static MarketConstituentEmptyHolder newInstance(LayoutInflater inflater, ViewGroup parent, MarketConstituentAdapter adapter) {
            View itemView = inflater.inflate(R.layout.up_market_constituent_empty_view, parent, false);
            return new MarketConstituentEmptyHolder(itemView, adapter);
        }

        @Override
        public void bindData(WrapData data, Tag tag) {
            if (data == null) {
                return;
            }
            // When hidden, the whole row collapses to 1×1 through setVisible, so row 1 takes
            // almost no space while stocks are listed.
            setVisible(data.emptyShow);
            mEmptyView.setVisibility(data.emptyShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ViewHolder基类
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class MarketConstituentBaseHolder extends RecyclerView.ViewHolder {

        /**
         * These view types are shared by getItemViewType and onCreateViewHolder.
         */
        public static final int TYPE_HEADER = 1;
        public static final int TYPE_EMPTY = 2;
        public static final int TYPE_NORMAL = 3;

        public Context context;
        public MarketConstituentAdapter adapter;

        public MarketConstituentBaseHolder(View itemView, MarketConstituentAdapter adapter) {
            super(itemView);
            context = itemView.getContext();
            this.adapter = adapter;
        }

        public abstract void bindData(WrapData data, Tag tag);

        /**
         * Returns early when the state already matches, so repeated binds do not reapply layout
         * params. Hiding sets GONE and shrinks the row to 1×1. Showing restores WRAP_CONTENT
         * height and MATCH_PARENT width, which replaces whatever size the inflated layout gave.
         */
        public void setVisible(boolean visible) {
            boolean curVisible = itemView.getVisibility() == View.VISIBLE;
            if (visible == curVisible) {
                return;
            }
            ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                lp.height = 1;
                lp.width = 1;
            }
            itemView.setLayoutParams(lp);
        }
    }
}
