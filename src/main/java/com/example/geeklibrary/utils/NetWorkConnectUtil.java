/*
 * Reports whether the device has a connected network and whether that network is Wi-Fi or another
 * kind, using the active network of the connectivity service.
 */
package com.example.geeklibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkConnectUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static boolean hasNetWorkConection(Context context) {
        return getNetworkConnectionType(context) != TYPE_NONE;
    }

    /**
     * TYPE_NONE (0) without a connected network, else TYPE_WIFI or TYPE_MOBILE (any other kind).
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkConnectionType(Context context) {
        // A null context or a missing service both count as having no network.
        if (context == null) {
            return TYPE_NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Every connected type other than Wi-Fi, for example Ethernet, is reported as TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
