/*
 * Shows three web pages about one security, 龙虎榜, 融资融券 and 大宗交易, as tabs in a ViewPager with a row
 * of buttons. onCreate builds each page's URL from the "code" and "type" extras and stores it as
 * the "url" argument of a WebFragment entry. initView then creates one fragment and one button per
 * entry in list order and selects the first tab. Button clicks and page swipes both end in
 * selectTab, which keeps the selected button and the current page in step.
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

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.fragment.market.WebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 交易数据
 */
public class TranscationDataActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys: type fills the setcode parameter of each URL and code fills the code
     * parameter.
     */
    public static final String TYPE = "type";
    public static final String CODE = "code";

    private ViewPager viewPager;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<Button> tabButtons = new ArrayList<>();
    private final List<TabEntry> tabs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equity_data);
        initTopBarForLeft("交易数据");

        Intent intent = getIntent();
        // Only code is required. Without it, the activity shows a toast and returns before any tab
        // is built, leaving an empty pager. A missing type becomes the text null in each URL.
        if (!intent.hasExtra(CODE)) {
            showToast("参数错误");
            return;
        }
        String type = intent.getStringExtra(TYPE);
        String code = intent.getStringExtra(CODE);


        Bundle arg1 = new Bundle();
        // %1s and %2s are minimum widths, not argument positions, so code and type fill the two
        // slots in order.
        String dragon_list_url = String.format("https://stockinfo.example:7615/site/webapp/app/phf10/html/phf10_zj_lhb.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, type);
        arg1.putString("url", dragon_list_url);
        tabs.add(new TabEntry("龙虎榜", WebFragment.class, arg1));

        Bundle arg2 = new Bundle();
        String margin_url = String.format("https://stockinfo.example:7615/site/webapp/app/phf10/html/phf10_zj_rzrq.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, type);
        arg2.putString("url", margin_url);
        tabs.add(new TabEntry("融资融券", WebFragment.class, arg2));

        Bundle arg3 = new Bundle();
        String block_url = String.format("https://stockinfo.example:7615/site/webapp/app/phf10/html/phf10_zj_dzjy.html?code=%1s&&setcode=%2s&typeid=1&color=white", code, type);
        arg3.putString("url", block_url);
        tabs.add(new TabEntry("大宗交易", WebFragment.class, arg3));

        // initView must run after the three entries are added, because it sizes the pager and
        // builds the buttons from the tab list.
        initView();
    }

    private boolean isTabButton(List<Button> buttons, View view) {
        for (Button b : buttons) {
            if (b == view) {
                return true;
            }
        }
        return false;
    }

    /**
     * The early return when the tapped button is already selected ends the loop where
     * setCurrentItem reports back through onPageSelected, which clicks the same button again.
     * Otherwise every button is reset, and the match is selected, made unclickable and shown.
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

    /**
     * Called once from onCreate; running it again would append duplicate fragments and buttons to
     * the lists and the layout.
     */
    public void initView() {
        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        // With three tabs, a limit of 3 keeps every web page alive while the others are shown.
        viewPager.setOffscreenPageLimit(tabs.size());

        LinearLayout navLayout = findViewById(R.id.nav_layout);
        BaseFragment fragment;
        try {
            for (TabEntry entry : tabs) {
                fragment = (BaseFragment) entry.fragmentClass.newInstance();
                fragment.setArguments(entry.arguments);
                fragments.add(fragment);
                View navItem = View.inflate(this, R.layout.include_push_massage_title, null);
                Button btn = navItem.findViewById(R.id.btn);
                btn.setText(entry.title);
                btn.setOnClickListener(this);
                tabButtons.add(btn);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                navLayout.addView(navItem, params);
            }

            FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);
            // Opens on the 龙虎榜 tab by routing a click through onClick and selectTab.
            tabButtons.get(0).performClick();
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
        // A swipe moves the selection to the matching button.
        tabButtons.get(i).performClick();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
