/*
 * Work-thread step for a fetch reply: it passes the response, along with the uid, tourist flag and
 * version kept in its callback, to onGetOptionalResult.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.network.TAFResponse;

/**
 * 获取自选响应Task
 *
 */
class GetOptionalResponseTask implements Runnable {
    public final GetOptionalCallback callback;
    public final TAFResponse response;

    public GetOptionalResponseTask(GetOptionalCallback callback, TAFResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.helper.onGetOptionalResult(callback.uid, callback.tourist, callback.version, response);
    }
}
