package com.rendatro.qcy.util.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the connectivity broadcast from construction until {@link #unRegister()} and tells the
 * listener each time the connected state changes (not on every broadcast).
 */
public class DefaultConnectivityMonitor implements ConnectivityMonitor {
  public final Context context;
  public final ConnectivityListener listener;
  public boolean isConnected;
  public boolean isRegistered;

  public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      boolean wasConnected = isConnected;
      isConnected = isConnected(context);
      if (wasConnected != isConnected) {
        listener.onConnectivityChanged(isConnected);
      }
    }
  };

  public DefaultConnectivityMonitor(Context context, ConnectivityListener listener) {
    this.context = context.getApplicationContext();
    this.listener = listener;
    isConnected = isConnected(this.context);
    try {
      this.context.registerReceiver(connectivityReceiver,
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
      isRegistered = true;
    } catch (SecurityException e) {
      // Without the permission the monitor stays silent, like the no-op one.
      isRegistered = false;
    }
  }

  @SuppressWarnings("deprecation")
  public static boolean isConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (cm == null) {
      return true;
    }
    try {
      NetworkInfo info = cm.getActiveNetworkInfo();
      return info != null && info.isConnected();
    } catch (RuntimeException e) {
      // Some devices throw here; treat the network as up so requests are still tried.
      return true;
    }
  }

  @Override
  public void unRegister() {
    if (isRegistered) {
      context.unregisterReceiver(connectivityReceiver);
      isRegistered = false;
    }
  }
}
