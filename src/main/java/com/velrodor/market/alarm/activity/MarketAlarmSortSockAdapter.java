/*
 * Shows alarm history grouped by stock in a RecyclerView. setData flattens the response's list of
 * per-stock lists into one flat row list, and records two kinds of header keyed by flat row
 * position: the stock name at the first row of each group, and an MM-dd date wherever the day
 * changes inside a group. onBindViewHolder looks up both headers for the bound position, and the
 * holder shows or hides the stock header and date label depending on whether a value exists. In
 * the holder, a tap on the stock name opens the stock page, the more control opens
 * MarketAlarmStockHistoryActivity for that stock, and a tap on the row opens its url.
 */
package com.velrodor.market.alarm.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;

import java.util.ArrayList;
import java.util.List;

/**
 * 直盯界面，股票排列的adapter.
 *
 */
public class MarketAlarmSortSockAdapter extends RecyclerView.Adapter<MarketAlarmSortSockAdapter.SortStockViewHolder> implements MarketAlarmUserHistoryFragment.IMarketAlarmAdapter {
    private Context mContext;
    private List<MarketAlarmHistoryData> mDataList;
    /**
     * Key is the flat position of the first row of each stock group; value is that stock's name.
     */
    private SparseArray<String> mStockHeaderList;
    /**
     * Key is a flat position whose row starts a new day within its stock group; value is the date
     * text in MM-dd form.
     */
    private SparseArray<String> mDateHeaderList;

    public MarketAlarmSortSockAdapter(Context context) {
        mDataList = new ArrayList<>();
        mStockHeaderList = new SparseArray<>();
        mDateHeaderList = new SparseArray<>();
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 获取最后一条数据.
     * @return 最后一条数据，列表为空时返回null
     */
    @Override
    public MarketAlarmHistoryData lastData() {
        int count = mDataList.size();
        if (count == 0) {
            return null;
        }
        return mDataList.get(count - 1);
    }

    /**
     *  设置响应数据的相关展示.
     * @param response  直盯信息的请求响应类.
     * @param append    是否是添加line
     * @return  返回请求的数据个数
     */
    @Override
    public int setData(MarketAlarmResponse response, boolean append) {
        // Returns the number of stock groups received, not the number of rows added.
        List<List<MarketAlarmHistoryData>> listList = response.getSortHistoryInfoList();    //直盯信息的响应结果接口类，得到List<List<>>的数据结构方式
        if (listList == null || listList.isEmpty()) {
            return 0;
        }
        // The header arrays are keyed by position, so they must be cleared together with the rows,
        // or old keys would label the new rows at the same positions.
        if (!append) {
            mDataList.clear();
            mStockHeaderList.clear();
            mDateHeaderList.clear();
        }

        // Flat index where the first new group will land; on append this follows the existing
        // rows.
        int position = mDataList.size();
        //添加逻辑.按股票排列，同一股，按时间排列
        for (int i = 0; i < listList.size(); i++) {
            List<MarketAlarmHistoryData> list = listList.get(i);    //相同code
            // preTime starts at 0 for each group, so a group's first row is compared with time 0
            // rather than with the previous group's last row.
            long preTime = 0;
            for (int j = 0; j < list.size(); j++) {
                MarketAlarmHistoryData data = list.get(j);  //相同code中不同time
                if (!UPDateUtil.isSameDay(data.time, preTime)) {
                    // Example: with 5 existing rows and groups [[a,b],[c]], where a and b fall on
                    // the same day, date keys are 5 for a and 7 for c, and b gets none.
                    mDateHeaderList.put(position + j, UPDateUtil.formatWithMMdd(data.time, true)); //按照MM-dd的形式，得到日期
                }
                preTime = data.time;
                // The stock header is keyed by the group's start position; on append, the first
                // new group gets its own header even if it is the same stock as the previous last
                // row.
                if (j == 0) {
                    //每组第一项的位置作为key，保存股票名
                    mStockHeaderList.put(position, data.stockName);
                }
            }
            // Advance by the group size so the next group's keys match where its rows land after
            // addAll.
            position += list.size();
            mDataList.addAll(list);
        }

        // Header keys for earlier rows are unchanged by an append, but the whole list is redrawn.
        notifyDataSetChanged();
        return listList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortStockViewHolder holder, int position) {
        MarketAlarmHistoryData data = mDataList.get(position);
        // SparseArray.get returns null for positions without a key, and bindView hides the
        // matching header in that case.
        holder.bindView(data, mStockHeaderList.get(position), mDateHeaderList.get(position));   //绑定view
    }

    @NonNull
    @Override
    public SortStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.up_market_alarm_sort_stock_list_item, parent, false);    //设置视图
        return new SortStockViewHolder(view);
    }

    /**
     * 股票排序ViewHolder
     */
    public class SortStockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Container of the stock header row; its visibility follows whether this position starts a
         * group.
         */
        private View mStockHeaderView;
        private TextView mHeaderView;
        private TextView mDateView;
        private TextView mTimeView;
        private TextView mContentView;
        private TextView mTypeView;
        /**
         * Row bound last; onClick reads it, so recycled holders act on the current row.
         */
        private MarketAlarmHistoryData mData;

        public SortStockViewHolder(View itemView) {
            super(itemView);
            mStockHeaderView = itemView.findViewById(R.id.up_market_alarm_sort_stock_list_stock_header);
            mHeaderView = (TextView) itemView.findViewById(R.id.up_market_alarm_his_list_item_stock);
            mDateView = (TextView) itemView.findViewById(R.id.up_market_alarm_his_list_item_date);
            mTimeView = (TextView)itemView.findViewById(R.id.up_market_alarm_sort_stock_list_time);
            mContentView = (TextView)itemView.findViewById(R.id.up_market_alarm_sort_stock_list_item_content_tv);
            mTypeView = (TextView)itemView.findViewById(R.id.up_market_alarm_sort_stock_list_type);

            itemView.setOnClickListener(this);  //设置点击监听
            // The more control is not stored; onClick recognises it by its view id.
            itemView.findViewById(R.id.up_market_alarm_sort_stock_list_more).setOnClickListener(this);
            mHeaderView.setOnClickListener(this);
        }

        public void bindView(MarketAlarmHistoryData data, String header, String dateHeader) {
            mData = data;
            // Both headers are set on every bind because holders are reused, and a view left
            // visible would show another row's header.
            if (header != null) {   //头部内容
                mHeaderView.setText(header);
                mStockHeaderView.setVisibility(View.VISIBLE);
            } else {
                mStockHeaderView.setVisibility(View.GONE);
            }
            if (dateHeader != null) {
                mDateView.setText(dateHeader);
                mDateView.setVisibility(View.VISIBLE);
            } else {
                mDateView.setVisibility(View.GONE);
            }
            mTimeView.setText(UPDateUtil.formatWithHHmm(data.time));    //时间
            mContentView.setText(data.content);
            mTypeView.setText(data.title);
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks that arrive before any row has been bound.
            if (mData == null) {
                return;
            }
            int id = v.getId();
            // Only the stock header text is clickable for opening the stock page; the header
            // container itself has no listener.
            if (id == R.id.up_market_alarm_his_list_item_stock) {
                UPRouterUtil.gotoStockActivity(mContext, mData.setCode, mData.stockCode);
            } else if (id == R.id.up_market_alarm_sort_stock_list_more) {
                // Copies setCode, stock code and name into a MarketAlarmData sent as extra "data",
                // which MarketAlarmStockHistoryActivity reads back and finishes without.
                Intent intent = new Intent(mContext, MarketAlarmStockHistoryActivity.class);
                MarketAlarmData data = new MarketAlarmData();
                data.setCode = mData.setCode;
                data.code = mData.stockCode;
                data.name = mData.stockName;
                intent.putExtra("data", data);
                mContext.startActivity(intent);
            } else if (v == itemView && !TextUtils.isEmpty(mData.url)) {
                // A row tap does nothing when the row has no url.
                UPRouter.navigate(mContext, mData.url);
            }
        }
    }
}
