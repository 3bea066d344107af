/*
 * Adapts a private copy of Market rows. Each row inflates one layout that holds both a sector part
 * and a stock part, and isSub decides which part is shown. setData replaces the copy and setDate
 * stores the day shown on the sector rows. Both call notifyDataSetChanged so the list redraws.
 * Rows keep the order in which they were given.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the dragon list: each sector row (isSub) is followed by its stocks with price and
 * change. The day is shown on the sector rows.
 */
public class DragonListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * A copy, so changes to the caller's list do not reach the rows until setData is called again.
     */
    private final List<Market> markets = new ArrayList<>();
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Example: 0.0523 shows as +5.23% and -0.011 as -1.10%.
     */
    private final DecimalFormat rateFormat = new DecimalFormat("+0.00%;-0.00%");
    private String date;

    public DragonListAdapter(Context context) {
        this.context = context;
    }

    public void setDate(String date) {
        this.date = date;
        notifyDataSetChanged();
    }

    public void setData(List<Market> list) {
        markets.clear();
        // A null list just clears the rows.
        if (list != null) {
            markets.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return markets.size();
    }

    @Override
    public Object getItem(int position) {
        return markets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_dragon_list, null);
        }
        Market market = markets.get(position);
        View sectorLayout = convertView.findViewById(R.id.sector_layout);
        View stockLayout = convertView.findViewById(R.id.stock_layout);
        // Both layouts are set on every bind because a reused row may be in the other mode.
        if (market.isSub()) {
            sectorLayout.setVisibility(View.VISIBLE);
            stockLayout.setVisibility(View.GONE);
            ((TextView) convertView.findViewById(R.id.sector_name)).setText(market.getName());
            ((TextView) convertView.findViewById(R.id.date)).setText(date == null ? "" : date);
        } else {
            sectorLayout.setVisibility(View.GONE);
            stockLayout.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.name)).setText(market.getName());
            ((TextView) convertView.findViewById(R.id.code)).setText(market.getCode());
            TextView price = convertView.findViewById(R.id.price);
            TextView change = convertView.findViewById(R.id.change);
            price.setText(priceFormat.format(market.getPrice()));
            // Suspended stocks show no change.
            change.setText(market.getSuspension() == 1 ? "停牌" : rateFormat.format(market.getChangePct()));
            // The colour follows the change percentage even when the row shows 停牌; a change of
            // zero takes the up colour.
            int color = context.getResources().getColor(market.getChangePct() >= 0 ? R.color.stock_up : R.color.stock_down);
            price.setTextColor(color);
            change.setTextColor(color);
        }
        return convertView;
    }
}
