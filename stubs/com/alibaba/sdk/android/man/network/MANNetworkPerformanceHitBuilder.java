/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man.network;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class MANNetworkPerformanceHitBuilder {

    public final Map<String, String> mProperties = new HashMap<>();
    public long mStart;

    public MANNetworkPerformanceHitBuilder(String host, String method) {
        mProperties.put("_host", host);
        mProperties.put("_method", method);
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - mStart;
    }

    public void hitRequestStart() {
        mStart = SystemClock.elapsedRealtime();
    }

    public void hitConnectFinished() {
        mProperties.put("_connect_time", String.valueOf(elapsed()));
    }

    public void hitRecievedFirstByte() {
        mProperties.put("_first_byte_time", String.valueOf(elapsed()));
    }

    public void hitRequestEndWithLoadBytes(long bytes) {
        mProperties.put("_request_time", String.valueOf(elapsed()));
        mProperties.put("_load_bytes", String.valueOf(bytes));
    }

    public void hitRequestEndWithError(MANNetworkErrorCodeBuilder error) {
        mProperties.put("_request_time", String.valueOf(elapsed()));
        mProperties.put("_error_code", error.mErrorCode);
        mProperties.putAll(error.mExtraInfo);
    }

    public MANNetworkPerformanceHitBuilder withExtraInfo(String key, String value) {
        mProperties.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(mProperties);
    }
}
