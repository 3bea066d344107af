/*
 * Feeds a ListView with a stock list made of one fixed header row followed by one row per
 * LHstockBean, so position 0 maps to the header layout and position n maps to dataSource element
 * n-1. getCount, getItem and getItemViewType all apply that one-row offset. getView binds each
 * stock's fields into a recycled ViewHolder and attaches click handlers that pass the row's data
 * to ActivityUtil.intent. setDataSource replaces the rows and setLoadMore appends to them, and
 * each ends with notifyDataSetChanged so the list redraws.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.LongHuStockBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.StringUtil;
import com.example.geeklibrary.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class LHStockListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds only the stock rows, not the header. It is created empty in the constructor and
     * afterwards only cleared or appended to, so it is never null inside this class.
     */
    private List<LongHuStockBean.LHstockBean> dataSource;

    /**
     * These ids are what getItemViewType returns, and they must stay below getViewTypeCount(),
     * which is 2.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    public LHStockListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        dataSource = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows, so the header is hidden as well. Otherwise one extra row
        // is counted for the header, so 3 stocks give a count of 4.
        if (dataSource == null || dataSource.size() == 0) {
            return 0;
        } else {
            return dataSource.size() + 1;
        }
    }

    /**
     * Returns the live backing list itself, not a copy.
     */
    public List<LongHuStockBean.LHstockBean> getDataSource() {
        return dataSource;
    }

    @Override
    public Object getItem(int position) {
        // Undoes the header offset. Position 0 is the header and has no bean, so it gives null,
        // and position 3 returns dataSource element 2.
        return position == 0 ? null : dataSource.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    /**
     * Caches a content row's child views so that a recycled row skips findViewById. It also keeps
     * the layout's original text colors of zdfTv and clearTv, so getView can put them back after a
     * row has been recolored.
     */
    public class ViewHolder {

        public TextView stockNameTv;
        public ImageView isTIv;
        public TextView winCodeTv;
        public TextView leaderTv;
        public TextView zdfTv;
        public TextView clearTv;
        public TextView uptimesTv;
        public TextView topicNameTv;
        public ColorStateList zdfDefaultColors;
        public ColorStateList clearDefaultColors;

        public ViewHolder(View view) {
            stockNameTv = (TextView) view.findViewById(R.id.stock_name_tv);
            isTIv = (ImageView) view.findViewById(R.id.is_t_iv);
            winCodeTv = (TextView) view.findViewById(R.id.wincode_tv);
            leaderTv = (TextView) view.findViewById(R.id.leader_tv);
            zdfTv = (TextView) view.findViewById(R.id.zdf_tv);
            clearTv = (TextView) view.findViewById(R.id.clear_tv);
            uptimesTv = (TextView) view.findViewById(R.id.uptimes_tv);
            topicNameTv = (TextView) view.findViewById(R.id.topic_name_tv);
            // These are captured right after inflation, before any binding changes them, so they
            // hold the colors defined in the layout.
            zdfDefaultColors = zdfTv.getTextColors();
            clearDefaultColors = clearTv.getTextColors();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The header is inflated anew on every call and gets no holder, whatever convertView held.
        // Only content rows go through the holder path.
        if (getItemViewType(position) == 0) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lh_stock_list_title_layout, parent, false);
        } else {
            // Subtracting one skips the header row.
            final LongHuStockBean.LHstockBean data = dataSource.get(position - 1);
            if (convertView == null) {
                // A recycled view reaching this branch is a content row, because ListView only
                // passes back views of the same view type, so its tag holds a ViewHolder.
                convertView = inflater.inflate(R.layout.lh_stock_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.stockNameTv.setText(data.getStockName());
            holder.winCodeTv.setText(data.getWinCode());
            holder.clearTv.setText(data.getClear());
            // The up-times value is shown with a count suffix appended.
            holder.uptimesTv.setText(data.getUpTimes() + "次");
            holder.zdfTv.setText(data.getZdf());
            // Both branches set visibility explicitly, because a recycled row may still be showing
            // the previous stock's leader.
            if (!StringUtil.isEmpty(data.getLeader())) {
                holder.leaderTv.setText(data.getLeader());
                holder.leaderTv.setVisibility(View.VISIBLE);
            } else {
                holder.leaderTv.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(data.getTopicName())) {
                // 题材
                holder.topicNameTv.setText(data.getTopicName());
                holder.topicNameTv.setBackgroundColor(context.getResources().getColor(R.color.main_color_yellow));
            } else {
                // Without a topic, a dash placeholder is shown and the background is made
                // transparent, which clears the highlight left by an earlier row.
                holder.topicNameTv.setText("——");
                holder.topicNameTv.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }

            if (!StringUtil.isEmpty(data.getZdf())) {
                // 涨跌幅决定涨跌幅与净买两列的颜色
                double d = Double.parseDouble(data.getZdf().replace("%", ""));
                UiUtil.setUpOrDownColor(context, holder.zdfTv, d);
                UiUtil.setUpOrDownColor(context, holder.clearTv, d);
            } else {
                // When there is no zdf, the colors saved in the holder are restored, so the row
                // does not keep a color set for an earlier stock.
                holder.zdfTv.setTextColor(holder.zdfDefaultColors);
                holder.clearTv.setTextColor(holder.clearDefaultColors);
            }

            if (data.isT()) {
                // T字标记
                holder.isTIv.setVisibility(View.VISIBLE);
            } else {
                holder.isTIv.setVisibility(View.GONE);
            }

            // 股票
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Passes the stock name, code and date joined with '#', in the form
                    // name#code#date. The listener is replaced on every bind, so it captures this
                    // row's data rather than the data of whatever row used the view before.
                    ActivityUtil.intent(context, 1006,
                            data.getStockName() + "#" + data.getWinCode() + "#" + data.getDate());
                }
            });

            // 题材
            holder.topicNameTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking a topic cell that has no topic id does nothing, and this covers
                    // rows showing the dash placeholder.
                    if (!StringUtil.isEmpty(data.getTopicId())) {
                        ActivityUtil.intent(context, 39,
                                data.getTopicId());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Clears first, so a source that ListUtil.isEmpty reports as empty leaves the list empty.
     * getCount then returns 0, which hides the header too.
     */
    public void setDataSource(List<LongHuStockBean.LHstockBean> source) {
        dataSource.clear();
        if (!ListUtil.isEmpty(source)) {
            dataSource.addAll(source);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, so the positions of rows already shown do not change.
     */
    public void setLoadMore(List<LongHuStockBean.LHstockBean> source) {
        dataSource.addAll(source);
        notifyDataSetChanged();
    }


}
