/*
 * Turns system connectivity broadcasts into the app's own network actions by checking the mobile
 * and Wi‑Fi network info on each onReceive call. Two instance flags carry state between calls on
 * the same receiver. wasConnected makes the general enable action fire only on a change from
 * disconnected to connected. networkEnabled lets the disable action fire once until some
 * connection returns. While connected, the mobile and Wi‑Fi actions are sent again on every call.
 */
package com.briterel.dkwg.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 网络连接状态广播
public class NetworkReceiver extends BroadcastReceiver {

    /**
     * 有网络
     */
    public static final String ACTION_NETWORK_ENABLE = "com.network.enable";

    /**
     * 连接移动网络
     */
    public static final String ACTION_MOBILE_ENABLE = "com.network.mobile.enable";

    /**
     * 连接wifi
     */
    public static final String ACTION_WIFI_ENABLE = "com.network.wifi.enable";

    /**
     * 无网络
     */
    public static final String ACTION_NETWORK_DISABLE = "com.network.disable";

    /**
     * 上一次连接状态
     */
    private boolean wasConnected = false;
    /**
     * 是否处于有网络状态（用于只发送一次无网络广播）
     */
    private boolean networkEnabled = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo infoWifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // If both network infos are null, nothing is sent and both stored flags stay unchanged. A
        // missing one (no mobile radio) counts as not connected.
        if (infoMobile != null || infoWifi != null) {
            boolean mobileConnected = infoMobile != null && infoMobile.isConnected();
            boolean wifiConnected = infoWifi != null && infoWifi.isConnected();

            // One Intent is reused and its action is swapped before each send, so one call can
            // send several broadcasts; e.g. a first call with both links up sends enable, then
            // mobile, then wifi.
            Intent request = new Intent();

            if (!wasConnected && (mobileConnected || wifiConnected)) {
                networkEnabled = true;
                request.setAction(ACTION_NETWORK_ENABLE);
                context.sendBroadcast(request);
            }

            if (mobileConnected) {
                networkEnabled = true;
                request.setAction(ACTION_MOBILE_ENABLE);
                context.sendBroadcast(request);
            }

            if (wifiConnected) {
                networkEnabled = true;
                request.setAction(ACTION_WIFI_ENABLE);
                context.sendBroadcast(request);
            }

            // Passes only when neither link is up and the last state was not already offline;
            // clearing the flag stops repeats until a connected call sets it again.
            if (networkEnabled && (!wifiConnected && !mobileConnected)) {
                networkEnabled = false;
                request.setAction(ACTION_NETWORK_DISABLE);
                context.sendBroadcast(request);
            }

            wasConnected = mobileConnected || wifiConnected;
        }
    }
}
