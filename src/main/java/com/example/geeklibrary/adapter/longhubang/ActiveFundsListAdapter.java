/*
 * Lists active funds as ranked rows for a ListView. getView reuses a convertView when one is
 * given, keeping its ViewHolder in the view's tag. Each row shows the rank, the name with its
 * leader flag, the buy amount and the operation count. The rank is the position plus one, and the
 * top three ranks get a colored circle. setDataSource replaces the rows and setLoadMore appends a
 * page; both call notifyDataSetChanged.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.ActiveFundsBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.commonView.longhubang.DealRecordTitle;

import java.util.ArrayList;
import java.util.List;

public class ActiveFundsListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Created in the constructor and afterwards only cleared or appended to, so the same list
     * instance is kept.
     */
    private List<ActiveFundsBean.FundsBean> dataSource;

    public ActiveFundsListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        dataSource = new ArrayList();
    }

    @Override
    public int getCount() {
        if(dataSource == null) return 0;
        return dataSource.size();
    }

    /**
     * Returns the live list; changes made through it show on screen only after
     * notifyDataSetChanged.
     */
    public List<ActiveFundsBean.FundsBean> getDataSource(){
        return dataSource;
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ActiveFundsBean.FundsBean data = dataSource.get(position);

        // The holder is created only with a fresh view and stored in its tag, so the cast below
        // relies on every convertView coming from this adapter.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.active_funds_list_item,null);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder holder = (ViewHolder)convertView.getTag();

        holder.rankTv.setText((position + 1) + "");
        // Color and size are set on every bind because a recycled view keeps the style of the rank
        // it showed before; the default branch below then overrides the white.
        holder.rankTv.setTextColor(context.getResources().getColor(R.color.white));
        // Position 99 is rank 100, the first three-digit rank.
        if(position >= 99){
            holder.rankTv.setTextSize(11);//三位数排名使用较小字号
        }else{
            holder.rankTv.setTextSize(14);
        }
        // Positions 0–2 (ranks 1–3) get red, orange and yellow circles with white text. From
        // position 3 on, the background is transparent and the text is gray.
        switch (position){
            case 0:
                holder.rankTv.setBackgroundResource(R.drawable.red_circle_solid_shape);
                break;
            case 1:
                holder.rankTv.setBackgroundResource(R.drawable.orange_circle_solid_shape);
                break;
            case 2:
                holder.rankTv.setBackgroundResource(R.drawable.yellow_circle_solid_shape);
                break;
            default:
                holder.rankTv.setBackgroundResource(R.drawable.transparent_shape);
                holder.rankTv.setTextColor(context.getResources().getColor(R.color.main_color_tab_title_gray));
                break;
        }
        // setText is called on the result of setLeader, so the leader flag is set before the name
        // text.
        holder.yybNameTv.setLeader(data.getLeader()).setText(data.getShowName());
        holder.buyTv.setText(data.getBuy());
        holder.optionTimesTv.setText(data.getTimes()+"次");

        // A new listener is set on each bind, so a recycled view opens the fund of its current row
        // and passes that fund's name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intent(context, 1007,data.getName());
            }
        });

        return convertView;
    }

    /**
     * Copies the given entries into the existing list instead of keeping val itself.
     */
    public void setDataSource(List<ActiveFundsBean.FundsBean> val){
        dataSource.clear();
        dataSource.addAll(val);
        this.notifyDataSetChanged();
    }

    public void setLoadMore(List<ActiveFundsBean.FundsBean> val){
        dataSource.addAll(val);
        this.notifyDataSetChanged();
    }

    public class ViewHolder{
        public TextView rankTv;
        public DealRecordTitle yybNameTv;
        public TextView buyTv;
        public TextView optionTimesTv;

        public ViewHolder(View convertView){
            rankTv = (TextView)convertView.findViewById(R.id.rank_tv);
            yybNameTv = (DealRecordTitle)convertView.findViewById(R.id.yyb_name_tv);
            buyTv = (TextView)convertView.findViewById(R.id.buy_tv);
            optionTimesTv = (TextView)convertView.findViewById(R.id.option_times_tv);
        }
    }
}
