/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

public class MANService {

    public final MANAnalytics mAnalytics = new MANAnalytics();

    public MANAnalytics getMANAnalytics() {
        return mAnalytics;
    }
}
