/*
 * Base class for the market list adapters. Subclasses expose their backing list and items by
 * position. Item clicks go to the listener stored in mListener, which stays null until
 * setOnItemClickListener is called.
 */
package com.velrodor.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;

/**
 * 行情列表Adapter基类
 */
public abstract class MarketBaseRecyclerAdapter extends RecyclerView.Adapter{

    public OnItemClickListener mListener;

    /**
     * 列表的Item点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<UPMarketData> data, int position);
    }

    /**
     * 设置列表的Item点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    public abstract ArrayList<UPMarketData> getItemList();

    public abstract UPMarketData getItem(int position);
}
