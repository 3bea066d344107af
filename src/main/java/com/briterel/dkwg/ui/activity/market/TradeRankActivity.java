/*
 * Shows two rankings, industry (行业) and concept (概念), as tabs in a ViewPager with a row of buttons
 * above it. Both tabs are TradeRankFragment instances that differ only in the RankType argument, 0
 * or 1. The constructor fills the tab list, and initViews builds one fragment and one button per
 * entry in that order, so index i means the same tab in fragments, tabButtons and the pager.
 * Button clicks and page swipes both end in selectTab, which keeps the selected button and the
 * current page in step. The search icon in the top bar opens SearchActivity.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.core.client.ui.adapter.FragmentTabAdapter;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.market.TradeRankFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 板块
 */
@Route(
        scheme = "qcyzt",
        host = "hotTrade"
)
public class TradeRankActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Key used both for the intent extra read in initViews and for each fragment's argument,
     * holding RANK_TRADE or RANK_CONCEPT.
     */
    public static final String RANK_TYPE = "RankType";
    public static final int RANK_TRADE = 0;
    public static final int RANK_CONCEPT = 1;
    private static final int TRADE_TAB_INDEX = 0;
    private static final int CONCEPT_TAB_INDEX = 1;

    private ViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Button> tabButtons = new ArrayList<>();

    /**
     * The order of entries fixes the tab index: 0 is the industry tab and 1 is the concept tab.
     */
    private final List<TabEntry> tabs = new ArrayList<>();

    /**
     * The tab list is filled at construction, so tabs.size() and its entries are already set when
     * initViews runs.
     */
    public TradeRankActivity() {
        Bundle tradeArg = new Bundle();
        tradeArg.putInt(RANK_TYPE, RANK_TRADE);
        tabs.add(new TabEntry("行业", TradeRankFragment.class, tradeArg));

        Bundle conceptArg = new Bundle();
        conceptArg.putInt(RANK_TYPE, RANK_CONCEPT);
        tabs.add(new TabEntry("概念", TradeRankFragment.class, conceptArg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_rank);
        initTopBarForBoth("板块", new int[]{R.drawable.icon_home_search}, ((view, position) -> openSearch(view, position)));
    }


    /**
     * Compares by reference, so only the exact Button objects created in initViews count as tabs.
     */
    private boolean isTabButton(List<Button> buttons, View view) {
        for (Button b : buttons) {
            if (b == view) {
                return true;
            }
        }
        return false;
    }

    private void openSearch(View v, int index) {
        Intent intent = new Intent(TradeRankActivity.this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * If the tapped button is already selected, the method returns early, which ends the loop
     * where setCurrentItem reports the page back through onPageSelected, which clicks the same
     * button again. Otherwise every button is reset to clickable and unselected, and the match is
     * then selected, made unclickable and shown in the pager.
     */
    private void selectTab(View view) {
        for (int i = 0; i < tabButtons.size(); i++) {
            Button button = tabButtons.get(i);
            if (button.isSelected()) {
                if (view == button) {
                    return;
                }
            }

            button.setClickable(true);
            button.setSelected(false);
            if (button == view) {
                button.setSelected(true);
                button.setClickable(false);
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void initViews() {
        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        // The limit equals the tab count, so with two tabs every page stays alive while the other
        // is shown.
        viewPager.setOffscreenPageLimit(tabs.size());

        LinearLayout navLayout = findViewById(R.id.nav_layout);
        BaseFragment fragment;
        try {
            for (TabEntry entry : tabs) {
                // Reflective creation needs a public no-argument constructor; any failure here
                // falls through to the catch below.
                fragment = (BaseFragment) entry.fragmentClass.newInstance();
                fragment.setArguments(entry.arguments);
                fragments.add(fragment);
                View navItem = View.inflate(this, R.layout.include_push_massage_title, null);
                Button btn = navItem.findViewById(R.id.btn);
                btn.setText(entry.title);
                btn.setOnClickListener(this);
                tabButtons.add(btn);
                // A weight of 1 for each item shares the row equally among the buttons.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                navLayout.addView(navItem, params);
            }

            FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            Intent intent = getIntent();
            // The type is clamped to a valid tab index: a missing extra gives 0, 5 becomes 1 and
            // -3 becomes 0.
            int type = intent.getIntExtra(RANK_TYPE, RANK_TRADE);
            if (type >= 0) {
                type = type > 1 ? 1 : type;
            } else {
                type = 0;
            }

            // The click goes through onClick and selectTab, so the initial tab gets the same
            // button state and page change as a user tap.
            tabButtons.get(type).performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (isTabButton(tabButtons, view)) {
            selectTab(view);
        }
    }

    @Override
    public void onPageSelected(int i) {
        // A swipe moves the selection to the matching button; selectTab's early return stops the
        // call from repeating.
        tabButtons.get(i).performClick();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 页面实体
     */
    public class TabEntry {
        public String title;
        public Class fragmentClass;
        public Bundle arguments;

        public TabEntry(String title, Class fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
