package com.rendatro.qcy.util.connect;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A factory for constructing {@link ConnectivityMonitor ConnectivityMonitors}.
 */
public class ConnectivityMonitorFactory {

  /**
   * Callers get a monitor either way. Without ACCESS_NETWORK_STATE the returned monitor never
   * calls the listener.
   */
  public ConnectivityMonitor createMonitor(Context context,
      ConnectivityMonitor.ConnectivityListener listener) {
    // Only monitor network state if the permission is granted, otherwise use a no op.
    boolean hasPermission =
        context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED;

    // The permission is checked once, here. A grant made later has no effect on a monitor that
    // already exists.
    return hasPermission
        ? new DefaultConnectivityMonitor(context, listener) : new NoopConnectivityMonitor();
  }
}
