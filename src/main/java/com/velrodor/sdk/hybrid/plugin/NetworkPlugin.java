/*
 * Reports the active network type as "wifi", "other" or "none", and pushes a connectivityChange
 * event to the page when it changes. A single static receiver on the application context listens
 * for the system connectivity broadcast and re-sends it as a local broadcast; each plugin instance
 * registers its own local receiver in onInit, so one system registration fans out to every
 * instance that has run onInit. sReceiverCount counts instances between onInit and onDestroy,
 * registering the static receiver for the first one and unregistering it when the count returns to
 * 0. onInit must run before execute or any broadcast, since it sets mConnectivityManager.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.sdk.hybrid.UPHybridPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接相关的Plugin
 *
 */
public class NetworkPlugin extends UPHybridPlugin {

    private static final String LOG_TAG = "NetworkPlugin";

    /** Service名字 */
    public static final String SERVICE_NAME = "Network";

    private static final String TYPE_NONE = "none";
    private static final String TYPE_OTHER = "other";
    private static final String TYPE_WIFI = "wifi";

    private static final String WIFI = "wifi";
    private static final String LOCAL_CONNECTIVITY_ACTION = "NetworkPlugin.LOCAL_CONNECTIVITY_ACTION";

    /**
     * Copies the system intent, extras included, under the private local action, so it reaches
     * only receivers registered through LocalBroadcastManager.
     */
    private static BroadcastReceiver sBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Intent broadcastIntent = new Intent(intent);
                broadcastIntent.setAction(LOCAL_CONNECTIVITY_ACTION);
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
            }
        }
    };

    /**
     * Number of instances between onInit and onDestroy; 0 means the static receiver isn't
     * registered.
     */
    private static int sReceiverCount = 0;

    private ConnectivityManager mConnectivityManager;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the current state rather than the intent extras; updateConnectionInfo drops
            // broadcasts that don't change the result.
            updateConnectionInfo(mConnectivityManager.getActiveNetworkInfo());
        }
    };

    private JSONObject mLastInfo = null;

    /**
     * 构造函数
     */
    public NetworkPlugin() {
        super(SERVICE_NAME);
    }

    @Override
    public void onInit() {
        super.onInit();
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LOCAL_CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);

        // The first instance registers the system receiver; later ones only raise the count.
        if (sReceiverCount == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.getApplicationContext().registerReceiver(sBroadcastReceiver, filter);
        }
        sReceiverCount++;
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (action.equals("getConnectionInfo")) {
            NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
            sendSuccessResult(callbackId, getConnectionInfo(info));
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        sReceiverCount--;
        if (sReceiverCount == 0) {
            mContext.getApplicationContext().unregisterReceiver(sBroadcastReceiver);
        }
    }

    /**
     * 获取网络连接信息
     *
     * @param info  网络连接对象
     *
     * @return 返回网络连接信息
     */
    private JSONObject getConnectionInfo(NetworkInfo info) {
        String type = TYPE_NONE;
        // A network that is present but not connected counts as "none".
        if (info != null && info.isConnected()) {
            type = getType(info);
        }
        JSONObject connectionInfo = new JSONObject();
        try {
            connectionInfo.put("ret", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return connectionInfo;
    }

    /**
     * 获取网络连接类型
     *
     * @param info 网络连接对象
     *
     * @return 返回网络连接类型
     */
    private String getType(NetworkInfo info) {
        if (info != null) {
            // getTypeName is compared in lower case, e.g. "WIFI" becomes "wifi"; every other type,
            // such as "MOBILE", is "other".
            if (info.getTypeName().toLowerCase().equals(WIFI)) {
                return TYPE_WIFI;
            } else {
                return TYPE_OTHER;
            }
        }
        return TYPE_NONE;
    }

    /**
     * 检测网络连接状态是否变化, 并发出事件
     *
     * @param info 网络连接对象
     */
    private void updateConnectionInfo(NetworkInfo info) {
        JSONObject object = getConnectionInfo(info);
        // Compares the serialized JSON, so {"ret":"wifi"} twice in a row sends one event; the
        // first broadcast always sends, because mLastInfo starts null.
        if (mLastInfo == null || !object.toString().equals(mLastInfo.toString())) {
            sendEvent("connectivityChange", object);
            mLastInfo = object;
        }
    }
}
