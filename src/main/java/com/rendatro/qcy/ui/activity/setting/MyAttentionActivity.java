/*
 * Hosts three tabs of followed content (people, topics and frequently visited) inside a single
 * FrameLayout built in code. initViews builds the tab list and attaches a RootFragment to that
 * container. When the launching intent yields a route, its params and position are passed along.
 * The activity is its own tab host: it inflates the header and tab buttons, and restyles a button
 * when its selection changes. It also forwards each tab lifecycle callback, with the tab position,
 * to TabLifecycleDispatcher.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.user.MyAttentionFragment;
import com.rendatro.qcy.ui.fragment.user.MyTopicAttentionFragment;
import com.rendatro.qcy.ui.fragment.user.MyVisitRecordAttentionFragment;
import com.briterel.router.IRoute;
import com.briterel.router.Router;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import com.rendatro.qcy.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity implements TabLifecycleListener, RootFragment.TabListener, TabHost {

    /**
     * Public string constants for an action name and two extra keys, available to other classes.
     */
    public static final String BIGCAST_ATTENTION_ACTION = "com.bigcast.attention";
    public static final String ATTENTION_STATE = "attention_state";
    public static final String ATTENTION_ID = "attention_id";

    public FrameLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is made in code, so it gets its id here before being handed to
        // RootFragment in initViews.
        container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
    }

    @Override
    public View onCreateView(int tabIndex, int resId, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the parent; the returned view holds the header and the
        // "我的关注" title.
        View view = inflater.inflate(R.layout.act_my_attention, container, false);
        // 初始化Header
        getTopBar().apply(view, backClickListener,
                "我的关注", null, true);
        // Dark status bar text is paired with a white status bar so the icons stay visible; the
        // top bar is also white, with a black back button and title.
        StatusBarUtils.setStatusBarTextDark(this, true);
        getWindow().setStatusBarColor(Color.WHITE);
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        return view;
    }

    @Override
    public void initViews() {
        ArrayList<Tab> tabs = new ArrayList<>();
        tabs.add(new Tab("关注的人", MyAttentionFragment.class, null));
        tabs.add(new Tab("话题", MyTopicAttentionFragment.class, null));
        tabs.add(new Tab("经常访问", MyVisitRecordAttentionFragment.class, null));
        IRoute route = Router.getInstance().parseRoute(getIntent());
        // A null route means a plain launch, and the tabs are attached with no restored params or
        // position.
        if (route == null) {
            RootFragment.attach(getSupportFragmentManager(), container, tabs);
        } else {
            // The route's params and position go to RootFragment so the screen opens as the route
            // describes.
            RootFragment.attachWithRestore(getSupportFragmentManager(), container, tabs, route.getParams(), route.getPosition());
        }
    }

    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int defaultPosition) {
        View tabView = inflater.inflate(R.layout.my_attention_tab_btn, parent, false);
        // Zero width with weight 1 gives each tab button an equal share of the row, so each of the
        // three tabs gets a third.
        tabView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView textView = tabView.findViewById(R.id.text);
        textView.setText((String) tabs.get(defaultPosition).getText());
        return tabView;
    }

    @Override
    public boolean onTabSelected(int position, View tabView, int defaultPosition) {
        // A selected tab shows its indicator with sp_18 bold text in #333333. onTabUnselected
        // reverses this: the indicator is gone and the text is sp_16, normal weight, in #666666.
        View indicator = tabView.findViewById(R.id.indicator);
        indicator.setVisibility(View.VISIBLE);
        TextView textView = tabView.findViewById(R.id.text);
        // getDimensionPixelSize already returns pixels, so COMPLEX_UNIT_PX keeps the size from
        // being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.parseColor("#333333"));
        return true;
    }

    @Override
    public boolean onTabUnselected(int position, View tabView, int defaultPosition) {
        View indicator = tabView.findViewById(R.id.indicator);
        indicator.setVisibility(View.GONE);
        TextView textView = tabView.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.parseColor("#666666"));
        return true;
    }

    @Override
    public boolean onClickTab(int position, View tabView, int defaultPosition) {
        return false;
    }

    @Override
    public void onTabSaveInstanceState(int position, Bundle savedInstanceState) {
        // Each lifecycle callback from here down passes this activity and the tab position to the
        // matching TabLifecycleDispatcher method.
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, position, savedInstanceState);
    }

    @Override
    public void onViewCreated(int position, View contentView, Bundle savedInstanceState) {
        TabLifecycleDispatcher.dispatchViewCreated(this, position, contentView, savedInstanceState);
    }

    @Override
    public void onTabStarted(int position) {
        TabLifecycleDispatcher.dispatchStart(this, position);
    }

    @Override
    public void onTabCreated(int position) {
        // Creation is dispatched with a null Bundle because this callback receives none.
        TabLifecycleDispatcher.dispatchCreate(this, position, null);
    }

    @Override
    public void onTabPaused(int position) {
        TabLifecycleDispatcher.dispatchPause(this, position);
    }

    @Override
    public void onTabStopped(int position) {
        TabLifecycleDispatcher.dispatchStop(this, position);
    }

    @Override
    public void onTabDestroyView(int position) {
        TabLifecycleDispatcher.dispatchDestroyView(this, position);
    }

    @Override
    public void onTabDestroyed(int position) {
        TabLifecycleDispatcher.dispatchDestroy(this, position);
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        // Both getters return this activity, so RootFragment's tab and lifecycle callbacks reach
        // the methods above.
        return this;
    }

    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }
}
