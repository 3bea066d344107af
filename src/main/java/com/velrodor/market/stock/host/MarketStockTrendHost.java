/*
 * Manages the stock chart area: a tab host over six chart fragments, two minute charts (tabs 0 and
 * 1) and four K-line charts (tab 2 onward). initView must run before any other call, because it
 * builds the fragments, sizes the chart container, sets up the MarketStockIndexHost, applies any
 * forced tab and shows the remembered tab. A tab switch goes through onTabChanged, doTabChanged
 * and showFragment, which restyles the tabs, shows the fragment, resets its indexes and pushes
 * mData to it. The last tab first opens a popup of minute intervals, and the chosen option is
 * turned into a K-line type. The selected tab and option live in static fields, so every host
 * instance shares them.
 */
package com.velrodor.market.stock.host;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.market.utils.MarketRouteUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.market.view.MarketFragmentTabHost;
import com.velrodor.market.view.MarketStockTrendLongClickView;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.user.UPUserManager;

/**
 * UPMarket模块，大盘和个股-走势图Tab管理
 *
 */
public final class MarketStockTrendHost implements MarketFragmentTabHost.OnTabChangeListener, View.OnClickListener, MarketStockIndexHost.Callback {

    /**
     * Read once by resetGlobalTabIfNecessary: "minute" selects tab 0, "day" selects tab 2, and any
     * other value leaves the tab unchanged; it is cleared after every initView.
     */
    private static String sForceShowTabTag;
    /**
     * Static, so a newly created host reopens the tab that was last chosen in any instance; it
     * starts at tab 0.
     */
    private static int sGlobalTrendTab;

    /**
     * Static minute-interval option shared across instances; -1 means none has been chosen, and
     * setMinuteKLineType then falls back to K-line type 4.
     */
    private static int sGlobalMinuteOption = -1;

    private MarketBaseFragment[] mTabFragments;

    private String[] mTabTitles;
    private String[] mMinuteOptions;
    /**
     * Index of the last tab title; that tab opens the interval popup instead of switching
     * directly.
     */
    private int mMinuteKLineTabIndex;
    /**
     * Option currently shown on the minute tab title; updateTabStatus sets it to -1 whenever
     * another tab is selected, which lets onActive detect a mismatch with the global option.
     */
    private int mMinuteOptionIndex = sGlobalMinuteOption;

    private MarketFragmentTabHost mTabHost;
    private MarketStockTrendLongClickView mTrendLongClickView;
    private ImageView l2Icon;
    private ImageView chipIcon;

    /**
     * Latest quote; updateFragmentData passes it only to the visible fragment.
     */
    private UPMarketData mData;

    /**
     * Kept on the host so every fragment using mTrendCallback reads and writes the same mask data.
     */
    private UPMarketData mKLineMaskData;

    private final Fragment mParentFragment;

    private UPPopupWindow mPopupWindow;

    private UPPopupWindow mL2PopupWindow;

    private final Context mContext;
    private final MarketStockIndexHost mIndexHost;
    private final boolean mIsLandscape;

    private Callback mCallback;

    /**
     * The fragment must already be attached, because its context is read here; orientation is read
     * once and stays fixed for this host.
     */
    public MarketStockTrendHost(Fragment fragment,Callback callback) {
        mParentFragment = fragment;
        mCallback = callback;
        mContext = fragment.getContext();
        mIsLandscape = MarketStockUtil.isLandscape(mContext);
        mIndexHost = new MarketStockIndexHost(mContext, this);
    }

    public static void setForceShowTab(String tag) {
        sForceShowTabTag = tag;
    }

    @Override
    public boolean isRTMinuteTab() {
        // Tab 0 is the minute fragment created with argument 1.
        return mTabHost.getCurrentTab() == 0;
    }

    @Override
    public boolean isDayKLineTab() {
        // Tab 2 is the first K-line fragment (argument 1), treated as the day K-line.
        return mTabHost.getCurrentTab() == 2;
    }

    /**
     * 初始化视图
     * @param mainView  主视图
     * @param data 行情数据
     */
    public void initView(View mainView, UPMarketData data) {
        mData = data;

        // Array order fixes the tab indices used throughout: isKLineTab, isRTMinuteTab,
        // isDayKLineTab and setContentView all assume this layout, and getCurrentFragment indexes
        // this array by tab position.
        mTabFragments = new MarketBaseFragment[] {
                MarketStockMinuteFragment.newInstance(1, mTrendCallback),
                MarketStockMinuteFragment.newInstance(5, mTrendCallback),
                MarketStockKLineFragment.newInstance(1, mTrendCallback),
                MarketStockKLineFragment.newInstance(2, mTrendCallback),
                MarketStockKLineFragment.newInstance(3, mTrendCallback),
                MarketStockKLineFragment.newInstance(4, mTrendCallback)};
        mTabTitles = mContext.getResources().getStringArray(R.array.up_market_stock_trend_tab_titles);
        mMinuteOptions = mContext.getResources().getStringArray(R.array.up_market_stock_minute_option);

        // For example, six titles give index 5, which is the last K-line fragment.
        mMinuteKLineTabIndex = mTabTitles.length - 1;

        mTabHost = mainView.findViewById(R.id.up_market_stock_trend_tab);
        mTabHost.setup(mParentFragment.getChildFragmentManager(), R.id.up_market_stock_trend_fragment, mTabFragments);
        mTabHost.setOnTabChangedListener(this);

        // The icons are looked up only in landscape; in portrait they stay null and updateTabIcon
        // returns at once.
        if (mIsLandscape) {
            l2Icon = mainView.findViewById(R.id.up_market_stock_l2_icon);
            chipIcon = mainView.findViewById(R.id.up_market_stock_chip_icon);
        }

        // The order of the calls below matters: resetGlobalTabIfNecessary must run before
        // initTabHost so that a forced tab is the first one shown.
        mTrendLongClickView = mainView.findViewById(R.id.up_market_stock_trend_long_click_view);
        mTrendLongClickView.setOnClickListener(this);

        // 初始化走势图所在view的高度
        initTrendHeight(mainView);
        // 初始化指标
        mIndexHost.initView(mainView, data);
        // 重置走势图tab
        resetGlobalTabIfNecessary();
        // 初始化走势图所在的tab view
        initTabHost();
    }

    /**
     * 初始化走势图所在view的高度
     */
    private void initTrendHeight(View mainView) {
        // 横屏，走势图=屏幕宽度（短边）-个股头部行情高度-tab高度
        // 竖屏，小屏手机，走势图高度变小
        int screenHeight = UPScreenUtil.getScreenHeight(mContext);
        // Landscape example: on a 1080 x 2340 screen the short side is 1080; with a 200 px
        // handicap and a 40 px tab bar, the chart gets 840 px.
        if (mIsLandscape) {
            int screenWidth = UPScreenUtil.getScreenWidth(mContext);
            int screenShortSide = Math.min(screenWidth, screenHeight);
            int stockHandicapHeight = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_height_land);
            int stockTrendTabHeight = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_tab_height);
            ViewGroup.LayoutParams params = mainView.findViewById(R.id.up_market_stock_trend_fragment).getLayoutParams();
            params.height = screenShortSide - stockHandicapHeight - stockTrendTabHeight;
        } else {
            // Portrait screens shorter than 1920 px get a fixed smaller height; taller screens
            // keep the height set in the layout.
            if (screenHeight < 1920) {
                ViewGroup.LayoutParams params = mainView.findViewById(R.id.up_market_stock_trend_fragment).getLayoutParams();
                params.height = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_fragment_small_height);
            }
        }
    }

    /**
     * 初始化Tab view
     */
    private void initTabHost() {
        View[] tabItems = new View[mTabTitles.length];
        for (int i = 0; i < mTabTitles.length; i++) {
            tabItems[i] = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_trend_tab_item, null);
            TextView titleView = tabItems[i].findViewById(R.id.up_market_tab_title);
            titleView.setText(mTabTitles[i]);
            // Only the minute-interval tab shows the extra "more" marker.
            if (isMinuteKLineTab(i)) {
                tabItems[i].findViewById(R.id.up_market_tab_more).setVisibility(View.VISIBLE);
            }
        }
        mTabHost.initTabView(tabItems);
        // Shows the remembered tab directly rather than through onTabChanged, so the interval
        // popup does not open even when the remembered tab is the minute-interval tab.
        showFragment(sGlobalTrendTab);
    }

    private void resetGlobalTabIfNecessary() {
        if (sForceShowTabTag != null) {
            if ("minute".equals(sForceShowTabTag)) {
                // Both forced values write the static tab, so the choice also carries over to
                // later hosts.
                sGlobalTrendTab = 0;
            } else if ("day".equals(sForceShowTabTag)) {
                sGlobalTrendTab = 2;
            }
        }
        sForceShowTabTag = null;
    }

    private View getMinuteKLineTab() {
        return mTabHost.getTab(mMinuteKLineTabIndex);
    }

    private boolean isKLineTab() {
        // True for any index of 2 or higher, which covers every K-line fragment.
        return mTabHost.getCurrentTab() >= 2;
    }

    private boolean isMinuteKLineTab(int tabIndex) {
        return tabIndex == mMinuteKLineTabIndex;
    }

    @Override
    public void onTabChanged(int tabIndex) {
        // Selecting the minute-interval tab only opens the popup; the actual switch happens when
        // an option is picked in mPopupClickListener.
        if (isMinuteKLineTab(tabIndex)) {
            showPopupWindow();
        } else {
            doTabChanged(tabIndex);
        }

        if (mIsLandscape) {
            updateTabIcon();
        }
    }

    private void showFragment(int index) {
        // Styles tabs from sGlobalTrendTab rather than from index, so callers set the static value
        // first (doTabChanged) or pass it in (initTabHost); data is pushed last so it reaches the
        // fragment that has just become visible.
        updateTabStatus(sGlobalTrendTab);
        mTabHost.showFragment(index);
        onFragmentActive();
        updateFragmentData();
    }

    private void doTabChanged(int tabIndex) {
        // Written before showFragment, because updateTabStatus reads it.
        sGlobalTrendTab = tabIndex;
        showFragment(tabIndex);
    }

    /**
     * Fragment展示或者activeState设置为true之后进行重置指标和数据
     */
    private void onFragmentActive() {
        // Resets the indexes for the current tab before the fragment is activated; for a K-line
        // fragment, the interval type is then applied, and setMinuteKLineType returns early unless
        // the current tab is the minute-interval tab.
        mIndexHost.resetIndexes(isKLineTab(), mTabHost.getCurrentTab());
        MarketBaseFragment fragment = getCurrentFragment();
        fragment.onActive();
        if (fragment instanceof MarketStockKLineFragment) {
            setMinuteKLineType((MarketStockKLineFragment)fragment);
        }
        updateTabIcon();
    }

    public void onActive() {
        // Another host may have changed the static tab or option; if the visible state still
        // matches, the fragment is only reactivated, otherwise the host switches to the global
        // tab.
        boolean currentTabSelected = mTabHost.getCurrentTab() == sGlobalTrendTab;
        if (isMinuteKLineTab(sGlobalTrendTab)) {
            // On the minute-interval tab, both the tab and the shown option must match the global
            // values.
            boolean minuteOptionSelected = mMinuteOptionIndex == sGlobalMinuteOption;
            if (currentTabSelected && minuteOptionSelected) {
                onFragmentActive();
                return;
            }
        } else {
            if (currentTabSelected) {
                onFragmentActive();
                return;
            }
        }
        doTabChanged(sGlobalTrendTab);
    }

    public void startRefreshData(int reason) {
        //刷新当前Tab的数据
        IUPCommonFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            // Only the visible fragment refreshes.
            currentFragment.startRefreshData(reason);
        }
    }

    public void setActiveState(boolean activeState) {
        // Applies to every fragment, including hidden ones.
        for (MarketBaseFragment tabFragment : mTabFragments) {
            tabFragment.setActiveState(activeState);
        }
    }

    public void setData(UPMarketData data) {
        mData = data;
        // Hidden fragments do not receive this data here; they get it later through showFragment
        // when they become visible.
        mIndexHost.setData(data);
        updateFragmentData();
    }

    @Override
    public MarketBaseFragment getCurrentFragment() {
        return mTabFragments[mTabHost.getCurrentTab()];
    }

    public Bundle getDisplayArguments() {
        Bundle result = new Bundle();
        for (int i = 0; i < mTabFragments.length; i++) {
            Bundle bundle = mTabFragments[i].getDisplayArguments();
            if (bundle != null) {
                // Each fragment's state is saved under "key_" plus its index, for example "key_3";
                // fragments that return null are left out.
                result.putBundle("key_" + i, bundle);
            }
        }
        return result;
    }

    public void setDisplayArguments(Bundle args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < mTabFragments.length; i++) {
            // A fragment whose key is missing receives a null bundle.
            mTabFragments[i].setDisplayArguments(args.getBundle("key_" + i));
        }
    }

    public void removeAllFragments() {
        mTabHost.removeAllFragments();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_stock_scene_znzg) {
            MarketRouteUtil.gotoStockZnzg(mContext, mData);
        } else if (v.getId() == R.id.up_market_stock_scene_gjyc) {
            MarketRouteUtil.gotoStockGjyc(mContext, mData);
        } else if (v.getId() == R.id.up_market_stock_scene_znkx) {
            MarketRouteUtil.gotoStockZnkx(mContext, mData);
        } else if (v.getId() == R.id.up_market_stock_scene_zncm) {
            MarketRouteUtil.gotoStockZncm(mContext, mData);
        } else if (v.getId() == R.id.up_market_shader_view) {
            dismissPopupWindow();
        } else if (v.getId() == R.id.up_market_stock_chip_icon) {
            // Only flips the shared static flag; no view is redrawn here.
            MarketStockKLineFragment.sIsShowChipView = !MarketStockKLineFragment.sIsShowChipView;
        } else if (v.getId() == R.id.up_market_stock_l2_icon) {
            showL2PopupWindow();
        } else if (v.getId() == R.id.up_market_stock_l2_pop_layout) {
            dismissL2PopupWindow();
        } else if (v.getId() == R.id.up_market_stock_handicap_detail_item) {
            dismissL2PopupWindow();
            // Handicap detail calls setContentView(true, 0) on the tab-0 minute fragment.
            setContentView(true, 0);
        } else if (v.getId() == R.id.up_market_stock_thousand_persp_item) {
            dismissL2PopupWindow();
            setL2ContentView(1);
        } else if (v.getId() == R.id.up_market_stock_vol_price_distribute_item) {
            dismissL2PopupWindow();
            setL2ContentView(2);
        }
    }

    // 弹出L2相关选项
    private void showL2PopupWindow() {
        // Any L2 popup that is still open is dismissed first, so at most one is shown.
        dismissL2PopupWindow();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_l2_pop_view, null);
        LinearLayout thousandPerspItem = contentView.findViewById(R.id.up_market_stock_thousand_persp_item);
        contentView.findViewById(R.id.up_market_stock_vol_price_distribute_item).setOnClickListener(this);
        contentView.findViewById(R.id.up_market_stock_handicap_detail_item).setOnClickListener(this);
        contentView.findViewById(R.id.up_market_stock_l2_pop_layout).setOnClickListener(this);
        thousandPerspItem.setOnClickListener(this);
        // The thousand_persp item is shown only when quote data exists and its setCode is 0.
        if (mData != null && mData.setCode == 0) {
            thousandPerspItem.setVisibility(View.VISIBLE);
        } else {
            thousandPerspItem.setVisibility(View.GONE);
        }
        mL2PopupWindow = new UPPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mL2PopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mL2PopupWindow.setOutsideTouchable(true);
        mL2PopupWindow.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        // Casting the context requires the host's context to be an Activity.
        mL2PopupWindow.show((Activity) mContext);
    }

    /**
     * 设置content_view 可见与不可见
     * isVisible = true 可见；false 不可见
     */
    private void setContentView(boolean isVisible, int index) {
        ((MarketStockMinuteFragment) mTabFragments[0]).setContentView(isVisible, index);
    }

    //设置千档盘口，成交分布走的权限逻辑
    private void setL2ContentView(int index) {
        // A user who is not logged in is sent to login and nothing else changes; a logged-in user
        // without L2 privilege gets no change.
        if (UPUserManager.getUser(mContext) == null) {
            UPRouterUtil.gotoUserLoginActivity(mContext);
            return;
        }
        if (UPUserPrivilegeUtil.isL2(mContext)) {
            // The index here is 1 or 2, as passed from onClick.
            setContentView(false, index);
        }
    }

    private void dismissL2PopupWindow() {
        if (mL2PopupWindow != null && mL2PopupWindow.isShowing()) {
            mL2PopupWindow.dismiss();
            // Cleared after dismissing, so the next show creates a fresh window.
            mL2PopupWindow = null;
        }
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.up_market_stock_minute_popup_view, null);
        contentView.findViewById(R.id.up_market_shader_view).setOnClickListener(this);
        TextView[] popupItems = new TextView[] {
                (TextView)contentView.findViewById(R.id.up_market_title_1),
                (TextView)contentView.findViewById(R.id.up_market_title_2),
                (TextView)contentView.findViewById(R.id.up_market_title_3),
                (TextView)contentView.findViewById(R.id.up_market_title_4),
                (TextView)contentView.findViewById(R.id.up_market_title_5)};
        // Expects mMinuteOptions to have at least five entries; each item's index is stored as its
        // tag, and mPopupClickListener reads it back.
        for (int i = 0; i < 5; i++) {
            popupItems[i].setTag(i);
            popupItems[i].setText(mMinuteOptions[i]);
            popupItems[i].setOnClickListener(mPopupClickListener);
            // When mMinuteOptionIndex is -1, no item is marked as selected.
            if (i == mMinuteOptionIndex) {
                popupItems[i].setSelected(true);
            }
        }
        View minuteKLineTab = getMinuteKLineTab();
        int[] outLocation = new int[2];
        minuteKLineTab.getLocationInWindow(outLocation);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.up_market_content_view).getLayoutParams();
        // Places the content so the tab's center sits two thirds of the way across it; for
        // example, a tab at x = 600 that is 120 wide, with content 300 wide, gives a margin of 600
        // + 60 - 200 = 460.
        layoutParams.leftMargin = outLocation[0] + minuteKLineTab.getWidth() / 2 - layoutParams.width * 2 / 3;
        mPopupWindow = new UPPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        // The popup is anchored below the minute-interval tab.
        mPopupWindow.showAsDropDown(minuteKLineTab);
    }

    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * 更新tab的数据
     */
    private void updateFragmentData() {
        MarketBaseFragment fragment = getCurrentFragment();
        if (fragment instanceof MarketStockMinuteFragment) {
            ((MarketStockMinuteFragment) fragment).setData(mData);
        } else if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).setData(mData);
        }
    }

    /**
     * 更新tab页签的状态
     * @param tabIndex tab序号
     */
    private void updateTabStatus(int tabIndex) {
        int normalSize = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_tab_title_size);
        int selectSize = mContext.getResources().getDimensionPixelSize(R.dimen.up_market_stock_trend_tab_title_selected_size);
        for (int i = 0; i < mTabHost.getTabCount(); i++) {
            View tab = mTabHost.getTab(i);
            TextView titleView = tab.findViewById(R.id.up_market_tab_title);
            View indicator = tab.findViewById(R.id.up_market_tab_indicator);
            // The selected tab gets the larger bold title and a visible indicator; all other tabs
            // are reset to normal.
            if (i == tabIndex) {
                titleView.setSelected(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectSize);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                indicator.setVisibility(View.VISIBLE);
            } else {
                titleView.setSelected(false);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
                titleView.setTypeface(Typeface.DEFAULT);
                indicator.setVisibility(View.GONE);
            }
        }
        // The minute tab shows the chosen option's text only while it is selected; otherwise it
        // goes back to its default title and mMinuteOptionIndex becomes -1.
        setMinuteKLineTabTitle(isMinuteKLineTab(tabIndex) ? sGlobalMinuteOption : -1);
    }

    /**
     * 设置分钟Tab的标题
     * @param option    分钟的option
     */
    private void setMinuteKLineTabTitle(int option) {
        mMinuteOptionIndex = option;
        View tab = getMinuteKLineTab();
        TextView titleView = tab.findViewById(R.id.up_market_tab_title);
        // A negative option restores the default title from mTabTitles.
        titleView.setText(option < 0 ? mTabTitles[mMinuteKLineTabIndex] : mMinuteOptions[option]);
    }

    /**
     * 根据选择不同的分钟数据，设置K线的数据
     * @param klineFragment K线的fragment
     */
    private void setMinuteKLineType(final MarketStockKLineFragment klineFragment) {
        // Type changes apply only to the minute-interval tab; other K-line fragments keep the type
        // they were created with.
        if (!isMinuteKLineTab(mTabHost.getCurrentTab())) {
            return;
        }
        // Options 1 to 4 map to types 5 to 8; option 0 or -1 falls through to type 4.
        if (mMinuteOptionIndex == 1){
            klineFragment.setType(5);
        } else if (mMinuteOptionIndex == 2){
            klineFragment.setType(6);
        } else if (mMinuteOptionIndex == 3){
            klineFragment.setType(7);
        } else if (mMinuteOptionIndex == 4){
            klineFragment.setType(8);
        } else {
            klineFragment.setType(4);
        }

    }

    private View.OnClickListener mPopupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stored in the static field so other hosts, and later calls to onActive, see the
            // choice.
            sGlobalMinuteOption = (int)v.getTag();
            dismissPopupWindow();
            setMinuteKLineTabTitle(sGlobalMinuteOption);
            // Already on the minute tab: the new type and data are applied in place; otherwise
            // doTabChanged switches to the tab, and showFragment then applies the type.
            if (isMinuteKLineTab(mTabHost.getCurrentTab())) {
                onFragmentActive();
                updateFragmentData();
            } else {
                doTabChanged(mMinuteKLineTabIndex);
            }
        }
    };

    public void onIndexSettingChanged(boolean isSettingTab) {
        // Only a change made on the settings tab resets the index host; every fragment is notified
        // either way.
        if (isSettingTab) {
            mIndexHost.onIndexSettingChanged(isKLineTab(), mTabHost.getCurrentTab());
        }
        onIndexSettingChanged();
    }

    //更新横屏下L2和筹码图标的状态
    private void updateTabIcon() {
        // Null icons mean portrait, or an initView that never ran in landscape.
        if (l2Icon == null || chipIcon == null) {
            return;
        }
        // Only landscape quotes whose category passes isHSA reach the first branch; there, tab 0
        // hides the chip icon, leaves the L2 icon as it is and calls setContentView with the
        // minute fragment's showContentIndex. Every other case hides both icons.
        if (mIsLandscape && mData != null && UPMarketCategoryUtil.isHSA(mData.category)) {
            if (isRTMinuteTab()) {
                chipIcon.setVisibility(View.GONE);
                setContentView(false, MarketStockMinuteFragment.showContentIndex);
            } else if (isDayKLineTab()) {
                l2Icon.setVisibility(View.GONE);
                chipIcon.setVisibility(View.GONE);
            } else {
                l2Icon.setVisibility(View.GONE);
                chipIcon.setVisibility(View.GONE);
            }
        } else {
            l2Icon.setVisibility(View.GONE);
            chipIcon.setVisibility(View.GONE);
        }
    }

    // 走势图的回调
    private TrendCallback mTrendCallback = new TrendCallback() {

        @Override
        public void updateTrendLongClickView(UPMarketUIIndexBaseRender.LongClickItemData longClickItemData) {
            // The data goes to the long-click view and also, through updateTrendLongClickData, to
            // the current K-line fragment.
            if (mTrendLongClickView != null) {
                mTrendLongClickView.setData(longClickItemData);
                updateTrendLongClickData(longClickItemData);
            }
        }

        @Override
        public void onSwitchLandPort() {
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
        }

        @Override
        public void onCrossStateChanged(boolean showCross) {
            if (mTrendLongClickView != null) {
                // The long-click view is shown only while the cross cursor is active.
                mTrendLongClickView.setVisibility(showCross ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public void onClickMainGraph() {
            // A tap on the main graph switches the main index with argument 0.
            mIndexHost.switchIndex(true, 0);
        }

        @Override
        public void onClickViceGraph(int gCurrentParentPhase) {
            // A tap on the sub graph passes its phase on to the index host as the index.
            mIndexHost.switchIndex(false, gCurrentParentPhase);
        }

        @Override
        public void onClickIndexName(boolean isMainGraph, int index) {
            mIndexHost.switchIndex(isMainGraph, index);
        }

        @Override
        public void onClickIndexSetting(boolean isMainGraph, int index) {
            mIndexHost.openIndexSetting(isMainGraph, index, mIsLandscape);
        }

        @Override
        public void onClickLockView(int stockState) {
            if (MarketIndexUtil.isL2Index(stockState)) {
            } else if (MarketIndexUtil.isVipIndex(stockState)) {
            } else if (MarketIndexUtil.isCjddIndex(stockState)) {
            }
        }

        @Override
        public Bitmap onGetLockTypeViewIcon(int stockState) {
            // No lock icon bitmap is supplied.
            return null;
        }

        @Override
        public UPMarketData getKLineMaskData() {
            return mKLineMaskData;
        }

        @Override
        public void setKLineMaskData(UPMarketData maskData) {
            mKLineMaskData = maskData;
        }
    };

    /**
     * Implemented by the owner so that orientation switch requests from the charts can be passed
     * up.
     */
    public interface Callback {
        void onSwitchLandPort();
    }

    /**
     * Adds mask data access on top of the chart view callback, so K-line fragments can share mask
     * data through the host.
     */
    public interface TrendCallback extends UPMarketUIStockTrendView.Callback {

        void setKLineMaskData(UPMarketData maskData);
        UPMarketData getKLineMaskData();
    }

    @Override
    public void onIndexSettingChanged() {
        // Every minute and K-line fragment is notified, not only the visible one.
        for(MarketBaseFragment fragment : mTabFragments) {
            if (fragment instanceof MarketStockMinuteFragment) {
                ((MarketStockMinuteFragment)fragment).onIndexSettingChanged();
            } else if (fragment instanceof MarketStockKLineFragment) {
                ((MarketStockKLineFragment)fragment).onIndexSettingChanged();
            }
        }
    }

    //更新K线fragment的长按数据
    private void updateTrendLongClickData(UPMarketUIIndexBaseRender.LongClickItemData longClickItemData) {
        MarketBaseFragment fragment = getCurrentFragment();
        // Long-click data goes only to a visible K-line fragment; minute fragments ignore it.
        if (fragment instanceof MarketStockKLineFragment) {
            ((MarketStockKLineFragment) fragment).updateTrendLongClickData(longClickItemData);
        }
    }
}
