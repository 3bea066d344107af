/*
 * Shows a screen of four tabbed block lists, each a MarketBlockFragment given a block type code.
 * onCreate reads the requested type from a deep-link URI or an int extra, maps it to a tab index,
 * and only then builds the layout. Building the pager afterwards lets it open on that tab. The
 * back button closes the screen, and the search button opens market search.
 */
package com.velrodor.market.hq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.R;

/**
 * 更多板块行情
 *
 */
public class MarketBlockActivity extends UPBaseActivity implements View.OnClickListener {

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Tab to open first, matching a position in the types array below; stays 0 when the requested
     * type is 4 or unknown.
     */
    private int mDefaultItem = 0;

    private void initTabAndViewPager() {
        UPCommonPagerAdapter adapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        String[] titles = getResources().getStringArray(R.array.up_market_block_more_titles);
        // block types: 4 = default, 2 = concept, 1 = industry, 3 = region
        int[] types = new int[] {4, 2, 1, 3};
        // The titles array may have at most four entries, because types[i] is read for each title.
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", types[i]);
            Fragment fragment = new MarketBlockFragment();
            fragment.setArguments(bundle);
            adapter.addFragment(titles[i], fragment);
        }
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initView() {
        mTabLayout = findViewById(R.id.up_market_tab_layout);
        mViewPager = findViewById(R.id.up_market_view_pager);
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_search_btn).setOnClickListener(this);
        initTabAndViewPager();
    }

    /**
     * A URI takes precedence over extras: its "type" query word maps to a code, e.g. "concept"
     * gives 2, and a missing or unknown word gives 4. Without a URI the int extra "type" is used,
     * defaulting to 4.
     */
    private int parseBlockType(Intent intent) {
        int type;
        Uri uri = intent.getData();
        if (uri != null) {
            String typeStr = intent.getData().getQueryParameter("type");
            if ("industry".equals(typeStr)) {
                type = 1;
            } else if ("region".equals(typeStr)) {
                type = 3;
            } else if ("concept".equals(typeStr)) {
                type = 2;
            } else {
                type = 4;
            }
        } else {
            type = intent.getIntExtra("type", 4);
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_market_search_btn) {
            UPRouterUtil.gotoMarketSearch(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            int type = parseBlockType(getIntent());
            // Maps a type code to its position in {4, 2, 1, 3}: type 1 (industry) opens tab 2.
            // Type 4 and any other code keep tab 0.
            if (type == 2) {
                mDefaultItem = 1;
            } else if (type == 1) {
                mDefaultItem = 2;
            } else if (type == 3) {
                mDefaultItem = 3;
            }
        }
        // mDefaultItem must be set before this, because initView calls setCurrentItem with it.
        setContentView(R.layout.up_market_block_activity);
        initView();
    }
}
