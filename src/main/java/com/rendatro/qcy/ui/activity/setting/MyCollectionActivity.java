/*
 * Shows the user's saved items as a tab host with three tabs, attached through RootFragment. The
 * first two tabs each load a MyCollectionFragment with a type_key argument of 1 or 2. The third
 * tab holds a nested pair of MyCollectionFragment tabs, built from the fragment's own course
 * argument factories. onCreate sets the layout, then builds the tab list and attaches it to the
 * container view. The activity also supplies itself as tab listener and lifecycle listener: it
 * inflates tab buttons and content frames, restyles buttons on selection, and forwards tab
 * lifecycle and click events to the library dispatchers.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.MyCollectionFragment;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.TabBuilder;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的收藏
 *
 */

public class MyCollectionActivity extends BaseActivity implements RootFragment.TabListener, TabLifecycleListener, TabHost {
    /**
     * Builds the tab list and hands it to RootFragment; it looks up R.id.container, so the content
     * view has to be set first, as onCreate does.
     */
    public final void initView() {
        initTopBarForLeft("我的收藏");

        // The two fragment tabs share a class and differ only in their type_key bundle, so the
        // values 1 and 2 are what set their fragments apart; list order is the order given to
        // RootFragment.
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab("笔记", MyCollectionFragment.class, new BundleBuilder().put("type_key", 1).build()));
        tabs.add(new Tab("问股", MyCollectionFragment.class, new BundleBuilder().put("type_key", 2).build()));
        // Instead of a fragment class, this tab is given a sub-list of two tabs from TabBuilder,
        // whose arguments come from MyCollectionFragment's factory methods rather than type_key.
        tabs.add(new Tab("课程", new TabBuilder()
                .addFragmentTab("精品系列", MyCollectionFragment.class, MyCollectionFragment.createCourseSeriesArguments())
                .addFragmentTab("优质课程", MyCollectionFragment.class, MyCollectionFragment.createCourseArguments())
                .getTabs()));
        RootFragment.attach(getSupportFragmentManager(), (ViewGroup) findViewById(R.id.container), tabs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before initView, or findViewById(R.id.container) there returns null and
        // RootFragment.attach gets a null container.
        setContentView(R.layout.note_collection);
        initView();
    }

    /**
     * tabId 0 inflates tab_btn_user_service1 with no margin changes; any other tabId uses
     * tab_btn_user_service2 with margins set here. The label is the Tab's text cast to String, so
     * text of another type would throw ClassCastException.
     */
    @Override
    public View onCreateTabView(int tabId, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int position) {
        View btnTab;
        if (tabId == 0) {
            btnTab = inflater.inflate(R.layout.tab_btn_user_service1, parent, false);
        } else {
            btnTab = inflater.inflate(R.layout.tab_btn_user_service2, parent, false);
            // Inflating with the parent but attachToRoot false gives the view layout params
            // generated by that parent; they are reused when they carry margins, otherwise fresh
            // wrap_content params take their place.
            ViewGroup.MarginLayoutParams lp;
            if (btnTab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) btnTab.getLayoutParams();
            } else {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            // Only the last button gets a right margin: with two buttons, position 0 gets left
            // only and position 1 gets left and right, so dp_15 appears at both ends and between
            // neighbours.
            if (position + 1 == tabs.size()) {
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            }
            lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
            btnTab.setLayoutParams(lp);
        }
        TextView title = btnTab.findViewById(R.id.text);
        title.setText((String) tabs.get(position).getText());
        return btnTab;
    }

    @Override
    public View onCreateView(int tabId, int previousId, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every tab's content sits in tab_content_collection; the divider stays visible only for
        // tabId 0.
        View contentView = inflater.inflate(R.layout.tab_content_collection, container, false);
        if (tabId != 0) {
            contentView.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * For tabId 0, the indicator is shown and the text switches to bold sp_18; other ids turn
     * white and set the view's selected state. getDimensionPixelSize already returns pixels, hence
     * COMPLEX_UNIT_PX, so the size is not scaled twice.
     */
    @Override
    public boolean onTabSelected(int tabId, View view, int position) {
        if (tabId == 0) {
            view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            TextView title = view.findViewById(R.id.text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            title.setTextColor(Color.parseColor("#333333"));
        } else {
            TextView text = view.findViewById(R.id.text);
            text.setTextColor(Color.WHITE);
            view.setSelected(true);
        }
        return true;
    }

    /**
     * Reverses onTabSelected for the same tabId; both methods must touch the same properties, or a
     * tab keeps part of its selected style after another is chosen.
     */
    @Override
    public boolean onTabUnselected(int tabId, View view, int position) {
        if (tabId == 0) {
            view.findViewById(R.id.indicator).setVisibility(View.GONE);
            TextView title = view.findViewById(R.id.text);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            title.setTextColor(Color.parseColor("#666666"));
        } else {
            final TextView text = view.findViewById(R.id.text);
            text.setTextColor(Color.parseColor("#333333"));
            view.setSelected(false);
        }
        return true;
    }

    /**
     * Each lifecycle callback below forwards the tabId to TabLifecycleDispatcher with this
     * activity as host; this one passes null as the last argument.
     */
    @Override
    public void onTabCreated(int tabId) {
        TabLifecycleDispatcher.dispatchCreate(this, tabId, null);
    }

    @Override
    @Nullable
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Override
    @Nullable
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public void onTabStarted(int tabId) {
        TabLifecycleDispatcher.dispatchStart(this, tabId);
    }

    @Override
    public void onTabSaveInstanceState(int tabId, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, tabId, outState);
    }

    @Override
    public void onTabPaused(int tabId) {
        TabLifecycleDispatcher.dispatchPause(this, tabId);
    }

    @Override
    public void onTabStopped(int tabId) {
        TabLifecycleDispatcher.dispatchStop(this, tabId);
    }

    /**
     * Click handling is left to TabClickDispatcher, and its boolean result is returned unchanged.
     */
    @Override
    public boolean onClickTab(int clickedId, View view, int position) {
        return TabClickDispatcher.dispatchClickTab(this, clickedId, view, position);
    }

    @Override
    public void onViewCreated(int tabId, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, tabId, view, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int tabId) {
        TabLifecycleDispatcher.dispatchDestroyView(this, tabId);
    }

    @Override
    public void onTabDestroyed(int tabId) {
        TabLifecycleDispatcher.dispatchDestroy(this, tabId);
    }
}
