package com.velrodor.common.market.ext.fupan;

/**
 * Receives the response to a fupan request, both for one-off calls from UPMarketFPManager and for
 * polling by UPMarketFPMonitor.
 */
public interface UPMarketFPCallback {
    /**
     * 请求响应
     *
     * @param response 响应数据
     */
    void onResponse(UPMarketFPResponse response);
}
