/*
 * Shows three StockCalendarFragment pages, told apart by a type argument of 0, 1 or 2, with a row
 * of tab buttons kept in step with a ViewPager. onCreate fills tabInfos before setContentView, and
 * initViews then builds one fragment and one button per entry in the same order, so a tab index
 * equals its page index. A button click selects the page through selectTab, and a swipe reaches
 * the same code because onPageSelected clicks the matching button.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.ui.adapter.BaseFragmentPagerAdapter;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.StockCalendarFragment;
import com.rendatro.qcy.ui.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(scheme = "qcyzt", host = "ipopurchase")
public class StockCalendarActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra for the tab opened first; values outside the tab range fall back to 0.
     */
    public static final String INIT_POSITION = "position";
    private final List<TabInfo> tabInfos = new ArrayList<>();

    private MyViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Button> tabButtons = new ArrayList<>();

    /**
     * fragmentClass must be a BaseFragment with a public no-argument constructor, because
     * initViews creates it by reflection and casts it.
     */
    public class TabInfo {
        public TabInfo(String title, Class fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public String title;
        public Class fragmentClass;
        public Bundle arguments;

    }

    /**
     * Compares by identity, so only the buttons built in initViews count as tabs.
     */
    private boolean isTabButton(List<Button> btns, View v) {
        for (Button button : btns) {
            if (button == v) {
                return true;
            }
        }

        return false;
    }


    /**
     * Ignores its arguments and opens a fixed content-service page in WebActivity.
     */
    private void openStockInfo(View view, int id) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=sgxg"));
        startActivity(intent);
    }


    @Override
    public void initViews() {
        initTopBarForBoth("新股日历", new String[]{"如何申购"}, (view, id) -> openStockInfo(view, id));
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        viewPager.setTouchEnabled(true);
        viewPager.addOnPageChangeListener(this);
        // The limit equals the tab count, so every page stays alive while switching.
        viewPager.setOffscreenPageLimit(tabInfos.size());
        LinearLayout mNavLayout = (LinearLayout) findViewById(R.id.nav_layout);

        // Any failure, such as a fragment class that cannot be instantiated, is printed, and the
        // rest of the setup is skipped.
        try {
            for (TabInfo info : tabInfos) {
                BaseFragment fragment = (BaseFragment) info.fragmentClass.newInstance();
                fragment.setArguments(info.arguments);
                fragments.add(fragment);

                View view = View.inflate(this, R.layout.include_fund_flow_tab, null);
                Button button = (Button) view.findViewById(R.id.btn);
                button.setText(info.title);
                button.setOnClickListener(this);
                tabButtons.add(button);
                mNavLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            }

            BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(adapter);

            int index = getIntent().getIntExtra(INIT_POSITION, 0);
            // For example, position 5 with three tabs fails the range check and opens tab 0.
            if (index < 0 || tabButtons.size() - 1 < index) {
                index = 0;
            }

            Button defaultTab = tabButtons.get(index);
            // Goes through onClick, so selection state, clickability and the pager are set the
            // same way as for a user tap.
            defaultTab.performClick();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every other button and marks the tapped one selected and unclickable before moving
     * the pager. Because the button is already selected by then, the click that setCurrentItem
     * causes through onPageSelected finds it selected and returns at once, ending the loop.
     */
    private void selectTab(View v) {
        for (int i = 0; i < tabButtons.size(); i++) {
            Button button = tabButtons.get(i);
            if (button.isSelected() && v == button) {
                return;
            }

            button.setClickable(true);

            button.setSelected(false);
            if (button == v) {
                button.setSelected(true);
                button.setClickable(false);
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (isTabButton(tabButtons, v)) {
            selectTab(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle listArgs = new Bundle();
        listArgs.putInt("type", 0);
        tabInfos.add(new TabInfo("新股申购", StockCalendarFragment.class, listArgs));

        Bundle preOpenArgs = new Bundle();
        preOpenArgs.putInt("type", 1);
        tabInfos.add(new TabInfo("即将上市", StockCalendarFragment.class, preOpenArgs));

        Bundle drawArgs = new Bundle();
        drawArgs.putInt("type", 2);
        tabInfos.add(new TabInfo("上市表现", StockCalendarFragment.class, drawArgs));

        setContentView(R.layout.activity_stock_calendar);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe reuses the tap logic by clicking the page's button; if that button is already
        // selected, selectTab returns without doing anything.
        Button button = tabButtons.get(position);
        button.performClick();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
