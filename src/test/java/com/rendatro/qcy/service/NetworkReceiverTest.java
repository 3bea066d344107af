/*
 * Feeds NetworkReceiver two connectivity broadcasts on a device with no mobile network: first with
 * Wi-Fi connected, then with it disconnected. A ContextWrapper records the action of each
 * broadcast the receiver sends, and the test expects network-enable and Wi-Fi-enable for the first
 * broadcast and network-disable for the second. Because the shadowed ConnectivityManager holds the
 * state, each setNetworkInfo call must come before the onReceive call it is meant to affect.
 */
package com.rendatro.qcy.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The connectivity broadcasts the receiver turns into the app's own actions. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    @Test
    public void wifiComingAndGoingIsReportedOnADeviceWithoutMobileData() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow lets the test set per-type network info that the receiver reads from the real
        // system service.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // a Wi-Fi-only tablet: no mobile network at all
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        NetworkReceiver receiver = new NetworkReceiver();
        // the action each broadcast has when it is sent (the receiver reuses one Intent)
        List<String> sent = new ArrayList<>();
        Context context = new ContextWrapper(app) {
            @Override
            public void sendBroadcast(Intent intent) {
                // Only the action string is kept at send time, so a later reuse of the same Intent
                // object cannot rewrite earlier entries.
                sent.add(intent.getAction());
            }
        };

        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With Wi-Fi connected this single broadcast is expected to yield two sends, network
        // enable and Wi-Fi enable.
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The order matters: the list comparison fails if the two enable actions swap.
        assertEquals(Arrays.asList(NetworkReceiver.ACTION_NETWORK_ENABLE, NetworkReceiver.ACTION_WIFI_ENABLE,
                NetworkReceiver.ACTION_NETWORK_DISABLE), sent);
    }
}
