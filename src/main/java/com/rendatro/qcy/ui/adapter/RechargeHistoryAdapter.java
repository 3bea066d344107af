/*
 * ListView adapter for recharge records that uses a view holder cached in each row's tag.
 * updateRecords replaces the list for page 1 and appends for later pages, then refreshes. getView
 * fills the title and formatted time, and derives the status text and color from gatherStatus.
 * setSuccessText overrides the label shown for successful records.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.RechargeHistoryModel;
import com.rendatro.qcy.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录的适配器
 */
public class RechargeHistoryAdapter extends BaseAdapter {
    /**
     * null means successful records show the default success text.
     */
    public String successText = null;
    public List<RechargeHistoryModel> records;
    public Context context;
    public LayoutInflater inflater;

    public RechargeHistoryAdapter(Context context) {
        this.context = context;
        this.records = new ArrayList<>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<RechargeHistoryModel> getRecords() {
        return records;
    }

    /**
     * Page 1 clears and reloads; any other page appends. A null list changes nothing and triggers
     * no refresh.
     */
    public void updateRecords(List<RechargeHistoryModel> livePerferEntity, int page) {
        if (livePerferEntity == null) {
            return;
        }
        if (page == 1) {
            this.records.clear();
            this.records.addAll(livePerferEntity);
        } else {
            this.records.addAll(livePerferEntity);
        }
        notifyDataSetChanged();
    }

    public void setSuccessText(String successText) {
        this.successText = successText;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= records.size()) {
            return null;
        }
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        RechargeViewHolder holder;
        // Inflates and looks up the child views only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.recharge_history_item, viewGroup, false);
            holder = new RechargeViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title);
            holder.timeView = (TextView) view.findViewById(R.id.time);
            holder.contentView = (TextView) view.findViewById(R.id.content);
            holder.priceView = (TextView) view.findViewById(R.id.price);
            view.setTag(holder);
        } else {
            holder = (RechargeViewHolder) view.getTag();
        }
        RechargeHistoryModel item = (RechargeHistoryModel) getItem(position);

        holder.titleView.setText(item.name);

        String gatherTime = item.gatherTime;
        // gatherTime must be a numeric millisecond string, or parseLong throws
        // NumberFormatException.
        if (gatherTime != null) {
            long time = Long.parseLong(gatherTime);
            String timeDes = DateUtils.formatWithDefault(time);
            holder.timeView.setText(timeDes);  // 创建时间
        } else {
            holder.timeView.setText("");
        }

        // Codes -2, -3 and any unlisted value show the processing label. Only 2 uses the
        // common_title color; the other statuses share home_hor_layout_color.
        switch (item.gatherStatus) {  // 订单状态
            case -1: // 失败
                setStatusText(holder.priceView, "失败", R.color.home_hor_layout_color);
                break;
            case -2: // 处理中
            case -3: // 处理中
                setStatusText(holder.priceView, "正在处理中", R.color.home_hor_layout_color);
                break;

            case 2: // 成功
                setStatusText(holder.priceView, this.successText == null ? "充值成功" : this.successText, R.color.common_title);
                break;

            case 0: // 异常
                setStatusText(holder.priceView, "异常", R.color.home_hor_layout_color);
                break;
            case 3:
                setStatusText(holder.priceView, "订单未支付", R.color.home_hor_layout_color);
                break;
            default:
                setStatusText(holder.priceView, "正在处理中", R.color.home_hor_layout_color);
                break;
        }
        return view;
    }

    public void setLoadingState(boolean visible) {
    }

    /**
     * colorId is a color resource id that is resolved through the context's resources before the
     * text is set.
     */
    public final void setStatusText(TextView textView, String text, int colorId) {
        textView.setTextColor(context.getResources().getColor(colorId));
        textView.setText(text);
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById calls.
     */
    public static class RechargeViewHolder {
        public TextView titleView;// 充值名目
        public TextView timeView;// 充值时间
        public TextView contentView;
        public TextView priceView;// 充值状态
    }
}
