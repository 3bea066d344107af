/*
 * Hosts the market screen as a two-tab root: it builds a header bar with tab buttons, an edit text
 * and a search icon, attaches a RootFragment holding the watchlist page and the quotation page,
 * and restyles tab buttons as the selection changes. A page path that restore receives before the
 * tabs exist is kept in pendingBundle and pendingTabIds and replayed when initViews attaches
 * tabRoot. Each time the page becomes visible it reapplies the status bar style and requests
 * market data. Tab lifecycle callbacks are forwarded unchanged to TabLifecycleDispatcher with this
 * fragment and the tab position.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.market.EditOptionalActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.stock.MarketHqMainFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.velrodor.market.stock.host.OrgIndexPermission;
import com.briterel.router.Route;
import com.briterel.tab.RestoreCallback;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleDispatcher;
import com.briterel.tab.TabLifecycleListener;

import app.binding.FragmentMarketBinding;
import app.market.callback.MarketCallback;

import java.util.ArrayList;
import java.util.List;

@Route(
        attach = MainActivity.class, host = "market", position = {2, 1},
        scheme = "dkwg2"
)
public class MarketFragment extends BaseFragment implements TabHost, TabLifecycleListener,
        RootFragment.TabListener, RestoreCallback {

    public final static String TAG="MarketFragment";
    public static final int editId = R.id.edit;
    // Null until initViews attaches the tabs; restore checks it to choose between navigating now
    // and storing the request.
    public RootFragment tabRoot;
    // Page path stored by restore while tabRoot is still null; initViews consumes it and then
    // clears both pending fields.
    public int[] pendingTabIds;
    public Bundle pendingBundle;

    @Override
    public View onCreateTabView(int position, LayoutInflater inflater, ViewGroup parent, List<Tab> tabList, int tabId) {
        // Spacing by tab index: with the two tabs built in initViews, tab 0 gets dp_15 on the
        // left, and tab 1 gets dp_25 on the left plus dp_15 on the right because it is the last
        // one, so both outer edges of the row get dp_15.
        View root = inflater.inflate(R.layout.tab_btn_market, parent, false);
        final ViewGroup.MarginLayoutParams mlp;
        // Keeps the inflated params when they already carry margins, otherwise starts from
        // wrap-content params so the margins below can be set.
        if (root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        } else {
            mlp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        if (tabId+1 == tabList.size()) {
            mlp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        }

        if (tabId == 0) {
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        } else {
            mlp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_25);
        }
        root.setLayoutParams(mlp);
        ((TextView) root.findViewById(R.id.text)).setText((String) tabList.get(tabId).getText());
        return root;
    }
    /**
     * 顶部导航点击事件
     * @param position
     * @param tab
     * @param tabPosition
     * @return
     */
    @Override
    public boolean onClickTab(int position, View tab, int tabPosition) {
        // The edit text is created with id R.id.edit in the header built by onCreateView(int, int,
        // ...); it is shown only while the first tab, PersonalMarketFragment, is picked, and the
        // null check covers a header that has not been inflated yet.
        View editView=getHeaderDelegate().getLayout().findInflatedView(R.id.edit);
        if (editView != null) {
            editView.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
        }

        return false;
    }
    /**
     * 顶部导航（未选中）
     * @param position
     * @param tab
     * @param tabPosition
     * @return
     */
    @Override
    public boolean onTabUnselected(int position, View tab, int tabPosition) {
        // Sizes are read in pixels and applied with COMPLEX_UNIT_PX so the dimension is not scaled
        // a second time.
        tab.findViewById(R.id.indicator).setVisibility(View.GONE);
        TextView textView = (TextView) tab.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        textView.setTextColor(Color.WHITE);
        return true;
    }
    /**
     * 顶部导航（已选中）
     * @param position
     * @param tab
     * @param tabPosition
     * @return
     */
    @Override
    public boolean onTabSelected(int position, View tab, int tabPosition) {
        // Mirrors onTabUnselected on the same indicator and text views, but uses sp_18 and bold;
        // both handlers keep the text white.
        tab.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
        TextView textView = (TextView) tab.findViewById(R.id.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_18));
        //加粗
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        textView.setTextColor(Color.WHITE);
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare FrameLayout with id container; initViews casts it to ViewGroup and attaches the
        // tab pages into it, so it must stay a ViewGroup.
        FrameLayout container2 = new FrameLayout(requireActivity());
        container2.setId(R.id.container);
        return container2;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
    /**
     * 搜索按钮点击事件
     * @param v
     */
    private void onSearchClick(View v) {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
    /**
     * 编辑按钮点击事件
     * @param v
     */
    private void onEditClick(View v) {
        startActivity(new Intent(getActivity(), EditOptionalActivity.class));
    }
    /**
     * 初始化视图
     * @param view
     */
    public final void initViews(View view) {

        // The list order fixes the tab indices: 0 is the watchlist page that onClickTab shows the
        // edit button for, and 1 is the quotation page.
        ArrayList<Tab> tabs = new ArrayList<>(2);
        tabs.add(new Tab(getString(R.string.self_stock_optional_title),PersonalMarketFragment.class, null));
        tabs.add(new Tab(getString(R.string.self_stock_quotation_title),MarketHqMainFragment.class, null));
        // A stored non-empty path opens that page with its bundle; a null or empty path falls back
        // to tab 0 with no arguments.
        if (pendingTabIds != null && pendingTabIds.length != 0) {
            tabRoot = RootFragment.attachWithRestore(getChildFragmentManager(), (ViewGroup)view, tabs, pendingBundle, pendingTabIds);
        } else {
            tabRoot = RootFragment.attachWithRestore(getChildFragmentManager(), (ViewGroup)view, tabs,null,0);
        }
        // Cleared after use so a stored request is applied only once.
        pendingTabIds = null;
        pendingBundle = null;
    }
    /**
     * 按页面路径恢复标签页并传入参数，标签页未创建时先暂存
     * @param bundle
     * @param pageIds
     * @return
     */
    @Override
    public boolean restore(Bundle bundle,int... pageIds) {
        // Example: restore(b, 1) before the view exists stores b and {1}, and initViews later
        // attaches with that path; the same call after attaching navigates at once. Returns true
        // in both cases.
        if (tabRoot != null) {
            tabRoot.showPathWithArguments(bundle,pageIds);
        } else {
            this.pendingBundle = bundle;
            this.pendingTabIds = pageIds;
        }
        return true;
    }
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Runs on every visibility, so the status bar setup and the market request repeat each
        // time the user comes back to this page.
        ImmersionBar.with(this).titleBar(R.id.titleLayout).fitsSystemWindows(false).statusBarColor(R.color.commonRed).statusBarDarkFont(false).init();
        loadMarketData();
    }

    // Static, so it needs no fragment instance; the response goes to the shared
    // MarketCallback.INSTANCE.
    public static void loadMarketData() {
        SimpleData.requestData(ServiceLocator.getContentService().getMarketRequest(), MarketCallback.INSTANCE, null);
    }

    public static void updatePermission(Integer permission) {
        setPermission(permission);
    }
    // Writes a static field, so the value is shared by everything that reads
    // OrgIndexPermission.PERMISSION rather than tied to this fragment; updatePermission only
    // forwards here.
    public static void setPermission(Integer permission) {
        OrgIndexPermission.PERMISSION = permission;
    }


    @Override
    public void onTabCreated(int position) {
        //dispatchCreate
        TabLifecycleDispatcher.dispatchCreate(this, position, null);
    }

    // Returning this makes the fragment both its own tab lifecycle listener and its own tab
    // listener.
    @Nullable
    @Override
    public TabLifecycleListener getTabLifecycleListener() {
        return this;
    }

    @Nullable
    @Override
    public RootFragment.TabListener getTabListener() {
        return this;
    }

    @Override
    public void onTabStarted(int position) {
        //dispatchStart
        TabLifecycleDispatcher.dispatchStart(this, position);
    }

    @Override
    public void onTabSaveInstanceState(int position, Bundle outState) {
        //dispatchSaveInstanceState
        TabLifecycleDispatcher.dispatchSaveInstanceState(this, position, outState);
    }

    @Override
    public void onTabPaused(int position) {
        //dispatchPause
        TabLifecycleDispatcher.dispatchPause(this, position);
    }

    @Override
    public void onTabStopped(int position) {
        //dispatchStop
        TabLifecycleDispatcher.dispatchStop(this, position);
    }

    @Override
    public void onViewCreated(int position, View root, Bundle savedInstanceState) {
        //dispatchViewCreated
        TabLifecycleDispatcher.dispatchViewCreated(this, position, root, savedInstanceState);
    }

    @Override
    public void onTabDestroyView(int position) {

        //dispatchDestroyView
        TabLifecycleDispatcher.dispatchDestroyView(this, position);
    }

    @Override
    public void onTabDestroyed(int position) {
        //dispatchDestroy
        TabLifecycleDispatcher.dispatchDestroy(this, position);
    }

    // Builds the header: a horizontal row with id tab_layout for the tab buttons, a dp_18 square
    // search icon, and a white edit text with id R.id.edit, which onClickTab looks up later; the
    // search icon and the edit text each get a dp_15 right margin.
    @Override
    public View onCreateView(int position, int position2, @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        FragmentMarketBinding mBinding = FragmentMarketBinding.inflate(inflater, container, false);
        //标签栏容器
        LinearLayout tabLayout = new LinearLayout(mBinding.getRoot().getContext());
        tabLayout.setGravity(Gravity.CENTER_VERTICAL);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setId(R.id.tab_layout);
        //初始化搜索图片
        ImageView searchView = new ImageView(getActivity());
        searchView.setImageResource(R.mipmap.search_icon);
        ViewGroup.MarginLayoutParams searchLp = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.dp_18),
                getResources().getDimensionPixelSize(R.dimen.dp_18));
        searchLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        searchView.setLayoutParams(searchLp);

        //初始化编辑按钮
        TextView editorView=new TextView(getActivity());
        editorView.setId(R.id.edit);
        editorView.setText(getString(R.string.edit));
        editorView.setTextColor(Color.WHITE);
        editorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
        ViewGroup.MarginLayoutParams editorLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        editorLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        editorView.setLayoutParams(editorLp);

        // The tab row and the edit and search views, in that order, go to the header delegate
        // together with the binding root; the other arguments are null.
        getHeaderDelegate().applyIconsTabsMenus(mBinding.getRoot(), new View[]{tabLayout}, null, null
                , new View[]{editorView, searchView}, null);

        searchView.setOnClickListener(v -> onSearchClick(v));

        editorView.setOnClickListener(v -> onEditClick(v));

        return mBinding.getRoot();
    }
}
