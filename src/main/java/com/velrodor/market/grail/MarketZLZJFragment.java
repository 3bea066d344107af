/*
 * Hosts two MarketStockMoneyTrendFragment children, built with arguments 102 and 103, under a pair
 * of tab views, and shows one at a time in a child container. initView wires the tabs, fills the
 * two fixed UPMarketData instruments and shows tab 0. Clicks swap tabs through showTabFragment,
 * which detaches the old child, attaches or adds the new one, then hands it both instruments and
 * the current active state. Starting and stopping refresh only toggle which child is active.
 */
package com.velrodor.market.grail;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockMoneyTrendFragment;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 资金趋势fragment
 */
public class MarketZLZJFragment extends MarketBaseFragment implements View.OnClickListener {

    private TextView[] mTrendTabView;

    /**
     * Second instrument, passed to each child through setOtherData; the inherited mData holds the
     * first.
     */
    private UPMarketData mTwoData;

    private MarketStockMoneyTrendFragment[] mTabFragments = new MarketStockMoneyTrendFragment[] { MarketStockMoneyTrendFragment.instance(102)
            , MarketStockMoneyTrendFragment.instance(103)};

    /**
     * Index into mTabFragments of the shown child; it starts at 0 to match the first
     * showTabFragment call.
     */
    private int mCurrentTabIndex = 0;

    private void initData() {
        mData = new UPMarketData();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mTwoData = new UPMarketData();
        mTwoData.setCode = 0;
        mTwoData.code = "399001";
        mTwoData.precise = 2;
    }

    private void showTabFragment(int newIndex) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        MarketStockMoneyTrendFragment currentFragment = mTabFragments[mCurrentTabIndex];
        MarketStockMoneyTrendFragment newFragment = mTabFragments[newIndex];
        // On the first call the old and new index are both 0, so nothing is detached and the new
        // child is added.
        if (currentFragment != null && currentFragment != newFragment) {
            if (currentFragment.isAdded()) {
                ft.detach(currentFragment);
                currentFragment.setActiveState(false);
            }
        }
        // A child detached earlier is reattached rather than added again; a child never shown is
        // added to the container.
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            ft.add(R.id.up_market_stock_money_trend_container, newFragment);
        }
        // Index, data and active state are set after the transaction is scheduled; the hidden
        // child was already made inactive above.
        ft.commitAllowingStateLoss();
        mCurrentTabIndex = newIndex;
        newFragment.setOtherData(mTwoData);
        newFragment.setData(mData);
        newFragment.setActiveState(mIsActiveState);
    }

    private void updateTabView(int index) {
        for(int i = 0; i < mTrendTabView.length; i++) {
            mTrendTabView[i].setSelected(i == index);
        }
    }

    private void updateTrendTabView(int index) {
        // Clicking the selected tab does nothing, so the shown child is not committed again or
        // re-sent its data.
        if (mCurrentTabIndex == index) {
            return;
        }
        updateTabView(index);
        showTabFragment(index);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_zlzj_fragment;
    }

    @Override
    public void initView(View view) {
        mTrendTabView = new TextView[]{
                view.findViewById(R.id.up_market_money_trend_tab_today),
                view.findViewById(R.id.up_market_money_trend_tab_history)
        };

        for(TextView t : mTrendTabView) {
            t.setOnClickListener(this);
        }

        initData();
        updateTabView(0);
        showTabFragment(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_money_trend_tab_today) {
            updateTrendTabView(0);
        } else if (v.getId() == R.id.up_market_money_trend_tab_history) {
            updateTrendTabView(1);
        }
    }

    @Override
    public void startRefreshData(int updateReason) {
        for(int i = 0; i < mTabFragments.length; i++) {
            // Only the visible child is made active; the other stays inactive.
            mTabFragments[i].setActiveState(i == mCurrentTabIndex);
        }
    }

    @Override
    public void stopRefreshData() {
        for(MarketStockMoneyTrendFragment f : mTabFragments) {
            f.setActiveState(false);
        }
    }
}
