/*
 * Builds a grid of tabs and shows one history fragment at a time below it. The tab set depends on
 * the session's "user_flag" value: "1" picks myQuestionTabs and any other value picks
 * readHistoryTabs. initViews finds both containers, calls initTabs to lay the tabs out in rows of
 * at most tabsPerRow with a full-width divider after each row, then selects the first tab. A click
 * goes from onClick to selectTab, which swaps the selected state, and then to showFragment, which
 * hides the current fragment and adds or shows the chosen one in the fragment container.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import session.SessionManager;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.fragment.MyFootHistoryFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFootHistoryActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout tabContainer = null;

    private static final List<String> myQuestionTabs = new ArrayList<String>() {
        {
            add("问我的");
            add("我写的");
        }
    };

    private static final List<String> readHistoryTabs = new ArrayList<String>() {
        {
            add("读过的");
            add("看过的");
            add("我问的");
            add("我听的");
        }
    };

    /**
     * Stays -1 until a width is computed; createTab uses it as the layout width, so it must be set
     * before any tab is created.
     */
    private int tabWidth = -1;
    /**
     * initTabs lowers this to the tab count when there are fewer tabs, and nothing raises it
     * again.
     */
    private int tabsPerRow = 4;

    private FrameLayout fragmentContainer = null;

    private List<TextView> tabViews;
    private Map<String, MyFootHistoryFragment> fragments;
    private MyFootHistoryFragment currentFragment;
    private TextView selectedTab = null;

    private TextView createTab(Context context, String title) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(tabWidth,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(titleParams);
        textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.question_tab_background));
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }

    private void initTabs() {
        tabViews = new ArrayList<>();
        this .fragments = new HashMap<>();
        List<String> currentTabs;
        // The flag is read from the session each time the tabs are built.
        String user_flag = SessionManager.getInstance().getUserValue(getApplicationContext(), "user_flag");
        if ("1".equals(user_flag)) {
            currentTabs = myQuestionTabs;
        } else {
            currentTabs = readHistoryTabs;
        }
        // Two tabs give tabsPerRow 2 and a width of screen / 2; four tabs keep 4 per row at screen
        // / 4 each.
        if (currentTabs.size() < tabsPerRow) tabsPerRow = currentTabs.size();
        tabWidth = DensityUtil.getScreenWidth(getApplicationContext()) / tabsPerRow;

        LinearLayout tabRowContainer = null;
        for (int i = 0; i < currentTabs.size(); i++) {
            // Index 0 always starts a row, so tabRowContainer is set before it is used. A new row
            // starts each time i reaches a multiple of tabsPerRow, and a divider is placed after
            // it.
            if (i % tabsPerRow == 0) {
                tabRowContainer = createTabRow(getApplicationContext());
                tabContainer.addView(tabRowContainer);
                tabContainer.addView(createFullDivider());
            }
            int id = i;
            String title  = currentTabs.get(id);
            TextView textView = createTab(this.getApplicationContext(), title);
            // The same tag scheme as the collection screen: the index goes under the view's id as
            // key and the title goes in the plain tag.
            textView.setTag(textView.getId(), id);
            textView.setTag(title);
            tabViews.add(textView);
            tabRowContainer.addView(textView);
            textView.setOnClickListener(this);

            // A new fragment is created for every title on each call; it joins the manager only
            // when first shown.
            MyFootHistoryFragment fragment = MyFootHistoryFragment.newInstance(title);
            this.fragments.put(title, fragment);
        }
    }

    /**
     * A horizontal row whose height comes from the button_height dimension, filling the full
     * width.
     */
    private LinearLayout createTabRow(Context context) {
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.button_height));
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.HORIZONTAL);
        return container;
    }

    private void selectTab(TextView textView) {
        if (this.selectedTab != null && this.selectedTab == textView) return;
        textView.setSelected(true);
        Object object = textView.getTag();
        if (object != null) {
            String title = (String) object;
            MyFootHistoryFragment fragment = this.fragments.get(title);
            showFragment(fragment);
        }
        if (this.selectedTab != null)
            this.selectedTab.setSelected(false);
        this.selectedTab = textView;
    }

    /**
     * Hiding the old fragment and adding or showing the new one happen in one transaction, so both
     * change together.
     */
    private void showFragment(MyFootHistoryFragment fragment) {
        if (fragment == this.currentFragment) return;
        if (!fragment.isAdded()) {
            if (this.currentFragment != null) {
                // Added by container id with no tag.
                getSupportFragmentManager().beginTransaction().hide(this.currentFragment).add(fragmentContainer.getId(), fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(fragmentContainer.getId(), fragment).commit();
            }
        } else {
            if (this.currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(this.currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }
        }
        this.currentFragment = fragment;
    }

    /**
     * A full-width horizontal line whose thickness is the me_divider_h dimension.
     */
    public TextView createFullDivider() {
        TextView line = new TextView(this.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.me_divider_h));
        line.setLayoutParams(params);
        line.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_list_divider));
        return line;
    }

    /**
     * The vertical counterpart, filling the parent's height, with me_divider_h as its width.
     */
    public TextView createFullVerDivider() {
        TextView line = new TextView(this.getApplicationContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.me_divider_h), ViewGroup.LayoutParams.MATCH_PARENT);
        line.setLayoutParams(params);
        line.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_list_divider));
        return line;
    }

    @Override
    public void initViews() {
        initTopBarForLeft("我的足迹");

        // Tab rows go into this container and fragments into fragment_container.
        this.tabContainer = findViewById(R.id.container);
        this.fragmentContainer = findViewById(R.id.fragment_container);
        // An initial width based on the starting tabsPerRow; initTabs computes it again after
        // adjusting tabsPerRow.
        tabWidth = DensityUtil.getScreenWidth(this.getApplicationContext()) / tabsPerRow;

        initTabs();
        if (this.tabViews != null && !this.tabViews.isEmpty()) {
            selectTab(this.tabViews.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView view = (TextView) v;
            // Reads back the index that initTabs stored under the view's id.
            int id = (int) view.getTag(v.getId());
            if (this.tabViews != null && !this.tabViews.isEmpty() && id > -1 && id < this.tabViews.size()) {
                selectTab(this.tabViews.get(id));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the layout is set here; the title bar and tabs are built in initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_foot_history);
    }
}
