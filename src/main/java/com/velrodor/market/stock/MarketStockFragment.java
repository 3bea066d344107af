/*
 * Shows one stock's quote page, in a portrait or a landscape layout chosen once in onCreate and
 * kept for the fragment's life. The same UPMarketData is shown in a handicap child fragment, a
 * trend host and, in portrait only, a factor host. initWithData builds these, and setData later
 * pushes each new snapshot to all of them and to the callback. Live quotes come from the monitor
 * agent started in startRefreshData, and each successful response is passed to setData. Local
 * broadcasts either tell the trend host that index settings changed, or tear down and rebuild both
 * hosts.
 */
package com.velrodor.market.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base2.ui.widget.UPStickyScrollView;
import com.velrodor.market.R;
import com.velrodor.market.stock.fragment.MarketStockHandicapFragment;
import com.velrodor.market.stock.fragment.MarketStockKLineFragment;
import com.velrodor.market.stock.fragment.MarketStockMinuteFragment;
import com.velrodor.market.stock.host.MarketStockFactorHost;
import com.velrodor.market.stock.host.MarketStockTrendHost;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

/**
 * 个股行情Fragment
 *
 */
public class MarketStockFragment extends MarketStockBaseFragment implements View.OnClickListener, MarketStockTrendHost.Callback {

    private TextView mNameView;
    private TextView mCodeView;

    private MarketStockTrendHost mTrendHost;
    private MarketStockFactorHost mFactorHost;
    private MarketStockHandicapFragment mHandicapFragment;

    private UPStickyScrollView mScrollView;

    private boolean mIsLandscape;

    /**
     * Kept here so that a trend host created later, in initTrendHost, gets the same arguments that
     * were set before it existed.
     */
    private Bundle mDisplayArguments;
    /**
     * Set on the first initWithData, so the code-DB lookup runs once per fragment instance and
     * later calls use the data as passed.
     */
    private boolean mLoadedFromCodeDB;
    /**
     * Created in initView. Subscription id 0 on it carries the stock quote stream that
     * startRefreshData opens and stopRefreshData closes.
     */
    private UPMarketMonitorAgent mMonitor;

    @Override
    public void setDisplayArguments(Bundle arguments) {
        mDisplayArguments = arguments;
        if (mTrendHost != null) {
            mTrendHost.setDisplayArguments(arguments);
        }
    }

    /**
     * Reads from the trend host rather than mDisplayArguments, so it returns null until
     * initWithData has built the host.
     */
    @Override
    public Bundle getDisplayArguments() {
        return mTrendHost != null ? mTrendHost.getDisplayArguments() : null;
    }

    @Override
    public int getFragmentLayoutId() {
        // mIsLandscape is set in onCreate, before the layout is inflated.
        return mIsLandscape ? R.layout.up_market_stock_fragment_land : R.layout.up_market_stock_fragment;
    }

    @Override
    public void initView(View view) {
        mMonitor = new UPMarketMonitorAgent(getContext());
        mNameView = view.findViewById(R.id.up_market_stock_name);
        mCodeView = view.findViewById(R.id.up_market_stock_code);

        mRefreshLayout = view.findViewById(R.id.up_market_refresh_layout);

        mScrollView = view.findViewById(R.id.up_market_sticky_scroll_view);
        if (mScrollView != null) {
            mScrollView.setOnScrollChangeListener(new UPStickyScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(UPStickyScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only the active page reports its scroll offset, so pages kept alive off
                    // screen leave the shared title bar alone.
                    if (mIsActiveState) {
                        if (mCallback != null) {
                            mCallback.setTitleBottomViewVisibility(scrollY);
                        }
                    }
                }
            });
        }

        // The close and paging buttons are looked up and wired only in the landscape layout.
        if (mIsLandscape) {
            view.findViewById(R.id.up_market_close_btn).setOnClickListener(this);
            view.findViewById(R.id.up_market_left_btn).setOnClickListener(this);
            view.findViewById(R.id.up_market_right_btn).setOnClickListener(this);
        }

        setRefreshLayoutListener(mRefreshLayout);
        // These action strings must match the ones compared in onLocalReceive; onDestroyView
        // unregisters them.
        registerLocalReceiver(getContext(),
                "ACTION_INDEX_SETTING_CHANGED",
                "ACTION_USER_RIGHT_CHANGED",
                "ACTION_L2_KICK_OFF");
    }

    @Override
    public void initWithData(View view, @NonNull UPMarketData curData) {
        // On the first call the passed data is replaced by the result of the code-DB lookup, and
        // the callback is told so that the host holds the same object the views use.
        if (!mLoadedFromCodeDB) {
            curData = MarketDataUtil.newDataFromCodeDB(getContext(), curData);
            mLoadedFromCodeDB = true;

            if (mCallback != null) {
                mCallback.updateCurrentData(curData);
            }
        }
        setNameCodeText(curData);
        // Each init step creates its part only if it is missing, because needClear is false, so
        // repeated calls do not rebuild the page.
        initHandicapFragment(curData);
        initTrendHost(view, curData, false);
        initFactorHost(view, curData, false);
    }

    @Override
    public void setData(UPMarketData data) {
        // Read before super.setData replaces mData, so a category change can be detected. With no
        // previous data this is 0, so any nonzero category rebuilds the factor host.
        int oldCategory = mData != null ? mData.category : 0;

        super.setData(data);
        // Before the fragment is started, only the base class stores the data. The child views are
        // updated later, from initWithData.
        if (data == null || !mIsStarted) {
            return;
        }
        if (data.category != oldCategory) {
            initFactorHost(mRootView, data, true);
        }

        setNameCodeText(data);
        // Called without null checks: the handicap fragment and trend host must already exist once
        // mIsStarted is true.
        mHandicapFragment.setData(data);
        mTrendHost.setData(data);
        if (mFactorHost != null) {
            mFactorHost.setData(data);
        }
        if (mCallback != null) {
            mCallback.updateCurrentData(data);
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        // Only the trend host reacts to an index-setting change. It is told whether this page is
        // the active one.
        if ("ACTION_INDEX_SETTING_CHANGED".equals(intent.getAction())) {
            if (mTrendHost != null) {
                mTrendHost.onIndexSettingChanged(mIsActiveState);
            }
        } else if ("ACTION_USER_RIGHT_CHANGED".equals(intent.getAction()) || "ACTION_L2_KICK_OFF".equals(intent.getAction())) {
            // A rights change or L2 kick-off rebuilds both hosts from the current mData with
            // needClear true. In landscape the factor host is skipped.
            initTrendHost(mRootView, mData, true);
            initFactorHost(mRootView, mData, true);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_market_close_btn) {
            // Resets the static state shared with the K-line and minute fragments before leaving
            // landscape, so the chip view starts hidden and content index 0 is shown.
            MarketStockKLineFragment.sIsShowChipView = false;
            MarketStockMinuteFragment.showContentIndex = 0;
            if (mCallback != null) {
                mCallback.onSwitchLandPort();
            }
        } else if (view.getId() == R.id.up_market_left_btn) {
            if (mCallback != null) {
                mCallback.goPrePage();
            }
        } else if (view.getId() == R.id.up_market_right_btn) {
            if (mCallback != null) {
                mCallback.goNextPage();
            }
        }
    }

    @Override
    public void onActive() {
        // Scroll events are ignored while the page is inactive, so on activation the title bar is
        // synced to the current scroll offset.
        if (mCallback != null && mScrollView != null) {
            mCallback.setTitleBottomViewVisibility(mScrollView.getScrollY());
        }
        if (mTrendHost != null) {
            mTrendHost.onActive();
        }
        if (mFactorHost != null) {
            mFactorHost.onActive();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so the latest data written by onSaveInstanceState
        // under the same "data" key survives recreation.
        if (savedInstanceState != null) {
            mData = savedInstanceState.getParcelable("data");
        } else if (getArguments() != null) {
            mData = getArguments().getParcelable("data");
        }

        // getFragmentLayoutId, initView and initFactorHost all read this flag.
        mIsLandscape = MarketStockUtil.isLandscape(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", mData);
    }

    @Override
    public void startRefreshData(int priority) {
        // The monitor is null before initView, and mData is null when neither saved state nor
        // arguments supplied data.
        if (mMonitor == null || mData == null) {
            return;
        }
        // A successful response goes through setData. The pull-to-refresh spinner is stopped
        // whether or not the response succeeded.
        mMonitor.startMonitorStockHq(0, new UPMarketParam(mData.setCode, mData.code), new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    setData(response.getData());
                }
                stopRefreshLayout();
            }
        });
        if (mTrendHost != null) {
            mTrendHost.startRefreshData(priority);
        }
    }

    @Override
    public void stopRefreshData() {
        // Stops only the quote subscription 0 opened in startRefreshData. The trend host's refresh
        // is not stopped here.
        mMonitor.stopMonitor(0);
    }

    @Override
    public void onSwitchLandPort() {
        if (mCallback != null) {
            mCallback.onSwitchLandPort();
        }
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Existing hosts are updated here. A host created later copies mIsActiveState in its init
        // method, so both paths stay in step.
        super.setActiveState(isActive);
        if (mTrendHost != null) {
            mTrendHost.setActiveState(isActive);
        }

        if (mFactorHost != null) {
            mFactorHost.setActiveState(isActive);
        }
    }

    /**
     * With needClear false this only creates a missing host. With true it first removes the old
     * host's fragments and drops it. A new host gets the current active state and the stored
     * display arguments.
     */
    private void initTrendHost(View view, UPMarketData data, boolean needClear) {
        if (needClear) {
            if (mTrendHost != null) {
                mTrendHost.removeAllFragments();
                mTrendHost = null;
            }
        }
        if (mTrendHost == null) {
            mTrendHost = new MarketStockTrendHost(this, this);
            mTrendHost.initView(view, data);
            mTrendHost.setActiveState(mIsActiveState);
            mTrendHost.setDisplayArguments(mDisplayArguments);
        }
    }

    private void initFactorHost(View view, UPMarketData data, boolean needClear) {
        // Landscape never gets a factor host, so mFactorHost stays null there and every caller
        // null-checks it.
        if (mIsLandscape) {
            return;
        }

        if (needClear) {
            if (mFactorHost != null) {
                mFactorHost.removeAllFragments();
                mFactorHost = null;
            }
        }
        if (mFactorHost == null) {
            mFactorHost = new MarketStockFactorHost(this);
            mFactorHost.initView(view, data);
            mFactorHost.setActiveState(mIsActiveState);
        }
    }

    private void initHandicapFragment(UPMarketData data) {
        // Created and committed only once. commitAllowingStateLoss lets the transaction go through
        // even after state has been saved.
        if (mHandicapFragment == null) {
            mHandicapFragment = new MarketStockHandicapFragment();
            mHandicapFragment.setData(data);

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.up_market_stock_handicap, mHandicapFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void setNameCodeText(UPMarketData data) {
        // Only the name view is checked. The code view is assumed to be present whenever the name
        // view is.
        if (mNameView != null) {
            mNameView.setText(data.name);
            mCodeView.setText(data.code);
        }
    }
}
