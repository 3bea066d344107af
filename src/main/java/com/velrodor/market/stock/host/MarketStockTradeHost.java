/*
 * Builds and drives the trade-data tab strip inside a stock detail fragment. initView picks a tab
 * set from the market category and level-2 availability, creates the matching fragments, hands
 * them to the tab host and restores the last selected tab. That selection lives in a static array
 * slot chosen per tab set, so every host showing the same set shares it. Both setData and tab
 * switches end in updateFragmentData, which pushes the latest data only to the fragment now shown.
 * initView must run before any other public method, since they all use the tab host or fragment
 * array it builds.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.market.MarketService;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockBulkFragment;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.fragment.UPMarketUIBaseFragment;
import com.velrodor.sdk.marketui.fragment.UPMarketUIFiveFragment;
import com.velrodor.sdk.marketui.fragment.UPMarketUITenFragment;
import com.velrodor.sdk.marketui.fragment.UPMarketUITickFragment;
import com.velrodor.sdk.marketui.fragment.UPMarketUITransFragment;

/**
 * 个股详情中交易数据（盘口、明细等）Tab的host
 */

public final class MarketStockTradeHost implements MarketFragmentTabHost.OnTabChangeListener, UPMarketUIFiveFragment.Callback, UPMarketUITenFragment.Callback, UPMarketUITransFragment.Callback {

    private final Context mContext;
    private final Fragment mParentFragment;

    private MarketFragmentTabHost mTabHost;
    private FrameLayout mTradeFrameLayout;
    private UPMarketUIBaseFragment[] mTabFragments;
    private String[] mTabTitles;

    private UPMarketData mData;
    /**
     * Last value passed to setActiveState; setVisible combines it with visibility instead of
     * overwriting it.
     */
    private boolean mIsActiveState;
    // 按tab组合分别记住上次选中的tab，所有实例共享
    private static int[] sGlobalTradeTab = new int[3];
    /**
     * Slot in sGlobalTradeTab for this tab set: 2 for HS with level-2 online, 1 for plain HS, 0
     * for other markets. The static array starts zeroed, so a set never used yet opens on tab 0.
     */
    private int posAtGlobalTradeTab = 0;


    public MarketStockTradeHost(Fragment parentFragment) {
        mParentFragment = parentFragment;
        mContext = parentFragment.getContext();
    }

    public void initView(View view, int libId) {
        if(UPMarketCategoryUtil.isHSMarket(libId)){
            // The level-2 set with ten-level quotes and transactions needs both support and an
            // online session; otherwise HS falls back to five-level quotes and ticks.
            if(MarketService.isSupportL2() && MarketService.isL2Online()){
                mTabTitles = mContext.getResources().getStringArray(R.array.up_market_stock_trade_hs_l2_tab_titles);
                mTabFragments = new UPMarketUIBaseFragment[3];
                mTabFragments[0] = UPMarketUITenFragment.newInstance(this);
                mTabFragments[1] = UPMarketUITransFragment.newInstance(this);
                mTabFragments[2] = new MarketStockBulkFragment();
                posAtGlobalTradeTab = 2;
            } else {
                mTabTitles = mContext.getResources().getStringArray(R.array.up_market_stock_trade_hs_tab_titles);
                mTabFragments = new UPMarketUIBaseFragment[3];
                mTabFragments[0] = UPMarketUIFiveFragment.newInstance(this);
                mTabFragments[1] = new UPMarketUITickFragment();
                mTabFragments[2] = new MarketStockBulkFragment();
                posAtGlobalTradeTab = 1;
            }
        } else{
            mTabTitles = mContext.getResources().getStringArray(R.array.up_market_stock_trade_tab_titles);
            mTabFragments = new UPMarketUIBaseFragment[2];

            mTabFragments[0] = UPMarketUIFiveFragment.newInstance(this);
            mTabFragments[1] = new UPMarketUITickFragment();
            posAtGlobalTradeTab = 0;
        }


        int containerViewId = R.id.up_market_stock_trade_fragment;

        mTradeFrameLayout = (FrameLayout) view.findViewById(containerViewId);
        mTabHost = (MarketFragmentTabHost) view.findViewById(R.id.up_market_stock_trade_tab);
        // Fragments are managed by the parent's child fragment manager and placed into the frame
        // layout found above.
        mTabHost.setup(mParentFragment.getChildFragmentManager(), containerViewId, mTabFragments);
        mTabHost.setOnTabChangedListener(this);

        // Runs after setup because it shows a fragment through the tab host.
        initTabHost();
    }

    public void setData(UPMarketData data) {
        mData = data;
        updateFragmentData();
    }

    public void onActive() {
        // Another host with the same tab set may have changed the shared slot while this one was
        // inactive. Going through onTabChanged rewrites the same value and then shows and
        // refreshes that tab.
        int tab = sGlobalTradeTab[posAtGlobalTradeTab];
        if (mTabHost.getCurrentTab() != tab) {
            onTabChanged(tab);
        }
    }

    /**
     * Fragments are active only when the host is active and visible, e.g. active true with visible
     * false gives false to all.
     */
    public void setVisible(boolean visible) {
        for(UPMarketUIBaseFragment fragment : mTabFragments){
            fragment.setActiveState(mIsActiveState && visible);
        }
    }

    public void setActiveState(boolean active) {
        mIsActiveState = active;
        // Unlike setVisible, this ignores visibility and applies the flag directly to every
        // fragment.
        for(UPMarketUIBaseFragment fragment : mTabFragments){
            fragment.setActiveState(active);
        }
    }

    private void initTabHost() {
        View[] items = new View[mTabTitles.length];
        for(int i = 0; i < mTabTitles.length; i++){
            items[i] = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_trade_tab_item, null);
            TextView titleTextView = (TextView) items[i].findViewById(R.id.up_market_tab_title);
            titleTextView.setText(mTabTitles[i]);
            // Only the tab view is hidden; the bulk fragment stays in the array and keeps its
            // index.
            if (!MarketService.canShowMoneyUI() && mTabFragments[i] instanceof MarketStockBulkFragment) {
                items[i].setVisibility(View.GONE);
            }
        }
        mTabHost.initTabView(items);
        // Reopens the tab last chosen for this tab set.
        showFragment(sGlobalTradeTab[posAtGlobalTradeTab]);
    }

    private void updateTabStatus(int index) {
        // Exactly one title, the one at index, ends up selected; the rest are cleared.
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            View view = mTabHost.getTab(i);
            TextView titleTextView = (TextView) view.findViewById(R.id.up_market_tab_title);
            if (i == index) {
                titleTextView.setSelected(true);
            } else {
                titleTextView.setSelected(false);
            }
        }
    }

    private Fragment getCurrentFragment() {
        // Depends on the tab host's current tab, not on any index stored here.
        return mTabFragments[mTabHost.getCurrentTab()];
    }

    private void showFragment(int id){
        updateTabStatus(id);
        // Must come before updateFragmentData, which reads the current tab from the host to decide
        // where data goes.
        mTabHost.showFragment(id);
        updateFragmentData();
    }

    /**
     * Hidden fragments are not updated; each receives mData when it is next shown. mData is still
     * null if setData has not been called.
     */
    private void updateFragmentData() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof UPMarketUIFiveFragment) {
            ((UPMarketUIFiveFragment) fragment).setData(mData);
        } else if (fragment instanceof UPMarketUITickFragment) {
            ((UPMarketUITickFragment) fragment).setData(mData);
        } else if (fragment instanceof UPMarketUITenFragment) {
            ((UPMarketUITenFragment) fragment).setData(mData);
        } else if (fragment instanceof UPMarketUITransFragment) {
            ((UPMarketUITransFragment) fragment).setData(mData);
        } else if (fragment instanceof MarketStockBulkFragment) {
            ((MarketStockBulkFragment) fragment).setData(mData);
        }
    }

    @Override
    public void onTabChanged(int index) {
        // Saved first so the shared slot already holds the new tab when the fragment is shown.
        sGlobalTradeTab[posAtGlobalTradeTab] = index;
        showFragment(index);
    }

    @Override
    public void onFiveItemClicked(Context context, double price) {
    }

    @Override
    public void gotoThousandActivity(Context context, UPMarketData data) {
        MarketRouteUtil.startThousandActivity(context, data);
    }

    @Override
    public boolean canShowTenEntrance(Context context, UPMarketData data) {
        // Returns false for every stock and context.
        return false;
    }

    @Override
    public void gotoTenActivePage(Context context) {
    }

    @Override
    public void gotoTransMore(Context context) {
    }

    public void setTradeHostVisible(boolean visible) {
        // Hides only the views; fragment active states are left as they are.
        mTabHost.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTradeFrameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
