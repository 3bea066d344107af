/*
 * Builds and drives the tab strip in the lower part of the stock page: news, notice, research,
 * fund and F10 tabs, with the constituent list as an extra first tab when the stock is a block.
 * initView must run first; it creates the fragments and tab views and chooses the first tab.
 * setData, setActiveState and onActive then act on those fragments and return early or do nothing
 * when initView found no tab host. Each tab switch marks the selected title, shows the fragment,
 * gives it the current data and reapplies the active flag so only the visible fragment is active.
 */
package com.velrodor.market.stock.host;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketBaseWebFragment;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockConstituentFragment;
import com.velrodor.market.stock.fragment.MarketStockFundFragment;
import com.velrodor.market.stock.fragment.MarketStockNewsFragment;
import com.velrodor.market.stock.fragment.MarketStockWebFragment;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 个股页下方的资讯与资料区: 新闻、公告、研报、资金、F10 各占一个tab.
 * 布局中没有 up_market_stock_factor_tab 时(如横屏)不显示.
 */
public final class MarketStockFactorHost implements MarketFragmentTabHost.OnTabChangeListener {
    // 由页面跳转参数指定的首个tab: news, notice, research, money, f10; 用过一次后清除
    private static String sForceShowTab;

    private final Fragment mParentFragment;
    private final Context mContext;
    private MarketFragmentTabHost mTabHost;
    private Fragment[] mTabFragments;
    /**
     * Parallel to mTabFragments: the same index is the same tab; used only to look up the forced
     * first tab.
     */
    private String[] mTabTags;
    private UPMarketData mData;
    private boolean mIsActiveState;

    public MarketStockFactorHost(Fragment parentFragment) {
        mParentFragment = parentFragment;
        mContext = parentFragment.getContext();
    }

    /**
     * 指定下次打开个股页时首先显示的tab
     */
    public static void setForceShowTab(String tag) {
        sForceShowTab = tag;
    }

    public void initView(View view, UPMarketData data) {
        mData = data;
        mTabHost = view.findViewById(R.id.up_market_stock_factor_tab);
        // Without the tab container nothing is built and mTabFragments stays null, which the other
        // methods check.
        if (mTabHost == null) {
            return;
        }
        // a block's screen opens on its members (the constituent list, titled as one of these tabs)
        boolean block = data != null && UPMarketCategoryUtil.isBlock(data.category);
        MarketStockConstituentFragment members = new MarketStockConstituentFragment();
        members.setData(data);
        // Tags and fragments line up index by index: a block gets six tabs with "cfg" at index 0,
        // other stocks get five, so "news" is index 1 for a block and 0 otherwise.
        mTabTags = block ? new String[]{"cfg", "news", "notice", "research", "money", "f10"} : new String[]{"news", "notice", "research", "money", "f10"};
        mTabFragments = block ? new Fragment[]{members,
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NEWS, data),
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, data),
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_RESEARCH, data),
                new MarketStockFundFragment(),
                MarketStockWebFragment.newInstance(MarketStockWebFragment.WEB_TYPE_F10, data)} : new Fragment[]{
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NEWS, data),
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_NOTICE, data),
                MarketStockNewsFragment.newInstance(MarketStockNewsFragment.NEWS_TYPE_RESEARCH, data),
                new MarketStockFundFragment(),
                MarketStockWebFragment.newInstance(MarketStockWebFragment.WEB_TYPE_F10, data)};
        mTabHost.setup(mParentFragment.getChildFragmentManager(), R.id.up_market_stock_factor_fragment, mTabFragments);
        mTabHost.setOnTabChangedListener(this);

        View[] items = new View[mTabFragments.length];
        for (int i = 0; i < mTabFragments.length; i++) {
            // One tab view per fragment, titled from the fragment's own title; this cast needs
            // each tab fragment to implement IUPCommonFragment.
            items[i] = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_trade_tab_item, null);
            TextView titleView = items[i].findViewById(R.id.up_market_tab_title);
            titleView.setText(((IUPCommonFragment) mTabFragments[i]).getFragmentTitle(mContext));
        }
        mTabHost.initTabView(items);

        // Defaults to the first tab; a forced tag not in the list keeps 0, e.g. "cfg" on a stock
        // that is not a block.
        int first = 0;
        if (!TextUtils.isEmpty(sForceShowTab)) {
            for (int i = 0; i < mTabTags.length; i++) {
                if (mTabTags[i].equals(sForceShowTab)) {
                    first = i;
                    break;
                }
            }
            // Cleared even when no tag matched, so a forced tab applies to one opening of the
            // screen only.
            sForceShowTab = null;
        }
        showFragment(first);
    }

    public void setData(UPMarketData data) {
        mData = data;
        if (mTabFragments == null) {
            return;
        }
        // Every tab's fragment receives the new data, not only the visible one.
        for (Fragment fragment : mTabFragments) {
            setFragmentData(fragment, data);
        }
    }

    public void onActive() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MarketBaseFragment) {
            ((MarketBaseFragment) fragment).onActive();
        }
    }

    /**
     * 只有当前tab的Fragment处于激活状态
     */
    public void setActiveState(boolean active) {
        mIsActiveState = active;
        if (mTabFragments == null) {
            return;
        }
        // With current tab 2 and active true only index 2 is set active; active false sets every
        // fragment inactive.
        int current = mTabHost.getCurrentTab();
        for (int i = 0; i < mTabFragments.length; i++) {
            ((IUPCommonFragment) mTabFragments[i]).setActiveState(active && i == current);
        }
    }

    public void removeAllFragments() {
        if (mTabHost != null) {
            mTabHost.removeAllFragments();
        }
    }

    @Override
    public void onTabChanged(int index) {
        showFragment(index);
    }

    /**
     * Only these two base fragment types accept data; other fragments are left as they are.
     */
    private static void setFragmentData(Fragment fragment, UPMarketData data) {
        if (fragment instanceof MarketBaseFragment) {
            ((MarketBaseFragment) fragment).setData(data);
        } else if (fragment instanceof MarketBaseWebFragment) {
            ((MarketBaseWebFragment) fragment).setData(data);
        }
    }

    private Fragment getCurrentFragment() {
        if (mTabFragments == null || mTabHost == null) {
            return null;
        }
        int current = mTabHost.getCurrentTab();
        // An index outside the array, e.g. -1, gives null, which onActive then ignores.
        return current >= 0 && current < mTabFragments.length ? mTabFragments[current] : null;
    }

    private void showFragment(int index) {
        // Exactly one title is marked selected, the one at index.
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            TextView titleView = mTabHost.getTab(i).findViewById(R.id.up_market_tab_title);
            titleView.setSelected(i == index);
        }
        mTabHost.showFragment(index);
        if (mData != null) {
            // Hands the shown fragment the host's latest data; skipped while no data has been set.
            setFragmentData(mTabFragments[index], mData);
        }
        // Reapplies the stored flag against the tab host's current tab after the switch.
        setActiveState(mIsActiveState);
    }
}
