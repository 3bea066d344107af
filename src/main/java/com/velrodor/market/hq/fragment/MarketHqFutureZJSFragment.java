/*
 * Reuses MarketRiseFallFragment's rise/fall page with its own title. After the base view setup it
 * sets sort type 2 and mBusiness to 10, the same code MarketHqFutureFragment requests for its
 * first list.
 */
package com.velrodor.market.hq.fragment;

import android.content.Context;
import android.view.View;

import com.velrodor.market.R;
import com.velrodor.market.hq.MarketRiseFallFragment;

public class MarketHqFutureZJSFragment extends MarketRiseFallFragment {
    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_future_zjs_fragment_title);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // These run after super.initView, so they are applied once the base setup has finished.
        setSortType(2);
        mBusiness = 10;
    }
}
