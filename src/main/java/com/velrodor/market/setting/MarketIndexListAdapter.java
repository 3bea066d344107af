/*
 * RecyclerView adapter that lists MarketIndexSettingModel rows, each showing a name, an optional
 * tag, a selection mark and an icon. The mark appears on the row whose indexId equals
 * mCurrentIndexId, and MarketIndexUtil.isCanSetting picks the icon. setData replaces the list
 * contents and setCurrentIndexId moves the mark; both rebind every row. Taps on the row body or on
 * the settings area reach ViewHolder.onClick, which forwards the model and position to whichever
 * of the two optional listeners is set.
 */
package com.velrodor.market.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.market.R;
import com.velrodor.market.utils.MarketIndexUtil;

import java.util.ArrayList;
import java.util.List;

public class MarketIndexListAdapter extends RecyclerView.Adapter<MarketIndexListAdapter.ViewHolder> {
    private Context mContext;
    private List<MarketIndexSettingModel> mData;
    /**
     * Defaults to 0 until setCurrentIndexId is called, so a model whose indexId is 0 shows as
     * selected from the start.
     */
    private int mCurrentIndexId;

    private onItemClickListener mItemClick;
    private onItemSettingClick mSettingClick;

    public MarketIndexListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns null while the list is null or empty; a position beyond a non-empty list still
     * throws.
     */
    private MarketIndexSettingModel getItem(int position) {
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it happen without a
     * notifyDataSetChanged call; it is null before the first non-empty setData.
     */
    public List<MarketIndexSettingModel> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.up_market_setting_index_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void setCurrentIndexId(int indexId) {
        mCurrentIndexId = indexId;
        notifyDataSetChanged();
    }

    public void setData(List<MarketIndexSettingModel> models) {
        // Null or empty input is ignored and the current rows stay, so the list cannot be cleared
        // through this method.
        if (models == null || models.isEmpty()) {
            return;
        }
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        mData.addAll(models);
        notifyDataSetChanged();
    }

    public void setItemClick(onItemClickListener listener) {
        mItemClick = listener;
    }

    public void setSettingClick(onItemSettingClick listener) {
        mSettingClick = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so mData is non-null here.
        MarketIndexSettingModel model = mData.get(position);
        if (model == null) {
            return;
        }
        holder.name.setText(model.name);
        // Holders are recycled, so the tag is made visible again before the checks. The checks run
        // VIP, then L2, then Cjdd, and the first match wins; none hides the tag.
        holder.tag.setVisibility(View.VISIBLE);
        if (MarketIndexUtil.isVipIndex(model.indexId)) {
            holder.tag.setText(mContext.getString(R.string.up_market_index_setting_vip_tag));
        } else if (MarketIndexUtil.isL2Index(model.indexId)) {
            holder.tag.setText(mContext.getString(R.string.up_market_index_setting_l2_tag));
        } else if (MarketIndexUtil.isCjddIndex(model.indexId)) {
            holder.tag.setText(mContext.getString(R.string.up_market_index_setting_cjdd_tag));
        } else {
            holder.tag.setVisibility(View.GONE);
        }

        if (mCurrentIndexId == model.indexId) {
            holder.selectIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectIv.setVisibility(View.GONE);
        }
        // The help icon is set on every bind because a recycled holder may still show the setting
        // icon; it is swapped only when the index can be set.
        holder.settingIv.setBackgroundResource(R.drawable.up_common_help_icon);
        if (MarketIndexUtil.isCanSetting(model.indexId, model.isKLine)) {
            holder.settingIv.setBackgroundResource(R.drawable.up_market_index_setting_set_ic);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RelativeLayout settingLayout;
        public final TextView name, tag;
        public final ImageView selectIv, settingIv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.index_list_item_name);
            this.tag = (TextView) itemView.findViewById(R.id.index_list_item_tag);
            this.settingLayout = (RelativeLayout) itemView.findViewById(R.id.index_list_item_setting);
            this.selectIv = (ImageView) itemView.findViewById(R.id.index_list_item_select);
            this.settingIv = (ImageView) itemView.findViewById(R.id.index_list_item_setting_iv);

            // The row body and the settings area share this listener, and onClick tells them apart
            // by view id.
            itemView.findViewById(R.id.index_list_item_item).setOnClickListener(this);
            itemView.findViewById(R.id.index_list_item_setting).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is no longer tied to an adapter item, so the
            // tap is dropped.
            if (position < 0) {
                return;
            }

            if (v.getId() == R.id.index_list_item_item) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(getItem(position), position);
                }
            } else if (v.getId() == R.id.index_list_item_setting) {
                if (mSettingClick != null) {
                    mSettingClick.onSettingClick(getItem(position), position);
                }
            }
        }
    }

    /**
     * Receives the tapped row's model, which can be null if the list was emptied, along with its
     * adapter position.
     */
    public interface onItemClickListener {
        void onItemClick(MarketIndexSettingModel model, int position);
    }

    /**
     * Same arguments as onItemClick, but fired for taps on the settings area.
     */
    public interface onItemSettingClick {
        void onSettingClick(MarketIndexSettingModel model, int position);
    }
}
