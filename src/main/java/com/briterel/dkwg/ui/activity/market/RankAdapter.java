/*
 * Shows SimulateRank entries from a list of Objects that the caller shares. getView casts each
 * element, so every element must be a SimulateRank. Rows are reused when the ListView passes back
 * a convertView, and every field is set again on each call.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SimulateRank;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Rows of the simulated trading ranking: place, avatar, name, VIP mark and return rate. The list
 * is held, not copied: the caller refills it and calls notifyDataSetChanged.
 */
public class RankAdapter extends BaseAdapter {

    private final Context context;
    private final List<Object> ranks;
    private final DecimalFormat rateFormat;

    public RankAdapter(Context context, List<Object> ranks) {
        this.context = context;
        this.ranks = ranks;
        // The percent pattern multiplies by 100; with HALF_UP, 0.123456 shows as 12.35% and -0.05
        // as -5.00%.
        rateFormat = new DecimalFormat("0.00%");
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_simulate_rank, null);
        }
        SimulateRank rank = (SimulateRank) ranks.get(position);
        ((TextView) convertView.findViewById(R.id.rank)).setText(String.valueOf(position + 1));
        ((TextView) convertView.findViewById(R.id.name)).setText(rank.user_name);
        // vipStatus 1 shows the mark and any other value hides it. Both cases are set because a
        // reused row may still show the previous visibility.
        convertView.findViewById(R.id.vip).setVisibility(rank.vipStatus == 1 ? View.VISIBLE : View.GONE);
        TextView rate = convertView.findViewById(R.id.rate);
        rate.setText(rateFormat.format(rank.rate));
        // A rate of exactly zero takes the up colour.
        rate.setTextColor(context.getResources().getColor(rank.rate >= 0 ? R.color.stock_up : R.color.stock_down));
        // The default person avatar is passed as the placeholder for the user's icon URL.
        ImageLoader.loadUrlWithPlaceholderRes(context, rank.user_ico,
                (ImageView) convertView.findViewById(R.id.avatar), R.drawable.default_person_avatar);
        return convertView;
    }
}
