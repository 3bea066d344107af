/*
 * Shows one row per industry block: the block's name and change ratio, its leading stock's name
 * and change ratio, and a bar of rise, equal and fall counts. setData replaces all rows at once. A
 * row click passes the whole backing list and the clicked position to the inherited listener, so
 * the receiver can page through the same list.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketRiseFallRateView;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘行业列表Adapter
 *
 */
public class MarketBlockListAdapter extends MarketBaseRecyclerAdapter {

    private final Context mContext;
    /**
     * The adapter owns this list and setData only refills it in place. getItemList returns this
     * same object, so callers holding it see later updates.
     */
    private final ArrayList<UPMarketData> mDataList;

    /**
     * 行业/大类资产ListAdapter的构造函数
     */
    public MarketBlockListAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    /**
     * 获取列表需要展示的数据
     */
    @Override
    public UPMarketData getItem(int position) {
        // There is no bounds check, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        return mDataList.get(position);
    }

    /**
     * 获取列表需要展示的数据列表
     */
    @Override
    public ArrayList<UPMarketData> getItemList(){
        return mDataList;
    }

    /**
     * 能够获取到列表的数量
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 给Item赋值的方法
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        UPMarketData data = getItem(position);
        // addAll keeps any null entries from setData's argument, so a null item can reach this
        // point and the bind stops early.
        if (data == null) {
            return;
        }

        vh.tv1.setText(UPMarketUIStockUtil.getValidText(data.name));
        vh.tv2.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice));
        vh.tv3.setText(UPMarketUIStockUtil.getValidText(data.headName));
        vh.tv4.setText(MarketStockUtil.getValidChangeRatio(data.headChangeRatio, data.headChangeValue, data.headNowPrice));
        vh.rateView.setData(data.riseCount, data.equalCount, data.fallCount);

        // Names longer than five characters drop to 15sp to fit the row. For example, a
        // six-character name gets 15sp and a four-character name 17sp. Both branches set the size
        // because holders are recycled and would otherwise keep the previous row's size.
        if (vh.tv1.getText().length() > 5) {
            vh.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        } else {
            vh.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // Colour follows the sign of the change value rather than the ratio. The leading stock's
        // colour uses its own change value.
        vh.tv2.setTextColor(UPMarketUIStockUtil.getTextColor(mContext, data.changeValue));
        vh.tv4.setTextColor(UPMarketUIStockUtil.getTextColor(mContext, data.headChangeValue));
    }

    /**
     * 显示的UI界面
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.up_market_block_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        // The holder itself is the click listener, so every row click goes through
        // MyViewHolder.onClick.
        view.setOnClickListener(vh);
        return vh;
    }

    public void setData(List<UPMarketData> data) {
        // Clearing and then copying means a null argument empties the list. The caller's list
        // object is not kept, so later changes to it do not reach the adapter.
        mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView tv1;
        public final TextView tv2;
        public final TextView tv3;
        public final TextView tv4;
        public final MarketRiseFallRateView rateView;

        public MyViewHolder(View view) {
            super(view);
            tv1 = view.findViewById(R.id.up_market_tv1);
            tv2 = view.findViewById(R.id.up_market_tv2);
            tv3 = view.findViewById(R.id.up_market_tv3);
            tv4 = view.findViewById(R.id.up_market_tv4);
            rateView = view.findViewById(R.id.up_market_rate_view);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not when the row was bound, so it
            // matches the adapter's current order.
            int pos = getAdapterPosition();
            if (mListener != null) {
                mListener.onItemClick(getItemList(), pos);
            }
        }
    }
}
