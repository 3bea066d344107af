/*
 * Shows the user's coupons as three tabs: recommended, used and expired. Each tab is a
 * CouponFragment that gets its type (1, 2 or 3) through a Bundle. It can be opened through the
 * qcyzt scheme with host "Coupon" or "vouchers". RootFragment.attach builds the tab bar in the
 * binding's container. The activity acts as its own TabHost: it returns itself as both the tab
 * listener and the tab lifecycle listener. It draws and styles each tab button, and passes every
 * lifecycle and click event on to TabLifecycleDispatcher or TabClickDispatcher with the tab
 * position.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.CouponFragment;
import com.rendatro.qcy.util.BundleBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.CouponActivityBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
@Route(host = {"Coupon", "vouchers"}, scheme = "qcyzt")
public class CouponActivity extends ViewBindingActivity<CouponActivityBinding> implements RootFragment.TabListener, TabLifecycleListener, TabHost {


    // Styles the status bar and top bar for a white header with black text, then builds the tab
    // list and attaches it.
    public final void initView() {
        initTopBarForLeft("我的卡券");
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();

        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);

        // Tab order decides the position each callback receives: 0 is type 1 (recommended), 1 is
        // type 2 (used), and 2 is type 3 (expired).
        ArrayList<Tab> tabs = new ArrayList<>(3);
        tabs.add(new Tab("推荐使用", CouponFragment.class, new BundleBuilder()
                .put("type", 1)
                .build()));
        tabs.add(new Tab("已使用", CouponFragment.class, new BundleBuilder()
                .put("type", 2)
                .build()));
        tabs.add(new Tab("已过期", CouponFragment.class, new BundleBuilder()
                .put("type", 3)
                .build()));
        // Attaching needs getBinding().container, so initView must run after super.onCreate.
        RootFragment.attach(getSupportFragmentManager(), getBinding().container, tabs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

    }

    // Inflates one tab button and gives it weight 1, so the three buttons share the bar width
    // equally. The label comes from tabs.get(index), not from position.
    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup root, List<Tab> tabs, int index) {
        View view = inflater.inflate(R.layout.note_tab_btn, root, false);
        LinearLayout.LayoutParams lp;
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        } else {
            // If the inflated layout doesn't already carry LinearLayout params, a zero-width
            // weight-1 set is made; zero width lets the weight decide the size.
            lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }
        // The weight is forced to 1 even when the layout's own params are reused.
        lp.weight = 1;
        view.setLayoutParams(lp);
        TextView text = view.findViewById(R.id.text);
        text.setText((String) tabs.get(index).getText());
        return view;
    }

    @Override
    public View onCreateView(int container, int position, LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_content_coupon, root, false);
    }

    // The selected tab shows its indicator and uses bold text with the sp_18 size, which is read
    // in pixels so no second scaling is applied.
    @Override
    public boolean onTabSelected(int container, View widget, int position) {
        widget.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView text = widget.findViewById(R.id.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        text.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    // Undoes onTabSelected on the same widget: hides the indicator and uses normal text with the
    // sp_16 size. Here the View parameter is named indicator and the int is named widget.
    @Override
    public boolean onTabUnselected(int widget, View indicator, int position) {
        indicator.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView text = indicator.findViewById(R.id.text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        text.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    // This and the following lifecycle callbacks only forward the position, with any view or
    // Bundle, to TabLifecycleDispatcher; this activity adds no logic of its own.
    @Override
    public void onTabCreated(int position) {
        TabLifecycleDispatcher.dispatchCreate(this, position, null);
    }

    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public void onTabStarted(int position) {
        TabLifecycleDispatcher.dispatchStart(this, position);

    }

    @Override
    public void onTabSaveInstanceState(int position, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, position, outState);
    }


    @Override
    public void onTabPaused(int position) {
        TabLifecycleDispatcher.dispatchPause(this, position);

    }

    @Override
    public void onTabStopped(int position) {
        TabLifecycleDispatcher.dispatchStop(this, position);
    }

    // Tab taps are decided by TabClickDispatcher, and its result is returned unchanged.
    @Override
    public boolean onClickTab(int container, View widget, int position) {
        return TabClickDispatcher.dispatchClickTab(this, container, widget, position);
    }

    @Override
    public void onViewCreated(int position, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, position, view, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDispatcher.dispatchDestroyView(this, position);
    }

    @Override
    public void onTabDestroyed(int position) {
        TabLifecycleDispatcher.dispatchDestroy(this, position);
    }
}
