/*
 * Shows a two-tab question screen whose tabs both host QuestionAckFragment. The tabs differ only
 * in a "type" argument of 0 or 1, and each also gets the question string forwarded from the
 * launching intent. The activity returns itself as both the tab listener and the lifecycle
 * listener, so RootFragment asks it to build and restyle tab headers and reports every tab
 * lifecycle event and click to it. Each event is passed on, with its tab id, to
 * TabLifecycleDispatcher or TabClickDispatcher. The top bar's single right button opens a web page
 * at AgreementUrls.twgzPagePath.
 */
package com.rendatro.qcy.ui.activity.question;

import android.content.Intent;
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
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.fragment.QuestionAckFragment;
import com.rendatro.qcy.util.BundleBuilder;
import com.briterel.router.Route;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabClickDispatcher;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;
import com.briterel.tab.TabHost;

import app.binding.QuestionAckBinding;

import java.util.ArrayList;
import java.util.List;

@Route(host = "ask", scheme = "qcyzt")
public class QuestionAckActivity extends ViewBindingActivity<QuestionAckBinding>
    implements RootFragment.TabListener, TabLifecycleListener, TabHost {
    /**
     * The same key reads the intent extra and stores it in each tab's arguments.
     */
    public static final String QUESTION = "question";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The signature matches the top-bar button callback. The view and index are ignored because
     * there is only one button.
     */
    private void openWebPage(View v, int index){
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AgreementUrls.twgzPagePath);
        startActivity(intent);
    }

    public final void initView() {
        initTopBarForBoth("提问", new String[]{"提问规则"}, this::openWebPage);
        ArrayList<Tab> list = new ArrayList<>(2);
        // Both tabs carry the same question value; only the type argument, 0 or 1, tells them
        // apart.
        Tab tab1 = new Tab("热门推荐", QuestionAckFragment.class, new BundleBuilder().putInt("type", 0).putString(QUESTION, getIntent().getStringExtra(QUESTION)).build());
        Tab tab2 = new Tab("我的关注", QuestionAckFragment.class, new BundleBuilder().putInt("type", 1).putString(QUESTION, getIntent().getStringExtra(QUESTION)).build());
        list.add(tab1);
        list.add(tab2);
        // List order sets the tab index seen by the callbacks below: 0 for the first tab, 1 for
        // the second.
        RootFragment.attach(getSupportFragmentManager(), getBinding().container, list);
    }

    @Override
    public View onCreateTabView(int id, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int index) {
        View v = inflater.inflate(R.layout.note_tab_btn, parent, false);
        // Reuses the inflated margin params when present; otherwise it starts from new
        // wrap_content params.
        ViewGroup.MarginLayoutParams lp = v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) v.getLayoutParams() : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With two tabs, index 0 gets only a dp_15 left margin, and index 1 gets a dp_25 left
        // margin plus a dp_15 right margin. A single tab would get dp_15 on both sides.
        if(index+1 == tabs.size()){
            lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }
        if(index == 0) {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        v.setLayoutParams(lp);
        ((TextView)v.findViewById(R.id.text)).setText((String) tabs.get(index).getText());
        return v;
    }

    @Override
    public View onCreateView(int id, int index, @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Every tab gets a fresh copy of the same content layout, not yet attached to the parent.
        return inflater.inflate(R.layout.tab_content_ask, parent, false);
    }

    @Override
    public boolean onTabSelected(int id, View tabView, int index) {
        // Undoes exactly what onTabUnselected applies. The size is given in pixels because
        // getDimensionPixelSize has already converted the dimension.
        tabView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView tv = (TextView) tabView.findViewById(R.id.text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int id, View tabView, int index) {
        // Mirror of onTabSelected: it hides the indicator and returns to the smaller size, normal
        // weight and lighter color.
        tabView.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView tv = (TextView) tabView.findViewById(R.id.text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @Override
    public void onTabCreated(int id) {
        // Creation is dispatched with no saved state.
        TabLifecycleDispatcher.dispatchCreate(this, id, null);
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        // Returning this makes the activity receive the onTab lifecycle callbacks below.
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        // Returning this makes the activity build and style the tab headers.
        return this;
    }

    /**
     * This and the following lifecycle callbacks only pass the event on, with the same tab id, to
     * TabLifecycleDispatcher.
     */
    @Override
    public void onTabStarted(int id) {
        TabLifecycleDispatcher.dispatchStart(this, id);
    }

    @Override
    public void onTabSaveInstanceState(int id, Bundle outState) {
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, id, outState);
    }

    @Override
    public void onTabPaused(int id) {
        TabLifecycleDispatcher.dispatchPause(this, id);
    }

    @Override
    public void onTabStopped(int id) {
        TabLifecycleDispatcher.dispatchStop(this, id);
    }

    @Override
    public boolean onClickTab(int id, View tabView, int index) {
        // The dispatcher's result is returned unchanged.
        return TabClickDispatcher.dispatchClickTab(this, id, tabView, index);
    }

    @Override
    public void onViewCreated(int id, View view, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, id, view, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int id) {
        TabLifecycleDispatcher.dispatchDestroyView(this, id);
    }

    @Override
    public void onTabDestroyed(int id) {
        TabLifecycleDispatcher.dispatchDestroy(this, id);
    }
}
