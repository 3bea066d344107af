/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    public static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
