/*
 * Lists market items with name, code, price and a fourth column that shows either the change ratio
 * or the turnover rate, depending on the type given at construction. setData replaces the whole
 * list. On each bind the price and fourth column get one of three font sizes chosen by text
 * length, and clicks report the list and adapter position to the base class listener.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.R.id;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 老版本涨跌家数详情Adapter。
 *
 */
public class MarketRiseFallListAdapter extends MarketBaseRecyclerAdapter {
    private static final int TYPE_CHANGE_RATIO = 0; // 涨幅类型
    private static final int TYPE_TURNOVER_RATE = 1; // 换手类型

    private final Context mContext;
    private final ArrayList<UPMarketData> mDataList;

    /**
     * Pixel sizes read once in the constructor and applied with COMPLEX_UNIT_PX, so they are not
     * scaled again.
     */
    private int mLargerTextSize;
    private int mSmallerTextSize;
    private int mMiddleTextSize;

    /**
     * Only TYPE_TURNOVER_RATE switches the fourth column; any other value gets the change ratio
     * display.
     */
    private int mType = 0;

    public MarketRiseFallListAdapter(Context context) {
        // Defaults to the change ratio display.
        this(context, TYPE_CHANGE_RATIO);
    }

    /**
     * 构造方法
     *
     * @param type 类型
     */
    public MarketRiseFallListAdapter(Context context, int type) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mType = type;

        this.mLargerTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_fixed_column_larger_text_size);
        this.mSmallerTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_fixed_column_smaller_text_size);
        this.mMiddleTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_fixed_column_middle_text_size);
    }

    @Override
    public UPMarketData getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public ArrayList<UPMarketData> getItemList() {
        return mDataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        UPMarketData data = getItem(position);
        if (data == null) return;

        viewHolder.tv1.setText(data.name);
        viewHolder.tv2.setText(data.code);
        String price = UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise);
        viewHolder.tv3.setText(price);

        // Computed once from the change value; it colors the price in both types and the fourth
        // column only in change ratio mode.
        int color = UPMarketUIStockUtil.getTextColor(mContext, data.changeValue);
        if (mType == TYPE_TURNOVER_RATE) {
            viewHolder.tv4.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
            // Turnover rate uses the primary color regardless of the price direction.
            viewHolder.tv4.setTextColor(ContextCompat.getColor(mContext, R.color.up_common_primary_color));
        } else {
            int tradeStatus = data.tradeStatus;
            if (tradeStatus == 3) { //停牌
                // Shows the trade status text instead of a ratio, still in the change color.
                viewHolder.tv4.setText(MarketStockUtil.getTradeStatusStr(mContext, tradeStatus));
            } else {
                String ratio = MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice);
                viewHolder.tv4.setText(ratio);
            }
            viewHolder.tv4.setTextColor(color);
        }

        viewHolder.tv3.setTextColor(color);
        // Sizes are set on every bind after the text, because recycled holders keep the size from
        // their previous row.
        updateTextSize(viewHolder.tv3);
        updateTextSize(viewHolder.tv4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.up_market_rise_fall_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        convertView.setOnClickListener(myViewHolder);
        return myViewHolder;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<UPMarketData> data) {
        // A null list clears all rows.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    private void updateTextSize(TextView textView) {
        // More than 10 characters gets the smallest size, 9 or 10 the middle size, and up to 8 the
        // largest; e.g. "12345.678" has 9 characters and gets the middle size.
        if (textView.length() > 10) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallerTextSize);
        } else if (textView.length() > 8) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMiddleTextSize);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLargerTextSize);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tv1;
        public final TextView tv2;
        public final TextView tv3;
        public final TextView tv4;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.up_market_tv1);
            tv2 = (TextView) itemView.findViewById(R.id.up_market_tv2);
            tv3 = (TextView) itemView.findViewById(R.id.up_market_tv3);
            tv4 = (TextView) itemView.findViewById(R.id.up_market_tv4);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so it reflects moves since the row was bound.
            int position = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), position);
            }
        }
    }
}
