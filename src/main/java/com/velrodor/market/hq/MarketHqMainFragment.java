/*
 * Hosts the quote-market tabs: a fixed list of seven sub-fragments, built in onCreate, feeds a
 * ViewPager whose tab titles come from each fragment. goMarket lets other code request a tab by
 * name through a static class reference. onCreate uses it for the first page unless saved state
 * exists. onResume applies it and clears it, so each request is acted on at most once. The current
 * page is saved under "default" and restored on re-creation.
 */
package com.velrodor.market.hq;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.hq.fragment.MarketHqBlockFragment;
import com.velrodor.market.hq.fragment.MarketHqCYBFragment;
import com.velrodor.market.hq.fragment.MarketHqFundFragment;
import com.velrodor.market.hq.fragment.MarketHqFutureFragment;
import com.velrodor.market.hq.fragment.MarketHqFutureZJSFragment;
import com.velrodor.market.hq.fragment.MarketHqGZFragment;
import com.velrodor.market.hq.fragment.MarketHqGlobalFragment;
import com.velrodor.market.hq.fragment.MarketHqHKFragment;
import com.velrodor.market.hq.fragment.MarketHqHSFragment;
import com.velrodor.market.hq.fragment.MarketHqKCBFragment;
import com.velrodor.market.hq.fragment.MarketHqSHJFragment;
import com.velrodor.market.hq.fragment.MarketHqSZBFragment;
import com.velrodor.market.hq.fragment.MarketHqUSFragment;

import java.util.ArrayList;

/**
 * 行情主页面
 *
 */
public class MarketHqMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Static, so a request made before this fragment exists or resumes is still seen by the next
     * instance that resumes.
     */
    private static Class<?> sForceShowFragment; // 下一次onResume时，直接显示该fragment

    /**
     * Any name not listed, including null, selects the HS fragment. Classes missing from the tab
     * list, such as the HK or US fragments, resolve to index 0 in getTabIndex.
     */
    public static void goMarket(String market) {
        if ("shj".equals(market)) {
            sForceShowFragment = MarketHqSHJFragment.class;
        } else if ("block".equals(market)) {
            sForceShowFragment = MarketHqBlockFragment.class;
        } else if ("global".equals(market)) {
            sForceShowFragment = MarketHqGlobalFragment.class;
        } else if ("hk".equals(market)) {
            sForceShowFragment = MarketHqHKFragment.class;
        } else if ("us".equals(market)) {
            sForceShowFragment = MarketHqUSFragment.class;
        } else if ("future".equals(market)) {
            sForceShowFragment = MarketHqFutureFragment.class;
        } else if ("fund".equals(market)) {
            sForceShowFragment = MarketHqFundFragment.class;
        } else if ("szb".equals(market)) {
            sForceShowFragment = MarketHqSZBFragment.class;
        } else if ("kcb".equals(market)) {
            sForceShowFragment = MarketHqKCBFragment.class;
        } else if ("gz".equals(market)) {
            sForceShowFragment = MarketHqGZFragment.class;
        } else if ("zjs".equals(market)) {
            sForceShowFragment = MarketHqFutureZJSFragment.class;
        } else {
            sForceShowFragment = MarketHqHSFragment.class;
        }
    }

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    private MarketBaseFragment[] mFragments;

    private int mDefaultItem;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_hq_main_fragment;
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.up_market_tab_layout);
        mViewPager = rootView.findViewById(R.id.up_market_view_pager);
        initTabAndViewPager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getTabIndex below, which walks mFragments.
        initFragments();

        // A restored page wins over a pending force request for the initial item. The request
        // itself is still applied and cleared in onResume.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        } else if (sForceShowFragment != null) {
            mDefaultItem = getTabIndex(sForceShowFragment);
        }
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a goMarket call made while this fragment was in the background
        // switches tabs when the user returns.
        forceShowTabIfNecessary();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mViewPager is null if the view was never created, in which case nothing is saved and the
        // restored index defaults to 0.
        if (mViewPager != null) {
            outState.putInt("default", mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    /**
     * 检测是否有强制切换到某个页面的标记
     */
    private void forceShowTabIfNecessary() {
        if (sForceShowFragment == null) {
            return;
        }
        // Switches without the page animation, then clears the request so later resumes keep the
        // user's tab.
        mViewPager.setCurrentItem(getTabIndex(sForceShowFragment), false);
        sForceShowFragment = null;
    }

    /**
     * Matches the exact runtime class, so a subclass does not match; with no match it returns 0,
     * the HS tab.
     */
    private int getTabIndex(Class<?> fragmentClass) {
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i].getClass() == fragmentClass) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The order here fixes the tab indices: HS 0, CYB 1, KCB 2, Block 3, Global 4, Future 5, Fund
     * 6. For example, goMarket("block") leads to index 3.
     */
    private void initFragments() {
        ArrayList<MarketBaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MarketHqHSFragment());
        fragmentList.add(new MarketHqCYBFragment());
        fragmentList.add(new MarketHqKCBFragment());
        fragmentList.add(new MarketHqBlockFragment());
        fragmentList.add(new MarketHqGlobalFragment());
        fragmentList.add(new MarketHqFutureFragment());
        fragmentList.add(new MarketHqFundFragment());
        mFragments = fragmentList.toArray(new MarketBaseFragment[0]);
    }

    private void initTabAndViewPager() {
        // Uses the child fragment manager because these pages are nested inside this fragment.
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        for (int i = 0; i < mFragments.length; i++) {
            MarketBaseFragment fragment = mFragments[i];
            adapter.addFragment(fragment.getFragmentTitle(getContext()), fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);
        // Hides the tab strip when there is only one page.
        mTabLayout.setVisibility(mFragments.length > 1 ? View.VISIBLE : View.GONE);
    }
}
