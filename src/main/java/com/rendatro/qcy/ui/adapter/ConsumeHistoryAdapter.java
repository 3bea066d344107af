/*
 * Lists consumption records with a title, a formatted time, trimmed content and a signed amount.
 * Records arrive through updateItems, which either replaces or appends them and then refreshes the
 * list. The income flag, set through setIncome, decides the sign shown before every nonzero
 * amount, so it should be set before rows are drawn. ConsumeTypes is a separate lookup from a
 * numeric consume type to its display name.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ConsumeEntity;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录的适配器
 * 
 */
public class ConsumeHistoryAdapter extends BaseAdapter
{

    public LayoutInflater inflater = null;
    public DecimalFormat priceFormat = new DecimalFormat("0.00");

    public boolean income = false;
    
    /**
     * Drops trailing zeros and keeps at most two decimals: 12.50 becomes "12.5" and 3 becomes "3".
     */
    public DecimalFormat coinFormat;

    public List<ConsumeEntity> items = new ArrayList<ConsumeEntity>();

    public ConsumeHistoryAdapter(Context context)
    {
        super();

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        coinFormat = new DecimalFormat("#.##");
    }

    public List<ConsumeEntity> getItems()
    {
        return items;
    }

    /**
     * A null list is ignored and no refresh happens. A type of 1 clears the list and reloads it;
     * every other value appends to it.
     */
    public void updateItems(List<ConsumeEntity> newItems, int type)
    {

        if (newItems == null)
        {
            return;
        }

        // 1 表示重新加载，其余为追加
        if (type == 1)
        {

            items.clear();

            items.addAll(newItems);

        }
        else
        {
            items.addAll(newItems);
        }

        this.notifyDataSetChanged();
    }
    
    /**
     * Any parse failure, including a null string, yields 0, which the row then shows as an
     * unsigned "0".
     */
    public final Double parseDoubleSafe(String s){
        try
        {
            return Double.parseDouble(s);
                      
        }
        catch (Exception e)
        {
            return 0d;
        }
    }

    public void setIncome(boolean income)
    {
        this.income = income;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions outside the list return null instead of throwing.
        if (position < 0 || position >= items.size())
        {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        ConsumeViewHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.spent_history_item, null);
            holder = new ConsumeViewHolder();

            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ConsumeViewHolder) convertView.getTag();
        }

        ConsumeEntity entity = (ConsumeEntity) getItem(position);

        // Each text field is set in both branches, so a recycled row never keeps text from an
        // earlier record.
        if (!StringUtils.isEmpty(entity.getTitle()))
        {
            holder.titleView.setText(entity.getTitle());
        }
        else
        {
            holder.titleView.setText("");
        }
        holder.timeView.setText(DateUtils.formatWithDefault(entity.getCreateTime()));
        if (!StringUtils.isEmpty(entity.getContent()))
        {
            holder.contentView.setText(entity.getContent().trim());
        }
        else
        {
            holder.contentView.setText("");
        }
        String sign = income ? "+" : "-";
        String priceStr = null;
        boolean zero = false;
        // The coin value is used whenever it is present, and also when both values are null, in
        // which case it parses to 0. The money value is used only when coin is null and money is
        // not.
        if (entity.getCoin() != null || entity.getMoney() == null)
        {
            priceStr = coinFormat.format(parseDoubleSafe(entity.getCoin()));
            zero = parseDoubleSafe(entity.getCoin()) == 0;
        }
        else if (entity.getMoney() != null)
        {
            priceStr = coinFormat.format(parseDoubleSafe(entity.getMoney()));
            zero = parseDoubleSafe(entity.getMoney()) == 0;

        }

        // Both branches build the same text; only the income flag changes the sign. For coin
        // "12.50" with income false the row shows "-12.5", and a zero amount shows "0" with no
        // sign.
        if (!income)
        {
            holder.priceView.setText((zero ? "" : sign) + priceStr);
        }
        else
        {
            holder.priceView.setText((zero ? "" : sign) + priceStr);
        }

        return convertView;
    }

    public static class ConsumeTypes
    {
        /**
         * Static table shared by every adapter instance and filled once when the class loads.
         */
        public static SparseArray<String> consumeTypeNames = new SparseArray<String>();

        static
        {
            consumeTypeNames.put(1, "阅读笔记消费");
            consumeTypeNames.put(2, "向大咖提问消费");
            consumeTypeNames.put(3, "偷听问股消费");
        }

        /**
         * Any type other than 1, 2 or 3 returns the fixed fallback name instead of null.
         */
        public static String getConsumeTypeName(int consumeType)
        {

            return consumeTypeNames.get(consumeType, "未定义的消费类型");
        }
    }

    public class ConsumeViewHolder
    {
        public TextView titleView;

        public TextView timeView;

        public TextView contentView;

        public TextView priceView;

    }
}
