package com.example.geeklibrary.adapter.longhubang;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a stock's dragon-tiger detail: deal records, then deal statistics.
 */
public class LongHuBangStockDetailFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public LongHuBangStockDetailFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** The tab strip reads each page's title from here. */
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "成交记录" : "交易统计";
    }
}
