/*
 * Turns connectivity broadcasts into the app's own network actions by reading mobile and Wi-Fi
 * state from ConnectivityManager on every receive. A move from no connection to any connection
 * sends the general enable action, each connected type then sends its own enable action, and
 * losing both types sends the disable action once. The two public flags carry state from one call
 * to the next, so this edge detection only spans broadcasts delivered to the same receiver
 * instance.
 */
package com.rendatro.qcy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
    public static final String ACTION_NETWORK_ENABLE = "com.network.enable";
    public static final String ACTION_WIFI_ENABLE = "com.network.wifi.enable";
    public static final String ACTION_MOBILE_ENABLE = "com.network.mobile.enable";
    public static final String ACTION_NETWORK_DISABLE = "com.network.disable";

    /**
     * Starts false, so the first broadcast that finds any connection also sends
     * ACTION_NETWORK_ENABLE.
     */
    public boolean wasConnected = false;
    /**
     * Starts true, so the first broadcast that finds no connection sends ACTION_NETWORK_DISABLE.
     */
    public boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // One Intent is reused for every send, and setAction replaces its action before each
        // broadcast.
        Intent msgIntent = new Intent();
        // If neither network type is present on the device, nothing is sent and the state fields
        // stay unchanged. A type the device lacks (a tablet without mobile data) counts as not
        // connected.
        if (mobInfo == null && wifiInfo == null) {
            return;
        }
        boolean mobConnected = mobInfo != null && mobInfo.isConnected();
        boolean wifiConnected = wifiInfo != null && wifiInfo.isConnected();
        // Example: the last call saw nothing and now Wi-Fi is up, so this sends NETWORK_ENABLE and
        // then WIFI_ENABLE; with both types up, three broadcasts go out.
        if (!wasConnected && (mobConnected || wifiConnected)) {
            connected = true;
            msgIntent.setAction(ACTION_NETWORK_ENABLE);
            context.sendBroadcast(msgIntent);
        }
        if (mobConnected) {
            connected = true;
            msgIntent.setAction(ACTION_MOBILE_ENABLE);
            context.sendBroadcast(msgIntent);
        }
        if (wifiConnected) {
            connected = true;
            msgIntent.setAction(ACTION_WIFI_ENABLE);
            context.sendBroadcast(msgIntent);
        }
        // The connected flag lets a run of disconnected broadcasts send DISABLE only once, until a
        // connection sets it back to true.
        if (connected && !mobConnected && !wifiConnected) {
            connected = false;
            msgIntent.setAction(ACTION_NETWORK_DISABLE);
            context.sendBroadcast(msgIntent);
        }
        wasConnected = (mobConnected || wifiConnected);
    }
}
