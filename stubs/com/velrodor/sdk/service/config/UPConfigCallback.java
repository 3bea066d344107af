package com.velrodor.sdk.service.config;

/**
 * Stand-in for the vendor's remote-config SDK (not available): the callback of a config request.
 */
public interface UPConfigCallback<T> {
    /**
     * @param errorCode 0 on success
     * @param reqTime   time of the request, seconds
     * @param info      the config, null on failure
     */
    void onConfigResponse(int errorCode, int reqTime, T info);
}
