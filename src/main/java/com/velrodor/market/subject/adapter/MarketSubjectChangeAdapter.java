/*
 * Adapter for a list of subject-change records. Each row shows a formatted time, the subject name
 * and ratio, a change-type label, and up to two stocks. Rows come from setDataList, which clears
 * the list for position 0 and appends a batch only when its position equals the current item
 * count. Tapping a row reads the record stored as the view's tag and opens its stock page by set
 * code and code. The two static helpers format the time and type and can be used outside this
 * adapter.
 */
package com.velrodor.market.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块异动列表的适配器类
 *
 */
public class MarketSubjectChangeAdapter extends RecyclerView.Adapter<MarketSubjectChangeAdapter.MarketSubjectChangeViewHolder> {
    private Context mContext;

    private List<UPMarketSubjectChangeData> mDataList;
    /**
     * The top margin given only to the first row; other rows get 0.
     */
    private int mFirstItemMargin;

    public MarketSubjectChangeAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
        mFirstItemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_subject_change_first_item_margin);
    }

    /**
     * Drops the last two digits, left-pads the rest to four digits and puts a colon after the
     * first two; for example, 93015 becomes 930, then 0930, shown as 09:30, and a value with more
     * than four digits after division gets no padding.
     */
    public static void setChangeTime(TextView textView, int time) {
        StringBuilder timeBuilder = new StringBuilder(5);

        timeBuilder.append(time / 100);
        int zeroCount = 4 - timeBuilder.length();
        for (int i = 0; i < zeroCount; ++i) {
            timeBuilder.insert(0, "0");
        }
        timeBuilder.insert(2, ":");

        textView.setText(timeBuilder.toString());
    }

    /**
     * Type values 3 and 4 get their labels in the rise colour, 5 gets its label in the fall
     * colour, and any other value clears the text while leaving the colour unchanged.
     */
    public static void setChangeType(Context context, TextView textView, int type) {
        if (type == 3) {
            textView.setText(R.string.up_market_subject_change_type_rapidly_up);
            textView.setTextColor(ContextCompat.getColor(context, R.color.up_common_rise_color));
        } else if (type == 4) {
            textView.setText(R.string.up_market_subject_change_type_quickly_backup);
            textView.setTextColor(ContextCompat.getColor(context, R.color.up_common_rise_color));
        } else if (type == 5) {
            textView.setText(R.string.up_market_subject_change_type_quickly_down);
            textView.setTextColor(ContextCompat.getColor(context, R.color.up_common_fall_color));
        } else {
            textView.setText(null);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * pos is the index where the batch belongs; 0 clears first, so a new first page replaces
     * everything.
     */
    public void setDataList(List<UPMarketSubjectChangeData> data, int pos) {
        if (pos == 0) {
            mDataList.clear();
        }

        // A batch whose pos does not match the current size is dropped, for example pos 40 while
        // only 20 rows are loaded; the list is still redrawn.
        if (data != null && pos == getItemCount()) {
            mDataList.addAll(data);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MarketSubjectChangeViewHolder holder, int position) {
        holder.bindView(mContext, mDataList.get(position), position);
    }

    @Override
    public MarketSubjectChangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MarketSubjectChangeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_market_subject_change_item_view, parent, false));
    }

    /**
     * An inner (non-static) class, so bindView can read the outer mFirstItemMargin.
     */
    public class MarketSubjectChangeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView timeView;

        public TextView subjectNameView;
        public TextView subjectRatioView;
        public TextView typeView;

        public TextView stock1NameView;
        public TextView stock1RatioView;
        public TextView stock2NameView;
        public TextView stock2RatioView;

        public MarketSubjectChangeViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            timeView = (TextView) itemView.findViewById(R.id.up_news_subject_change_time);

            subjectNameView = (TextView) itemView.findViewById(R.id.up_news_change_item_subject_name);
            subjectRatioView = (TextView) itemView.findViewById(R.id.up_news_change_item_subject_ratio);
            typeView = (TextView) itemView.findViewById(R.id.up_news_subject_change_type);

            stock1NameView = (TextView) itemView.findViewById(R.id.up_news_change_item_stock_1_name);
            stock1RatioView = (TextView) itemView.findViewById(R.id.up_news_change_item_stock_1_ratio);
            stock2NameView = (TextView) itemView.findViewById(R.id.up_news_change_item_stock_2_name);
            stock2RatioView = (TextView) itemView.findViewById(R.id.up_news_change_item_stock_2_ratio);
        }

        /**
         * The tag holds the bound record for onClick; the margin is set on every bind, so recycled
         * holders moving away from position 0 lose the extra space.
         */
        public void bindView(Context context, UPMarketSubjectChangeData data, int position) {
            itemView.setTag(data);
            ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin = position == 0 ? mFirstItemMargin : 0;

            setChangeTime(timeView, data.time);

            subjectNameView.setText(data.name);
            subjectRatioView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
            subjectRatioView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeRatio));
            setChangeType(context, typeView, data.type);

            UPMarketSubjectChangeData.StockData[] stockList = data.stockList;
            // A null stock array counts as zero stocks, and the second-stock views are cleared
            // whenever fewer than two exist, so recycled rows show no stale names.
            int stockCount = stockList != null ? stockList.length : 0;
            if (stockCount > 0) {
                stock1NameView.setText(stockList[0].name);
                stock1RatioView.setText(UPStringUtil.toStringWithPercent(data.stockList[0].changeRatio, true));
            } else {
                stock1NameView.setText(null);
                stock1RatioView.setText(null);
            }
            if (stockCount > 1) {
                stock2NameView.setText(data.stockList[1].name);
                stock2RatioView.setText(UPStringUtil.toStringWithPercent(data.stockList[1].changeRatio, true));
            } else {
                stock2NameView.setText(null);
                stock2RatioView.setText(null);
            }
        }

        @Override
        public void onClick(View v) {
            // The record comes from the tag set in bindView; if the tag or context is null, the
            // tap does nothing.
            UPMarketSubjectChangeData data = (UPMarketSubjectChangeData) v.getTag();
            Context context = v.getContext();

            if (data != null && context != null) {
                UPRouterUtil.gotoStockActivity(context, data.setCode, data.code);
            }
        }
    }
}
