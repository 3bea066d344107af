/*
 * Shows the user's history lists as tabs attached through RootFragment, choosing the tab set from
 * the session's user_flag value. Users whose flag is "1" get two MyFootHistoryFragment tabs.
 * Everyone else, including users with no flag, gets four top-level tabs, one of which groups two
 * nested tabs. Each fragment tab is told what to list by a TYPE_ constant passed through
 * MyFootHistoryFragment.createArguments. The activity acts as its own tab and lifecycle listener:
 * it inflates and restyles tab buttons and forwards lifecycle and click events to the library
 * dispatchers.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.MyFootHistoryFragment;
import com.rendatro.qcy.util.TabBuilder;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.MyFootHistoryBinding;

import java.util.List;

/**
 * 功能描述：我的足迹
 *
 */

public class MyFootHistoryActivity extends ViewBindingActivity<MyFootHistoryBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost {
    /** 问我的 */
    public static final int TYPE_ASK_ME = 0;
    /** 我写的 */
    public static final int TYPE_ME_WRITE = 1;
    /** 读过的 */
    public static final int TYPE_ME_READ = 2;
    /** 看过的 */
    public static final int TYPE_ME_SEE = 3;
    /** 我问的 */
    public static final int TYPE_ME_ASK = 4;
    /** 听过的 */
    public static final int TYPE_ME_LISTEN = 5;
    /** 课程 */
    public static final int TYPE_COURSE = 6;
    /** 系列课 */
    public static final int TYPE_SERIES = 7;
    /** 历史记录 */
    public static final int TYPE_HISTORY = 8;


    /**
     * "1".equals(userFlag) is false when the session returns null, so a missing flag falls through
     * to the four-tab set.
     */
    @Override
    public void initViews() {
        initTopBarForLeft("我的足迹");

        // user_flag 为 "1" 的用户只显示“问我的”和“我写的”
        String userFlag = SessionManager.getInstance().getUserValue(getApplicationContext(),"user_flag");
        if("1".equals(userFlag)){
            // Both branches attach to the same binding container; only the tab list differs.
            RootFragment.attach(getSupportFragmentManager(), getBinding().container, new TabBuilder()
                    .addFragmentTab("问我的", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_ASK_ME))
                    .addFragmentTab("我写的", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_ME_WRITE))
                    .getTabs());
        }else{
            // The 看过的 entry is given no fragment class, only a nested list of the series and
            // course tabs built with TYPE_SERIES and TYPE_COURSE.
            RootFragment.attach(getSupportFragmentManager(), getBinding().container, new TabBuilder()
                    .addFragmentTab("读过的", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_ME_READ))
                    .addTabGroup("看过的", new TabBuilder()
                            .addFragmentTab("精品系列", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_SERIES))
                            .addFragmentTab("优质课程", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_COURSE))
                            .getTabs())
                    .addFragmentTab("我问的", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_ME_ASK))
                    .addFragmentTab("我听的", MyFootHistoryFragment.class, MyFootHistoryFragment.createArguments(TYPE_ME_LISTEN))
                    .getTabs());
        }
    }

    /**
     * tabId 0 buttons come from tab_btn_user_service1 untouched. Other ids use
     * tab_btn_user_service2 with dp_15 left and bottom margins, plus a right margin on the last
     * position. The label is the Tab's text cast to String.
     */
    @Override
    public View onCreateTabView(int tabId, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int position) {
        View btnTab;
        if (tabId == 0) {
            btnTab = inflater.inflate(R.layout.tab_btn_user_service1, parent, false);
        } else {
            btnTab = inflater.inflate(R.layout.tab_btn_user_service2, parent, false);
            // The parent's generated layout params are reused when they carry margins; otherwise
            // wrap_content margin params replace them.
            ViewGroup.MarginLayoutParams lp;
            if (btnTab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                lp = (ViewGroup.MarginLayoutParams) btnTab.getLayoutParams();
            } else {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            // position + 1 == tabs.size() marks the last button: in a two-button row, position 1
            // is last and gets the right margin, mirroring the left margin of position 0.
            if (position + 1 == tabs.size()) {
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            }
            lp.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
            btnTab.setLayoutParams(lp);
        }
        TextView title = btnTab.findViewById(R.id.text);
        title.setText((String) tabs.get(position).getText());
        return btnTab;
    }

    @Override
    public View onCreateView(int tabId, int previousId, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Content frames use tab_content_user_service, whose divider shows only for tabId 0.
        View contentView = inflater.inflate(R.layout.tab_content_user_service, container, false);
        if (tabId != 0) {
            contentView.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * For tabId 0, selection only reveals the indicator and sets the text colour, leaving size and
     * typeface as inflated; other ids turn the text white and mark the view selected. Returns true
     * in both branches.
     */
    @Override
    public boolean onTabSelected(int tabId, View view, int position) {
        if (tabId == 0) {
            view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            TextView title = view.findViewById(R.id.text);
            title.setTextColor(Color.parseColor("#333333"));
        } else {
            TextView title = view.findViewById(R.id.text);
            title.setTextColor(Color.WHITE);
            view.setSelected(true);
        }
        return true;
    }

    /**
     * Undoes onTabSelected per tabId by hiding the indicator or clearing the selected state; the
     * two must change the same properties, or a tab keeps part of its selected look.
     */
    @Override
    public boolean onTabUnselected(int tabId, View view, int position) {
        if (tabId == 0) {
            view.findViewById(R.id.indicator).setVisibility(View.GONE);
            final TextView title = view.findViewById(R.id.text);
            title.setTextColor(Color.parseColor("#666666"));
        } else {
            final TextView text = view.findViewById(R.id.text);
            text.setTextColor(Color.parseColor("#333333"));
            view.setSelected(false);
        }
        return true;
    }

    /**
     * These forwards pass the tabId to TabLifecycleDispatcher with this activity as host; creation
     * passes null as the last argument.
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
     * Click handling is delegated to TabClickDispatcher, and its result is returned as is.
     */
    @Override
    public boolean onClickTab(int clickedId, View view, int position) {
        return TabClickDispatcher.dispatchClickTab(this, clickedId, view, position);
    }

    /**
     * The view and saved state reach the dispatcher unchanged, like the other forwards.
     */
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
