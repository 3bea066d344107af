/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class MANAnalytics {

    public final MANTracker mTracker = new MANTracker();
    public String mAppVersion;
    public String mUserNick;
    public String mUserId;

    public void init(Application application, Context context) {
    }

    public void turnOnDebug() {
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void updateUserAccount(String userNick, String userId) {
        mUserNick = userNick;
        mUserId = userId;
    }

    public void userRegister(String userNick) {
    }

    public MANTracker getDefaultTracker() {
        return mTracker;
    }

    /** Drops the performance hit: there is no analytics server to send it to. */
    public void sendCustomPerformance(Map<String, String> hit) {
    }
}
