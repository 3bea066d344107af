/*
 * Base fragment for the pages of the stock detail screen. Its layout and refresh hooks are empty
 * stubs, and it holds a Callback through which a page talks to the hosting screen.
 */
package com.velrodor.market.stock;

import android.view.View;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.sdk.market.UPMarketData;

public class MarketStockBaseFragment extends MarketBaseFragment {
    public Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void startRefreshData(int style) {

    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Implemented by the hosting activity, which ignores updateCurrentData unless the data is for
     * the stock currently shown.
     */
    public interface Callback {
        void setTitleBottomViewVisibility(int bottom);

        void onSwitchLandPort();

        void goPrePage();

        void goNextPage();

        void updateCurrentData(UPMarketData data);
    }
}
