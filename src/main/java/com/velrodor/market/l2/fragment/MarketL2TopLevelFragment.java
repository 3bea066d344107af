/*
 * Reuses the pooled-deal table of MarketL2TractorFragment with its own title and column headings,
 * and requests pool type 2 instead of type 1.
 */
package com.velrodor.market.l2.fragment;

import android.content.Context;

import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

public class MarketL2TopLevelFragment extends MarketL2TractorFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_l2_top_level_title);
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_l2_top_level_list_titles);
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Each call sends a new request, and the refresh type is not used.
        UPMarketParam param = new UPMarketParam();
        param.setType(2);
        UPMarketManager.requestL2PoolData(getContext(), param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                setDataList(response.getL2PoolDataList(), response.isSuccessful());
            }
        });
    }

}
