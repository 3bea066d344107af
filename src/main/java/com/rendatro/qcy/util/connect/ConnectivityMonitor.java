package com.rendatro.qcy.util.connect;

/**
 * A class for monitoring network connectivity state.
 */
public interface ConnectivityMonitor {
  /**
   * Ends monitoring for this instance. The no-op version has nothing to release, so callers can
   * always call it.
   */
  void unRegister();
  /**
   * A callback for when network connectivity state changes.
   */
  interface ConnectivityListener {
    /**
     * Called when the connectivity state changes.
     *
     * @param isConnected {@code true} if there is currently a network connection, and {@code false}
     *                    otherwise.
     */
    void onConnectivityChanged(boolean isConnected);
  }
}
