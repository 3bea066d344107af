/*
 * Shows a RecyclerView list of info items, each with a title, an abstract, a topic, a formatted
 * release time and up to three stock tiles. onCreateViewHolder inflates one row layout and wraps
 * it in the nested ViewHolder. onBindViewHolder passes the row to bindDateViewHolder, which fills
 * it and wires its click handlers. changeData replaces the backing list outright, while setData
 * clears it or appends to it. Both trigger a full notifyDataSetChanged, so the whole list redraws.
 */
package com.example.geeklibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.utils.H5Util;
import com.example.geeklibrary.utils.ModelUtil;
import com.example.geeklibrary.utils.NumberUtil;
import com.example.geeklibrary.utils.TimeUtil;
import com.example.geeklibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class MyInfoListAdapter extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 before any data arrives; it becomes null only through
     * changeData(null).
     */
    private List<MyInfoListBean.DataBean> mListBeanArrayList=new ArrayList<>();
    public MyInfoListAdapter(Context context){
        mContext=context;
    }

    /**
     * Holders are recycled, so every text, tile and listener is set again here for the new
     * position rather than relying on what an earlier bind left behind.
     */
    private void bindDateViewHolder(RecyclerView.ViewHolder holder,int position){
        if (holder==null||!(holder instanceof ViewHolder))return;
        final MyInfoListBean.DataBean dataBean=mListBeanArrayList.get(position);
        ViewHolder viewHolder=(ViewHolder)holder;
        viewHolder.mTitleTv.setText(dataBean.getTitle());
        viewHolder.mContentTv.setText(dataBean.getAbstractX());
        viewHolder.mTopicTv.setText(dataBean.getTopicName());
        viewHolder.mTimeTv.setText(TimeUtil.displayInfoTime(dataBean.getReleasedTime()));
        // Clears tiles from the previous binding; without this a recycled row would keep stale
        // stock views and stack new ones on top of them.
        viewHolder.mStockLayout[0].removeAllViews();
        viewHolder.mStockLayout[1].removeAllViews();
        viewHolder.mStockLayout[2].removeAllViews();

        // The loop is capped at three because only three slot layouts exist. With 5 stocks, slots
        // 0–2 are filled; with 2 stocks, slots 0 and 1 are filled and slot 2 stays empty.
        for (int i=0;i<(dataBean.getStockList().size()>3?3:dataBean.getStockList().size());i++){
            MyInfoListBean.DataBean.StockListBean bean=dataBean.getStockList().get(i);
            View view= View.inflate(mContext, R.layout.stock_rec_layout,null);
            LinearLayout mContentLayout=(LinearLayout)view.findViewById(R.id.stock_content_layout);
            TextView mNameTv=(TextView)view.findViewById(R.id.stock_name_tv);
            TextView mDataTv=(TextView)view.findViewById(R.id.stock_data_tv);
            mNameTv.setText(bean.getStockName());
            // A price of exactly 0 shows the "- -" placeholder. Otherwise the text is the price
            // followed by the formatted percent in parentheses.
            if (bean.getPrice()!=0){
                mDataTv.setText(bean.getPrice()+"("+ NumberUtil.bigDataFormatWithPercent(bean.getPercent())+")");
            }else {
                mDataTv.setText("- -");
            }
            // The tile's up/down coloring follows the percent, whether or not the price
            // placeholder was used.
            UiUtil.setViewUpOrDownColor(mContext,mContentLayout,bean.getPercent());
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder.mStockLayout[i].addView(view);
        }
        viewHolder.mTopicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Util.intentH5Url(mContext, 39, ""+dataBean.getTopicId());
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intent(mContext,2,""+dataBean.getId());
            }
        });
        // Stock click handlers are attached after the tiles are filled, and each slot opens the
        // detail screen at its own index.
        viewHolder.setStockLayoutClick(dataBean);
    }

    private View createItemView(ViewGroup parent){
        View v= LayoutInflater.from(mContext).inflate(R.layout.layout_my_info_list_item,parent,false);
        return v;
    }

    /**
     * Keeps the caller's list as the backing list without copying it, so later changes the caller
     * makes to that list show up here. After changeData(null), getItemCount returns 0 and the next
     * setData creates a fresh list.
     */
    public void changeData(List<MyInfoListBean.DataBean> list){
        mListBeanArrayList=list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MyInfoListBean.DataBean> getData() {
        return mListBeanArrayList;
    }

    @Override
    public int getItemCount() {
        return mListBeanArrayList==null?0:mListBeanArrayList.size();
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
        ViewHolder vh=new ViewHolder(createItemView(parent));
        return vh;
    }

    /**
     * With ifLoadMore false the existing rows are dropped first; with true the new page is
     * appended after them. The list argument must be non-null because addAll is called on it.
     */
    public void setData(List<MyInfoListBean.DataBean> list,boolean ifLoadMore){
        if (mListBeanArrayList==null)mListBeanArrayList=new ArrayList<>();
        if (!ifLoadMore)mListBeanArrayList.clear();
        mListBeanArrayList.addAll(list);
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTitleTv;
        public TextView mContentTv;
        public TextView mTopicTv;
        public TextView mTimeTv;
        /**
         * Holds exactly three slots, matching the three slot layouts looked up below and the
         * three-item cap in bindDateViewHolder.
         */
        public LinearLayout[] mStockLayout=new LinearLayout[3];
        public ViewHolder(View itemView){
            super(itemView);
            mTitleTv=(TextView)itemView.findViewById(R.id.title_tv);
            mContentTv=(TextView)itemView.findViewById(R.id.content_tv);
            mStockLayout[0]=(LinearLayout)itemView.findViewById(R.id.stock_layout_1);
            mStockLayout[1]=(LinearLayout)itemView.findViewById(R.id.stock_layout_2);
            mStockLayout[2]=(LinearLayout)itemView.findViewById(R.id.stock_layout_3);
            mTopicTv=(TextView)itemView.findViewById(R.id.topic_tv);
            mTimeTv=(TextView)itemView.findViewById(R.id.time_tv);
        }

        /**
         * Each of the three slots gets a listener that captures its own index in finalI. On click
         * it converts the item's whole stock list and opens the detail screen at that index, so a
         * click on slot 1 passes index 1.
         */
        public void setStockLayoutClick(final MyInfoListBean.DataBean dataBean){
            for (int i=0;i<3;i++){
                final int finalI=i;
                mStockLayout[finalI].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.intentStockDetail(
                                v.getContext(),
                                ModelUtil.parseStockBeans_tpye2(
                                        dataBean.getStockList()
                                ),
                                finalI
                        );
                    }
                });
            }

        }
    }
}
