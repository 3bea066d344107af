/*
 * Stand-in for the Aliyun mobile push SDK (not served by the registry). Delivering pushes needs the
 * vendor's server and service, which are not here: no push ever arrives through this class.
 */
package com.alibaba.sdk.android.ams.common.securitybox;

public interface SecurityBoxService {

    String getAppKey();

    String getMpsDeviceId();
}
