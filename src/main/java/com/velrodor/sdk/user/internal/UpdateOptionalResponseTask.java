/*
 * Work-thread step for a push reply. It hands the response and the push context kept in its
 * UpdateOptionalCallback to onUpdateOptionalResult, which runs in order with the helper's other
 * messages.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.network.TAFResponse;

/**
 * 更新自选响应Task
 *
 */
class UpdateOptionalResponseTask implements Runnable {
    public final UpdateOptionalCallback callback;
    public final TAFResponse response;

    public UpdateOptionalResponseTask(UpdateOptionalCallback callback, TAFResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.helper.onUpdateOptionalResult(callback.uid, callback.tourist, callback.version,
                callback.optionals, callback.groups, response);
    }
}
