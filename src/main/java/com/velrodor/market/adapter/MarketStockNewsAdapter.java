/*
 * Shows a stock's news items in a RecyclerView, with the row layout picked by the list type given
 * at construction: 3 gives report rows, 2 gives notice rows under an optional column header, and
 * any other value gives plain news rows. setNewsListData replaces the items, then loads the read
 * news IDs from the news database and posts them to mHandler before rebinding. All three holders
 * share setTitle and setTime, and setTitle colours each title by read state. A click opens the
 * item's URL through the router and records the item as read in both the database and memory.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.recyclerview.UPHeaderAndFooterAdapter;
import com.velrodor.base2.ui.style.UPCenterAlignImageSpan;
import com.velrodor.base2.ui.widget.UPTextDrawable;
import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.widget.UPNewsTagView;
import com.velrodor.market.R;
import com.velrodor.market.view.MarketStockNoticeHeaderView;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.news.db.UPNewsDBManager;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.entity.UPNewsPriceInfo;
import com.velrodor.sdk.news.entity.UPNewsTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票情报适配器
 *
 */
public class MarketStockNewsAdapter extends UPHeaderAndFooterAdapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<UPNewsListInfo> mNewsList = new ArrayList<>();
    private final int mListType;
    /**
     * News IDs treated as read, filled from the database query and from clicks; setTitle checks it
     * for each bound title.
     */
    private final ArrayList<String> mIsReadNewsIds = new ArrayList<>();
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that builds the
     * adapter.
     */
    private final Handler mHandler = new Handler();

    private MarketStockNoticeHeaderView mHeaderView;
    private int mTagTextSize;
    private int mReadColor;
    private int mUnReadColor;
    /**
     * Read only by ReportViewHolder, which hides the level tag for set code 2 and for US markets.
     */
    private int mSetCode; //市场类型

    public MarketStockNewsAdapter(Context context, int listType) {
        mContext = context;
        mListType = listType;

        mTagTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_news_tag_text_size);
        mReadColor = ContextCompat.getColor(context, R.color.up_common_secondary_less_color);
        mUnReadColor = ContextCompat.getColor(context, R.color.up_common_primary_color);

        // Only notice lists get a header view; for other types mHeaderView stays null, so the
        // header methods below do nothing or return null or 0.
        if (listType == 2) {
            mHeaderView = new MarketStockNoticeHeaderView(context);
        }
    }

    public void setOnTabSelectedListener(MarketStockNoticeHeaderView.OnTabSelectedListener listener) {
        if (mHeaderView != null) {
            mHeaderView.setOnTabSelectedListener(listener);
        }
    }

    public UPNewsColumnInfo getSelectedColumn() {
        return mHeaderView != null ? mHeaderView.getSelectedItem() : null;
    }

    public void setColumnData(List<UPNewsColumnInfo> list) {
        if (mHeaderView != null) {
            mHeaderView.setColumnData(list);
        }
        // The header is added at most once, and only after it holds columns; for list types other
        // than 2 the column count is 0, so a null header is never added.
        if (getHeaderCount() == 0 && getColumnCount() > 0) {
            addHeaderView(mHeaderView);
        }
        notifyDataSetChanged();
    }

    public void setSetCode(int setCode) {
        mSetCode = setCode;
    }

    /**
     * Returns null when the list is empty.
     */
    public UPNewsListInfo getLastItem() {
        return mNewsList.isEmpty() ? null : mNewsList.get(mNewsList.size() - 1);
    }

    /**
     * A null list empties the adapter. The read-state query runs after every replacement so that
     * new items get their colours.
     */
    public void setNewsListData(List<UPNewsListInfo> list) {
        mNewsList.clear();
        if (list != null) {
            mNewsList.addAll(list);
        }
        notifyDataSetChanged();
        notifyIsReadDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The holder class is fixed by mListType, and bindHolder casts on the same test, so the
        // two branches must stay in step.
        if (mListType == 3) {
            return new ReportViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_news_report_item, parent, false));
        } else if (mListType == 2) {
            return new NoticeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_news_notice_item, parent, false));
        } else {
            return new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_news_new_item, parent, false));
        }
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the data range give null, and binding is skipped.
        UPNewsListInfo itemData = getItem(position);
        if (itemData == null) {
            return;
        }
        if (mListType == 3) {
            ReportViewHolder vh = (ReportViewHolder) holder;
            vh.bindView(itemData);
        } else if (mListType == 2) {
            NoticeViewHolder vh = (NoticeViewHolder) holder;
            vh.bindView(itemData);
        } else {
            NewsViewHolder vh = (NewsViewHolder) holder;
            vh.bindView(itemData);
        }
    }

    @Override
    public int getDataCount() {
        return mNewsList.size();
    }

    /**
     * Number of columns in the notice header; 0 when there is no header.
     */
    public int getColumnCount() {
        return mHeaderView != null ? mHeaderView.getDataCount() : 0;
    }

    /**
     * Expects a data position, not an adapter position. A given news ID is saved to the database
     * only once, and the full rebind recolours its title.
     */
    private void clickItem(int position) {
        UPNewsListInfo info = getItem(position);
        if (info != null) {
            Uri.Builder builder = Uri.parse(info.toUrl).buildUpon();
            // Appends hidesr=1 to the item's own URL before navigating.
            builder.appendQueryParameter("hidesr", "1");
            UPRouter.navigate(mContext, builder.toString());
            if(!mIsReadNewsIds.contains(info.newsId)) {
                UPNewsDBManager.getInstance(mContext).saveIsRead(info.newsId);
                mIsReadNewsIds.add(info.newsId);
                notifyDataSetChanged();
            }
        }
    }

    private UPNewsListInfo getItem(int position) {
        return position >= 0 && position < mNewsList.size() ? mNewsList.get(position) : null;
    }

    /**
     * Replaces the in-memory read set with the database result.
     */
    private void notifyIsReadDataSetChanged() {
        UPNewsDBManager.getInstance(mContext).queryIsRead(new UPNewsDBManager.QueryIsRead() {
            @Override
            public void query(final List<String> readNewsId) {
                // Posting through mHandler clears and refills mIsReadNewsIds and notifies on the
                // handler's thread, not inside the query callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mIsReadNewsIds.clear();
                        if (readNewsId != null) {
                            mIsReadNewsIds.addAll(readNewsId);
                        }
                        // With no items there is nothing to recolour, so no rebind is made.
                        if(!mNewsList.isEmpty()) {
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    private void setTime(TextView timeTv, UPNewsListInfo info) {
        // The formatted time is cached on the item, so each item is formatted only once. The
        // timestamp is multiplied by 1000L so the product is a long. The flag is false only for
        // notice lists.
        if (TextUtils.isEmpty(info.formatTime)) {
            info.formatTime = UPCommonUtil.getFormatTime(info.timestamp * 1000L, mListType != 2);
        }
        timeTv.setText(info.formatTime);
    }

    private void setTitle(TextView titleTv, UPNewsListInfo info) {
        // A type-1 tag wins and ends the scan. Type 2 sets the icon value and type 3 sets the
        // level, both under type 2, and later tags overwrite earlier ones. For example, tags [type
        // 3 value 4, type 2 value 7] give type 2, icon 7 and level 4.
        int type = 0;
        int iconType = 0;
        int level = 0;
        List<UPNewsTagInfo> tagList = info.tagList;
        if (tagList != null) {
            for (UPNewsTagInfo tag : tagList) {
                if (tag.type == 1) {
                    type = 1;
                    iconType = tag.value;
                    break;
                } else if (tag.type == 2) {
                    type = 2;
                    iconType = tag.value;
                } else if (tag.type == 3) {
                    type = 2;
                    level = tag.value;
                }
            }
        }
        UPNewsTagView.TagInfo infoTag = UPNewsTagView.getTagInfo(mContext, type, iconType, level, true);
        // With no tag name the title is shown plain.
        if (TextUtils.isEmpty(infoTag.name)) {
            titleTv.setText(info.title);
        } else {
            UPTextDrawable tagDrawable = UPTextDrawable.builder().beginConfig().fontSize(mTagTextSize).textColor(Color.WHITE).endConfig().buildRect(infoTag.name, infoTag.color);
            // A Drawable has empty bounds until they are set, so the intrinsic size is set here
            // before the drawable is placed in the span.
            tagDrawable.setBounds(0, 0, tagDrawable.getIntrinsicWidth(), tagDrawable.getIntrinsicHeight());
            // The leading "0" is a placeholder that the image span covers over range 0..1, and the
            // space separates the tag from the title text.
            SpannableString text = new SpannableString("0 " + info.title);
            text.setSpan(new UPCenterAlignImageSpan(tagDrawable), 0, 1, 1);
            titleTv.setText(text);
        }
        // 已读/未读
        titleTv.setTextColor(mIsReadNewsIds.contains(info.newsId) ? mReadColor: mUnReadColor);
    }

    /**
     * Row for notice lists: title, optional summary, time, an optional tip from the tags, and a
     * comment marker.
     */
    public final class NoticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView summaryView;
        private TextView timeView;
        private View comment;
        private TextView tagView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            titleView = itemView.findViewById(R.id.up_market_stock_news_notice_title);
            summaryView = itemView.findViewById(R.id.up_market_stock_news_notice_summary);
            timeView = itemView.findViewById(R.id.up_market_stock_news_notice_time);
            comment = itemView.findViewById(R.id.up_market_stock_news_comment);
            tagView = itemView.findViewById(R.id.up_market_stock_news_notice_tag);
        }

        public void bindView(UPNewsListInfo info) {
            setTitle(titleView, info);
            if(!TextUtils.isEmpty(info.summary)) {
                summaryView.setText(info.summary);
                summaryView.setVisibility(View.VISIBLE);
            }else{
                summaryView.setVisibility(View.GONE);
            }
            setTime(timeView, info);
            String tipText = null;
            List<UPNewsTagInfo> tagList = info.tagList;
            if (tagList != null) {
                // The tip comes from the first tag of type 6 or 7; the row's tag view is hidden
                // when there is no such tag or its text is empty.
                for (UPNewsTagInfo tagInfo : tagList) {
                    if (tagInfo.type == 6 || tagInfo.type == 7) {
                        tipText = tagInfo.tittle;
                        break;
                    }
                }
            }
            if(TextUtils.isEmpty(tipText)) {
                tagView.setVisibility(View.GONE);
            }else{
                tagView.setText(tipText);
                tagView.setVisibility(View.VISIBLE);
            }

            SparseArray<List<UPNewsTagInfo>> exList = info.tagExList;
            // The comment marker is shown only when the extra tag map has an entry under key 14.
            boolean hasComment = exList != null && exList.get(14) != null;
            if (hasComment) {
                comment.setVisibility(View.VISIBLE);
            } else {
                comment.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Notice lists can carry the column header, so the header count is subtracted to get
            // the data position.
            clickItem(getAdapterPosition() - getHeaderCount());
        }
    }

    /**
     * Row for report lists: title, source, time, a level tag and an optional price range.
     */
    public final class ReportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTv;
        private TextView sourceTv;
        private TextView timeTv;
        private UPNewsTagView tagView;
        private TextView priceView;

        public ReportViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            titleTv = itemView.findViewById(R.id.up_market_news_common_title_tv);
            sourceTv = itemView.findViewById(R.id.up_market_news_common_source_tv);
            timeTv = itemView.findViewById(R.id.up_market_news_common_time_tv);
            tagView = itemView.findViewById(R.id.up_market_news_common_tag_view);
            priceView = itemView.findViewById(R.id.up_market_news_common_report_price);
        }

        public void bindView(UPNewsListInfo info) {
            setTitle(titleTv, info);
            sourceTv.setText(info.source);
            setTime(timeTv, info);
            if (mSetCode == 2 || UPMarketCategoryUtil.isUSMarket(mSetCode)) {
                tagView.setVisibility(View.GONE);
            } else {
                // Stays -1 when no type-3 tag is present, and is passed on as-is to setTagType.
                int level = -1;
                List<UPNewsTagInfo> tagList = info.tagList;
                if (tagList != null) {
                    for (UPNewsTagInfo tag : tagList) {
                        if (tag.type == 3) {
                            level = tag.value;
                            break;
                        }
                    }
                }
                tagView.setVisibility(View.VISIBLE);
                tagView.setTagType(2, 0, level);
            }
            UPNewsPriceInfo priceInfo = info.priceInfo;
            // The price is hidden when there is no price info or the high is zero. Otherwise the
            // low is shown, and "~high" is added only when the two differ, so low 12.5 with high
            // 15 gives a range while equal values give one price.
            if (priceInfo == null || UPMathUtil.isZero(priceInfo.high)) {
                priceView.setVisibility(View.GONE);
            } else {
                String value = UPStringUtil.toString(info.priceInfo.low, 2);
                if (!UPMathUtil.equals(info.priceInfo.low, info.priceInfo.high)) {
                    value += "~" + UPStringUtil.toString(info.priceInfo.high, 2);
                }
                priceView.setText(mContext.getString(R.string.up_market_news_stock_price, value));
                priceView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // This adapter adds a header only for list type 2, so for reports the adapter position
            // is used directly as the data position.
            clickItem(getAdapterPosition());
        }
    }


    /**
     * Plain news row: only the title, with read colouring and any tag, and the time are bound.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView srcView;
        private TextView timeView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            titleView = itemView.findViewById(R.id.up_market_stock_news_new_title);
            srcView = itemView.findViewById(R.id.up_market_stock_news_new_src);
            timeView = itemView.findViewById(R.id.up_market_stock_news_notice_time);
        }

        public void bindView(UPNewsListInfo info) {
            setTitle(titleView, info);
            setTime(timeView, info);
        }

        @Override
        public void onClick(View v) {
            // No header is added for this list type, so the adapter position is the data position.
            clickItem(getAdapterPosition());
        }
    }
}
