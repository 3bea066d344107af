/*
 * Shows a RecyclerView of stock radar rows built from the radar item layout. getItemCount returns
 * 10, so ten rows are laid out whatever setData has stored. onBindViewHolder goes through
 * bindDateViewHolder, and each row is wrapped in MyInfoListAdapter's ViewHolder rather than the
 * nested one declared here.
 */
package com.example.geeklibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.MyInfoListBean;

import java.util.ArrayList;
import java.util.List;

public class StockRadarListAdapter extends RecyclerView.Adapter  {
    private Context mContext;
    private List<MyInfoListBean.DataBean> mListBeanArrayList=new ArrayList<>();
    public StockRadarListAdapter(Context context){
        mContext=context;
    }

    private void bindDateViewHolder(RecyclerView.ViewHolder holder,int position){
    }

    private View createItemView(ViewGroup parent){
        View v= LayoutInflater.from(mContext).inflate(R.layout.layout_stock_radar_list_item,parent,false);
        return v;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindDateViewHolder(holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyInfoListAdapter.ViewHolder vh=new MyInfoListAdapter.ViewHolder(createItemView(parent));
        return vh;
    }
    /**
     * With ifLoadMore false the stored rows are cleared before the new ones are appended. The list
     * must be non-null because addAll is called on it.
     */
    public void setData(List<MyInfoListBean.DataBean> list, boolean ifLoadMore){
        if (!ifLoadMore)mListBeanArrayList.clear();
        mListBeanArrayList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(View itemView){
            super(itemView);
        }
    }
}
