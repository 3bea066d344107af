/*
 * Stand-in for the Aliyun mobile push SDK (not served by the registry). Delivering pushes needs the
 * vendor's server and service, which are not here: no push ever arrives through this class.
 */
package com.alibaba.sdk.android.ams.common.securitybox;

public class SecurityBoxServiceFactory {

    /** No app key is configured and no device was registered with the push server. */
    public static SecurityBoxService getSecurityBoxService() {
        return new SecurityBoxService() {
            @Override
            public String getAppKey() {
                return null;
            }

            @Override
            public String getMpsDeviceId() {
                return null;
            }
        };
    }
}
