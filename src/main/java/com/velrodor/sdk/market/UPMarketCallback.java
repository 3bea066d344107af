package com.velrodor.sdk.market;

/**
 * 行情请求回调: 接收 UPMarketManager 一次请求或推送的响应
 */
public interface UPMarketCallback {
    /**
     * 请求响应
     *
     * @param response 响应数据
     */
    void onResponse(UPMarketResponse response);
}
