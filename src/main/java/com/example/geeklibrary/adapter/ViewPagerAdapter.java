/*
 * Pages through a fixed list of pre-built views in a ViewPager, taking each page's title from a
 * second list at the same index. Both lists are kept by reference.
 */
package com.example.geeklibrary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    private List<View> mViewList;
    private List<String> mTitleList;

    public ViewPagerAdapter(List<View> list,List<String> titleList){
        mViewList=list;
        mTitleList=titleList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    /**
     * The title list needs an entry for every page index, or this lookup throws.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

    /**
     * The view itself is returned as the page key, which is why isViewFromObject can compare by
     * identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
