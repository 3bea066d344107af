/*
 * Hosts two child fund views behind a two-tab bar and passes active state and market data on to
 * them. initView wires the tab views and shows tab 0. A tab click calls updateTabView, which marks
 * the selected tab and swaps the child fragments through showFragment. startRefreshData only
 * decides whether the tab bar is visible: it is shown when UPMarketCategoryUtil.isLGT is true for
 * the current item. Otherwise the bar is hidden and the view goes back to tab 0.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 资金流向界面
 *
 */
public class MarketStockFundFragment extends MarketBaseFragment implements View.OnClickListener {

    /**
     * Both children are created once with this fragment and reused. Indexes 0 and 1 match the two
     * tab views, and switching tabs detaches and reattaches these same instances.
     */
    private MarketBaseFragment[] mFragments = new MarketBaseFragment[]{
            new MarketStockMoneyFragment(),
            new MarketStockBXZJFragment()
    };
    private TextView[] mFundTabView;
    private LinearLayout mTabLayout;

    /**
     * Starts at -1 until the first tab is shown, so the first updateTabView(0) is not skipped and
     * showFragment has nothing to detach.
     */
    private int mCurrentTabIndex = -1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_fund_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_money);
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = (LinearLayout) rootView.findViewById(R.id.up_market_fund_tab_layout);

        mFundTabView = new TextView[]{
                (TextView) rootView.findViewById(R.id.up_market_fund_tab_zlzj),
                (TextView) rootView.findViewById(R.id.up_market_fund_tab_bxzj)
        };

        for (int i = 0; i < mFundTabView.length; i++) {
            mFundTabView[i].setOnClickListener(this);
        }

        updateTabView(0);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_market_fund_tab_zlzj) {
            updateTabView(0);
        } else if (view.getId() == R.id.up_market_fund_tab_bxzj) {
            updateTabView(1);
        }
    }

    @Override
    public void setActiveState(boolean isActiveState) {
        super.setActiveState(isActiveState);
        for (MarketBaseFragment fragment : mFragments) {
            // Every child gets the new state, whether it is shown or not.
            fragment.setActiveState(isActiveState);
        }
    }

    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        // Only the shown child gets new data, and only once it is attached. A hidden child
        // receives the latest mData from showFragment when it is next shown.
        if (mCurrentTabIndex >= 0 && mCurrentTabIndex < mFragments.length) {
            MarketBaseFragment fragment = mFragments[mCurrentTabIndex];
            if (fragment.isAdded()) {
                fragment.setData(data);
            }
        }
    }

    @Override
    public void startRefreshData(int refreshType) {
        updateView();
    }

    @Override
    public void stopRefreshData() {
    }

    private void updateTabView(int index) {
        // Selecting the tab that is already current does nothing.
        if (mCurrentTabIndex == index) {
            return;
        }
        for (int i = 0; i < mFundTabView.length; i++) {
            if (i == index) {
                mFundTabView[i].setSelected(true);
            } else {
                mFundTabView[i].setSelected(false);
            }
        }
        showFragment(index);
    }

    private void showFragment(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fromFragment = mCurrentTabIndex < 0 ? null : mFragments[mCurrentTabIndex];
        Fragment toFragment = mFragments[index];
        // Detaching keeps the old child in the manager, so the same instance can be attached again
        // later.
        if (fromFragment != null && fromFragment != toFragment && fromFragment.isAdded()) {
            transaction.detach(fromFragment);
        }
        // A child detached earlier is reattached, and one never added is added to the container. A
        // child that is already attached is left as is.
        if (toFragment.isDetached()) {
            transaction.attach(toFragment);
        } else if (!toFragment.isAdded()) {
            transaction.add(R.id.up_market_fragment_container, toFragment);
        }
        // Commits even after the state was saved; in that case the change is lost if the state is
        // restored.
        transaction.commitAllowingStateLoss();
        mCurrentTabIndex = index;
        // The commit runs later, so the child may not be attached yet when it receives this data.
        mFragments[index].setData(mData);
    }

    private void updateView() {
        boolean isLGT = false;
        if (mData != null) {
            isLGT = UPMarketCategoryUtil.isLGT(getContext(), mData.setCode, mData.code);
        }
        if (isLGT) {
            showLGTView();
        } else {
            showNormalView();
        }
    }

    private void showLGTView() {
        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showNormalView() {
        if (mTabLayout != null) {
            mTabLayout.setVisibility(View.GONE);
        }
        // Without the tab bar, tab 1 cannot be reached, so a view left on tab 1 is moved back to
        // tab 0.
        if (mCurrentTabIndex > 0) {
            updateTabView(0);
        }
    }
}
