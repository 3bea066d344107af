/*
 * Shows topics in a RecyclerView, one inflated card per HotTopicModel. Each card has a rank badge,
 * rise and win percentages, rank movement, two stocks and a subscribe check box. Data arrives
 * through changeData, which swaps in the caller's list, or setData, which clears or appends; both
 * then refresh the whole list. Binding reads subscription state from SubscribeUtil. A user tap on
 * the check box updates SubscribeUtil and posts a SubscribeEvent on the EventBus. Taps on the card
 * or on either stock open other screens through ActivityUtil.
 */
package com.example.geeklibrary.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.events.SubscribeEvent;
import com.example.geeklibrary.events.enums.SubscribeOpType;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.ModelUtil;
import com.example.geeklibrary.utils.SubscribeUtil;
import com.example.geeklibrary.utils.UiUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotTopicAdapter extends RecyclerView.Adapter {
    public static int TYPE_HOT_TOPIC = 0;  //热门主题
    public static int TYPE_SUBSCRIPTION = 1;  //订阅

    /**
     * Starts empty; changeData may replace it with the caller's list or with null, and
     * getItemCount treats null as zero items.
     */
    private List<HotTopicModel> mListBeanArrayList = new ArrayList<>();
    private Context mContext;
    /**
     * Picks the mode; only TYPE_HOT_TOPIC shows rank badges.
     */
    private int type;

    public HotTopicAdapter(Context context, int type){
        mContext = context;
        this.type = type;
    }
    /**
     * Sets every view and listener on each bind, because holders are reused and anything left
     * unset would still show the previous item. Returns early for a null holder or a holder of
     * another class.
     */
    private void bindDateViewHolder(final RecyclerView.ViewHolder holder, int position){
        if(holder == null || !(holder instanceof ViewHolder)) return;

        final HotTopicModel hotTopicModel = mListBeanArrayList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mTuyereNameTv.setText(hotTopicModel.tuyereName);
        // rank is 1-based: position 0 is rank 1.
        int rank = position + 1;
        if(rank <= 3 && type == TYPE_HOT_TOPIC){
            viewHolder.mRankIv.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mRankIv.setVisibility(View.GONE);
        }
        // The icon is set only for ranks 1 to 3. For other ranks the badge was hidden just above,
        // so its leftover icon never shows.
        switch (rank){
            case 1:
                viewHolder.mRankIv.setBackgroundResource(R.drawable.rank_first_icon);
                break;
            case 2:
                viewHolder.mRankIv.setBackgroundResource(R.drawable.rank_second_icon);
                break;
            case 3:
                viewHolder.mRankIv.setBackgroundResource(R.drawable.rank_third_icon);
                break;
        }
        // risePercent is a fraction. 0.0523 becomes 5.23 and shows as "5.23%"; -0.1 shows as
        // "-10.00%". The pattern always keeps two decimals and at least one integer digit, so
        // 0.0005 shows as "0.05%".
        DecimalFormat decimalFormat= new DecimalFormat("#0.00");
        String risePercentStr = decimalFormat.format(hotTopicModel.risePercent * 100.0);
        viewHolder.mRisePercentTv.setText(risePercentStr + "%");
        // A negative rise gets the green circle; zero and above get the red one.
        if(hotTopicModel.risePercent < 0)
            viewHolder.mCircleLayout.setBackgroundResource(R.drawable.green_circle_shape);
        else
            viewHolder.mCircleLayout.setBackgroundResource(R.drawable.red_circle_shape);

        String winPercentStr = decimalFormat.format(hotTopicModel.winPercent * 100.0);
        viewHolder.mWinPercentTv.setText("胜率 " + winPercentStr + "%");
        // A positive riseRank reads as up N places and a negative one as down |N| places, so -3
        // shows 3. Zero reads as level. The number takes a red or green color by direction.
        if (hotTopicModel.riseRank > 0)
            viewHolder.mRiseRankTv.setText(Html.fromHtml("<font color='#4f4f4f'> 上升</font><font color='#fd4d4d'>"+ hotTopicModel.riseRank +"</font><font color='#4f4f4f'>位</font>"));
        else if (hotTopicModel.riseRank < 0)
            viewHolder.mRiseRankTv.setText(Html.fromHtml("<font color='#4f4f4f'> 下降</font><font color='#30c65f'>"+ Math.abs(hotTopicModel.riseRank) +"</font><font color='#4f4f4f'>位</font>"));
        else if (hotTopicModel.riseRank == 0)
            viewHolder.mRiseRankTv.setText(Html.fromHtml("<font color='#4f4f4f'> 上升持平</font>"));

        // Assumes stockList has at least two entries; only the first two are shown.
        viewHolder.mStock1NameTv.setText(hotTopicModel.stockList.get(0).name);
        viewHolder.mStock2NameTv.setText(hotTopicModel.stockList.get(1).name);

        // The display strings come ready-made from the model. Coloring below uses the separate
        // numeric percent field.
        String stock1Percent = hotTopicModel.stockList.get(0).percentString;
        String stock2Percent = hotTopicModel.stockList.get(1).percentString;
        // A "--" value is written as the placeholder too, so a recycled view never keeps old text.
        viewHolder.mStock1PercentTv.setText(stock1Percent);
        viewHolder.mStock2PercentTv.setText(stock2Percent);

        UiUtil.setUpOrDownColor(mContext, viewHolder.mStock1PercentTv, hotTopicModel.stockList.get(0).percent);
        UiUtil.setUpOrDownColor(mContext, viewHolder.mStock2PercentTv, hotTopicModel.stockList.get(1).percent);
        // A card tap hands this topic's id to ActivityUtil.intent.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intent(mContext, 39, hotTopicModel.id);
            }
        });
        // Syncs the check state with SubscribeUtil on every bind, since a reused box would
        // otherwise keep the last item's state.
        if (SubscribeUtil.getDefault().isAddedSubscription(hotTopicModel.id)){
            viewHolder.mAddOrDeleteCb.setChecked(true);
        }else {
            viewHolder.mAddOrDeleteCb.setChecked(false);
        }

        // A new listener is attached on each bind and captures this item's model, so a tap acts on
        // the topic now shown.
        viewHolder.mAddOrDeleteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked during binding fires the listener left over from the holder's
                // previous item. Only a pressed button means a real user tap, so changes made in
                // code are ignored here.
                if(!buttonView.isPressed())
                    return;
                // Checked adds the subscription and unchecked removes it. Each case then posts a
                // SubscribeEvent carrying the model and the operation type.
                if(isChecked){
                    SubscribeUtil.getDefault().subscribeTopic(hotTopicModel.id, hotTopicModel.tuyereName);
                    EventBus.getDefault().post(new SubscribeEvent(hotTopicModel, SubscribeOpType.ADD_SUBSCRIBE));
                }else {
                    SubscribeUtil.getDefault().unSubscribeTopic(hotTopicModel.id);
                    EventBus.getDefault().post(new SubscribeEvent(hotTopicModel, SubscribeOpType.DELETE_SUBSCRIBE));
                }
            }
        });

        // Both stock taps pass the whole converted stock list along with the tapped index, 0 here
        // and 1 below.
        viewHolder.mStock1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intentStockDetail(mContext, ModelUtil.parseStockBeans_tpye1(hotTopicModel.stockList),0);
            }
        });

        viewHolder.mStock2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.intentStockDetail(mContext,ModelUtil.parseStockBeans_tpye1(hotTopicModel.stockList),1);
            }
        });

    }
    private View createItemView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.layout_hottopic_item, parent, false);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later setData clears or appends into
     * that same list.
     */
    public void changeData(List<HotTopicModel> list){
        mListBeanArrayList = list;
        notifyDataSetChanged();
    }

    public List<HotTopicModel> getData(){
        return mListBeanArrayList;
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mListBeanArrayList == null ? 0 :mListBeanArrayList.size();
    }

    /**
     * Returns the default, so all rows share one view type and one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * With append false the current items are replaced; with true the new ones go after them. For
     * example, 10 shown plus 5 appended gives 15.
     */
    public void setData(List<HotTopicModel> list,boolean append ){
        if(mListBeanArrayList == null){
            mListBeanArrayList = new ArrayList<>();
        }
        if( !append){
            mListBeanArrayList.clear();
        }
        mListBeanArrayList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Both branches make the same call, so every position is bound by bindDateViewHolder whatever
     * the mode.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, int position) {
        if(ListUtil.isEmpty(mListBeanArrayList) && type == TYPE_SUBSCRIPTION) {
            bindDateViewHolder(holder, position);
        }else {
            bindDateViewHolder(holder, position);
        }
    }

    /**
     * Every view type gets the same card layout.
     */
    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotTopicAdapter.ViewHolder(createItemView(parent));
    }

    /**
     * Looks up each child view once per inflated card, so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mCircleLayout;
        public RelativeLayout mContentLayout;
        public TextView mRisePercentTv;
        public ImageView mRankIv;
        public TextView mTuyereNameTv;
        public TextView mWinPercentTv;
        public TextView mStock1NameTv;
        public TextView mStock2NameTv;
        public TextView mStock1PercentTv;
        public TextView mStock2PercentTv;
        public TextView mRiseRankTv;
        public  LinearLayout mStock1Layout;
        public  LinearLayout mStock2Layout;
        public CheckBox mAddOrDeleteCb;

        public ViewHolder(View itemView) {
            super(itemView);
            mCircleLayout = (RelativeLayout) itemView.findViewById(R.id.circle_data_layout);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.content_layout);
            mRankIv = (ImageView) itemView.findViewById(R.id.rank_iv);
            mRisePercentTv = (TextView) itemView.findViewById(R.id.rise_percent_tv);
            mTuyereNameTv = (TextView) itemView.findViewById(R.id.tuyere_name_tv);
            mRiseRankTv = (TextView) itemView.findViewById(R.id.rise_rank_tv);
            mWinPercentTv = (TextView) itemView.findViewById(R.id.win_percent_tv);
            mStock1NameTv = (TextView) itemView.findViewById(R.id.stock1_name_tv);
            mStock1PercentTv = (TextView) itemView.findViewById(R.id.stock1_percent_tv);
            mStock2NameTv = (TextView) itemView.findViewById(R.id.stock2_name_tv);
            mStock2PercentTv = (TextView) itemView.findViewById(R.id.stock2_percent_tv);
            mStock1Layout = (LinearLayout) itemView.findViewById(R.id.stock1_layout);
            mStock2Layout = (LinearLayout) itemView.findViewById(R.id.stock2_layout);
            mAddOrDeleteCb = (CheckBox) itemView.findViewById(R.id.btn_add_or_delete);
        }
    }
}
