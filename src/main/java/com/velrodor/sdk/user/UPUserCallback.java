/*
 * Callback through which a user request delivers its single typed response.
 */
package com.velrodor.sdk.user;

/**
 * 请求回调。
 */
public interface UPUserCallback<T> {
    void onResponse(UPUserResponse<T> response);
}
