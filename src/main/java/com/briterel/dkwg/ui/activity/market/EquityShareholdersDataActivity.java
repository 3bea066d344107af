/*
 * Shows share capital and shareholder data for one stock as two swipeable web pages with a tab
 * button bar. onCreate needs the code extra, builds two tabs whose WebFragment arguments hold a
 * url made from code and type, and then initView creates the pages and buttons. Taps go through
 * onClick and selectTab, and swipes come back through onPageSelected and performClick, so button
 * highlight and current page always point to the same index.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import lib.common.core.ui.adapter.TabPagerAdapter;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.fragment.market.WebFragment;

import java.util.ArrayList;
import java.util.List;

public class EquityShareholdersDataActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String TYPE = "type";
    public static final String CODE = "code";
    private ViewPager viewPager;

    /**
     * The three lists are filled together in initView, so a page index is also a button and tab
     * index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Button> tabButtons = new ArrayList<>();
    private final List<TabInfo> tabs = new ArrayList<>();


    /**
     * Identity check only; clicks from any view that is not a tab button are ignored.
     */
    private boolean containsView(List<Button> views, View view) {
        for (Button button : views) {
            if (button == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves only nav selected and shows its page. Selecting a page triggers onPageSelected, which
     * clicks the same button again and re-enters here.
     */
    private void selectTab(View nav) {
        for (int i = 0; i < tabButtons.size(); i++) {
            Button tab = tabButtons.get(i);
            // That re-entry stops here, since the button is already selected.
            if (tab.isSelected() && nav == tab) {
                return;
            }

            tab.setClickable(true);
            tab.setSelected(false);

            if (tab == nav) {
                tab.setSelected(true);
                // The selected button stops taking taps, but performClick from a swipe still calls
                // onClick.
                tab.setClickable(false);
                viewPager.setCurrentItem(i);
            }
        }
    }

    public void initView() {
        //初始化顶部标签和页面
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        // The preload limit equals the tab count, so neither web page is destroyed when the other
        // is shown.
        viewPager.setOffscreenPageLimit(tabs.size());        //设置预加载页面

        LinearLayout layout = (LinearLayout) findViewById(R.id.nav_layout);
        // Any failure creating a fragment, or an empty tab list at get(0), is printed and skips
        // the rest of setup.
        try {
            for (TabInfo tab : tabs) {
                BaseFragment fragment = (BaseFragment) tab.fragmentClass.newInstance();
                fragment.setArguments(tab.arguments);
                fragments.add(fragment);

                View view = View.inflate(this, R.layout.include_push_massage_title, null);
                Button button = view.findViewById(R.id.btn);
                button.setText(tab.title);
                button.setOnClickListener(this);
                tabButtons.add(button);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // Each button gets weight 1, so the bar's spare width is shared evenly.
                layout.addView(view, layoutParams);
            }

            TabPagerAdapter fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            // The first tab starts selected by going through the same click path a user tap takes.
            tabButtons.get(0).performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (containsView(tabButtons, v)) {
            selectTab(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_data);
        initTopBarForLeft("股本股东");


        Intent intent = getIntent();
        // A missing code shows a toast and returns, so no tabs are built and initView is never
        // called.
        if (!intent.hasExtra(CODE)) {
            showToast("参数错误");
            return;
        }
        String type = intent.getStringExtra(TYPE);
        String code = intent.getStringExtra(CODE);

        Bundle bundle = new Bundle();
        bundle.putString("url", String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_jk_gbjg.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, type));
        tabs.add(new TabInfo("股本结构", WebFragment.class, bundle));

        // A new Bundle per tab; otherwise the second url would replace the first one.
        bundle = new Bundle();
        bundle.putString("url", String.format("https://f10.example:7615/site/webapp/app/phf10/html/phf10_jk_gdqk.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, type));
        tabs.add(new TabInfo("股东情况", WebFragment.class, bundle));

        initView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the button row in step when the user swipes.
        tabButtons.get(position).performClick();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Holds what initView needs for one tab: button text, fragment class and its arguments.
     */
    public class TabInfo {
        public String title;
        public Class fragmentClass;
        public Bundle arguments;

        public TabInfo(String title, Class fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
