/*
 * Shows news rows, one list per column, in a RecyclerView. Every row is built with the same holder
 * kind, picked by the news type passed at construction. Lists come in through setNewsListData or
 * addNewsListData, and wrapHandle cuts each item's stock list to one stock, preferring one in that
 * column's optional list, then asks for quotes. Quote replies are cached per column, keyed by a
 * hash of market and code, and rows read them when bound. Read state is loaded from the news
 * database into a set and reloaded after a click marks an item read.
 */
package com.velrodor.market.optional.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.base2.ui.style.UPCenterAlignImageSpan;
import com.velrodor.base2.ui.widget.UPTextDrawable;
import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.news.db.UPNewsDBManager;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.entity.UPNewsStockInfo;
import com.velrodor.sdk.news.entity.UPNewsTagInfo;
import com.velrodor.taf.hash.Murmur3Hash;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自选资讯列表Adapter。
 */
public class MarketOptionalNewsAdapter extends RecyclerView.Adapter<MarketOptionalNewsAdapter.BaseHolder> {

    /**
     * Same value as the initial mColumnType, so an adapter with no column set shows nothing unless
     * data was stored under -1.
     */
    public static final int COLUMN_NULL = -1;

    /**
     * A single hasher shared by every instance; stockHashCode resets it before each use, so no
     * input carries over from one key to the next.
     */
    private static final Murmur3Hash sMurmurHash32 = Murmur3Hash.hash32();

    /**
     * 资讯列表
     */
    private SparseArray<List<UPNewsListInfo>> mNewsList = new SparseArray<>(3);
    /**
     * 自选股列表，用于选出资讯关联的自选股
     */
    private SparseArray<List<UPNewsStockInfo>> mStockList = new SparseArray<>(3);
    /**
     * 行情列表
     */
    private SparseArray<SparseArray<UPMarketData>> mHQList = new SparseArray<>();

    /**
     * Used for quote requests, routing on click and the read-state database, not for inflating
     * views.
     */
    private final Context mContext;
    /**
     * Returned as the view type of every row, so one adapter only ever creates one holder class:
     * 19, 20 and 21 pick news, notice and research, and any other value falls back to news.
     */
    private final int mNewsType;
    /**
     * Column whose list is shown; getItemCount, onBindViewHolder and setStockData all read the
     * per-column maps under this key.
     */
    private int mColumnType = -1;

    /**
     * Null until the first database query returns, so isRead answers false for every id before
     * then; each reload replaces the whole set.
     */
    private Set<String> mIsReadNewsIds;

    /**
     * Checked by quote responses before they refresh the list; it is called without a null check,
     * so it must be non-null.
     */
    private Callback mCallback;

    /**
     * 构造函数，需要传入资讯类型，是资讯or公告or研报
     *
     * @param context  Context
     * @param newsType Int，资讯类型
     */
    public MarketOptionalNewsAdapter(Context context, int newsType, Callback callback) {
        mContext = context;
        mNewsType = newsType;
        mCallback = callback;
        // The read-state query is async; its refresh only runs if the current column already has
        // items when the main-thread callback fires.
        notifyIsReadDataSetChanged();
    }

    /**
     * 添加列表数据
     *
     * @param list       Data
     * @param migrations 为0时插入到列表头部，否则追加到列表尾部
     * @param columnType columnType
     */
    public void addNewsListData(List<UPNewsListInfo> list, int migrations, final int columnType) {
        // The column's list is created even for empty input, so getNewsListData returns a non-null
        // list for this column after the first call.
        List<UPNewsListInfo> infoes = mNewsList.get(columnType);
        if (infoes == null) {
            infoes = new ArrayList<>();
            mNewsList.put(columnType, infoes);
        }
        if (list != null && !list.isEmpty()) {
            // wrapHandle changes each item's stockList in place and starts a quote request, so
            // items must be wrapped before they become visible.
            list = wrapHandle(columnType, list);
            // With existing [A, B] and new [C], migrations 0 gives [C, A, B] and any other value
            // gives [A, B, C]. Cached quotes are kept, unlike in setNewsListData.
            if (migrations == 0) {
                infoes.addAll(0, list);
            } else {
                infoes.addAll(list);
            }
        }
        // Refreshes even when columnType is not the shown column and even when nothing was added.
        notifyDataSetChanged();
    }

    /**
     * Clear
     */
    public void clear() {
        // 清除所有数据
        mNewsList.clear();
        mStockList.clear();
        mHQList.clear();
        // mColumnType and the read-id set survive, so getItemCount drops to 0 until data for the
        // current column is set again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the current column counts; with no list stored for it the adapter reports no rows.
        List<UPNewsListInfo> infoes = mNewsList.get(mColumnType);
        return infoes == null ? 0 : infoes.size();
    }

    /**
     * All rows share one type, so onCreateViewHolder never mixes layouts within one adapter.
     */
    @Override
    public int getItemViewType(int position) {
        // 根据资讯类型返回对应style
        return mNewsType;
    }

    /**
     * @return 获取指定栏目的列表内容
     */
    public List<UPNewsListInfo> getNewsListData(final int columnType) {
        // Returns the stored list itself, so changes made by the caller show up on the next bind
        // without any notify.
        return mNewsList.get(columnType);
    }

    /**
     * 设置当前的栏目
     */
    public void setColumnType(int column) {
        // Switching to the column already shown does nothing, which avoids a needless full rebind.
        if (mColumnType != column) {
            mColumnType = column;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据
     *
     * @param list       Data
     * @param columnType columnType
     */
    public void setNewsListData(List<UPNewsListInfo> list, final int columnType) {
        // Old quotes for this column are dropped, so rows show blank price and rate until the
        // request started by wrapHandle answers.
        SparseArray<UPMarketData> hqList = mHQList.get(columnType);
        if (hqList == null) {
            mHQList.put(columnType, new SparseArray<UPMarketData>());
        } else {
            hqList.clear();
        }
        // A null list is stored as is, and getItemCount then reports 0 for this column.
        list = wrapHandle(columnType, list);

        mNewsList.put(columnType, list);

        //如果需要显示的是当前数据则刷新
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置自选股列表数据
     *
     * @param columnType columnType
     * @param stockValue stockValue
     */
    public void setStockList(int columnType, List<UPNewsStockInfo> stockValue) {
        // Only lists wrapped after this call see the new optional stocks; items wrapped earlier
        // already had their other stocks removed by wrapHandle.
        mStockList.put(columnType, stockValue);

        //如果需要显示的是当前数据则刷新
        if (mColumnType == columnType) {
            notifyDataSetChanged();
        }
    }

    /**
     * 更新前maxLine行的行情数据
     *
     * @param maxLine 行数
     */
    public void updateHqData(int maxLine) {
        // Captured so the reply is stored under the column that was current when asked, even if
        // the user switches before it arrives.
        final int columnType = mColumnType;
        List<UPNewsListInfo> infoes = mNewsList.get(columnType);
        if (infoes == null || infoes.isEmpty()) {
            return;
        }

        SparseArray<UPNewsStockInfo> needUpdateStocks = new SparseArray<>();
        // Only the first maxLine items are covered; with maxLine 0 or less the loop is skipped and
        // the method returns below.
        for (int i = 0, size = Math.min(infoes.size(), maxLine); i < size; i++) {
            UPNewsListInfo info = infoes.get(i);
            if (info.stockList != null && !info.stockList.isEmpty()) {
                // After wrapHandle each stockList holds at most one stock, so the first entry is
                // the one the row shows.
                UPNewsStockInfo stock = info.stockList.get(0);
                // Keying by the stock hash merges duplicates: ten items about the same stock
                // produce one entry in the request.
                needUpdateStocks.put(stockHashCode(stock.market, stock.stockCode), stock);
            }
        }
        if (needUpdateStocks.size() == 0) {
            return;
        }
        UPMarketParam param = new UPMarketParam();
        for (int i = 0, size = needUpdateStocks.size(); i < size; i++) {
            UPNewsStockInfo stock = needUpdateStocks.valueAt(i);
            param.add(stock.market, stock.stockCode);
        }

        // The reply arrives later through the callback; nothing is updated here.
        UPMarketManager.requestStockHq(mContext, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (!response.isSuccessful()) {
                    return;
                }
                List<UPMarketData> datas = response.getDataList();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                // Merges into the column's cache instead of replacing it, and creates one if clear
                // removed it in the meantime.
                SparseArray<UPMarketData> marketDataArray = mHQList.get(columnType);
                if (marketDataArray == null) {
                    marketDataArray = new SparseArray<>();
                }
                for (UPMarketData data : datas) {
                    // Must give the same key as stockHashCode(stock.market, stock.stockCode) in
                    // setStockData, so setCode and code have to match the market and code fields
                    // of the news stock.
                    marketDataArray.put(stockHashCode(data.setCode, data.code), data);
                }
                mHQList.put(columnType, marketDataArray);
                // The reply is always cached, but the list only refreshes when the callback says
                // it is active and the column is still shown.
                if (mCallback.isActive()) {
                    if (columnType == mColumnType) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // Positions outside the list bind null, which every holder renders as placeholder text.
        List<UPNewsListInfo> infoes = mNewsList.get(mColumnType);
        UPNewsListInfo info = null;
        if (infoes != null && position >= 0 && position < infoes.size()) {
            info = infoes.get(position);
        }
        holder.bindData(info);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // 19: 资讯, 20: 公告, 21: 研报
        if (viewType == 19) {
            return new NewsHolder(inflater.inflate(R.layout.up_market_news_optional_news_item_view, parent, false));
        } else if (viewType == 20) {
            return new NoticeHolder(inflater.inflate(R.layout.up_market_news_optional_notice_item_view, parent, false));
        } else if (viewType == 21) {
            return new ResearchHolder(inflater.inflate(R.layout.up_market_news_optional_research_item_view, parent, false));
        } else {
            return new NewsHolder(inflater.inflate(R.layout.up_market_news_optional_news_item_view, parent, false));
        }
    }

    /**
     * Non-static inner class, so holders read the adapter's quote cache and current column
     * directly; subclasses call setStockData first in bindData.
     */
    public abstract class BaseHolder extends RecyclerView.ViewHolder {

        public Context context;
        private TextView mStockName;
        private TextView mStockCode;
        private TextView mPrice;
        private TextView mRate;

        private int mReadColor;
        private int mUnReadColor;

        public BaseHolder(View itemView) {
            super(itemView);
            // Taken from the item view, so colours and strings resolve against the inflated view's
            // theme.
            context = itemView.getContext();

            mStockName = itemView.findViewById(R.id.up_news_optional_stock_name);
            mStockCode = itemView.findViewById(R.id.up_news_optional_stock_code);
            mPrice = itemView.findViewById(R.id.up_news_optional_price);
            mRate = itemView.findViewById(R.id.up_news_optional_rate);

            // Resolved once per holder; bindData uses them to colour the title by read state.
            mReadColor = ContextCompat.getColor(context, R.color.up_common_secondary_less_color);
            mUnReadColor = ContextCompat.getColor(context, R.color.up_common_primary_color);
        }

        public int getReadColor() {
            return mReadColor;
        }

        public int getUnReadColor() {
            return mUnReadColor;
        }

        /**
         * A null stock shows "--" as name and clears code, price and rate; otherwise name and code
         * show at once and price and rate wait for a cached quote.
         */
        public void setStockData(UPNewsStockInfo stock) {
            if (stock == null) {
                mStockName.setText("--");
                mStockCode.setText(null);
                mPrice.setText(null);
                mRate.setText(null);
            } else {
                mStockName.setText(stock.stockName);
                mStockCode.setText(stock.stockCode);

                // Reads the cache of the current column, so quotes fetched for another column are
                // never used here.
                SparseArray<UPMarketData> marketDataArray = mHQList.get(mColumnType);
                UPMarketData marketData = null;
                if (marketDataArray != null) {
                    marketData = marketDataArray.get(stockHashCode(stock.market, stock.stockCode));
                }
                if (marketData != null) {
                    double nowNum = marketData.nowPrice;
                    double ratio = marketData.changeRatio;
                    // One colour, chosen by the util from the change ratio, is applied to both
                    // price and rate.
                    int color = UPMarketUIStockUtil.getTextColor(context, ratio);
                    mPrice.setText(UPStringUtil.toString(nowNum, 2));
                    mPrice.setTextColor(color);
                    mRate.setText(UPStringUtil.toStringWithPercent(ratio, true));
                    mRate.setTextColor(color);
                } else {
                    mPrice.setText(null);
                    mRate.setText(null);
                }
            }
        }

        /**
         * info may be null when the position is out of range, and implementations must handle
         * that.
         */
        public abstract void bindData(UPNewsListInfo info);
    }

    /**
     * A tap on the stock area opens that stock's page; a tap anywhere else on the row opens the
     * item's link and marks it read.
     */
    public class NewsHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mSource;
        private TextView mTime;
        private UPNewsStockInfo mStock;
        private UPNewsListInfo mData;

        public NewsHolder(View itemView) {
            super(itemView);
            // The stock area has its own listener, so onClick can tell the two targets apart by
            // view id.
            itemView.findViewById(R.id.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(R.id.up_news_optional_title);
            mSource = itemView.findViewById(R.id.up_news_optional_source);
            mTime = itemView.findViewById(R.id.up_news_optional_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(UPNewsListInfo info) {
            // Kept for onClick, which acts on the item and stock of the latest bind.
            mData = info;
            if (info != null && info.stockList != null && !info.stockList.isEmpty()) {
                mStock = info.stockList.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);
            String title = info == null ? null : info.title;
            mTitle.setText(TextUtils.isEmpty(title) ? "--" : title);
            // A null item takes the unread colour.
            mTitle.setTextColor(info != null ? (isRead(info.newsId) ? getReadColor() : getUnReadColor()) : getUnReadColor());
            String source = info == null ? null : info.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);
            // timestamp holds seconds and is turned into milliseconds: 60 becomes 60000. The long
            // literal makes the product long, so large values do not wrap.
            String time = info == null ? null : UPCommonUtil.getFormatTime(info.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            // Any view other than the stock area counts as the row itself.
            int id = v.getId();
            if (id == R.id.up_news_optional_stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.gotoStockActivity(mContext, mStock.market, mStock.stockCode);
                }
            } else if (mData != null) {
                UPRouter.navigate(mContext, mData.toUrl);
                // Only the first click writes to the database; the colour changes after the async
                // reload finishes and refreshes the whole list.
                if (!isRead(mData.newsId)) {
                    UPNewsDBManager.getInstance(mContext).saveIsRead(mData.newsId);
                    notifyIsReadDataSetChanged();
                }
            }
        }
    }

    /**
     * Adds a rating tag image before the title, an optional summary, a comment marker and a
     * sub-tag under the stock row.
     */
    public class NoticeHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private TextView mSummary;
        private View mComment;
        private TextView mSubTag;
        private TextView mTime;
        private UPNewsStockInfo mStock;
        private UPNewsListInfo mData;

        private int mTagSize;

        public NoticeHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(R.id.up_news_optional_title);
            mSummary = itemView.findViewById(R.id.up_news_optional_summary);
            mComment = itemView.findViewById(R.id.up_news_optional_comment);
            mSubTag = itemView.findViewById(R.id.up_news_optional_subtag);
            mTime = itemView.findViewById(R.id.up_news_optional_time);
            itemView.setOnClickListener(this);

            // Pixel size for the tag image text, read once per holder.
            mTagSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_news_tag_text_size);
        }

        @Override
        public void bindData(UPNewsListInfo info) {
            mData = info;
            if (info != null && info.stockList != null && !info.stockList.isEmpty()) {
                mStock = info.stockList.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);

            Resources res = context.getResources();
            String tag = null;
            int tagColor = Color.BLACK;
            String subTag = null;
            // Every tag is checked and later matches overwrite earlier ones: type 1 with value 2
            // or 4 sets the coloured tag, type 6 sets the sub-tag text, and all other type and
            // value pairs are ignored.
            if (info != null && info.tagList != null) {
                for (UPNewsTagInfo tagInfo : info.tagList) {
                    if (tagInfo.type == 1) {
                        if (tagInfo.value == 2) {
                            tag = res.getString(R.string.up_market_optional_news_tag_good);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_rise_color);
                        } else if (tagInfo.value == 4) {
                            tag = res.getString(R.string.up_market_optional_news_tag_bad);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_fall_color);
                        }
                    } else if (tagInfo.type == 6) {
                        subTag = tagInfo.tittle;
                    }
                }
            }
            // Computed here and applied below together with the other views' visibility.
            boolean hasComment = info != null && info.tagExList != null && info.tagExList.get(14) != null;
            String title = info == null ? null : info.title;
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }
            if (TextUtils.isEmpty(tag)) {
                mTitle.setText(title);
            } else {
                // Builds a rectangle filled with tagColor that shows the tag text in white.
                Drawable drawable = UPTextDrawable.builder().beginConfig().fontSize(mTagSize).textColor(0xFFFFFFFF).endConfig()
                        .buildRect(tag, tagColor);
                // Sizing to the intrinsic bounds gives the span a non-zero area to draw and
                // measure.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                // 标题前的占位字符替换为标签图
                SpannableString spannableString = new SpannableString("0 " + title);
                // Covers only index 0, the "0", leaving the space as a gap between the tag image
                // and the title.
                spannableString.setSpan(new UPCenterAlignImageSpan(drawable), 0, 1, 1);
                mTitle.setText(spannableString);
            }
            //根据isRead，给标题设置颜色
            mTitle.setTextColor(info != null ? (isRead(info.newsId) ? getReadColor() : getUnReadColor()) : getUnReadColor());

            // Views are shown again here when data is present, because recycled holders may still
            // have them hidden from an earlier row.
            String summary = info == null ? null : info.summary;
            if (TextUtils.isEmpty(summary)) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setText(summary);
                mSummary.setVisibility(View.VISIBLE);
            }
            if (hasComment) {
                mComment.setVisibility(View.VISIBLE);
            } else {
                mComment.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(subTag)) {
                mSubTag.setVisibility(View.GONE);
            } else {
                mSubTag.setText(subTag);
                mSubTag.setVisibility(View.VISIBLE);
            }

            // Same seconds-to-milliseconds step as in NewsHolder.
            String time = info == null ? null : UPCommonUtil.getFormatTime(info.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            // Same routing and read marking as in NewsHolder.
            int id = v.getId();
            if (id == R.id.up_news_optional_stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.gotoStockActivity(mContext, mStock.market, mStock.stockCode);
                }
            } else if (mData != null) {
                UPRouter.navigate(mContext, mData.toUrl);
                if (!isRead(mData.newsId)) {
                    UPNewsDBManager.getInstance(mContext).saveIsRead(mData.newsId);
                    notifyIsReadDataSetChanged();
                }
            }
        }
    }

    /**
     * Adds a rating tag image before the title, a bordered rate-change tag and a target price
     * line, grouped in one container.
     */
    public class ResearchHolder extends BaseHolder implements View.OnClickListener {

        private TextView mTitle;
        private View mContainer;
        private TextView mTagRate;
        private TextView mTarget;
        private TextView mSource;
        private TextView mTime;
        private UPNewsStockInfo mStock;
        private UPNewsListInfo mData;

        private int mTagSize;
        private GradientDrawable mDrawable;

        public ResearchHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.up_news_optional_stock_layout).setOnClickListener(this);
            mTitle = itemView.findViewById(R.id.up_news_optional_title);
            mContainer = itemView.findViewById(R.id.up_news_optional_container);
            mTagRate = itemView.findViewById(R.id.up_news_optional_tag_rate);
            mTarget = itemView.findViewById(R.id.up_news_optional_target);
            mSource = itemView.findViewById(R.id.up_news_optional_source);
            mTime = itemView.findViewById(R.id.up_news_optional_time);
            itemView.setOnClickListener(this);

            // Pixel size for the tag image text, read once per holder.
            mTagSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_news_tag_text_size);
            // mutate gives this holder its own drawable state, so setStroke below does not change
            // other drawables loaded from the same resource; if the resource is not a
            // GradientDrawable, mDrawable stays null and the rate tag keeps its layout background.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.up_market_news_optional_notice_tag_bg);
            if (drawable instanceof GradientDrawable) {
                mDrawable = (GradientDrawable) drawable.mutate();
            }
        }

        @Override
        public void bindData(UPNewsListInfo info) {
            mData = info;
            if (info != null && info.stockList != null && !info.stockList.isEmpty()) {
                mStock = info.stockList.get(0);
            } else {
                mStock = null;
            }
            setStockData(mStock);

            Resources res = context.getResources();
            String tag = null;
            String rate = null;
            int tagColor = Color.BLACK;
            int rateColor = Color.BLACK;
            // Type 2 values 1 to 5 pick the rating tag and type 3 values 5, 1, 2 and 3 pick the
            // rate-change text; other values are ignored and later matches win.
            if (info != null && info.tagList != null) {
                for (UPNewsTagInfo tagInfo : info.tagList) {
                    if (tagInfo.type == 2) {
                        if (tagInfo.value == 1) {
                            tag = res.getString(R.string.up_market_optional_news_tag_buy);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_rise_color);
                        } else if (tagInfo.value == 2) {
                            tag = res.getString(R.string.up_market_optional_news_tag_increase);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_news_tag_good_color);
                        } else if (tagInfo.value == 3) {
                            tag = res.getString(R.string.up_market_optional_news_tag_neutral);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_equal_color);
                        } else if (tagInfo.value == 4) {
                            tag = res.getString(R.string.up_market_optional_news_tag_reduce);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_fall_color);
                        } else if (tagInfo.value == 5) {
                            tag = res.getString(R.string.up_market_optional_news_tag_sell);
                            tagColor = ContextCompat.getColor(context, R.color.up_common_fall_color);
                        }
                    } else if (tagInfo.type == 3) {
                        if (tagInfo.value == 5) {
                            rate = res.getString(R.string.up_market_optional_news_tag_rate_maiden);
                            rateColor = ContextCompat.getColor(context, R.color.up_common_rise_color);
                        } else if (tagInfo.value == 1) {
                            rate = res.getString(R.string.up_market_optional_news_tag_rate_increase);
                            rateColor = ContextCompat.getColor(context, R.color.up_common_rise_color);
                        } else if (tagInfo.value == 2) {
                            rate = res.getString(R.string.up_market_optional_news_tag_rate_keep);
                            rateColor = ContextCompat.getColor(context, R.color.up_common_secondary_less_color);
                        } else if (tagInfo.value == 3) {
                            rate = res.getString(R.string.up_market_optional_news_tag_rate_down);
                            rateColor = ContextCompat.getColor(context, R.color.up_common_fall_color);
                        }
                    }
                }
            }
            String title = info == null ? null : info.title;
            if (TextUtils.isEmpty(title)) {
                title = "--";
            }
            // Same tag image step as in NoticeHolder.
            if (TextUtils.isEmpty(tag)) {
                mTitle.setText(title);
            } else {
                Drawable drawable = UPTextDrawable.builder().beginConfig().fontSize(mTagSize).textColor(0xFFFFFFFF).endConfig()
                        .buildRect(tag, tagColor);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                // 标题前的占位字符替换为标签图
                SpannableString spannableString = new SpannableString("0 " + title);
                spannableString.setSpan(new UPCenterAlignImageSpan(drawable), 0, 1, 1);
                mTitle.setText(spannableString);
            }
            //根据isRead，给标题设置颜色
            mTitle.setTextColor(info != null ? (isRead(info.newsId) ? getReadColor() : getUnReadColor()) : getUnReadColor());

            // The rate tag is hidden when no type 3 tag matched.
            if (TextUtils.isEmpty(rate)) {
                mTagRate.setVisibility(View.GONE);
            } else {
                mTagRate.setText(rate);
                mTagRate.setTextColor(rateColor);
                if (mDrawable != null) {
                    // A 1 px border in the rate colour; the drawable belongs to this holder, so
                    // each bind just recolours it.
                    mDrawable.setStroke(1, rateColor);
                    mTagRate.setBackgroundDrawable(mDrawable);
                }
                mTagRate.setVisibility(View.VISIBLE);
            }
            // Both bounds default to 0 when there is no price info, which hides the target line.
            float p1 = 0f;
            float p2 = 0f;
            if (info != null && info.priceInfo != null) {
                p1 = info.priceInfo.low;
                p2 = info.priceInfo.high;
            }
            // low 12 and high 10 hides the line, low 10 and high 10 shows one price, low 10 and
            // high 12 shows the range, and low 0 with high 5 still shows a range.
            if ((p1 > p2) || (p1 == 0f && p2 == 0f)) {
                mTarget.setVisibility(View.GONE);
            } else {
                if (p1 == p2) {
                    mTarget.setText(res.getString(R.string.up_market_optional_news_target_price, p1));
                    mTarget.setVisibility(View.VISIBLE);
                } else {
                    mTarget.setText(res.getString(R.string.up_market_optional_news_target_price_interval, p1, p2));
                    mTarget.setVisibility(View.VISIBLE);
                }
            }
            // Must run after both visibilities above are set; the container is hidden only when
            // both its children are hidden.
            if (mTagRate.getVisibility() == View.GONE && mTarget.getVisibility() == View.GONE) {
                mContainer.setVisibility(View.GONE);
            } else {
                mContainer.setVisibility(View.VISIBLE);
            }

            String source = info == null ? null : info.source;
            mSource.setText(TextUtils.isEmpty(source) ? "-" : source);
            // Same seconds-to-milliseconds step as the other holders.
            String time = info == null ? null : UPCommonUtil.getFormatTime(info.timestamp * 1000L);
            mTime.setText(TextUtils.isEmpty(time) ? "-" : time);
        }

        @Override
        public void onClick(View v) {
            // Same routing and read marking as the other holders.
            int id = v.getId();
            if (id == R.id.up_news_optional_stock_layout) {
                if (mStock != null) {
                    UPRouterUtil.gotoStockActivity(mContext, mStock.market, mStock.stockCode);
                }
            } else if (mData != null) {
                UPRouter.navigate(mContext, mData.toUrl);
                if (!isRead(mData.newsId)) {
                    UPNewsDBManager.getInstance(mContext).saveIsRead(mData.newsId);
                    notifyIsReadDataSetChanged();
                }
            }
        }
    }

    /**
     * False for every id until the first query has filled the set.
     */
    private boolean isRead(String newsId) {
        return mIsReadNewsIds != null && !mIsReadNewsIds.isEmpty() && mIsReadNewsIds.contains(newsId);
    }

    /**
     * 重新读取已读资讯，并在有数据时刷新列表
     */
    private void notifyIsReadDataSetChanged() {
        // Used at construction and after each item is first marked read; readData must be
        // non-null, as copying a null list into the HashSet throws.
        UPNewsDBManager.getInstance(mContext).queryIsRead(new UPNewsDBManager.QueryIsRead() {
            @Override
            public void query(List<String> readData) {
                // The set is replaced inside the query callback, before the refresh is posted to
                // the main thread.
                mIsReadNewsIds = new HashSet<>(readData);
                UPThreadUtil.callbackToMain(new Runnable() {
                    @Override
                    public void run() {
                        List<UPNewsListInfo> infoList = mNewsList.get(mColumnType);
                        // Skipped when the shown column has no items, since no title colour could
                        // change.
                        if (infoList != null && !infoList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    // 由市场和代码生成行情缓存的key
    private static int stockHashCode(int market, String stockCode) {
        // The reset clears bytes left from the previous key; without it each key would depend on
        // earlier calls.
        sMurmurHash32.reset();
        sMurmurHash32.putInt(market);
        sMurmurHash32.putString(stockCode);
        return sMurmurHash32.hash().toInt();
    }

    /**
     * Changes the given items in place and returns the same list right away, before any quotes
     * arrive.
     */
    private List<UPNewsListInfo> wrapHandle(final int columnType, List<UPNewsListInfo> list) {
        if (list == null || list.isEmpty()) {
            return list;
        }
        SparseArray<UPNewsStockInfo> needUpdateStocks = new SparseArray<>();
        for (UPNewsListInfo info : list) {
            // Items with a null stock list are left untouched and show no stock.
            if (info.stockList == null) {
                continue;
            }
            UPNewsStockInfo stockInfo = getStock(info.stockList, columnType);
            // Each stock list ends with at most one stock; an empty list stays empty because
            // getStock returns null for it.
            info.stockList.clear();
            if (stockInfo != null) {
                info.stockList.add(stockInfo);
                // Deduplicated by hash key, so a stock shared by several items is requested once.
                needUpdateStocks.put(stockHashCode(stockInfo.market, stockInfo.stockCode), stockInfo);
            }
        }
        if (needUpdateStocks.size() == 0) {
            return list;
        }
        UPMarketParam param = new UPMarketParam();
        for (int i = 0, size = needUpdateStocks.size(); i < size; i++) {
            UPNewsStockInfo stockInfo = needUpdateStocks.valueAt(i);
            param.add(stockInfo.market, stockInfo.stockCode);
        }

        // Same reply handling as in updateHqData, stored under the column passed in rather than
        // the one shown.
        UPMarketManager.requestStockHq(mContext, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (!response.isSuccessful()) {
                    return;
                }
                List<UPMarketData> datas = response.getDataList();
                if (datas == null || datas.isEmpty()) {
                    return;
                }
                SparseArray<UPMarketData> marketDataArray = mHQList.get(columnType);
                if (marketDataArray == null) {
                    marketDataArray = new SparseArray<>();
                }
                for (UPMarketData data : datas) {
                    marketDataArray.put(stockHashCode(data.setCode, data.code), data);
                }
                mHQList.put(columnType, marketDataArray);
                if (mCallback.isActive()) {
                    if (columnType == mColumnType) {
                        notifyDataSetChanged();
                    }
                }
            }
        });
        return list;
    }

    /**
     * Returns the first stock that is also in the optional list of column columnType, compared
     * with contains and therefore equals. Otherwise it returns the first stock. It returns null
     * only for a null or empty list.
     */
    private UPNewsStockInfo getStock(List<UPNewsStockInfo> stocks, int columnType) {
        if (stocks == null || stocks.isEmpty()) {
            return null;
        }
        UPNewsStockInfo stock = stocks.get(0);
        List<UPNewsStockInfo> optionalStocks = mStockList.get(columnType);
        if (optionalStocks == null || optionalStocks.isEmpty()) {
            return stock;
        } else {
            // Goes in the news item's order, not the optional list's order: stocks [A, B, C] with
            // optional [C, B] picks B.
            for (UPNewsStockInfo stockInfo : stocks) {
                if (optionalStocks.contains(stockInfo)) {
                    stock = stockInfo;
                    break;
                }
            }
        }
        return stock;
    }

    /**
     * Lets the owner stop quote replies from refreshing the list; read-state reloads do not check
     * it.
     */
    public interface Callback {

        boolean isActive();
    }
}
