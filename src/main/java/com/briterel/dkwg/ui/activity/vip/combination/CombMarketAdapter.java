/*
 * Feeds a list view from Market rows of two kinds: rows whose isSub is true are drawn as a header
 * with only a name, and all others as a stock row with code, price and a coloured change
 * percentage. setData replaces the whole list and notifies. getItemViewType keeps the two layouts
 * apart, so a recycled view always carries the binding type its row needs, and getView builds or
 * reuses that binding through the view tag. For CombMarket rows the open state of the K-line panel
 * lives in the item's visibility field, so it survives scrolling and recycling; the arrow flips it
 * and redraws the list.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.binding.ItemMarketContent2Binding;
import app.binding.MarketContentItemBinding;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CombMarket;
import com.briterel.dkwg.entity.Market;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the combination history: a date row (Market.isSub) followed by its stocks, each with
 * the join price, the highest rise and a K-line that the arrow button shows or hides.
 */
public class CombMarketAdapter extends BaseAdapter {
    /**
     * Returned by getItemViewType; the values must stay between 0 and getViewTypeCount() - 1, here
     * 0 and 1.
     */
    private static final int TYPE_DATE = 0;
    private static final int TYPE_STOCK = 1;

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Market> items = new ArrayList<>();
    /**
     * Always two decimals, with HALF_UP set in the constructor: a price of 7 shows as "7.00" and
     * 12.3 as "12.30".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("0.00");

    public CombMarketAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not show until the next setData; null empties the list.
     */
    public void setData(List<Market> data) {
        items.clear();
        if (data != null)
            items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Market getItem(int position) {
        return items.get(position);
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
        return items.get(position).isSub() ? TYPE_DATE : TYPE_STOCK;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Market market = items.get(position);
        if (market.isSub()) {
            ItemMarketContent2Binding binding;
            // A recycled view is only handed back for the same view type, so here its tag holds an
            // ItemMarketContent2Binding.
            if (convertView == null) {
                binding = ItemMarketContent2Binding.inflate(inflater, parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (ItemMarketContent2Binding) convertView.getTag();
            }
            binding.name.setText(market.getName());
            // Only the name is used on a date row; the other three fields are set to empty text.
            binding.subname.setText("");
            binding.price.setText("");
            binding.changeRate.setText("");
            return binding.getRoot();
        }

        MarketContentItemBinding binding;
        if (convertView == null) {
            binding = MarketContentItemBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (MarketContentItemBinding) convertView.getTag();
        }
        binding.nameText.setText(market.getName());
        // Only the first run of lowercase letters is removed, so a code such as "sh600000" shows
        // as "600000", and a code without lowercase letters shows unchanged.
        binding.subnameText.setText(market.getCode() == null ? "" : market.getCode().replaceFirst("[a-z]+", ""));
        binding.priceText.setText(priceFormat.format(market.getPrice()));
        // maxchgpct is a fraction: 0.0523 shows as "+5.23%".
        double changePct = market.getChangePct();
        int color;
        // The sign picks both the colour and the prefix: 0.0523 gives "+5.23%", -0.0312 gives
        // "-3.12%" with the minus supplied by the formatter, and exactly 0 gives a grey "0.00%".
        if (changePct > 0) {
            color = R.color.color_opt_gt;
            binding.changeRateText.setText("+" + priceFormat.format(changePct * 100) + "%");
        } else if (changePct < 0) {
            color = R.color.color_opt_lt;
            binding.changeRateText.setText(priceFormat.format(changePct * 100) + "%");
        } else {
            color = R.color.grey;
            binding.changeRateText.setText(priceFormat.format(changePct * 100) + "%");
        }
        // color holds a resource id, so it is resolved to a colour value before it is set.
        binding.changeRateText.setTextColor(context.getResources().getColor(color));

        if (market instanceof CombMarket) {
            final CombMarket combMarket = (CombMarket) market;
            // The panel follows the item's stored state rather than the recycled view's, so a
            // reused view does not keep another stock's open panel.
            binding.simpleKLineLayout.setVisibility(combMarket.visibility);
            binding.showIcon.setSelected(combMarket.visibility == View.VISIBLE);
            // The chart is fed only while the panel is open and entrySet is present; a closed row
            // skips this work.
            if (combMarket.visibility == View.VISIBLE && combMarket.entrySet != null)
                binding.simpleKLineView.setDataAndNotifyChanged(combMarket.entrySet, combMarket.count);
            binding.showIcon.setOnClickListener(v -> {
                // The click only toggles the item's field; notifyDataSetChanged makes getView run
                // again to apply it, including loading the chart.
                combMarket.visibility = combMarket.visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
                notifyDataSetChanged();
            });
        } else {
            // Plain Market rows have no chart, so the panel stays hidden and any listener left by
            // a recycled CombMarket row is removed.
            binding.simpleKLineLayout.setVisibility(View.GONE);
            binding.showIcon.setOnClickListener(null);
        }
        return binding.getRoot();
    }
}
