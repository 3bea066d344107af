/*
 * Base for market fragments that refresh only while both started and active, and that keep one
 * root view across view recreation. onStart/onStop set mIsStarted and setActiveState sets
 * mIsActiveState; startRefreshData and onActive run when both become true, and stopRefreshData
 * runs when either drops. setData keeps the latest non-null data, and onCreateView passes it to
 * initWithData whenever it exists.
 */
package com.velrodor.sdk.marketui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velrodor.sdk.market.UPMarketData;

/**
 * 基础Fragment
 */
public abstract class UPMarketUIBaseFragment extends Fragment {
    public boolean mIsActiveState = false;

    public View mRootView;

    public UPMarketData mData;

    public boolean mIsStarted = false;

    /**
     * 获取Fragment的标题
     *
     * @param context 上下文
     */
    public String getFragmentTitle(Context context) {
        return null;
    }

    /**
     * 是否可见
     */
    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    /**
     * 获取布局ID
     */
    public abstract int getFragmentLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs only when the root is first inflated. On later calls the cached root is
        // detached from its old parent, since a view that already has a parent cannot be added to
        // another container.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initView(mRootView);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    /**
     * 初始化布局
     *
     * @param rootView 父布局
     */
    public abstract void initView(View rootView);

    /**
     * 是否为不是隐藏状态
     */
    public void setActiveState(boolean isActive) {
        // Repeating the current value does nothing. While not started only the flag changes, and
        // onStart acts on it later.
        if (mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        if (!mIsStarted) {
            return;
        }
        if (isActive) {
            startRefreshData();
            onActive();
        } else {
            stopRefreshData();
        }
    }

    /**
     * 开始刷新
     */
    public abstract void startRefreshData();

    /**
     * 停止刷新
     */
    public abstract void stopRefreshData();

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        if (mIsActiveState) {
            startRefreshData();
            onActive();
        }
    }

    public void onActive() {

    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        // Runs even if the fragment was never active, so implementations must tolerate a stop with
        // no matching start.
        stopRefreshData();
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(UPMarketData data) {
        boolean needInit = false;
        // Null is ignored and keeps the previous data. needInit is true only for the first
        // non-null data, and it triggers initWithData and refresh only if the fragment is already
        // started.
        if (data != null) {
            if (mData == null) {
                needInit = true;
            }
            mData = data;
        }

        if (needInit && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData();
            }
        }
    }

    /**
     * 设置数据完之后，初始化数据
     *
     * @param rootView 父布局
     * @param data     股票基础数据
     */
    public void initWithData(View rootView, @NonNull UPMarketData data) {

    }
}
