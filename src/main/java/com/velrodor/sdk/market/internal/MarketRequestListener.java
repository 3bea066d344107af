package com.velrodor.sdk.market.internal;

import com.velrodor.taf.network.TAFResponse;

/**
 * 请求结果监听器
 */
public interface MarketRequestListener {
    /**
     * 请求成功回调
     *
     * @param response 请求结果
     */
    void onSuccess(UPMarketRequest request, TAFResponse response);

    /**
     * 请求出错回调
     *
     * @param request 请求
     * @param state   错误类型
     */
    void onError(UPMarketRequest request, int state, Throwable throwable);

    /**
     * 当前推送状态改变回调
     *
     * @param isPushing 当前是否推送中
     */
    void onStatusChanged(boolean isPushing);
}
