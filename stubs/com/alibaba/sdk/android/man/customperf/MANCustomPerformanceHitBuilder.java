/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man.customperf;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class MANCustomPerformanceHitBuilder {

    public final Map<String, String> mProperties = new HashMap<>();
    public long mStart;

    public MANCustomPerformanceHitBuilder(String eventName) {
        mProperties.put("_event_name", eventName);
    }

    public MANCustomPerformanceHitBuilder hitStart() {
        mStart = SystemClock.elapsedRealtime();
        return this;
    }

    public MANCustomPerformanceHitBuilder hitEnd() {
        mProperties.put("_duration", String.valueOf(SystemClock.elapsedRealtime() - mStart));
        return this;
    }

    public MANCustomPerformanceHitBuilder withExtraInfo(String key, String value) {
        mProperties.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(mProperties);
    }
}
