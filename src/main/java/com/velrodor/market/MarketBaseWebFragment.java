/*
 * Web-page counterpart of MarketBaseFragment: refresh starts only while both the started and
 * active flags are true and stops on onStop or deactivation. When the hybrid fragment is created
 * it turns on nested scrolling and selects progress type 2.
 */
package com.velrodor.market;

import android.content.Context;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 行情网页Fragment的基类。
 */
public abstract class MarketBaseWebFragment extends UPWebViewFragment implements IUPCommonFragment {
    public boolean mIsStarted = false;
    public boolean mIsActiveState = false;
    public UPMarketData mData;

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    @Override
    public void onUPHybridFragmentCreated() {
        super.onUPHybridFragmentCreated();
        setNestedScrollingEnabled(true);
        setProgressType(2);
    }

    @Override
    public void setActiveState(boolean isActive) {
        if(mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        if (mIsStarted) {
            if (isActive) {
                startRefreshData(1);
            } else {
                stopRefreshData();
            }
        }
    }

    /**
     * 设置传入的参数数据
     *
     * @param data 数据
     */
    public void setData(UPMarketData data) {
        // Unlike the native base, null overwrites stored data; only the first non-null data after
        // none starts a refresh, and only while started and active.
        boolean firstData = mData == null && data != null;
        mData = data;
        if (firstData && mIsStarted && mIsActiveState) {
            startRefreshData(0);
        }
    }

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    @Override
    public void onNetworkAvailable() {
    }
}
