/*
 * Serves a list of BaseFragment pages to a ViewPager through FragmentPagerAdapter, resuming only
 * the page on screen. Item ids come from each fragment's identity hash and every page reports
 * POSITION_NONE, so after notifyDataSetChanged the pager drops its current pages and looks them up
 * again rather than keeping them by position.
 */
package com.rendatro.qcy.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import java.util.List;

/** 
 * Description:
 * ViewPager适配类
 */  
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    
    public static final String TAG = "FragmentViewPagerAdapter";
    /**
     * The list is stored as passed in, not copied, so changes to it show up after
     * notifyDataSetChanged.
     */
    public List<BaseFragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    /**
     * Takes the parent fragment's child FragmentManager, for a pager placed inside another
     * fragment.
     */
    public BaseFragmentPagerAdapter(BaseFragment fragment, List<BaseFragment> fragments) {
        super(fragment.getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each fragment gets its own id, so a replaced page is not found under the old tag.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (BaseFragment) super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        //如果不希望这个页面重用的话返回    POSITION_NONE
        return POSITION_NONE;
    }
}
