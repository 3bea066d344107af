/*
 * Shows a fixed set of market items in the order given at construction, each with an icon and
 * optional name taken from parallel arrays, plus price and change ratio colored by the change
 * value. setData merges fresh quotes by code into a cache and rebuilds the list in the original
 * order, while showOrderedData restores the entries passed to the constructor. Clicks report the
 * current list and adapter position to the base class listener.
 */
package com.velrodor.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.R;
import com.velrodor.market.R.id;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 老版本最新股价Adapter。
 *
 */
public class MarketGlobalListAdapter extends MarketBaseRecyclerAdapter {
    private final Context mContext;
    /**
     * Indexed by row position, so it needs at least as many entries as the ordered list.
     */
    private final int[] mOrderedIconArray;
    /**
     * Copy of the constructor list that fixes row order and supplies fallback entries; later
     * changes to the caller's list do not affect it.
     */
    private final ArrayList<UPMarketData> mOrderedDataList;
    private final ArrayList<UPMarketData> mDataList;
    /**
     * Latest quote per code, kept across setData calls, so a code missing from one update keeps
     * its last received value.
     */
    private final HashMap<String, UPMarketData> mDataCache;
    /**
     * Optional and indexed by position like the icons; when null or empty the name view keeps its
     * layout text.
     */
    private String[] mNameArray;

    /**
     * 构造方法
     *
     * @param iconArray           图标数组
     * @param orderedMarketMarket 当前行情列表
     */
    public MarketGlobalListAdapter(Context context, int[] iconArray, String[] nameArray, List<UPMarketData> orderedMarketMarket) {
        mDataList = new ArrayList<>();
        mDataCache = new HashMap<>();
        this.mContext = context;
        this.mOrderedIconArray = iconArray;
        this.mOrderedDataList = new ArrayList<>(orderedMarketMarket);
        this.mNameArray = nameArray;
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

    /**
     * 显示列表
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        UPMarketData data = getItem(position);
        // A null entry returns early, leaving the recycled row showing its previous content.
        if (data == null)
            return;

        viewHolder.icon.setBackgroundResource(mOrderedIconArray[position]);

        if (mNameArray != null && mNameArray.length > 0) {
            viewHolder.name.setText(mNameArray[position]);
        }

        String price = UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise);
        viewHolder.price.setText(price);

        String ratio = MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice);
        viewHolder.ratio.setText(ratio);

        // Price and ratio share one color derived from the change value.
        int color = UPMarketUIStockUtil.getTextColor(mContext, data.changeValue);
        viewHolder.price.setTextColor(color);
        viewHolder.ratio.setTextColor(color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.up_market_global_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(convertView);
        convertView.setOnClickListener(myViewHolder);
        return myViewHolder;
    }

    /**
     * 设置最新股价数据
     *
     * @param orderedMarketData 最新股价数据
     */
    public void setData(List<UPMarketData> orderedMarketData) {
        // A null update leaves both the list and the cache unchanged.
        if (orderedMarketData == null)
            return;
        for (UPMarketData data : orderedMarketData) {
            // If a code appears twice in one update, the later entry wins.
            mDataCache.put(data.code, data);
        }
        mDataList.clear();
        // Rebuilds in the constructor's order; e.g. ordered codes A, B, C with an update for only
        // B yields cached-or-initial A, new B, cached-or-initial C. Codes not in the ordered list
        // are cached but never shown.
        for (UPMarketData data : mOrderedDataList) {
            UPMarketData marketData = mDataCache.get(data.code);
            if (marketData != null) {
                mDataList.add(marketData);
            } else {
                mDataList.add(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 显示最新股价列表
     */
    public void showOrderedData() {
        // Removes merged quotes from the displayed list, but the cache keeps them for the next
        // setData.
        mDataList.clear();
        mDataList.addAll(mOrderedDataList);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View icon;
        public final TextView name;
        public final TextView price;
        public final TextView ratio;

        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.up_market_icon);
            name = (TextView) itemView.findViewById(R.id.up_market_name);
            price = (TextView) itemView.findViewById(R.id.up_market_price);
            ratio = (TextView) itemView.findViewById(R.id.up_market_ratio);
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
