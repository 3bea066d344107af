/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man.network;

import java.util.HashMap;
import java.util.Map;

public class MANNetworkErrorCodeBuilder {

    public final String mErrorCode;
    public final Map<String, String> mExtraInfo = new HashMap<>();

    public MANNetworkErrorCodeBuilder(String errorCode) {
        mErrorCode = errorCode;
    }

    public static MANNetworkErrorCodeBuilder buildIOException() {
        return new MANNetworkErrorCodeBuilder("IOException");
    }

    public MANNetworkErrorCodeBuilder withExtraInfo(String key, String value) {
        mExtraInfo.put(key, value);
        return this;
    }
}
