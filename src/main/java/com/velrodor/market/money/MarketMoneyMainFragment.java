/*
 * Shows a tabbed ViewPager of ranking pages, one per tab title, with each page given the matching
 * entry of sTypes. mMoneyType decides whether the pages are flow or DDE pages. mCurrentPage is a
 * pager index that can be set from a page-type string before or after the view exists. Page
 * changes report a type to the Callback for the right-side link. In DDE mode, a receiver that
 * turns login and user-info broadcasts into a local ACTION_USER_RIGHT_CHANGED broadcast is
 * registered in onCreateView and removed in onDestroyView.
 */
package com.velrodor.market.money;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;

public class MarketMoneyMainFragment extends MarketBaseFragment implements ViewPager.OnPageChangeListener {

    public static final int MONEY_TYPE_FLOW = 0;
    public static final int MONEY_TYPE_DDE = 1;

    public static final String ACTION_USER_RIGHT_CHANGED = "ACTION_USER_RIGHT_CHANGED";

    // Page types: -1 optional, -2 hushen, 1 industry, 2 concept, 3 region
    private static final int[] sTypes = new int[] {-1, -2, 1, 2, 3};

    private ViewPager mViewPager;

    /**
     * Holds a pager index into sTypes, not a type value.
     */
    private int mCurrentPage;
    private int mMoneyType = MONEY_TYPE_FLOW;

    private String[] mTabTitles;

    private Callback mCallback = null;

    private BroadcastReceiver mReceiver;

    public static MarketMoneyMainFragment instance(int type) {
        MarketMoneyMainFragment fragment = new MarketMoneyMainFragment();
        fragment.mMoneyType = type;
        return fragment;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_money_main_fragment;
    }

    @Override
    public void initView(View view) {
        mTabTitles = getResources().getStringArray(R.array.up_market_money_flow_tab_titles);

        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        // Page i gets sTypes[i], so the tab title array must have no more entries than sTypes
        // (five), or the loop indexes past its end.
        MarketBaseFragment[] fragments = new MarketBaseFragment[mTabTitles.length];
        for (int i = 0, size = fragments.length; i < size; i++) {
            if (mMoneyType == MONEY_TYPE_DDE) {
                fragments[i] = MarketMoneyDDEFragment.instance(sTypes[i], mTabTitles[i]);
            } else {
                fragments[i] = MarketMoneyFlowFragment.instance(sTypes[i], mTabTitles[i]);
            }
            adapter.addFragment(mTabTitles[i], fragments[i]);
        }

        mViewPager = view.findViewById(R.id.up_market_money_main_view_pager);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        // Applies a page chosen earlier through setCurrentPage, for example from the activity's
        // intent.
        mViewPager.setCurrentItem(mCurrentPage);

        UPTabLayout tabLayout = view.findViewById(R.id.up_market_money_main_tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        registerReceiver(getContext());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the callback stops later page changes from reaching the host activity.
        mCallback = null;
        unRegisterReceiver(getContext());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored first so that getZJFYType reads the new page.
        mCurrentPage = position;
        if (mCallback != null) {
            mCallback.setRightTitleVisibility(getZJFYType());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void startRefreshData(int offset) {

    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * Maps a page-type string to a type value, then to that value's index in sTypes. Example:
     * "concept" gives 2, which is found at index 3. A null or unknown string leaves 0, which
     * matches no entry, so page 0 is chosen.
     */
    public void setCurrentPage(String pageType) {
        int sortType = 0;
        if ("optional".equals(pageType)) {
            sortType = -1;
        } else if ("hushen".equals(pageType)) {
            sortType = -2;
        } else if ("industry".equals(pageType)) {
            sortType = 1;
        } else if ("concept".equals(pageType)) {
            sortType = 2;
        } else if ("region".equals(pageType)) {
            sortType = 3;
        }

        int page = 0;
        for (int i = 0, size = sTypes.length; i < size; i++) {
            if (sTypes[i] == sortType) {
                page = i;
                break;
            }
        }
        mCurrentPage = page;
        // Before the view exists, the index is only stored, and initView applies it later.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(mCurrentPage);
        }
    }

    /**
     * Only in flow mode, and only for pages 2–4, is a type returned. Pages 0 and 1, and DDE mode,
     * return null, which hides the right link.
     */
    public String getZJFYType() {
        if (mMoneyType == MONEY_TYPE_FLOW) {
            if (mCurrentPage == 2) {
                return "industry";
            } else if (mCurrentPage == 3) {
                return "concept";
            } else if (mCurrentPage == 4) {
                return "region";
            }
        }
        return null;
    }

    private void registerReceiver(Context context) {
        // Flow mode never registers a receiver. The null check below also stops a second
        // registration.
        if (mMoneyType != MONEY_TYPE_DDE) {
            return;
        }
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Both actions trigger the same local broadcast.
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction()) || "USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                        sendLocalBroadcast(context, new Intent(ACTION_USER_RIGHT_CHANGED));
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_INFO_CHANGE_ACTION");
            context.registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver(Context context) {
        if (mMoneyType != MONEY_TYPE_DDE) {
            return;
        }
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Resetting to null lets the next onCreateView register a fresh receiver.
            mReceiver = null;
        }
    }

    public interface Callback {

        void setRightTitleVisibility(String type);
    }
}
