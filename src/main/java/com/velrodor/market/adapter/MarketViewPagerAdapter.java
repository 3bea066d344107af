/*
 * Supplies a fixed list of ready-made views as ViewPager pages, in list order. Each view is added
 * to the pager's container when its page is instantiated and removed when the page is destroyed,
 * and the view itself is the page key that isViewFromObject compares by identity.
 */
package com.velrodor.market.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 以View列表为页面的ViewPager适配器
 */
public class MarketViewPagerAdapter extends PagerAdapter {
    private final ArrayList<? extends View> mViewList;

    public MarketViewPagerAdapter(ArrayList<? extends View> viewList) {
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        mViewList = viewList == null ? new ArrayList<View>() : viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewList.get(position);
        // A view can still be attached to an earlier parent, and addView throws for a child that
        // already has one, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
