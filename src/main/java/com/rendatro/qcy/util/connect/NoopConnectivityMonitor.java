package com.rendatro.qcy.util.connect;

/**
 * A noop implementation of {@link ConnectivityMonitor} to avoid special casing when the
 * {@link android.Manifest.permission#ACCESS_NETWORK_STATE} is not available.
 */

public class NoopConnectivityMonitor implements ConnectivityMonitor {
  /**
   * Empty because this monitor registers nothing, so repeated calls have no effect.
   */
  @Override
  public void unRegister() {

  }
}
