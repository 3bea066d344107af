/*
 * Base for market-data fragments, built around one cached root view, a started flag that follows
 * onStart and onStop, and an active flag the host sets through setActiveState. Refresh starts only
 * while both flags are true, either when the second of them turns true or when setData brings new
 * data, and it stops when either flag drops. Subclasses give the layout and initView, and may
 * override initWithData, onActive and onLocalReceive. One local broadcast receiver can be
 * registered whose events go to onLocalReceive, and pull-to-refresh from a bound UPRefreshLayout
 * arrives through onRefresh.
 */
package com.velrodor.market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.widget.IUPCommonFragment;
import com.velrodor.sdk.market.UPMarketData;

/**
 * 行情Fragment的基类。
 */
public abstract class MarketBaseFragment extends Fragment implements IUPCommonFragment, UPRefreshLayout.UPRefreshListener {
    public View mRootView;
    public boolean mIsStarted = false;
    /**
     * Changed only by setActiveState and kept across stop and start, so a fragment that was active
     * when stopped refreshes again on its next onStart.
     */
    public boolean mIsActiveState = false;
    public UPMarketData mData;
    public UPRefreshLayout mRefreshLayout;
    private BroadcastReceiver mReceiver;

    /**
     * 是否已经启动
     *
     * @return 是否已经启动
     */
    public boolean isStarted() {
        return mIsStarted;
    }

    /**
     * 是否显示给用户
     *
     * @return 是否显示给用户
     */
    public boolean isVisibleToUser() {
        return mIsStarted && mIsActiveState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and initView runs once per instance; later onCreateView calls
        // reuse the same view tree.
        if(mRootView == null) {
            View rootView = inflater.inflate(getFragmentLayoutId(), container, false);
            mRootView = rootView;
            initView(rootView);
        } else {
            // A view can have only one parent, so it is detached from the old container before the
            // new one adds it.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }

        // Runs on every view creation, so a reused view is filled again with the data held at that
        // time.
        if (mData != null) {
            initWithData(mRootView, mData);
        }
        return mRootView;
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        // Skips the refresh while the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        // With no network a toast is shown and the spinner stopped, and no refresh request is
        // made.
        if (!AndroidUtil.isNetworkAvailable(getContext())) {
            UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
            if (mRefreshLayout != null) {
                mRefreshLayout.stop();
            }
            return;
        }
        startRefreshData(2);
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsStarted = true;
        // Refresh waits for the host's activation; if setActiveState(true) has not been called,
        // nothing starts here.
        if (mIsActiveState) {
            startRefreshData(1);
            onActive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mIsStarted = false;
        stopRefreshData();
    }

    /**
     * 获取Fragment的布局ID
     *
     * @return 布局ID
     */
    public abstract int getFragmentLayoutId();

    @Override
    public String getFragmentTitle(Context context) {
        return null;
    }

    /**
     * 初始化视图
     *
     * @param view 根视图
     */
    public abstract void initView(View view);

    /**
     * 使用数据刷新视图
     *
     * @param view 根视图
     * @param data 数据
     */
    public void initWithData(View view, @NonNull UPMarketData data) {
    }

    /**
     * 注册本地广播
     *
     * @param context    上下文
     * @param actionList Action列表
     */
    public void registerLocalReceiver(Context context, @NonNull String... actionList) {
        if (actionList == null || actionList.length == 0) {
            return;
        }

        // Only the first call registers; actions passed on later calls are ignored until
        // unregisterLocalReceiver clears the receiver.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onLocalReceive(context, intent);
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actionList) {
                intentFilter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver, intentFilter);
        }
    }

    /**
     * 收到本地广播
     *
     * @param context 上下文
     * @param intent  收到的Intent
     */
    public void onLocalReceive(Context context, Intent intent) {
    }

    /**
     * 发送本地广播
     *
     * @param context 上下文
     * @param intent  Intent
     */
    public void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void setActiveState(boolean isActive) {
        // Repeating the current state returns at once, so onActive and the refresh start do not
        // run twice.
        if(mIsActiveState == isActive) {
            return;
        }
        mIsActiveState = isActive;
        // While stopped only the flag is stored; onStart acts on it later.
        if (mIsStarted) {
            if (isActive) {
                startRefreshData(1);
                onActive();
            } else {
                stopRefreshData();
            }
        }
    }

    /**
     * Fragment被激活
     */
    public void onActive() {
    }

    /**
     * 设置传入的参数数据
     *
     * @param data 数据
     */
    public void setData(UPMarketData data) {
        boolean isDataChange = false;
        // Null data is ignored, keeping the stored data and causing no refresh.
        if(data != null) {
            // Counts as a change when there was no data yet, or when the stored data has category
            // 16 without xsbExInfo and the new data has it; any other replacement is stored but
            // triggers nothing.
            isDataChange = mData == null || (mData.category == 16 && mData.xsbExInfo == null && data.xsbExInfo != null);
            mData = data;
        }
        // While stopped the new data is only stored; onCreateView passes it to initWithData when
        // the view is next created.
        if (isDataChange && mIsStarted) {
            initWithData(mRootView, data);
            if (mIsActiveState) {
                startRefreshData(0);
            }
        }
    }

    /**
     * 设置刷新布局监听器
     *
     * @param refreshLayout 刷新布局
     */
    public void setRefreshLayoutListener(UPRefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout != null) {
            // This fragment then receives the layout's onRefresh and onLoadMore events.
            mRefreshLayout.setRefreshListener(this);
        }
    }

    /**
     * 停止刷新布局
     */
    public void stopRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.stop();
        }
    }

    /**
     * 取消注册本地广播
     *
     * @param context 上下文
     */
    public void unregisterLocalReceiver(Context context) {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
            // Clearing the field lets a later registerLocalReceiver register again.
            mReceiver = null;
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
    }

    @Override
    public void onNetworkAvailable() {
    }

    /**
     * 获取展示参数
     *
     * @return 展示参数
     */
    public Bundle getDisplayArguments() {
        return null;
    }

    /**
     * 设置展示参数
     *
     * @param arguments 展示参数
     */
    public void setDisplayArguments(Bundle arguments) {
    }
}
