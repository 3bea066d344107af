package com.velrodor.common.widget;

import android.content.Context;

/**
 * 通用Fragment接口: 标题、激活状态、网络恢复与数据刷新, 由 UPCommonViewPager 等容器调用
 */
public interface IUPCommonFragment {
    /**
     * 获取Fragment标题
     *
     * @param context 上下文
     * @return 标题, 没有时为null
     */
    String getFragmentTitle(Context context);

    /**
     * 设置激活状态(是否为当前显示的页面)
     *
     * @param isActive 是否激活
     */
    void setActiveState(boolean isActive);

    /**
     * 网络恢复
     */
    void onNetworkAvailable();

    /**
     * 开始刷新数据
     *
     * @param reason 刷新原因: 0-数据变化, 1-启动或激活, 2-下拉刷新
     */
    void startRefreshData(int reason);

    /**
     * 停止刷新数据
     */
    void stopRefreshData();
}
