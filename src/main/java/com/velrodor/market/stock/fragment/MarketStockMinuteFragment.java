/*
 * Shows the intraday trend chart of one security, over one day or several, inside a quote detail
 * page, with an optional overlay security and DDE and index sub-charts. For one-day charts it can
 * also show a side panel: a trade host view, or in landscape one of two child fragments.
 * UPMarketMonitorAgent subscriptions, keyed by integer tags, feed lists kept in fields.
 * Incremental responses are merged into these lists and pushed to the trend view, and initRender
 * rebuilds the renderers and replays the cached lists. setData from the host drives quote updates,
 * and a category or trade status change rebuilds the chart and restarts the monitors, deferred
 * through flags to onActive while hidden. Chart callbacks are forwarded to the side fragments and
 * reposition the overlay buttons.
 */
package com.velrodor.market.stock.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.market.UPStockPick;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.stock.host.MarketStockTradeHost;
import com.velrodor.market.utils.MarketAuctionUtil;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.util.List;

/**
 * 行情详情的分时界面
 */
public class MarketStockMinuteFragment extends MarketBaseFragment implements View.OnClickListener, MarketStockMaskChooseDialog.OnItemSelectedListener, UPMarketUIStockTrendView.DisplayChangeListener, UPMarketUIStockTrendView.SizeChangeListener {
    /**
     * Monitor tags. The minute, DDE and mask tags go to mMonitor, and the index tags go to
     * mSlowMonitor through stopRefreshIndexData. They stay distinct so that each stop call ends
     * only its own subscription.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    private static final int TAG_MASK_MINUTE = 7;
    /**
     * Slot i holds the tag for vice index position i. It has the same four entries as
     * mViceIndexIds, which setViceIndex uses as the bound, so the two arrays must keep the same
     * length.
     */
    private static final int[] TAG_VICE_INDEX = new int[] {3, 4, 5, 6};
    /**
     * Static, so the expanded or collapsed choice for the side panel is shared by every instance
     * in the process and survives switching to another chart.
     */
    private static boolean sGlobalTradeShow = true;
    /**
     * Also static and shared. It holds one of the SHOW_* values and is read by setContentView,
     * onActive and setActiveState.
     */
    public static int showContentIndex; //  0 L2盘口详情 ； 1 L2千档透视  2 L2量价分布

    public static final int SHOW_TRADE_HOST = 0;
    public static final int SHOW_THOUSAND_PERSP = 1;
    public static final int SHOW_VOL_PRICE = 2;

    /**
     * Set once in onCreate. It gates the two L2 side fragments and chooses the operate button
     * background.
     */
    private boolean mIsLandscape;
    private int mMainIndexId = 1;
    /**
     * Only the first mViceNum entries are used. initRender reads mViceIndexIds[i] for i below
     * mViceNum, so mViceNum must never exceed 4.
     */
    private final int[] mViceIndexIds = new int[] {
            101, 115, 101, 101
    };
    private int mViceNum = 2;
    private MarketStockTradeHost mTradeHost;
    UPMarketUIStockTrendView mTrendView;
    private MarketStockMaskChooseDialog mChooseDialog;
    private MarketThousandPerspFragment mThousandFragment; //千档透视Fragment
    private MarketVolPriceDistributeFragment mVolPriceDisFragment; //量价分布Fragment
    private FrameLayout mThousandFrameLayout; //装载千档透视的布局
    private FrameLayout mVolPriceFrameLayout; //装载量价分布的布局

    private View mContentView;
    private ImageView mExpandView;
    private View mExpandContentView;
    private View mOperateView;
    private View mMaskAddView;
    private TextView mMaskStockView;
    private TextView mL2MapName;

    /**
     * Index id to latest index series, filled by IndexDataCallback and replayed by initRender
     * after a renderer rebuild. A missing key yields null.
     */
    SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    /**
     * 1 enables the side panel, the overlay and the L2 panes. Larger values also set how many days
     * the first minute request asks for.
     */
    private int mDayNum = 1;
    private UPMarketMonitorAgent mMonitor;
    /**
     * The 30000 passed here applies to the index subscriptions only. Minute, mask and DDE data use
     * mMonitor.
     */
    private UPMarketMonitorAgent mSlowMonitor;
    /**
     * One entry per day, with the last entry being the latest day. null means nothing is loaded
     * yet, which makes the next request fetch from the start.
     */
    private List<UPMarketMinuteData> mMinuteDataList;
    private List<UPMarketDDEData> mDDEDataList;
    private List<UPMarketMinuteData> mMaskMinuteDataList;
    private UPMarketData mMaskData;
    /**
     * Set when a category or trade status change arrives while hidden. Unlike
     * mIndexSettingChanged, onActive also restarts every monitor for it.
     */
    private boolean mSettingChanged = false;
    /**
     * Set when DDE data arrives before any minute data. getDDESize depends on the minute list, so
     * the DDE push is replayed on the next minute response.
     */
    private boolean mIsInitDDEFailed;
    private boolean mStockAuction = false; // 个股集合竞价分时
    private boolean mMarketAuction = false; //是否在集合竞价时间内
    private UPMarketUIStockTrendView.Callback mCallback;

    private boolean mIndexSettingChanged; //指标设置是否发生过变化，子页面处于非活跃状态时不会更新数据，指标有变化时只设置一个标记，等界面活跃时在更新

    /**
     * Last price range reported by the chart, handed to a side fragment when it becomes the shown
     * pane.
     */
    private double mMaxValue;
    private double mMinValue;


    /**
     * 创建个股分时界面实例
     *
     * @param dayNum 分时的天数，比如1表示1日分时，5表示五日分时
     * @return 个股分时界面实例
     */
    public static MarketStockMinuteFragment newInstance(int dayNum, UPMarketUIStockTrendView.Callback callback) {
        // dayNum and callback are stored in fields only, not in an arguments Bundle.
        MarketStockMinuteFragment fragment = new MarketStockMinuteFragment();
        fragment.mDayNum = dayNum;
        fragment.mCallback = callback;
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_minute_fragment;
    }

    @Override
    public void initView(View contentView) {
        // Every stopRefresh* method dereferences these monitors without a null check, so initView
        // must run before any stop call.
        mMonitor = new UPMarketMonitorAgent(getContext());
        mSlowMonitor = new UPMarketMonitorAgent(getContext(), 30000);

        mTrendView = contentView.findViewById(R.id.up_market_stock_minute_view);
        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);

        mExpandContentView = contentView.findViewById(R.id.up_market_stock_trade_expand_content);
        mExpandContentView.setOnClickListener(this);
        mExpandView = contentView.findViewById(R.id.up_market_stock_trade_expand_view);
        mOperateView = contentView.findViewById(R.id.up_market_minute_operate_view);
        // mIsLandscape is already set here because onCreate runs before the view is built.
        mOperateView.setBackgroundResource(mIsLandscape
                ? R.drawable.up_market_kline_portrait
                : R.drawable.up_market_kline_landscape);

        mOperateView.setOnClickListener(this);

        mL2MapName = contentView.findViewById(R.id.up_market_stock_minute_l2_map_name);
        mMaskAddView = contentView.findViewById(R.id.up_market_stock_minute_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = contentView.findViewById(R.id.up_market_stock_minute_mask_stock);
        mMaskStockView.setOnClickListener(this);
        // Passes any overlay selection that setDisplayArguments stored before the dialog existed.
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        mChooseDialog.setSelectedData(mMaskData);

        mContentView = contentView.findViewById(R.id.up_market_stock_trade_content);
        // The side panel container is only kept for one-day charts.
        mContentView.setVisibility(mDayNum == 1 ? View.VISIBLE : View.GONE);

        mThousandFrameLayout = contentView.findViewById(R.id.up_market_stock_thousand_persp_fragment);
        mVolPriceFrameLayout = contentView.findViewById(R.id.up_market_stock_vol_price_distribute_fragment);

        // mData may still be null at this point, in which case initRender returns without building
        // renderers.
        initRender(mData);
    }

    @Override
    public void initWithData(View contentView, @NonNull UPMarketData data) {
        // Order matters. initRender must create the main render before setMaskViewVisible can set
        // its title disable length. On the first pass initRender sees the overlay button not yet
        // visible, so it skips that step.
        initRender(data);
        initContentView(contentView, data);
        setMaskViewVisible(data);
    }

    /**
     * 是否显示盘口详情: 仅1日分时且为支持的品种
     */
    private boolean canShowTradeHost(UPMarketData data) {
        // True only for a one-day chart with data whose category is in the HS A/B group or is one
        // of the listed category values.
        if (mDayNum == 1 && data != null) {
            return UPStockUtil.isHSABGroup(data.category)
                    || data.category == 17
                    || data.category == 9
                    || data.category == 13
                    || data.category == 14
                    || data.category == 16;
        } else {
            return false;
        }
    }

    private boolean canShowThousandPersp(UPMarketData data) {
        // Requires landscape, a one-day chart, the L2 privilege and an HS A group category.
        // canShowVolPriceDistribute uses the same conditions.
        return mIsLandscape && mDayNum == 1 && UPUserPrivilegeUtil.isL2(getContext()) &&
                (data != null && UPStockUtil.isHSAGroup(data.category));
    }

    private boolean canShowVolPriceDistribute(UPMarketData data) {
        return mIsLandscape && mDayNum == 1 && UPUserPrivilegeUtil.isL2(getContext()) &&
        (data != null && UPStockUtil.isHSAGroup(data.category));
    }

    private void setThousandLayoutVisible(boolean isVisible) {
        // The layouts exist only after initView, so calls made earlier are ignored.
        if(mThousandFrameLayout != null) {
            mThousandFrameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void setVolPriceLayoutVisible(boolean isVisible) {
        if(mVolPriceFrameLayout != null) {
            mVolPriceFrameLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 初始化盘口详情
     * sGlobalTradeShow 全局控制是否显示盘口详情
     */
    private void initContentView(View contentView, @NonNull UPMarketData data) {
        // Checks the field mData rather than the data argument. Multi-day charts never get a side
        // panel.
        if (mDayNum > 1 || mData == null) {
            return;
        }
        // The trade host is created at most once. Later calls reach the else branch, but
        // setContentView at the end recomputes both visibilities from the canShow* checks.
        if (mTradeHost == null && canShowTradeHost(data)) {
            mTradeHost = new MarketStockTradeHost(this);
            mTradeHost.initView(contentView, data.setCode);
            // The active state is passed before the data so the host starts in the page's current
            // state.
            mTradeHost.setActiveState(mIsActiveState);
            mTradeHost.setData(data);

            setExpandContentViewVisible(true);
            setContentViewVisible(sGlobalTradeShow);
        } else {
            setContentViewVisible(false);
            setExpandContentViewVisible(false);
        }

        //初始化千档透视Fragment
        if(mThousandFragment == null && canShowThousandPersp(data)) {
            mThousandFragment = new MarketThousandPerspFragment();
            mThousandFragment.setData(data);
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.up_market_stock_thousand_persp_fragment, mThousandFragment);
            transaction.commitAllowingStateLoss();
        }

        //初始化量价分布Fragment
        if(mVolPriceDisFragment == null && canShowVolPriceDistribute(data)) {
            mVolPriceDisFragment = new MarketVolPriceDistributeFragment();
            mVolPriceDisFragment.setData(data);
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.up_market_stock_vol_price_distribute_fragment, mVolPriceDisFragment);
            transaction.commitAllowingStateLoss();
        }

        // Re-applies the stored pane choice. Its last step sets the expand and content visibility,
        // overriding the branch above.
        setContentView(false, showContentIndex);
    }

    private void initRender(@NonNull UPMarketData data) {
        // Returns before the view exists, after detach, or without data, so callers may call it at
        // any time.
        if (mTrendView == null || getContext() == null || data == null) {
            return;
        }
        Context context = getContext();
        // The number of vice charts comes from configuration. For multi-day charts with category
        // 18 it is forced to 1.
        mViceNum = MarketConfig.getViceIndexNum(context, false);

        if (mDayNum > 1 && data.category == 18) {
            mViceNum = 1;
        }

        // The main chart always uses render slot 0.
        UPMarketUIIndexBaseRender mainRender = MarketIndexUtil.createRender(getContext(), mTrendView, 0, mMainIndexId, false);
        // Blocks and category 18 do not draw the average price line.
        if (UPMarketCategoryUtil.isBlock(data.category) || data.category == 18) {
            mainRender.removeFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_AVG_PRICE_LINE);
        }
        if (MarketIndexUtil.isIndexLocked(getContext(), mMainIndexId)) {
            mainRender.addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_LOCK_VIEW);
        }
        if (mStockAuction) {
            mainRender.addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_AUCTION);
        }
        // Sized by mViceNum, which is why mViceNum must not exceed the four entries of
        // mViceIndexIds.
        UPMarketUIIndexBaseRender[] viceRender = new UPMarketUIIndexBaseRender[mViceNum];
        for (int i = 0; i < mViceNum; i++) {
            viceRender[i] = MarketIndexUtil.createRender(getContext(), mTrendView, i, mViceIndexIds[i], false);
            if (MarketIndexUtil.isIndexLocked(getContext(), mViceIndexIds[i])) {
                viceRender[i].addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_LOCK_VIEW);
            }
            if (mStockAuction) {
                viceRender[i].addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_AUCTION);
            }
        }
        mTrendView.setRender(mainRender, viceRender);

        // Replays every cached list, any of which may be null, into the new renderers. Without
        // this the chart would stay blank after a rebuild until the next push.
        mTrendView.setData(data);
        MarketDataUtil.setMinuteData(mTrendView, mDayNum, mMinuteDataList, mStockAuction);
        mTrendView.setMinuteData(mDayNum, mMinuteDataList);
        mTrendView.setMaskMinuteData(mMaskMinuteDataList);
        // DDE data is only set when one of the active vice indexes uses it.
        if (MarketIndexUtil.isUsedDDEData(mViceIndexIds, mViceNum)) {
            mTrendView.setDDEData(mDDEDataList, getDDESize());
        }
        if (MarketIndexUtil.isUsedIndexData(mMainIndexId)) {
            // The index series comes from mIndexDataMap. It is null if no response has arrived for
            // that id.
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            if (MarketIndexUtil.isUsedIndexData(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }

        // The renderers are new, so the title space reserved for the overlay button must be
        // applied again whenever the button is shown.
        if(mMaskAddView.getVisibility() == View.VISIBLE) {
            mainRender.setTitleDisableLength(getResources().getDimensionPixelSize(R.dimen.up_market_stock_minute_title_disable_length));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is read once per creation and is not updated later in this fragment.
        mIsLandscape = MarketStockUtil.isLandscape(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any crosshair left from before the fragment was stopped.
        mTrendView.setCrossState(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the chart's cached bitmap while stopped. mTrendView must already exist here.
        mTrendView.recycleCachedBitmap();
    }

    public void setMainIndex(int index) {
        // When the id is unchanged, or data is missing, the id is only stored and takes effect at
        // the next initRender.
        boolean isChanged = mMainIndexId != index;
        mMainIndexId = index;
        if (isChanged && mData != null) {
            initRender(mData);
            startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        }
    }

    public void setViceIndex(int location, int index) {
        // Locations at or past the array length are ignored.
        if (location >= mViceIndexIds.length) {
            return;
        }
        boolean isChanged = mViceIndexIds[location] != index;
        mViceIndexIds[location] = index;
        if (isChanged && mData != null) {
            initRender(mData);
            // The DDE subscription is restarted too, because the new vice index may start or stop
            // needing DDE data; startRefreshDDEData stops it when it is no longer needed.
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[location], index);
        }
    }

    public void onIndexSettingChanged() {
        // While hidden, the change is only flagged and onActive applies it.
        if (isVisibleToUser()) {
            doIndexSettingChange();
        } else {
            mIndexSettingChanged = true;
        }
    }

    /**
     * Recomputes the vice count and auction mode, then rebuilds the renderers. It does not restart
     * monitors; the callers that need that follow it with stopRefreshData and startRefreshData.
     */
    private void doIndexSettingChange() {
        Context context = getContext();
        mViceNum = MarketConfig.getViceIndexNum(context, false);
        if (mDayNum > 1 && mData != null && mData.category == 18) {
            mViceNum = 1;
        }
        // Reads mMarketAuction, so setData updates that field before calling this method.
        final boolean isStockAuction = MarketAuctionUtil.isStockAuction(context, mData, mDayNum, mMarketAuction);
        if(mStockAuction != isStockAuction) {
            mStockAuction = isStockAuction;
            // Drops the cached series when the auction mode flips. A null list gives getStartNo 0
            // and getWantNum mDayNum, so the next request refetches all days instead of appending
            // to data fetched under the other mode.
            mMinuteDataList = null;
            mMaskMinuteDataList = null;
        }
        initRender(mData);
    }

    @Override
    public void startRefreshData(int dayNum) {
        // Each start method returns early while the page is hidden or data is missing. The vice
        // loop covers only the first mViceNum slots.
        startRefreshMinuteData();
        startRefreshMaskMinuteData();
        startRefreshDDEData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshMinuteData();
        // false keeps the overlay selection, so startRefreshData resumes the same overlay.
        stopRefreshMaskMinuteData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        for (int i = 0; i < mViceNum; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
    }

    @Override
    public void setActiveState(boolean state) {
        super.setActiveState(state);
        if(mTradeHost != null) {
            // The trade host counts as active only when the page is active and the trade host is
            // the selected pane. The child fragments follow the page state directly.
            mTradeHost.setActiveState(state && showContentIndex == SHOW_TRADE_HOST);
        }
        if(mThousandFragment != null) {
            mThousandFragment.setActiveState(state);
        }
        if(mVolPriceDisFragment != null) {
            mVolPriceDisFragment.setActiveState(state);
        }
    }

    @Override
    public void setData(UPMarketData data) {
        // These are captured before super.setData replaces mData. isDataArrived is true only for
        // the first non-null data.
        final boolean isDataArrived = mData == null && data != null;
        final int lastCategory = mData != null ? mData.category : 0;
        final int lastTradeStatus = mData == null ? 0 : mData.tradeStatus;
        super.setData(data);

        // A change in category or trade status can switch auction mode, so the renders and all
        // monitors are rebuilt. When hidden, this only sets mSettingChanged and onActive rebuilds.
        if (data != null && (lastCategory != data.category || lastTradeStatus != data.tradeStatus)) {
            // Computed before doIndexSettingChange, which reads it to decide the auction mode.
            mMarketAuction = MarketAuctionUtil.isMarketAuction(data.tradeStatus);

            if (isVisibleToUser()) {
                doIndexSettingChange();
                stopRefreshData();
                startRefreshData(0);
            } else {
                mSettingChanged = true;
            }
        }

        if (mTradeHost != null) {
            mTradeHost.setData(data);
        }

        if (isVisibleToUser()) {
            // Folds the latest quote into the cached minute series. The result replaces the cache
            // only when it is non-empty.
            List<UPMarketMinuteData> tempData = MarketDataUtil.updateMinuteDataByStockHq(mMinuteDataList, data, mDayNum);
            if (tempData != null && !tempData.isEmpty()) {
                mMinuteDataList = tempData;
                MarketDataUtil.setMinuteData(mTrendView, mDayNum, mMinuteDataList, mStockAuction);
            }
        }
        if (mTrendView != null) {
            mTrendView.setData(data);
        }

        // Earlier start calls returned early because mData was null, so the monitors are started
        // again once the first data arrives.
        if (isDataArrived && isVisibleToUser()) {
            stopRefreshData();
            startRefreshData(0);
        }
    }

    @Override
    public Bundle getDisplayArguments() {
        // Only the overlay security is saved, under the same key that setDisplayArguments reads.
        Bundle arguments = new Bundle();
        if (mMaskData != null) {
            arguments.putParcelable("mask_data", mMaskData);
        }
        return arguments;
    }

    @Override
    public void setDisplayArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        UPMarketData data = bundle.getParcelable("mask_data");
        // Once the view exists, the selection goes through onItemSelected, which starts the
        // overlay monitor. Before that, it is only stored, and initView hands it to the dialog.
        if (mChooseDialog != null) {
            mChooseDialog.setSelectedData(data);
            onItemSelected(data);
        } else {
            mMaskData = data;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_stock_trade_expand_content) {
            // Toggles based on the current content visibility and stores the result in the shared
            // static flag.
            sGlobalTradeShow = !contentViewIsVisible();
            setContentViewVisible(sGlobalTradeShow);
            mTrendView.setCrossState(false);
        } else if (v.getId() == R.id.up_market_stock_minute_mask_add_btn) {
            // Loads the block list for the current security, if the dialog needs it, before
            // showing the dialog.
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == R.id.up_market_stock_minute_mask_stock) {
            // Tapping the overlay name removes the overlay entirely.
            stopRefreshMaskMinuteData(true);
        } else if (v.getId() == R.id.up_market_minute_operate_view) {
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
            // Resets the shared pane choice so the chart opened in the other orientation starts on
            // the trade host.
            showContentIndex = SHOW_TRADE_HOST;
        }
    }

    @Override
    public void onItemSelected(UPMarketData item) {
        // Selecting the security already overlaid does nothing.
        if (UPStockUtil.isSameStock(mMaskData, item)) {
            return;
        }
        mMaskData = item;
        // Clearing the list makes the new request fetch the full series for the new security.
        mMaskMinuteDataList = null;
        if (item != null) {
            mTrendView.setMaskMinuteData(null);
            startRefreshMaskMinuteData();
        } else {
            stopRefreshMaskMinuteData(true);
        }
    }

    @Override
    public void onSearchClicked() {
        // Request code 100 is matched in onActivityResult. The filter string is passed through
        // unchanged.
        UPStockPick.pick().withFilter("setcode=0 or setcode=1").start(getContext(), this, 100);
    }

    @Override
    public void onMaxMinChanged(double maxValue, double minValue) {
        // Cached so a side fragment shown later can be given the current range in setContentView.
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
        if(mThousandFragment != null) {
            mThousandFragment.onMaxMinChanged(maxValue, minValue);
        }
        if(mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMaxMinChanged(maxValue, minValue);
        }
    }

    @Override
    public void onMainGraphChanged(Rect mainRect) {
        // 1 盘口详情、
        if (mExpandContentView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mExpandContentView.getLayoutParams();
            marginLayoutParams.topMargin = mainRect.bottom
                    - mainRect.height() / 2
                    - getResources().getDimensionPixelSize(R.dimen.up_market_stock_trade_expand_view_height) / 2;
            mExpandContentView.requestLayout();
        }

        // 2 横竖屏切换按钮
        if (mOperateView != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mOperateView.getLayoutParams();
            // Places the orientation button so its bottom edge sits the margin dimension above the
            // bottom of the main graph.
            marginLayoutParams.topMargin = mainRect.bottom
                    -getResources().getDimensionPixelSize(R.dimen.up_market_kline_expand_view_margin_bottom)
                    -getResources().getDimensionPixelSize(R.dimen.up_market_kline_expand_view_height);
            mOperateView.requestLayout();
        }

        // 3 千档透视
        if(mThousandFragment != null) {
            mThousandFragment.onMainGraphChanged(mainRect);
        }

        if(mVolPriceDisFragment != null) {
            mVolPriceDisFragment.onMainGraphChanged(mainRect);
        }
    }

    @Override
    public void onCrossStateChanged(boolean isCrossing) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked security is used. The dialog is dismissed whenever the list is
        // non-empty, even if that first entry is null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<UPMarketData> results = UPStockPick.getResult(data);
            if(results != null && !results.isEmpty()) {
                UPMarketData result = results.get(0);
                if(result != null) {
                    mChooseDialog.setSelectedData(result);
                    onItemSelected(result);
                }
                mChooseDialog.dismiss();
            }
        }
    }

    public void setContentView(boolean resetShowContentIndex, int showIndex) {
        // resetShowContentIndex matters only in this branch; the other two branches always store
        // their index. If the trade host is not allowed, the pane label is cleared.
        if(showIndex == SHOW_TRADE_HOST) {
            if (canShowTradeHost(mData)) {
                if (resetShowContentIndex) {
                    showContentIndex = SHOW_TRADE_HOST;
                }
                setVolPriceLayoutVisible(false);
                setThousandLayoutVisible(false);
                // The hidden child fragments receive the page's active state rather than false.
                if(mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if(mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if (mTradeHost != null){
                    mTradeHost.setTradeHostVisible(true);
                    // The trade host is activated and refreshed through onActive when its pane is
                    // shown.
                    mTradeHost.setActiveState(true);
                    mTradeHost.onActive();
                }

                setL2MapName(R.string.up_market_stock_l2_handicap_detail);
            } else {
                setL2MapName(0);
            }
        } else if(showIndex == SHOW_THOUSAND_PERSP) {
            // If the pane is not allowed, this falls back to the trade host without storing an
            // index. For example, in portrait with showContentIndex 1, the trade host is shown but
            // the index stays 1, so landscape reopens this pane.
            if (canShowThousandPersp(mData)) {
                showContentIndex = SHOW_THOUSAND_PERSP;
                setL2MapName(R.string.up_market_stock_l2_thousand_persp);
                setThousandLayoutVisible(true);
                setVolPriceLayoutVisible(false);
                if(mVolPriceDisFragment != null) {
                    mVolPriceDisFragment.setActiveState(mIsActiveState);
                }
                if(mTradeHost != null) {
                    mTradeHost.setTradeHostVisible(false);
                    mTradeHost.setActiveState(false);
                }
                if(mThousandFragment != null) {
                    //设置千档透视的数据
                    mThousandFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mThousandFragment.startRefreshData(0);
                }

            } else {
                // The recursive call cannot recurse again, because the trade host branch never
                // calls setContentView.
                setContentView(false, SHOW_TRADE_HOST);
            }
        } else if(showIndex == SHOW_VOL_PRICE) {
            if (canShowVolPriceDistribute(mData)) {
                showContentIndex = SHOW_VOL_PRICE;
                setL2MapName(R.string.up_market_stock_l2_vol_price_distribute);
                setVolPriceLayoutVisible(true);
                setThousandLayoutVisible(false);
                if(mThousandFragment != null) {
                    mThousandFragment.setActiveState(mIsActiveState);
                }
                if(mTradeHost != null) {
                    mTradeHost.setTradeHostVisible(false);
                    mTradeHost.setActiveState(false);
                }
                if(mVolPriceDisFragment != null) {
                    //设置量价分布的数据
                    mVolPriceDisFragment.setMaxMinValue(mMaxValue, mMinValue);
                    mVolPriceDisFragment.startRefreshData(0);
                }
            } else {
                setContentView(false, SHOW_TRADE_HOST);
            }
        }


        // Visibility is decided across all three panes, and the collapsed or expanded state comes
        // from the shared flag.
        if (canShowTradeHost(mData) || canShowThousandPersp(mData) || canShowVolPriceDistribute(mData)) {
            setExpandContentViewVisible(true);
            setContentViewVisible(sGlobalTradeShow);
        } else {
            setExpandContentViewVisible(false);
            setContentViewVisible(false);
        }
    }

    private void setL2MapName(int nameId) {
        if (mL2MapName == null) {
            return;
        }
        // 0 clears the label instead of looking up a string.
        mL2MapName.setText(nameId == 0 ? null : mL2MapName.getContext().getString(nameId));
    }

    private void setExpandContentViewVisible(boolean isVisible){
        if (mExpandContentView != null) {
            mExpandContentView.setVisibility(isVisible ? View.VISIBLE: View.GONE);
        }
    }

    private void setContentViewVisible(boolean isVisible) {
        if (mContentView != null) {
            mContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
        if (mExpandView != null) {
            mExpandView.setImageResource(isVisible? R.drawable.up_market_stock_trade_expand_icon : R.drawable.up_market_stock_trade_collapse_icon);
        }
        if (mTrendView != null) {
            // Reserves the panel width as right padding on the chart while the panel is open, so
            // the chart is not drawn under the panel.
            mTrendView.setPaddingRight(isVisible ? getResources().getDimensionPixelSize(R.dimen.up_market_stock_trade_tab_width) : 0);
        }
    }

    public boolean contentViewIsVisible() {
        // Requires initView to have run, since mContentView is not null-checked.
        return mContentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActive() {
        // Re-applies the stored pane first, since the static choice may have changed while this
        // page was inactive.
        setContentView(false, showContentIndex);

        // Applies an index setting change, or a category or trade status change, that was deferred
        // while the page was not visible, then clears its flag. The latter also restarts the
        // monitors, which were started with the old auction mode.
        if (mIndexSettingChanged) {
            doIndexSettingChange();
            mIndexSettingChanged = false;
        }
        if (mSettingChanged) {
            // The flag is cleared before the rebuild and restart.
            mSettingChanged = false;
            doIndexSettingChange();
            stopRefreshData();
            startRefreshData(0);
        }
    }

    private void startRefreshMinuteData() {
        UPMarketParam param;
        // A hidden page does not subscribe; onActive or setData restarts the monitors later.
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        param = new UPMarketParam(mData.setCode, mData.code);
        param.setIncludeAuction(mStockAuction);
        // Incremental request. With 241 cached points for the last day, startNo is 240 and wantNum
        // is 1, so only the latest day is asked for from its last cached point onward.
        param.setStartNo(getStartNo(mMinuteDataList));
        param.setWantNum(getWantNum(mMinuteDataList));
        mMonitor.startMonitorMinuteData(TAG_MINUTE, param, new UPMarketCallback() {
            @Override
            public void onResponse(@NonNull UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // The response is merged into the cache, the latest quote is applied, and the
                    // result is pushed to the chart.
                    mMinuteDataList = MarketDataUtil.mergeMinuteData(mMinuteDataList, response.getMinuteDataList(), mDayNum);
                    MarketDataUtil.updateMinuteDataByStockHq(mMinuteDataList, mData, mDayNum);
                    MarketDataUtil.setMinuteData(mTrendView, mDayNum, mMinuteDataList, mStockAuction);
                    // Replays DDE data that arrived before any minute data existed.
                    if (mIsInitDDEFailed) {
                        mTrendView.setDDEData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                    // Advances the subscription's position so the next update asks only for points
                    // from the new last item.
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                    mMonitor.setWantNum(TAG_MINUTE, getWantNum(mMinuteDataList));
                }
            }
        });
    }

    private void startRefreshMaskMinuteData() {
        UPMarketParam param;
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mMaskData == null) {
            return;
        }
        // The overlay label is shown as soon as a request starts.
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(mMaskData.name);
        param = new UPMarketParam(mMaskData.setCode, mMaskData.code);
        param.setStartNo(getStartNo(mMaskMinuteDataList));
        param.setWantNum(getWantNum(mMaskMinuteDataList));
        // Whether the overlay includes the auction depends on both the main chart's auction mode
        // and the overlay security.
        param.setIncludeAuction(MarketAuctionUtil.isMaskAuction(mStockAuction, mMaskData));
        mMonitor.startMonitorMinuteData(TAG_MASK_MINUTE, param, new UPMarketCallback() {
            @Override
            public void onResponse(@NonNull UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // Same incremental merge as the main series, kept in a separate list.
                    mMaskMinuteDataList = MarketDataUtil.mergeMinuteData(mMaskMinuteDataList, response.getMinuteDataList(), mDayNum);
                    mTrendView.setMaskMinuteData(mMaskMinuteDataList);
                    mMonitor.setStartNo(TAG_MASK_MINUTE, getStartNo(mMaskMinuteDataList));
                    mMonitor.setWantNum(TAG_MASK_MINUTE, getWantNum(mMaskMinuteDataList));
                }
            }
        });
    }

    private void startRefreshDDEData() {
        UPMarketParam param;
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }

        // If no active vice index uses DDE, any running DDE subscription is stopped instead of
        // started.
        if (!MarketIndexUtil.isUsedDDEData(mViceIndexIds, mViceNum)) {
            stopRefreshDDEData();
            return;
        }

        param = new UPMarketParam(mData.setCode, mData.code);
        // The type value is passed to the request unchanged.
        param.setType(100);
        mMonitor.startMonitorDDEData(TAG_DDE, param, new UPMarketCallback() {
            @Override
            public void onResponse(@NonNull UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // Each response replaces the whole DDE list rather than merging into it.
                    mDDEDataList = response.getDDEDataList();
                    // The DDE size comes from the minute list, so the push waits for the first
                    // minute response.
                    if (mMinuteDataList == null) {
                        mIsInitDDEFailed = true;
                    } else {
                        mTrendView.setDDEData(mDDEDataList, getDDESize());
                    }
                }
            }
        });
    }

    private void startRefreshIndexData(int tag, int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
    }

    private void startRefreshBlockData(UPMarketData stock) {
        // Requests only when the overlay button is shown and the dialog reports that it still
        // needs block data. The result is handed straight to the dialog.
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.shouldLoadBlockData()) {
            final UPMarketParam param = new UPMarketParam();
            param.setSimpleData(true);
            param.add(stock.setCode, stock.code);
            UPMarketManager.requestBlockByStock(getContext(), param, new UPMarketCallback() {
                @Override
                public void onResponse(@NonNull UPMarketResponse response) {
                    if (response.isSuccessful()) {
                        mChooseDialog.setBlockData(response.getDataList());
                    }
                }
            });
        }
    }

    private void stopRefreshDDEData() {
        mMonitor.stopMonitor(TAG_DDE);
    }

    private void stopRefreshIndexData(int tag) {
        mSlowMonitor.stopMonitor(tag);
    }

    private void stopRefreshMaskMinuteData(boolean isClear) {
        // With isClear false, this only pauses the overlay. With true, it also drops the overlay
        // security, its label, its series on the chart and the dialog selection.
        mMonitor.stopMonitor(TAG_MASK_MINUTE);
        if (isClear) {
            mMaskData = null;
            mMaskStockView.setVisibility(View.GONE);
            mMaskMinuteDataList = null;
            mTrendView.setMaskMinuteData(null);
            mChooseDialog.setSelectedData(null);
        }
    }

    private void stopRefreshMinuteData() {
        mMonitor.stopMonitor(TAG_MINUTE);
    }

    private void setMaskViewVisible(@NonNull UPMarketData data) {
        // The overlay is offered only for one-day charts of HS market securities.
        boolean isShowMaskView = UPMarketCategoryUtil.isHSMarket(data.setCode)
                && mDayNum == 1;
        if (isShowMaskView) {
            mMaskAddView.setVisibility(View.VISIBLE);
            UPMarketUIIndexBaseRender render = mTrendView.getMainRender();
            if (render != null) {
                // Reserves title space on the main render for the overlay button, if the render
                // already exists.
                render.setTitleDisableLength(getResources().getDimensionPixelSize(R.dimen.up_market_stock_minute_title_disable_length));
            }
        } else {
            mMaskAddView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the last point of the latest day, or 0 when nothing is cached. For
     * example, 241 points give 240.
     */
    private int getStartNo(List<UPMarketMinuteData> minuteDataList) {
        int startNo = 0;
        if (minuteDataList != null && !minuteDataList.isEmpty()) {
            UPMarketMinuteData.MinuteItem[] minuteItems = minuteDataList.get(minuteDataList.size() - 1).minuteList;
            if (minuteItems != null && minuteItems.length != 0) {
                startNo = minuteItems.length - 1;
            }
        }
        return startNo;
    }

    /**
     * With nothing cached, asks for all mDayNum days, for example 5 for a five-day chart.
     * Otherwise it asks for 1, the latest day only.
     */
    private int getWantNum(List<UPMarketMinuteData> minuteDataList) {
        int wantNum;
        if (minuteDataList == null || minuteDataList.isEmpty()) {
            wantNum = mDayNum;
        } else {
            wantNum = 1;
        }
        return wantNum;
    }

    /**
     * The number of minute points in the latest day, or 0 when there are none, so DDE data lines
     * up with the drawn points.
     */
    private int getDDESize() {
        int len = 0;
        if (mMinuteDataList != null && !mMinuteDataList.isEmpty()) {
            UPMarketMinuteData.MinuteItem[] items = mMinuteDataList.get(mMinuteDataList.size() - 1).minuteList;
            if (items != null) {
                len = items.length;
            }
        }
        return len;
    }

    /**
     * Static nested callback that holds the fragment explicitly. It stores the series in
     * mIndexDataMap before pushing it to the chart, so initRender can replay it after a rebuild.
     */
    static class IndexDataCallback implements UPMarketCallback {
        public final MarketStockMinuteFragment outer;
        public final int indexId;

        IndexDataCallback(MarketStockMinuteFragment outer, int indexId) {
            this.outer = outer;
            this.indexId = indexId;
        }

        @Override
        public void onResponse(@NonNull UPMarketResponse response) {
            if (response.isSuccessful()) {
                outer.mIndexDataMap.put(indexId, response.getIndexDataList());
                outer.mTrendView.setIndexData(outer.mData, indexId, response.getIndexDataList());
            }
        }
    }
}
