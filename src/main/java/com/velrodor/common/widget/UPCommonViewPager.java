/*
 * Tells the fragments of an UPCommonPagerAdapter when their page becomes active or inactive. A
 * page-change listener tracks the scroll state; it is attached in onFinishInflate and so is active
 * for pagers inflated from layout. setFragmentSelected moves setActiveState from the page in
 * mLastPage to the new one. Selections made while idle apply at once, while those made during
 * settling wait until onPageScrolled finds the pager nearly aligned to a page. setAdapter resets
 * this state and marks page 0 active.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.viewpager.UPViewPager;

public class UPCommonViewPager extends UPViewPager {
    private int mLastPage;
    private int mScrollState;
    /**
     * Set while a settle is in progress and the active page has not yet been switched.
     */
    private boolean mNeedDetectIdle;

    private final ViewPager.OnPageChangeListener mStatePageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!mNeedDetectIdle) {
                return;
            }
            int width = UPCommonViewPager.this.getWidth();
            // Closeness is judged from the offset modulo the width: with a width of 1000 the band
            // is below 40 or above 960 pixels, within 4% of a page edge, and there the current
            // item is activated before the scroll fully stops.
            int pageWidthPixels = positionOffsetPixels % width;
            if (pageWidthPixels < width / 25 || pageWidthPixels > width * 24 / 25) {
                mNeedDetectIdle = false;
                setFragmentSelected(getCurrentItem());
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                setFragmentSelected(position);
            } else if (mScrollState == ViewPager.SCROLL_STATE_SETTLING) {
                mNeedDetectIdle = true;
            }
        }
    };

    public UPCommonViewPager(@NonNull Context context) {
        super(context);
    }

    public UPCommonViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void setFragmentSelected(int page) {
        // Adapters of any other type are ignored.
        if (!(getAdapter() instanceof UPCommonPagerAdapter)) {
            return;
        }
        UPCommonPagerAdapter adapter = (UPCommonPagerAdapter) getAdapter();
        // The previous page is deactivated only when the page changes; selecting the same page
        // again just reactivates it.
        if (mLastPage != page) {
            Fragment fragment = adapter.getItem(mLastPage);
            if (fragment instanceof IUPCommonFragment) {
                ((IUPCommonFragment) fragment).setActiveState(false);
            }
        }
        mLastPage = page;
        Fragment fragment = adapter.getItem(page);
        if (fragment instanceof IUPCommonFragment) {
            ((IUPCommonFragment) fragment).setActiveState(true);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addOnPageChangeListener(mStatePageChangeListener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        mLastPage = 0;
        mScrollState = 0;
        mNeedDetectIdle = false;
        setFragmentSelected(mLastPage);
    }
}
