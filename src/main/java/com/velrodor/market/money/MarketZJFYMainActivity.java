/*
 * Hosts one MarketZJFYFragment per entry of sTypes in a ViewPager with tabs, titled from a string
 * array. The starting page comes from the "type" query parameter of the intent's data URI, both at
 * creation and when a new intent arrives. mCurrentPage follows the selected page and decides which
 * money-flow route the title's right view opens.
 */
package com.velrodor.market.money;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;

public class MarketZJFYMainActivity extends UPBaseActivity implements View.OnClickListener {
    /**
     * Maps page index to fragment type. initFragments indexes it once per title, so the title
     * array must have at most three entries, and getCurrentPage searches it to turn a type back
     * into an index.
     */
    private static final int[] sTypes = {MarketZJFYFragment.TYPE_CONCEPT, MarketZJFYFragment.TYPE_INDUSTRY, MarketZJFYFragment.TYPE_REGION};

    private String[] mTitles;
    private ViewPager mViewPager;
    private int mCurrentPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_market_zjfy_main_activity);

        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_title_right_view).setOnClickListener(this);

        initFragments();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Before initFragments has run there is no pager to move. setIntent makes later getIntent
        // calls return the new intent.
        if (mViewPager != null) {
            setIntent(intent);
            // Moving to a different page fires onPageSelected, which keeps mCurrentPage in step.
            mViewPager.setCurrentItem(getCurrentPage(getIntent()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_market_title_right_view) {
            // Page index maps to route: 0 concept, 1 industry, 2 region, following the order of
            // sTypes.
            if (mCurrentPage == 0) {
                UPRouterUtil.gotoMoneyFlow(this, "concept");
            } else if (mCurrentPage == 1) {
                UPRouterUtil.gotoMoneyFlow(this, "industry");
            } else if (mCurrentPage == 2) {
                UPRouterUtil.gotoMoneyFlow(this, "region");
            }
        }
    }

    private void initFragments() {
        mTitles = getResources().getStringArray(R.array.up_market_zjfy_type_titles);

        UPTabLayout tabLayout = findViewById(R.id.up_market_zjfy_tab_layout);
        mViewPager = findViewById(R.id.up_market_zjfy_view_pager);
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        MarketBaseFragment[] fragments = new MarketBaseFragment[mTitles.length];
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = MarketZJFYFragment.instance(sTypes[i], mTitles[i]);
            adapter.addFragment(mTitles[i], fragments[i]);
        }

        // Set directly here because the page-change listener is only added after the first
        // setCurrentItem.
        mCurrentPage = getCurrentPage(getIntent());
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive when switching tabs.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mCurrentPage);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                mCurrentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tabLayout.setupWithViewPager(mViewPager);
    }


    private int getCurrentPage(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String type = intent.getData().getQueryParameter("type");
            int currentType = MarketZJFYFragment.TYPE_CONCEPT;
            // A missing or unrecognised type stays concept. For example, "region" becomes
            // TYPE_REGION, which is found at index 2.
            if ("industry".equals(type)) {
                currentType = MarketZJFYFragment.TYPE_INDUSTRY;
            } else if ("concept".equals(type)) {
                currentType = MarketZJFYFragment.TYPE_CONCEPT;
            } else if ("region".equals(type)) {
                currentType = MarketZJFYFragment.TYPE_REGION;
            }

            for (int i = 0; i < sTypes.length; i++) {
                if (sTypes[i] == currentType) {
                    return i;
                }
            }
        }

        // With no intent or no data URI, the first page is shown.
        return 0;
    }
}
