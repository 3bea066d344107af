/*
 * Hosts the stock's money-flow page, made of a row of two trend tabs and a row of four day tabs.
 * The trend tabs are today and history, with trend types 100 and 101. Each day tab is backed by
 * its own MarketStockMoneyDayFragment, given type 1 to 4 through its arguments. Clicks go through
 * onClick to updateTrendTabView or updateDayTabView, which mark the selected tab and swap child
 * fragments in the child FragmentManager by detaching the old one and attaching or adding the new
 * one. The current tab indices decide which children receive new stock data in setData, while
 * setActiveState reaches all six children.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 个股资金Fragment
 *
 */
public class MarketStockMoneyFragment extends MarketBaseFragment implements View.OnClickListener {
    /**
     * Created with the parent and reused across switches. Index 0 is today (type 100) and index 1
     * is history (type 101), matching the order of mTrendTabView.
     */
    private MarketBaseFragment[] mTrendTabFragments = {
            MarketStockMoneyTrendFragment.instance(100),
            MarketStockMoneyTrendFragment.instance(101)
    };
    /**
     * Four separate instances, so each period keeps its own views and last result. Their request
     * types are assigned from mDayTypes in initView.
     */
    private MarketBaseFragment[] mDayTabFragments = {
            new MarketStockMoneyDayFragment(),
            new MarketStockMoneyDayFragment(),
            new MarketStockMoneyDayFragment(),
            new MarketStockMoneyDayFragment()
    };

    private TextView[] mTrendTabView;
    private TextView[] mDayTabView;

    /**
     * Day request types by tab index: the day1, day3, day5 and day10 tabs send 1, 2, 3 and 4.
     */
    private int[] mDayTypes = {1, 2, 3, 4};
    /**
     * A value of -1 means no child has been shown yet, so the first updateTrendTabView(0) or
     * updateDayTabView(0) is not skipped as a repeat.
     */
    private int mCurrentTrendTabIndex = -1;
    private int mCurrentDayTabIndex = -1;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_money_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_money);
    }

    @Override
    public void initView(View view) {
        mTrendTabView = new TextView[] {
                view.findViewById(R.id.up_market_money_trend_tab_today),
                view.findViewById(R.id.up_market_money_trend_tab_history)
        };
        for (int i = 0; i < mTrendTabView.length; i++) {
            mTrendTabView[i].setOnClickListener(this);
        }
        updateTrendTabView(0);

        mDayTabView = new TextView[] {
                view.findViewById(R.id.up_market_tab_day1),
                view.findViewById(R.id.up_market_tab_day3),
                view.findViewById(R.id.up_market_tab_day5),
                view.findViewById(R.id.up_market_tab_day10)
        };
        for (int i = 0; i < mDayTabView.length; i++) {
            mDayTabView[i].setOnClickListener(this);
            final Bundle args = new Bundle();
            args.putInt("type", mDayTypes[i]);
            // Arguments are set before updateDayTabView(0) adds the first day fragment, so that
            // fragment's onCreate already finds its type.
            mDayTabFragments[i].setArguments(args);
        }
        updateDayTabView(0);
    }

    @Override
    public void startRefreshData(int dataSource) {
    }

    @Override
    public void stopRefreshData() {
    }

    @Override
    public void onClick(View view) {
        // View ids map to tab indices in the same order as mTrendTabView and mDayTabView.
        if (view.getId() == R.id.up_market_money_trend_tab_today) {
            updateTrendTabView(0);
        } else if (view.getId() == R.id.up_market_money_trend_tab_history) {
            updateTrendTabView(1);
        } else if (view.getId() == R.id.up_market_tab_day1) {
            updateDayTabView(0);
        } else if (view.getId() == R.id.up_market_tab_day3) {
            updateDayTabView(1);
        } else if (view.getId() == R.id.up_market_tab_day5) {
            updateDayTabView(2);
        } else if (view.getId() == R.id.up_market_tab_day10) {
            updateDayTabView(3);
        }
    }

    @Override
    public void setActiveState(boolean active) {
        super.setActiveState(active);
        // Every child, shown or not, gets the same active state as the parent.
        for (MarketBaseFragment fragment : mTrendTabFragments) {
            fragment.setActiveState(active);
        }
        for (MarketBaseFragment fragment : mDayTabFragments) {
            fragment.setActiveState(active);
        }
    }

    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        // The shown trend fragment and the shown day fragment get new data here. Other day
        // fragments receive mData when their tab is shown.
        if (mCurrentTrendTabIndex >= 0 && mCurrentTrendTabIndex < mTrendTabFragments.length) {
            MarketBaseFragment fragment = mTrendTabFragments[mCurrentTrendTabIndex];
            if (fragment.isAdded()) {
                fragment.setData(data);
            }
        }
        if (mCurrentDayTabIndex >= 0 && mCurrentDayTabIndex < mDayTabFragments.length) {
            mDayTabFragments[mCurrentDayTabIndex].setData(data);
        }
    }

    private void showDayFragment(int tabIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Detach keeps the fragment in the manager with its fields, so switching back reattaches
        // the same instance and rebuilds only its view.
        Fragment oldFragment = mCurrentDayTabIndex < 0 ? null : mDayTabFragments[mCurrentDayTabIndex];
        Fragment newFragment = mDayTabFragments[tabIndex];
        if (oldFragment != null && oldFragment != newFragment) {
            if (oldFragment.isAdded()) {
                transaction.detach(oldFragment);
            }
        }
        // A detached fragment is reattached and one never added is added to the container. One
        // that is already attached needs no step.
        if (newFragment.isDetached()) {
            transaction.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            transaction.add(R.id.up_market_fragment_container, newFragment);
        }

        // The commit is applied asynchronously and tolerates state loss, so a tab switch after the
        // host's state is saved does not throw.
        transaction.commitAllowingStateLoss();
        // The index changes right after the commit, so later setData calls are forwarded to the
        // new fragment.
        mCurrentDayTabIndex = tabIndex;
        // The new fragment gets the parent's current stock, because setData only forwarded data to
        // whichever fragment was current at the time.
        Fragment startFragment = mDayTabFragments[tabIndex];
        if (startFragment instanceof MarketBaseFragment) {
            ((MarketBaseFragment) startFragment).setData(mData);
        }
    }

    private void showTrendFragment(int tabIndex) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Performs the same swap as showDayFragment, using the trend container.
        Fragment oldFragment = mCurrentTrendTabIndex < 0 ? null : mTrendTabFragments[mCurrentTrendTabIndex];
        Fragment newFragment = mTrendTabFragments[tabIndex];
        if (oldFragment != null && oldFragment != newFragment) {
            if (oldFragment.isAdded()) {
                transaction.detach(oldFragment);
            }
        }
        if (newFragment.isDetached()) {
            transaction.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            transaction.add(R.id.up_market_stock_money_trend_container, newFragment);
        }

        transaction.commitAllowingStateLoss();
        mCurrentTrendTabIndex = tabIndex;
        // This setData may run before the trend fragment's view exists. Its setData then skips the
        // chart, and its initView applies mData instead.
        Fragment startFragment = mTrendTabFragments[tabIndex];
        if (startFragment instanceof MarketBaseFragment) {
            ((MarketBaseFragment) startFragment).setData(mData);
        }
    }

    private void updateDayTabView(int tabIndex) {
        // Clicking the tab that is already selected does nothing, so no transaction or data push
        // is repeated.
        if (mCurrentDayTabIndex == tabIndex) {
            return;
        }
        for (int i = 0; i < mDayTabView.length; i++) {
            if (i == tabIndex) {
                mDayTabView[i].setSelected(true);
            } else {
                mDayTabView[i].setSelected(false);
            }
        }
        showDayFragment(tabIndex);
    }

    private void updateTrendTabView(int tabIndex) {
        if (mCurrentTrendTabIndex == tabIndex) {
            return;
        }
        for (int i = 0; i < mTrendTabView.length; i++) {
            if (i == tabIndex) {
                mTrendTabView[i].setSelected(true);
            } else {
                mTrendTabView[i].setSelected(false);
            }
        }
        showTrendFragment(tabIndex);
    }
}
