/*
 * Shows search results as swipeable tabs, one child page per entry in sTabTypes. instance builds
 * the child fragments before any view exists. initView then binds them to a ViewPager adapter,
 * taking each tab's title from a string array at the same index. While this container is visible,
 * text changes go to every child, and a restored network goes only to the first child that reports
 * itself visible. gotoTab turns a result type into a page position so another screen can jump
 * straight to that tab.
 */
package com.velrodor.search;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.widget.UPCommonPagerAdapter;

/**
 * 搜索结果中各类型数据Fragment
 */
public class SearchResultMainFragment extends SearchBaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Order sets the page order and must match R.array.up_search_tab_titles, because titles are
     * taken by the same index. TYPE_VIEWPOINT has no entry and gotoTab sends it to TYPE_ADVISER.
     */
    private static final int[] sTabTypes = {
            TYPE_ALL,
            TYPE_STOCK,
            TYPE_ADVISER,
            TYPE_NEWS,
            TYPE_ANN,
            TYPE_REPORT,
    };
    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Built by instance, one entry per sTabTypes index and in the same order. If the fragment is
     * created any other way it stays null, and the view setup and forwarding methods then do
     * nothing.
     */
    private SearchBaseFragment[] mFragments;

    public static SearchResultMainFragment instance(Callback callback) {
        SearchResultMainFragment fragment = new SearchResultMainFragment();
        fragment.initFragments(callback);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_search_result_main_fragment;
    }

    @Override
    public void gotoTab(int type) {
        // 类型3没有单独的tab 显示在类型2的tab中
        if (type == TYPE_VIEWPOINT) {
            type = TYPE_ADVISER;
        }
        // The page position is the type's index in sTabTypes, so TYPE_NEWS opens page 3. This
        // needs initView to have run, because mViewPager is assigned there.
        mViewPager.setCurrentItem(findPositionByType(type));
    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.up_search_result_main_tab);
        mViewPager = view.findViewById(R.id.up_search_result_main_content);
        initTabAndViewPager();
    }

    @Override
    public void onNetworkAvailable() {
        if (isVisibleToUser() && mFragments != null) {
            for (SearchBaseFragment fragment : mFragments) {
                // Only the first child that reports itself visible gets the call, so pages the
                // user is not looking at do not reload.
                if (fragment.isVisibleToUser()) {
                    fragment.onNetworkAvailable();
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(String text) {
        if (!isVisibleToUser() || mFragments == null) {
            return;
        }
        // Every child receives the text, and each one decides for itself. The tab pages return
        // early unless they are visible to the user.
        for (SearchBaseFragment fragment : mFragments) {
            fragment.onTextChanged(text);
        }
    }

    @Override
    public void startRefreshData(int source) {

    }

    @Override
    public void stopRefreshData() {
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

    /**
     * Linear scan over the six types, giving -1 when the type is not listed.
     */
    private int findPositionByType(int type) {
        for (int i = 0; i < sTabTypes.length; i++) {
            if (sTabTypes[i] == type) {
                return i;
            }
        }
        return -1;
    }

    private void initFragments(Callback callback) {
        mFragments = new SearchBaseFragment[sTabTypes.length];
        for (int i = 0; i < sTabTypes.length; i++) {
            // TYPE_ALL gets the all-results page. Every other type goes through
            // SearchResultTabFragment.instance, which gives a stock page for TYPE_STOCK and a news
            // page otherwise.
            if (sTabTypes[i] == TYPE_ALL) {
                mFragments[i] = SearchResultAllFragment.instance(callback);
            } else {
                mFragments[i] = SearchResultTabFragment.instance(sTabTypes[i],callback);
            }
        }
    }

    private void initTabAndViewPager() {
        if (mFragments == null) {
            return;
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getChildFragmentManager());
        String[] tabName = getResources().getStringArray(R.array.up_search_tab_titles);
        for (int i = 0; i < mFragments.length; i++) {
            SearchBaseFragment fragment = mFragments[i];
            // Relies on the title array holding at least as many entries as mFragments, since
            // titles are read by the same index.
            adapter.addFragment(tabName[i],fragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab strip is hidden only when there is at most one page, so with six types it is
        // shown.
        mTabLayout.setVisibility(mFragments.length <= 1 ? View.GONE : View.VISIBLE);
    }


}
