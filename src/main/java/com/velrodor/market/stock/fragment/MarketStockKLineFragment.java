/*
 * Shows one stock's K-line chart in a trend view. The chart can carry an optional overlay ("mask")
 * stock, DDE and indicator series, and a chip child fragment. Each data stream is polled through
 * one UPMarketMonitorAgent under its own integer tag. The callbacks merge results into cached
 * lists and push them to the trend view. startRefreshData and stopRefreshData start and stop every
 * stream together, and the stop methods assume initView has already created the monitor and views.
 * Display state round-trips through getDisplayArguments and setDisplayArguments, while the
 * selected mask stock is stored on the host callback.
 */
package com.velrodor.market.stock.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPRouter;
import com.velrodor.common.market.UPStockPick;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.market.dialog.MarketStockMaskChooseDialog;
import com.velrodor.market.stock.host.MarketStockTrendHost;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.market.view.MarketKLineExpandView;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;

import java.util.List;

/**
 * 行情个股K线页面
 */
public class MarketStockKLineFragment extends MarketBaseFragment implements View.OnClickListener, MarketKLineExpandView.OnItemClickListener,
        UPMarketUIStockTrendView.SizeChangeListener, UPMarketUIStockTrendView.DisplayChangeListener, MarketStockMaskChooseDialog.OnItemSelectedListener {

    /**
     * Monitor tags, one per stream, so that stopMonitor can end one stream without touching the
     * others.
     */
    private static final int TAG_KLINE = 0;
    private static final int TAG_DDE = 1;
    private static final int TAG_MAIN_INDEX = 2;
    /**
     * One tag per vice index slot, matched by position with mViceIndexIds; both hold four entries.
     */
    private static final int[] TAG_VICE_INDEX = {3, 4, 5, 6};
    private static final int TAG_MASK_KLINE = 7;

    /**
     * Static, so the chip-view flag is shared by every instance of this fragment; the orientation
     * button resets it to false.
     */
    public static boolean sIsShowChipView;

    private UPMarketUIStockTrendView mTrendView;
    private MarketStockMaskChooseDialog mChooseDialog;
    private View mQlchgcView;
    private View mMaskAddView;
    private TextView mMaskStockView;

    /**
     * Period code; getWantNum treats 4 to 8 as 1, 5, 15, 30 and 60 minute bars and 1 as daily
     * bars.
     */
    private int mKLineType = 1;
    private UPMarketMonitorAgent mMonitor;
    private MarketKLineExpandView mOperateExpandView;
    private int mMainIndexId = 3;
    /**
     * Indicator ids for the vice panes; only the first mViceNum entries are rendered and
     * refreshed, so mViceNum must not exceed four.
     */
    private final int[] mViceIndexIds = {101, 102, 103, 104};
    private int mViceNum = 2;
    private boolean mIsXRXD = false;
    /**
     * Adjustment mode sent with K-line and index requests; a change clears the cached K-line lists
     * so they are fetched again in full.
     */
    private int mFqMode = 1;
    /**
     * Set when indicator settings change while hidden, so onActive can apply them later.
     */
    private boolean mIndexSettingChanged;
    private MarketStockChipFragment mChipFragment;
    private FrameLayout mChipLayout;

    /**
     * Holds display arguments that arrive before initView, which hands them to the trend view.
     */
    private Bundle mDisplayArguments;
    private MarketStockTrendHost.TrendCallback mCallback;

    private List<UPMarketKLineData> mKLineDataList;
    private List<UPMarketDDEData> mDDEDataList;
    /**
     * Indicator series keyed by indicator id, not by monitor tag.
     */
    private SparseArray<List<UPMarketIndexData>> mIndexDataMap = new SparseArray<>();
    private List<UPMarketKLineData> mMaskKLineDataList;

    /**
     * Elapsed-realtime stamps of the last successful K-line and mask responses, used by getWantNum
     * to size the next incremental request.
     */
    private long mLastKLineDataTime;
    private long mLastMaskKLineDataTime;

    /**
     * True when DDE data arrives before any K-line data, so the K-line callback applies the DDE
     * series once bars exist.
     */
    private boolean mIsInitDDEFailed;

    private void doIndexSettingChange() {
        // Reloads the pane count, rebuilds renderers and restarts every stream; the K-line lists
        // are dropped only when the adjustment mode changed.
        mViceNum = MarketConfig.getViceIndexNum(getContext(), true);
        initRender();
        MarketConfig.isXRXD(getContext());
        int fqMode = MarketConfig.getFqMode(getContext());
        if (mFqMode != fqMode) {
            mFqMode = fqMode;
            mKLineDataList = null;
            mMaskKLineDataList = null;
        }
        startRefreshData(0);
    }

    private int getDDESize() {
        // DDE is drawn against the K-line bar count, so with no bars yet this returns 0.
        return mKLineDataList != null ? mKLineDataList.size() : 0;
    }

    /**
     * Returns how many bars to ask for: 500 with no cached data, 1 within a minute of the last
     * response, otherwise the number of elapsed periods rounded up and capped at 500.
     */
    private int getWantNum(List<UPMarketKLineData> dataList, long lastDataTime) {
        if (dataList == null || dataList.isEmpty()) {
            return 500;
        }
        long term = SystemClock.elapsedRealtime() - lastDataTime;
        if (term < 60000) {
            return 1;
        }
        long refreshPeriod;
        if (mKLineType == 4) {
            refreshPeriod = 60000;
        } else if (mKLineType == 5) {
            refreshPeriod = 5 * 60000;
        } else if (mKLineType == 6) {
            refreshPeriod = 15 * 60000;
        } else if (mKLineType == 7) {
            refreshPeriod = 30 * 60000;
        } else if (mKLineType == 8) {
            refreshPeriod = 60 * 60000;
        } else if (mKLineType == 1) {
            refreshPeriod = 24 * 60 * 60000;
        } else {
            return 1;
        }
        // Ceiling division that reuses refreshPeriod for the bar count; for 5-minute bars after
        // 720000 ms, (720000 + 299999) / 300000 = 3 bars.
        refreshPeriod = (term + refreshPeriod - 1) / refreshPeriod;
        return Math.min((int) refreshPeriod, 500);
    }

    private void initRender() {
        // Called before the view exists as well, so it quietly does nothing until initView has
        // run.
        if (mTrendView == null || getContext() == null) {
            return;
        }
        // Builds new main and vice renderers from the current ids, adding a lock overlay for
        // locked indicators.
        UPMarketUIIndexBaseRender mainRender = MarketIndexUtil.createRender(getContext(), mTrendView, 0, mMainIndexId, true);
        if (MarketIndexUtil.isIndexLocked(getContext(), mMainIndexId)) {
            mainRender.addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_LOCK_VIEW);
        }
        UPMarketUIIndexBaseRender[] viceRenders = new UPMarketUIIndexBaseRender[mViceNum];
        for (int i = 0; i < mViceNum; i++) {
            viceRenders[i] = MarketIndexUtil.createRender(getContext(), mTrendView, i, mViceIndexIds[i], true);
            if (MarketIndexUtil.isIndexLocked(getContext(), mViceIndexIds[i])) {
                viceRenders[i].addFlags(UPMarketUIIndexBaseRender.FLAG_DRAW_LOCK_VIEW);
            }
        }
        mTrendView.setRender(mainRender, viceRenders);
        // Re-applies every cached series to the fresh renderers so the chart does not go blank
        // until the next response.
        mTrendView.setData(mData);
        mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
        mTrendView.setMaskKLineData(mMaskKLineDataList);
        // DDE is attached only when the main pane or an active vice pane uses it.
        if (MarketIndexUtil.isUsedDDEData(mViceIndexIds, mViceNum) || MarketIndexUtil.isUsedDDEData(mMainIndexId)) {
            mTrendView.setDDEData(mDDEDataList, getDDESize());
        }
        if (MarketIndexUtil.isUsedIndexData(mMainIndexId)) {
            mTrendView.setIndexData(mData, mMainIndexId, mIndexDataMap.get(mMainIndexId));
        }
        for (int i = 0; i < mViceNum; i++) {
            if (MarketIndexUtil.isUsedIndexData(mViceIndexIds[i])) {
                mTrendView.setIndexData(mData, mViceIndexIds[i], mIndexDataMap.get(mViceIndexIds[i]));
            }
        }
        // Keeps the title area clear of the mask add button while that button is shown.
        if (mMaskAddView.getVisibility() == View.VISIBLE) {
            mainRender.setTitleDisableLength(getResources().getDimensionPixelSize(R.dimen.up_market_stock_minute_title_disable_length));
        }
        mQlchgcView.setVisibility(View.GONE);
    }

    /**
     * Type and callback are stored straight into fields rather than the arguments Bundle.
     */
    public static MarketStockKLineFragment newInstance(int type, MarketStockTrendHost.TrendCallback callback) {
        MarketStockKLineFragment fragment = new MarketStockKLineFragment();
        fragment.mKLineType = type;
        fragment.mCallback = callback;
        return fragment;
    }

    /**
     * The mask button is offered only when isHSMarket accepts the stock's setCode; while shown,
     * the main title keeps clear of it.
     */
    private void setMaskViewVisible(@NonNull UPMarketData stock) {
        if (UPMarketCategoryUtil.isHSMarket(stock.setCode)) {
            mMaskAddView.setVisibility(View.VISIBLE);
            UPMarketUIIndexBaseRender render = mTrendView.getMainRender();
            if (render != null) {
                render.setTitleDisableLength(getResources().getDimensionPixelSize(R.dimen.up_market_stock_minute_title_disable_length));
            }
        } else {
            mMaskAddView.setVisibility(View.GONE);
        }
    }

    private void setOperateViewExpand(Bundle displayArguments) {
        if (mOperateExpandView != null) {
            // A null Bundle or a missing key leaves the panel collapsed.
            mOperateExpandView.setIsExpand(displayArguments != null && displayArguments.getBoolean("display_operate_expand", false));
        }
    }

    /**
     * Loads related block data for the mask chooser only while the add button is visible and the
     * dialog asks for it; failed responses are ignored.
     */
    private void startRefreshBlockData(final UPMarketData stock) {
        if (mMaskAddView.getVisibility() == View.VISIBLE && mChooseDialog.shouldLoadBlockData()) {
            UPMarketParam param = new UPMarketParam();
            param.setSimpleData(true);
            param.add(stock.setCode, stock.code);
            UPMarketManager.requestBlockByStock(getContext(), param, new UPMarketCallback() {
                @Override
                public void onResponse(UPMarketResponse response) {
                    if (response.isSuccessful()) {
                        mChooseDialog.setBlockData(response.getDataList());
                    }
                }
            });
        }
    }

    /**
     * Each start method returns early when the fragment is hidden or has no monitor or stock yet,
     * so callers need not check.
     */
    private void startRefreshDDEData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        // If no visible pane uses DDE, any running DDE stream is stopped instead of started.
        if (!MarketIndexUtil.isUsedDDEData(mViceIndexIds, mViceNum) && !MarketIndexUtil.isUsedDDEData(mMainIndexId)) {
            stopRefreshDDEData();
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setType(mKLineType);
        param.setWantNum(500);
        mMonitor.startMonitorDDEData(TAG_DDE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mDDEDataList = response.getDDEDataList();
                    // DDE needs the K-line count for sizing, so with no bars yet the result is
                    // kept and applied later by the K-line callback.
                    if (mKLineDataList == null) {
                        mIsInitDDEFailed = true;
                    } else {
                        mTrendView.setDDEData(mDDEDataList, getDDESize());
                    }
                }
            }
        });
    }

    /**
     * Indicator data is fetched once: the callback stores the series and stops the stream on the
     * first successful response.
     */
    private void startRefreshIndexData(final int tag, final int indexId) {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        int indexType = MarketIndexUtil.getIndexReqType(indexId);
        // A request type of 0 means the indicator needs no server data, so its slot's stream is
        // stopped.
        if (indexType == 0) {
            stopRefreshIndexData(tag);
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setType(indexType);
        param.setPeriodType(mKLineType);
        param.setWantNum(500);
        param.setFQMode(mFqMode);
        mMonitor.startMonitorIndexData(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // Cached by indicator id so initRender can re-apply it after renderers are
                    // rebuilt.
                    mIndexDataMap.put(indexId, response.getIndexDataList());
                    mTrendView.setIndexData(mData, indexId, response.getIndexDataList());
                    stopRefreshIndexData(tag);
                }
            }
        });
    }

    private void startRefreshKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null || mData == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setType(mKLineType);
        // First request asks for 500 bars, later ones only for the bars missed since the last
        // response.
        param.setWantNum(getWantNum(mKLineDataList, mLastKLineDataTime));
        param.setFQMode(mFqMode);
        mMonitor.startMonitorKLineData(TAG_KLINE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mLastKLineDataTime = SystemClock.elapsedRealtime();
                    // New bars are merged into the cached list, kept to at most 500 entries.
                    mKLineDataList = MarketDataUtil.mergeKLineData(mKLineDataList, response.getKLineDataList(), 500);
                    mTrendView.setKLineData(mData, mKLineType, mKLineDataList);
                    // Applies DDE data that arrived before the first K-line response.
                    if (mIsInitDDEFailed) {
                        mTrendView.setDDEData(mDDEDataList, getDDESize());
                        mIsInitDDEFailed = false;
                    }
                }
                // Runs on failure too, so the next poll asks for enough bars to cover the gap
                // since the last success.
                mMonitor.setWantNum(TAG_KLINE, getWantNum(mKLineDataList, mLastKLineDataTime));
            }
        });
    }

    /**
     * Polls K-lines for the overlay stock held by the host callback; if there is none, the overlay
     * is stopped and cleared.
     */
    private void startRefreshMaskKLineData() {
        if (!isVisibleToUser()) {
            return;
        }
        if (mMonitor == null) {
            return;
        }
        UPMarketData stock = mCallback != null ? mCallback.getKLineMaskData() : null;
        if (stock == null) {
            stopRefreshMaskKLineData(true);
            return;
        }
        // Shows the mask stock's name; tapping this label clears the overlay through onClick.
        mMaskStockView.setVisibility(View.VISIBLE);
        mMaskStockView.setText(stock.name);
        UPMarketParam param = new UPMarketParam(stock.setCode, stock.code);
        param.setType(mKLineType);
        param.setWantNum(getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
        param.setFQMode(mFqMode);
        mMonitor.startMonitorKLineData(TAG_MASK_KLINE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mLastMaskKLineDataTime = SystemClock.elapsedRealtime();
                    mMaskKLineDataList = MarketDataUtil.mergeKLineData(mMaskKLineDataList, response.getKLineDataList(), 500);
                    mTrendView.setMaskKLineData(mMaskKLineDataList);
                }
                // As with the main K-line stream, the next request size is recomputed after every
                // response.
                mMonitor.setWantNum(TAG_MASK_KLINE, getWantNum(mMaskKLineDataList, mLastMaskKLineDataTime));
            }
        });
    }

    private void stopRefreshDDEData() {
        mMonitor.stopMonitor(TAG_DDE);
    }

    private void stopRefreshIndexData(final int tag) {
        mMonitor.stopMonitor(tag);
    }

    private void stopRefreshKLineData() {
        mMonitor.stopMonitor(TAG_KLINE);
    }

    /**
     * With needCleanData false only polling stops, so cached overlay bars survive a pause; with
     * true the label, data, chart overlay and dialog choice are all reset.
     */
    private void stopRefreshMaskKLineData(boolean needCleanData) {
        mMonitor.stopMonitor(TAG_MASK_KLINE);
        if (needCleanData) {
            mMaskStockView.setVisibility(View.GONE);
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            mChooseDialog.setSelectedData(null);
        }
    }

    /**
     * Collects the trend view state, panel expansion and mask stock under the same keys that
     * setDisplayArguments reads.
     */
    @Override
    public Bundle getDisplayArguments() {
        Bundle args = new Bundle();
        if (mTrendView != null) {
            args.putAll(mTrendView.getDisplayArguments());
            args.putBoolean("display_operate_expand", mOperateExpandView.isIsExpand());
        }
        if (mCallback != null && mCallback.getKLineMaskData() != null) {
            args.putParcelable("mask_data", mCallback.getKLineMaskData());
        }
        return args;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_kline_fragment;
    }

    @Override
    public void initView(View root) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mTrendView = root.findViewById(R.id.up_market_stock_kline_view);
        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setCallback(mCallback);
        mTrendView.setSizeChangeListener(this);
        mTrendView.setDisplayChangeListener(this);
        mTrendView.setSupportDragAndScale(true);
        mTrendView.setDisplayArguments(mDisplayArguments);
        mOperateExpandView = root.findViewById(R.id.up_market_kline_operate_view);
        mOperateExpandView.setOnItemClickListener(this);
        setOperateViewExpand(mDisplayArguments);
        // Reads the adjustment mode from config before any request uses it.
        mIsXRXD = MarketConfig.isXRXD(getContext());
        mFqMode = MarketConfig.getFqMode(getContext());
        mQlchgcView = root.findViewById(R.id.up_market_stock_view_qlch_pool);
        mQlchgcView.setOnClickListener(this);
        mMaskAddView = root.findViewById(R.id.up_market_stock_kline_mask_add_btn);
        mMaskAddView.setOnClickListener(this);
        mMaskStockView = root.findViewById(R.id.up_market_stock_kline_mask_stock);
        mMaskStockView.setOnClickListener(this);
        mChooseDialog = new MarketStockMaskChooseDialog(getContext(), this);
        // Picks up a mask stock that setDisplayArguments stored on the callback before the dialog
        // existed.
        mChooseDialog.setSelectedData(mCallback != null ? mCallback.getKLineMaskData() : null);
        // The chip fragment is added only for daily bars on a stock whose category passes isHSA;
        // if it is absent, the forwarding methods below do nothing.
        if (mKLineType == 1 && mData != null && UPMarketCategoryUtil.isHSA(mData.category)) {
            mChipLayout = root.findViewById(R.id.up_market_stock_kline_chip_layout);
            mChipFragment = new MarketStockChipFragment();
            mChipFragment.setData(mData);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.up_market_stock_kline_chip_layout, mChipFragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void initWithData(View root, @NonNull UPMarketData data) {
        // Reads the vice pane count before initRender, which sizes the renderer array from it.
        mViceNum = MarketConfig.getViceIndexNum(getContext(), true);
        initRender();
        setMaskViewVisible(data);
    }

    @Override
    public void onActive() {
        // Applies indicator changes deferred by onIndexSettingChanged while the fragment was
        // hidden.
        if (mIndexSettingChanged) {
            doIndexSettingChange();
            mIndexSettingChanged = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the picker started in onSearchClicked; only the first picked
        // stock is used.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            List<UPMarketData> list = UPStockPick.getResult(data);
            if (list != null && !list.isEmpty()) {
                UPMarketData stock = list.get(0);
                if (stock != null) {
                    mChooseDialog.setSelectedData(stock);
                    onItemSelected(stock);
                }
                // The dialog closes whenever the result list is non-empty, even if its first entry
                // is null.
                mChooseDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_stock_kline_mask_add_btn) {
            // Starts loading block data before showing the chooser so the dialog can fill in once
            // it arrives.
            startRefreshBlockData(mData);
            mChooseDialog.show();
        } else if (v.getId() == R.id.up_market_stock_kline_mask_stock) {
            // Tapping the shown mask stock name removes the overlay.
            onItemSelected(null);
        } else if (v.getId() == R.id.up_market_stock_view_qlch_pool) {
            UPRouter.navigate(getContext(), "");
        }
    }

    @Override
    public void onCrossStateChanged(boolean isCross) {
        // Refreshes chip data once the crosshair is released, only while the chip view is shown.
        if (!isCross && mChipFragment != null && sIsShowChipView) {
            mChipFragment.startRefreshData(0);
        }
    }

    /**
     * 指标设置发生了变化
     */
    public void onIndexSettingChanged() {
        // While hidden, the change is only flagged and applied in onActive.
        if (isVisibleToUser()) {
            doIndexSettingChange();
        } else {
            mIndexSettingChanged = true;
        }
    }

    @Override
    public void onItemClick(long id) {
        if (id == R.id.up_market_kline_scale_large) {
            mTrendView.zoomIn();
        } else if (id == R.id.up_market_kline_scale_small) {
            mTrendView.zoomOut();
        } else if (id == R.id.up_market_kline_move_left) {
            mTrendView.scrollOffsetIndex(-1);
        } else if (id == R.id.up_market_kline_move_right) {
            mTrendView.scrollOffsetIndex(1);
        } else if (id == R.id.up_market_kline_orientation) {
            // Clears the shared chip flag before the host switches orientation.
            sIsShowChipView = false;
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
        }
    }

    @Override
    public void onItemSelected(UPMarketData stock) {
        // Selecting the current mask stock again does nothing, which stops repeated restarts from
        // setDisplayArguments and the picker.
        if (UPStockUtil.isSameStock(mCallback != null ? mCallback.getKLineMaskData() : null, stock)) {
            return;
        }
        if (mCallback != null) {
            // Must happen before startRefreshMaskKLineData, which reads the stock back from the
            // callback; without a callback that method finds no stock and clears the overlay.
            mCallback.setKLineMaskData(stock);
        }
        if (stock != null) {
            // Drops the old stock's bars so the new stock is fetched in full, 500 bars.
            mMaskKLineDataList = null;
            mTrendView.setMaskKLineData(null);
            startRefreshMaskKLineData();
        } else {
            stopRefreshMaskKLineData(true);
        }
    }

    @Override
    public void onMainGraphChanged(Rect mainGraphRect) {
        if (mOperateExpandView != null) {
            ((ViewGroup.MarginLayoutParams) mOperateExpandView.getLayoutParams()).topMargin = mainGraphRect.bottom - getResources().getDimensionPixelSize(R.dimen.up_market_kline_expand_view_margin_bottom) - getResources().getDimensionPixelSize(R.dimen.up_market_kline_expand_view_height);
            mOperateExpandView.requestLayout();
        }
        if (null != mChipFragment) {
            // The chip fragment gets the same main-graph bounds and price range so it can line up
            // with the K-line chart.
            mChipFragment.onMainGraphChanged(mainGraphRect);
        }
    }

    @Override
    public void onMaxMinChanged(double maxData, double minData) {
        if (null != mChipFragment) {
            mChipFragment.onMaxMinChanged(maxData, minData);
        }
    }

    @Override
    public void onSearchClicked() {
        // Opens the stock picker with a setcode filter; the result returns through
        // onActivityResult with code 100.
        UPStockPick.pick().withFilter("setcode=0 or setcode=1").start(getContext(), this, 100);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Frees the trend view's cached bitmap while the fragment is stopped.
        mTrendView.recycleCachedBitmap();
    }

    @Override
    public void setData(UPMarketData data) {
        super.setData(data);
        // The trend view may not exist yet; initRender applies mData once it does.
        if (data != null && mTrendView != null) {
            mTrendView.setData(data);
        }
        if (mChipFragment != null) {
            mChipFragment.setData(data);
        }
    }

    @Override
    public void setDisplayArguments(Bundle displayArguments) {
        // A null Bundle is ignored, so it keeps the current mask stock rather than clearing it.
        if (displayArguments == null) {
            return;
        }
        setOperateViewExpand(displayArguments);
        if (mTrendView != null) {
            mTrendView.setDisplayArguments(displayArguments);
        } else {
            // Stored until initView, which passes it to the trend view.
            mDisplayArguments = displayArguments;
        }
        UPMarketData stock = displayArguments.getParcelable("mask_data");
        // Once the dialog exists the mask change goes through onItemSelected, which starts or
        // stops the overlay; before that it is only stored on the callback.
        if (mChooseDialog != null) {
            mChooseDialog.setSelectedData(stock);
            onItemSelected(stock);
        } else if (mCallback != null) {
            mCallback.setKLineMaskData(stock);
        }
    }

    public void setMainIndex(int indexId) {
        // An unchanged id skips rebuilding and refetching.
        boolean isChange = mMainIndexId != indexId;
        mMainIndexId = indexId;
        if (isChange) {
            initRender();
            // DDE is restarted because the new main indicator may start or stop using it.
            startRefreshDDEData();
            startRefreshIndexData(TAG_MAIN_INDEX, indexId);
        }
    }

    public void setType(int type) {
        boolean isChange = mKLineType != type;
        mKLineType = type;
        if (isChange) {
            // Both K-line caches are dropped so the new period is fetched in full, 500 bars.
            mKLineDataList = null;
            mMaskKLineDataList = null;
            startRefreshData(0);
        }
    }

    public void setViceIndex(int position, int indexId) {
        // Positions past the four vice slots are ignored.
        if (position >= mViceIndexIds.length) {
            return;
        }
        boolean isChange = mViceIndexIds[position] != indexId;
        mViceIndexIds[position] = indexId;
        if (isChange) {
            initRender();
            startRefreshDDEData();
            startRefreshIndexData(TAG_VICE_INDEX[position], indexId);
        }
    }

    @Override
    public void startRefreshData(int delay) {
        startRefreshKLineData();
        startRefreshMaskKLineData();
        startRefreshDDEData();
        startRefreshIndexData(TAG_MAIN_INDEX, mMainIndexId);
        // Only the active vice panes are polled, under the tags matching their positions.
        for (int i = 0; i < mViceNum; i++) {
            startRefreshIndexData(TAG_VICE_INDEX[i], mViceIndexIds[i]);
        }
        // Chip data is refreshed only while the shared chip flag is set.
        if (mChipFragment != null && sIsShowChipView) {
            mChipFragment.startRefreshData(0);
        }
    }

    @Override
    public void stopRefreshData() {
        stopRefreshKLineData();
        // Stops the overlay without clearing it, so resuming fetches only the missed bars.
        stopRefreshMaskKLineData(false);
        stopRefreshDDEData();
        stopRefreshIndexData(TAG_MAIN_INDEX);
        // Stops the vice streams for the active panes only, matching startRefreshData.
        for (int i = 0; i < mViceNum; i++) {
            stopRefreshIndexData(TAG_VICE_INDEX[i]);
        }
        if (mChipFragment != null) {
            mChipFragment.stopRefreshData();
        }
    }

    public void updateTrendLongClickData(UPMarketUIIndexBaseRender.LongClickItemData data) {
        // Passes the trend view's long-press data on to the chip fragment.
        if (mChipFragment != null) {
            mChipFragment.updateTrendLongClickData(data);
        }
    }
}
