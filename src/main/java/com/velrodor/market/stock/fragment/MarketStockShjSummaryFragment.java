/*
 * Fills a fixed grid of fourteen title/value text rows for a summary tab. initView collects the
 * views into two parallel arrays. initWithData then sets the titles from one string array, and
 * sets the values from one of three string arrays chosen by an exact match on the quote's code.
 * Refresh start and stop do nothing, so the content stays as filled. initView must run before
 * initWithData, which indexes the arrays it builds.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;

public class MarketStockShjSummaryFragment extends MarketBaseFragment {
    /**
     * Title views in layout order; index i pairs with mTvValues[i] as one row.
     */
    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_shj_summary_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_gs);
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void initView(View view) {
        // Position i is filled from element i of the titles resource array, so that array needs at
        // least fourteen entries.
        mTvTitles = new TextView[] {
                view.findViewById(R.id.up_market_title_1),
                view.findViewById(R.id.up_market_title_2),
                view.findViewById(R.id.up_market_title_3),
                view.findViewById(R.id.up_market_title_4),
                view.findViewById(R.id.up_market_title_5),
                view.findViewById(R.id.up_market_title_6),
                view.findViewById(R.id.up_market_title_7),
                view.findViewById(R.id.up_market_title_8),
                view.findViewById(R.id.up_market_title_9),
                view.findViewById(R.id.up_market_title_10),
                view.findViewById(R.id.up_market_title_11),
                view.findViewById(R.id.up_market_title_12),
                view.findViewById(R.id.up_market_title_13),
                view.findViewById(R.id.up_market_title_14),
        };
        mTvValues = new TextView[] {
                view.findViewById(R.id.up_market_value_1),
                view.findViewById(R.id.up_market_value_2),
                view.findViewById(R.id.up_market_value_3),
                view.findViewById(R.id.up_market_value_4),
                view.findViewById(R.id.up_market_value_5),
                view.findViewById(R.id.up_market_value_6),
                view.findViewById(R.id.up_market_value_7),
                view.findViewById(R.id.up_market_value_8),
                view.findViewById(R.id.up_market_value_9),
                view.findViewById(R.id.up_market_value_10),
                view.findViewById(R.id.up_market_value_11),
                view.findViewById(R.id.up_market_value_12),
                view.findViewById(R.id.up_market_value_13),
                view.findViewById(R.id.up_market_value_14),
        };
    }

    @Override
    public void initWithData(View view, @NonNull UPMarketData stockData) {
        String[] titles = getResources().getStringArray(R.array.up_market_stock_summary_shj_titles);
        String[] values;
        // Titles are set before the code check, so a quote with an unlisted code still shows all
        // labels while its values keep whatever the layout holds.
        for (int i = 0; i < mTvTitles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }
        // An exact, case-sensitive match on the code picks the values array. For example, a code
        // of "mAu(T+D)" selects the second array, while any code not listed returns here.
        if ("Au(T+D)".equals(stockData.code)) {
            values = getResources().getStringArray(R.array.up_market_stock_summary_shj_values_1);
        } else if ("mAu(T+D)".equals(stockData.code)) {
            values = getResources().getStringArray(R.array.up_market_stock_summary_shj_values_2);
        } else if ("Ag(T+D)".equals(stockData.code)) {
            values = getResources().getStringArray(R.array.up_market_stock_summary_shj_values_3);
        } else {
            return;
        }
        for (int i = 0; i < mTvValues.length; i++) {
            // Row 0 shows the quote's own name instead of values[0], so element 0 of each values
            // array is never displayed.
            if (i == 0) {
                mTvValues[i].setText(stockData.name);
            } else {
                mTvValues[i].setText(values[i]);
            }
        }
    }
}
