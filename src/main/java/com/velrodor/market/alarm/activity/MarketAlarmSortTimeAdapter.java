/*
 * Shows alarm history as a single list ordered as the response returns it, with an MM-dd date
 * label at each row where the day changes. setData either replaces or appends the rows. When it
 * appends, the first new row is compared with the last existing row, so a page that continues the
 * same day adds no second label. A tap on the stock name opens the stock page. The row tap is
 * chosen at construction: with mClickToStockHistory set it opens MarketAlarmStockHistoryActivity
 * for that stock, otherwise it opens the row's url if one is present.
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
 * 直盯界面列表，时间排列的adapter.
 *
 */
public class MarketAlarmSortTimeAdapter extends RecyclerView.Adapter<MarketAlarmSortTimeAdapter.SortTimeViewHolder> implements MarketAlarmUserHistoryFragment.IMarketAlarmAdapter {

    private Context mContext;
    private List<MarketAlarmHistoryData> mDataList;
    /**
     * Key is the position of a row that starts a new day; value is the MM-dd date text shown above
     * it.
     */
    private SparseArray<String> mHeaderList;
    private boolean mClickToStockHistory;   //点击跳转到股票直盯历史

    public MarketAlarmSortTimeAdapter(Context context, boolean clickToStockHistory) {
        mDataList = new ArrayList<>();
        mHeaderList = new SparseArray<>();
        mContext = context;

        mClickToStockHistory = clickToStockHistory;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     *  清除列表的数据
     */
    public void clear() {
        // Empties rows and date keys together so no label is left on a position with a different
        // row.
        mDataList.clear();
        mHeaderList.clear();
        notifyDataSetChanged();
    }

    /**
     *  获取最后一个数据
     * @return 最后一个数据，列表为空时返回null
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
     *  设置结果的展示，请求返回类MarketAlarmResponse解析之后结果，append表示添加或刷新
     * @param response  直盯信息的请求响应类
     * @param append    是否是添加line
     * @return  返回请求数据的个数
     */
    @Override
    public int setData(MarketAlarmResponse response, boolean append) {
        // Unlike the stock-grouped adapter, the return value here is the number of rows added.
        List<MarketAlarmHistoryData> listList = response.getHistoryInfoList();  //返回结果的列表
        if (listList == null || listList.isEmpty()) {
            return 0;
        }
        // A null or empty response leaves the current rows untouched, even when append is false.
        if (!append) {
            mDataList.clear();
            mHeaderList.clear();
        }

        int position = mDataList.size();    //添加的起始位置
        // Example: the last existing row is on day D at 14:00 and the new first row is on D at
        // 10:00, so isSameDay is true and no label is added; on a fresh load preTime is 0.
        long preTime = position > 0 ? mDataList.get(position - 1).time : 0;
        // Rows are added before the loop, but keys use the saved start position, so index position
        // + j matches each new row.
        mDataList.addAll(listList);
        for (int j = 0; j < listList.size(); j++) {
            MarketAlarmHistoryData data = listList.get(j);
            if (!UPDateUtil.isSameDay(data.time, preTime)) {
                mHeaderList.put(position + j, UPDateUtil.formatWithMMdd(data.time, true));  //按照MM-dd的形式，得到时间
            }
            preTime = data.time;
        }
        // Keys for earlier rows do not change on append, but the whole list is redrawn.
        notifyDataSetChanged();
        return listList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SortTimeViewHolder holder, int position) {
        MarketAlarmHistoryData data = mDataList.get(position);
        // A null header means this row continues the previous row's day, and bindView hides the
        // date label.
        holder.bindView(data, mHeaderList.get(position));   //绑定数据
    }

    @NonNull
    @Override
    public SortTimeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.up_market_alarm_sort_time_list_item, parent, false);
        return new SortTimeViewHolder(view);
    }

    /**
     * 时间排序ViewHolder类
     */
    public class SortTimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView mDateView;
        private TextView mTimeView;
        private TextView mStockNameView;
        private TextView mContentView;
        private TextView mTypeView;

        private MarketAlarmHistoryData mData;

        public SortTimeViewHolder(View itemView) {
            super(itemView);
            mDateView = (TextView)itemView.findViewById(R.id.up_market_alarm_his_list_item_date);
            mTimeView = (TextView)itemView.findViewById(R.id.up_market_alarm_his_list_item_time);
            mStockNameView = (TextView)itemView.findViewById(R.id.up_market_alarm_his_list_name);
            mContentView = (TextView)itemView.findViewById(R.id.up_market_alarm_his_list_item_content_tv);
            mTypeView = (TextView)itemView.findViewById(R.id.up_market_alarm_his_list_item_type);

            // The stock name and the whole row share one listener; onClick tells them apart by
            // comparing view references.
            itemView.setOnClickListener(this);  //设置点击监听
            mStockNameView.setOnClickListener(this);
        }

        public void bindView(MarketAlarmHistoryData data, String dataHeader) {
            mData = data;
            if (dataHeader != null) {   //按照时间得到的header
                mDateView.setText(dataHeader);
                mDateView.setVisibility(View.VISIBLE);
            } else {
                mDateView.setVisibility(View.GONE);
            }
            mTimeView.setText(UPDateUtil.formatWithHHmm(data.time));    //股票时间项
            mStockNameView.setText(data.stockName); //股票名称项
            mContentView.setText(data.content); //内容
            mTypeView.setText(data.title);  //标题
        }

        @Override
        public void onClick(View v) {
            if (mData == null) {
                return;
            }
            // The stock name is checked first, so a tap on it never triggers the row action.
            if (v == mStockNameView) {
                UPRouterUtil.gotoStockActivity(mContext, mData.setCode, mData.stockCode);
            } else if (v == itemView) {
                // Passing true opens this stock's history page; MarketAlarmStockHistoryActivity
                // itself passes false, so its rows open urls instead of reopening the same page.
                if (mClickToStockHistory) {
                    Intent intent = new Intent(mContext, MarketAlarmStockHistoryActivity.class);
                    MarketAlarmData data = new MarketAlarmData();
                    data.setCode = mData.setCode;
                    data.code = mData.stockCode;
                    data.name = mData.stockName;
                    intent.putExtra("data", data);
                    mContext.startActivity(intent);
                } else {
                    // Rows without a url ignore the tap.
                    if (!TextUtils.isEmpty(mData.url)) {
                        UPRouter.navigate(mContext, mData.url);
                    }
                }
            }
        }
    }
}
