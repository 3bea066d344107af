package com.velrodor.sdk.service.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the vendor's remote-config SDK, whose server is not available: every request
 * answers on the main thread with an error and no config, so callers keep their defaults.
 */
public final class UPConfigManager {
    /**
     * No config service is reachable.
     */
    public static final int ERROR_NO_SERVICE = -1;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void getRawConfig(Context context, String key, String extra, final UPConfigCallback<UPConfigRawConfigInfo> callback) {
        if (callback == null) {
            return;
        }
        final int reqTime = (int) (System.currentTimeMillis() / 1000);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConfigResponse(ERROR_NO_SERVICE, reqTime, null);
            }
        });
    }
}
