/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

import java.util.Map;

public class MANTracker {

    /** Drops the hit: there is no analytics server to send it to. */
    public void send(Map<String, String> hit) {
    }
}
