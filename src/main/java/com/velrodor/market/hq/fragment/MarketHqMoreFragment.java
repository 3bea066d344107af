/*
 * Builds one grid of tappable category labels per market section, using title arrays loaded in
 * onCreate and the matching MarketHqListUtil type arrays. Labels are laid out three to a
 * horizontal row. One click handler serves every label: it reads the title and type stored as view
 * tags and opens the rise/fall list for that type. Nothing is fetched, so both refresh callbacks
 * are empty.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketHqListUtil;
import com.velrodor.market.utils.MarketRouteUtil;

public class MarketHqMoreFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * These six arrays are filled in onCreate and read by initView, so initView relies on onCreate
     * having run first.
     */
    private String[] hsItems;
    private String[] fundItems;
    private String[] bondItems;
    private String[] ggtItems;
    private String[] xsbItems;
    private String[] futureItems;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_more_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_more_fragment_title);
    }

    @Override
    public void initView(View rootView) {
        // containers, titles and types are parallel by index: section i puts labels titles[i] with
        // type codes types[i] into containers[i], so the three arrays must list sections in the
        // same order.
        LinearLayout[] containers = new LinearLayout[] {(LinearLayout) rootView.findViewById(R.id.up_market_more_hs_content),
                (LinearLayout) rootView.findViewById(R.id.up_market_more_fund_content),
                (LinearLayout) rootView.findViewById(R.id.up_market_more_bond_content),
                (LinearLayout) rootView.findViewById(R.id.up_market_more_ggt_content),
                (LinearLayout) rootView.findViewById(R.id.up_market_more_xsb_content),
                (LinearLayout) rootView.findViewById(R.id.up_market_more_future_content)};
        String[][] titles = new String[][] {hsItems, fundItems, bondItems, ggtItems, xsbItems, futureItems};
        // types[i][j] is read for every title index j, so each type array needs at least as many
        // entries as its title array or an ArrayIndexOutOfBoundsException is thrown.
        int[][] types = new int[][] {MarketHqListUtil.HS_TYPES, MarketHqListUtil.FUND_TYPES ,
                MarketHqListUtil.BOND_TYPES, MarketHqListUtil.GGT_TYPES,
                MarketHqListUtil.XSB_TYPES, MarketHqListUtil.FUTURE_TYPES};
        for (int i = 0; i < titles.length; i++) {
            // Gets a new row when j is 0, so it is never null by the time an item is added to it.
            LinearLayout rowLayout = null;
            for (int j = 0; j < titles[i].length; j++) {
                // three items per row
                if (j % 3 == 0) {
                    // With 7 labels, rows are created at j = 0, 3 and 6, giving rows of 3, 3 and 1
                    // items; each row gets the same weight sum of 3.
                    rowLayout = new LinearLayout(getContext());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setWeightSum(3);
                    containers[i].addView(rowLayout);
                }
                // Inflates with rowLayout as parent but without attaching, so the item's layout
                // params are built for a LinearLayout; the item is then added explicitly below.
                TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.up_market_more_fragment_item_view, rowLayout, false);
                item.setText(titles[i][j]);
                // Keeps the title and type on the view itself so the one onClick method can serve
                // every label.
                item.setTag(R.id.up_market_tag_title, titles[i][j]);
                item.setTag(R.id.up_market_tag_type, types[i][j]);
                item.setOnClickListener(this);
                rowLayout.addView(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String title = (String) v.getTag(R.id.up_market_tag_title);
        // The int stored as a tag in initView comes back boxed as an Integer.
        Integer type = (Integer) v.getTag(R.id.up_market_tag_type);
        // The screen title is the tapped label followed by the up_market_top_rise string.
        MarketRouteUtil.startRiseFallActivity(getContext(), true, type, title + getResources().getText(R.string.up_market_top_rise));
    }

    @Override
    public void startRefreshData(int flag) {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so initView has the label arrays ready when it builds the grids.
        hsItems = getResources().getStringArray(R.array.up_market_more_hs_titles);
        fundItems = getResources().getStringArray(R.array.up_market_more_fund_titles);
        bondItems = getResources().getStringArray(R.array.up_market_more_bond_titles);
        ggtItems = getResources().getStringArray(R.array.up_market_more_ggt_titles);
        xsbItems = getResources().getStringArray(R.array.up_market_more_xsb_titles);
        futureItems = getResources().getStringArray(R.array.up_market_more_future_titles);
    }
}
