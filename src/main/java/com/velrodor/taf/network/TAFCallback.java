package com.velrodor.taf.network;

/**
 * TAF请求回调，在TAF网络线程上调用。
 *
 * @param <T> 结果类型。
 */
public interface TAFCallback<T> {
    void onResponse(TAFRequest<T> request, TAFResponse<T> response);
}
