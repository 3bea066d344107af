/*
 * Builds a row of equal-width tabs, one per entry in tabNames, and shows one collection fragment
 * at a time below them. onCreate sets the layout and calls initTabs, which creates the tab views
 * and one fragment per title, reusing any fragment the fragment manager already holds under that
 * title as its tag. onCreate then selects the first tab. A click goes from onClick to selectTab,
 * which swaps the selected state and calls showFragment to hide the current fragment and add or
 * show the chosen one.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.fragment.MyCollectionFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener {

    public static final String NOTE = "笔记";
    public static final String RESEARCH = "研报";
    public static final String QUESTION = "问股";
    public static final String COURSE = "课程";

    /**
     * The order fixes each tab's index and its left-to-right position; the list size divides the
     * screen width, so each of the three titles gets a third of it.
     */
    private static final List<String> tabNames = new ArrayList<String>() {
        {
            add(NOTE);
            add(QUESTION);
            add(COURSE);
        }
    };

    private List<TextView> tabViews;
    /**
     * Keyed by tab title, which is also the tag used when a fragment is added, so
     * findFragmentByTag in initTabs can find it again.
     */
    private Map<String, MyCollectionFragment> fragments;
    private MyCollectionFragment currentFragment;
    private TextView selectedTab;

    /**
     * The width is a fixed pixel value from initTabs, and the height fills the row.
     */
    private TextView createTab(Context context, String title, int tabWidth) {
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
        fragments = new HashMap<>();
        LinearLayout container = findViewById(R.id.pinned_container);
        // Integer division: a 1080 px screen gives 1080 / 3 = 360 px per tab, and any remainder is
        // dropped.
        int tabWidth = DensityUtil.getScreenWidth(this.getApplicationContext()) / tabNames.size();
        for (int i = 0; i < tabNames.size(); i++) {
            String title = tabNames.get(i);
            int id = i;
            TextView textView = createTab(this.getApplicationContext(), title, tabWidth);
            // The index is stored under the view's id as key and the title in the plain tag;
            // onClick reads the index back with the same key, and selectTab reads the title.
            textView.setTag(textView.getId(), id);
            textView.setTag(title);
            tabViews.add(textView);
            container.addView(textView);
            textView.setOnClickListener(this);
            // After the activity is recreated, the fragment manager may already hold a fragment
            // under this tag; reusing it avoids adding a second copy.
            MyCollectionFragment fragment = (MyCollectionFragment) getSupportFragmentManager().findFragmentByTag(title);
            if (fragment == null) {
                fragment = MyCollectionFragment.newInstance(title);
            }
            fragments.put(title, fragment);
        }
    }

    private void selectTab(TextView textView) {
        // Clicking the tab that is already selected does nothing.
        if (this.selectedTab != null && this.selectedTab == textView) return;
        textView.setSelected(true);
        Object object = textView.getTag();
        if (object != null) {
            String title = (String) object;
            MyCollectionFragment fragment = fragments.get(title);
            showFragment(fragment, title);
        }
        // The old tab is cleared only after the new one is marked, so one tab stays selected
        // throughout.
        if (this.selectedTab != null)
            this.selectedTab.setSelected(false);
        this.selectedTab = textView;
    }

    private void showFragment(MyCollectionFragment fragment, String tag) {
        if (fragment == currentFragment) return;
        // On the first show, any other fragments that are already added are hidden so that only
        // the chosen one is visible.
        if (currentFragment == null) {
            for (MyCollectionFragment other : fragments.values()) {
                if (other != fragment && other.isAdded()) {
                    getSupportFragmentManager().beginTransaction().hide(other).commit();
                }
            }
        }
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                // Hiding and adding happen in one transaction, and the title tag lets a later
                // findFragmentByTag find this fragment.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.container, fragment, tag).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, tag).commit();
            }
        } else {
            if (currentFragment != null) {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
            }
        }
        currentFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView view = (TextView) v;
            // Casting to int relies on every TextView given this listener carrying the index tag
            // set in initTabs.
            int id = (int) view.getTag(v.getId());
            if (this.tabViews != null && !this.tabViews.isEmpty() && id > -1 && id < this.tabViews.size()) {
                selectTab(this.tabViews.get(id));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.note_collection);

        initTopBarForLeft("我的收藏");

        initTabs();
        // Selecting the first tab shows its fragment at startup.
        if (this.tabViews != null && !this.tabViews.isEmpty()) {
            selectTab(this.tabViews.get(0));
        }
    }
}
