/*
 * Keeps a device login up to date with a remote service, running all of it on a dedicated handler
 * thread. It stores the GUID, token, public IP and server address list that come back.
 * Construction, connectivity changes, activity resume or pause, a newly granted storage permission
 * and a new extra ID each call login(). login() collapses these into one delayed MSG_LOGIN
 * message. Handling that message sends the request, reconciles the returned GUID with a copy kept
 * in external storage, probes and saves the merged address list, and schedules linearly growing
 * retries on failure. Changes are announced with broadcasts limited to the app's own package.
 */
package com.velrodor.taf.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.protocol.Base.AddrInfo;
import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.IPListInfoV3;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.TAFLogger;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.SocketFactory;

/**
 * Messages run one at a time on the handler thread, so the login fields below are only read and
 * written there. The exceptions are mIsUserInteraction and the lifecycle callback's own
 * timestamps, which Android updates on the main thread.
 */
public final class LoginService extends TAFProviderInvoke implements Handler.Callback {

    public static final String NAME = "login";
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.login.LoginService.ACTION_GUID_CHANGED";

    public static final String DATA = "data";

    /**
     * For this method, call() takes the map key from arg and the value from the DATA entry of
     * extras.
     */
    public static final String METHOD_SET_EXTRA_ID = "set_extra_id";

    private static final int MSG_INIT = 0;
    private static final int MSG_LOGIN = 10;
    private static final int MSG_SET_EXTRA_ID = 20;
    private static final int MSG_CHECK_STORAGE_PERMISSION = 30;

    /**
     * With a 5000 ms step, the n-th consecutive retry waits n × 5 s, so ten retries span 5 + 10 +
     * … + 50 = 275 s before retrying stops.
     */
    private static final int MAX_LOGIN_RETRY_COUNT = 10;
    private static final long LOGIN_RETRY_STEP = 5000L;

    private final Context mContext;
    private final Handler mHandler;

    private final LoginAgent mLoginAgent;
    private final LoginDataManager mLoginDataManager;
    private final HttpClient mSpeedTestClient;

    /**
     * Read from mLoginDataManager only while still null, then reused for every later login.
     */
    private String mXUA = null;
    /**
     * Sent with every login request; keys come from call() and an existing key is overwritten.
     */
    private Map<String, String> mExtraIDMap = new HashMap<>(2);

    /**
     * Reset only by a response that is not marked failed, so triggers from login() continue the
     * count rather than restart it.
     */
    private int mLoginRetryCount = 0;
    private long mLoginRetryDelay = 0;

    /**
     * Chooses the permission polling interval: fast for the first 30 checks, slow afterwards.
     */
    private int mStorageCheckCount = 0;

    /**
     * Volatile because the main thread writes it and the handler thread reads it. Nothing here
     * sets it back to false, so once any activity resumes or pauses, every later login is sent as
     * "active".
     */
    private volatile boolean mIsUserInteraction = false;

    public LoginService(Context context) {
        super(context);
        mContext = context;
        HandlerThread handlerThread = new HandlerThread("TAFLoginService");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper(), this);
        mLoginAgent = new LoginAgent(context);
        mLoginDataManager = new LoginDataManager(context);
        mSpeedTestClient = HttpClient.defaultHttpClient();

        // Queued before the receiver and callbacks exist and sent without delay, so MSG_INIT is
        // handled before any MSG_LOGIN, which login() always delays by 300 ms.
        mHandler.sendEmptyMessage(MSG_INIT);

        context.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // With a non-Application context, no interaction-triggered logins happen and loginType
        // stays "background".
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        }
    }

    /**
     * Runs on the caller's thread and only hands the pair to the handler thread, returning null at
     * once. Null extras give a null value, which the handler then ignores.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (TextUtils.equals(method, METHOD_SET_EXTRA_ID)) {
            String extraId = extras != null ? extras.getString(DATA) : null;
            mHandler.obtainMessage(MSG_SET_EXTRA_ID, new Pair<>(arg, extraId)).sendToTarget();
            return null;
        }
        return super.call(method, arg, extras);
    }

    /**
     * Returns true for every message, including unknown ones.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case MSG_INIT:
                restoreGUIDIfNeeded();
                // Polling starts at once when the permission is missing; the login below is
                // scheduled regardless.
                if (!AndroidUtil.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    TAFLogger.log("TAFLogin", "No external storage permission");
                    mHandler.sendEmptyMessage(MSG_CHECK_STORAGE_PERMISSION);
                }
                login();
                break;
            case MSG_LOGIN: {
                // Without a network the attempt is dropped and no retry is scheduled;
                // mNetworkReceiver calls login() again once connectivity returns.
                if (!AndroidUtil.isNetworkAvailable(mContext)) {
                    break;
                }
                final String loginType = mIsUserInteraction ? "active" : "background";
                byte[] guid = mLoginDataManager.getGUID();
                byte[] token = mLoginDataManager.getToken();
                if (mXUA == null) {
                    mXUA = mLoginDataManager.getXUA();
                }
                if (mXUA != null) {
                    TAFLogger.log("TAFLogin", "Login with XUA: %s", mXUA);
                }

                if (guid != null) {
                    TAFLogger.log("TAFLogin", "Login with GUID: %s", StringUtil.toHexString(guid));
                }
                if (token != null) {
                    TAFLogger.log("TAFLogin", "Login with Token");
                }
                if (mExtraIDMap != null) {
                    TAFLogger.log("TAFLogin", "Login with ExtraID: %s", mExtraIDMap.toString());
                }

                // A null response counts as a failed attempt and takes the retry path below.
                LoginRsp rsp = mLoginAgent.login(loginType, guid, mXUA, token, mExtraIDMap, null);

                List<Address> addressList = null;
                boolean loginFail = false;
                if (rsp != null) {
                    // Restoring again and comparing with the GUID that was sent detects a GUID
                    // change while the request was in flight. In that case the response's GUID is
                    // not applied and a new login is queued. The token, IP and addresses from this
                    // response are still used.
                    restoreGUIDIfNeeded();
                    final byte[] lastGUID = mLoginDataManager.getGUID();
                    if (!Arrays.equals(guid, lastGUID)) {
                        TAFLogger.log("TAFLogin", "Login by GUID not same");
                        login();
                    } else {
                        // Neither side has a GUID, so the attempt is marked failed even though a
                        // response arrived. Its counters are then not reset and a retry is
                        // scheduled.
                        if (isGUIDEmpty(guid) && isGUIDEmpty(rsp.vGUID)) {
                            TAFLogger.log("TAFLogin", "Bad login");
                            loginFail = true;
                        }
                        if (!isGUIDEmpty(rsp.vGUID)) {
                            updateGUID(rsp.vGUID);
                        }
                        backupGUIDIfNeeded();
                    }
                    if (rsp.vToken != null && rsp.vToken.length > 0) {
                        updateToken(rsp.vToken);
                    }
                    if (rsp.sIP != null) {
                        TAFLogger.log("TAFLogin", "Public IP: %s", rsp.sIP);
                        mLoginDataManager.savePublicIP(rsp.sIP);
                    }
                    // The V3 list is preferred. If neither list has entries, addressList stays
                    // null and updateAddress falls back to the saved list.
                    if (rsp.vInfoListV3 != null && rsp.vInfoListV3.length > 0) {
                        addressList = convertAddress(rsp.vInfoListV3);
                    } else if (rsp.vInfoList != null && rsp.vInfoList.length > 0) {
                        addressList = convertAddress(rsp.vInfoList);
                    }
                    if (!loginFail) {
                        mLoginRetryCount = 0;
                        mLoginRetryDelay = 0;
                    }
                } else {
                    loginFail = true;
                }
                updateAddress(addressList);
                // Example: a third consecutive failure finds count 2, sets it to 3 and the delay
                // to 15000 ms. After ten failures no retry is queued until some other trigger
                // calls login().
                if (loginFail && mLoginRetryCount < MAX_LOGIN_RETRY_COUNT) {
                    TAFLogger.log("TAFLogin", "Login by retry");
                    mLoginRetryCount += 1;
                    mLoginRetryDelay += LOGIN_RETRY_STEP;
                    // Clearing first keeps at most one pending MSG_LOGIN, whether it came from
                    // login() or from a retry.
                    mHandler.removeMessages(MSG_LOGIN);
                    mHandler.sendEmptyMessageDelayed(MSG_LOGIN, mLoginRetryDelay);
                }
                break;
            }
            case MSG_SET_EXTRA_ID: {
                Pair<String, String> data = (Pair<String, String>) msg.obj;
                // Both key and value must be non-empty; otherwise the message is ignored and no
                // login is queued.
                if (!TextUtils.isEmpty(data.first) && !TextUtils.isEmpty(data.second)) {
                    mExtraIDMap.put(data.first, data.second);
                    login();
                }
                break;
            }
            case MSG_CHECK_STORAGE_PERMISSION:
                if (AndroidUtil.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    restoreGUIDIfNeeded();
                    TAFLogger.log("TAFLogin", "Login by permission granted");
                    login();
                } else {
                    // Checks 0 to 29 reschedule after 1.5 s, covering about 45 s; after that the
                    // check repeats every 45 s until the permission is granted.
                    if (mStorageCheckCount < 30) {
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_STORAGE_PERMISSION, 1500);
                    } else {
                        mHandler.sendEmptyMessageDelayed(MSG_CHECK_STORAGE_PERMISSION, 45 * 1000);
                    }
                    mStorageCheckCount += 1;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Writes the local GUID to external storage only when it is non-empty and differs from the
     * stored copy, so repeated calls write nothing new.
     */
    private void backupGUIDIfNeeded() {
        if (AndroidUtil.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            byte[] guid = mLoginDataManager.getGUID();
            byte[] storageGuid = mLoginDataManager.restoreGUID();
            if (!isGUIDEmpty(guid) && !Arrays.equals(guid, storageGuid)) {
                TAFLogger.log("TAFLogin", "Backup GUID");
                mLoginDataManager.backupGUID(guid);
            }
        }
    }

    /**
     * A non-empty external copy overrides a differing local GUID. It goes through updateGUID, so
     * the change is also broadcast.
     */
    private void restoreGUIDIfNeeded() {
        if (AndroidUtil.checkPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            byte[] guid = mLoginDataManager.getGUID();
            byte[] storageGuid = mLoginDataManager.restoreGUID();
            if (!isGUIDEmpty(storageGuid) && !Arrays.equals(storageGuid, guid)) {
                TAFLogger.log("TAFLogin", "Restore GUID");
                updateGUID(storageGuid);
            }
        }
    }

    /**
     * Treats null, zero-length and all-zero arrays as empty by OR-ing every byte. For example, {0,
     * 0, 1} ORs to 1 and counts as present.
     */
    private boolean isGUIDEmpty(byte[] guid) {
        if (guid != null && guid.length > 0) {
            byte sum = guid[0];
            for (int i = 1; i < guid.length; ++i) {
                sum |= guid[i];
            }
            return sum == 0;
        }
        return true;
    }

    /**
     * Expands each group into one Address per address string, with priority set to the index j of
     * its AddrInfo. Example: vIPList [A{a, b}, B{c}] yields a and b with priority 0 and c with
     * priority 1. The servants array is shared by reference across the group's entries.
     */
    private List<Address> convertAddress(IPListInfoV3[] addrArray) {
        List<Address> list = new ArrayList<>(addrArray.length * 2);
        for (int i = 0; i < addrArray.length; ++i) {
            IPListInfoV3 ipListInfo = addrArray[i];
            if (ipListInfo == null || ipListInfo.vIPList == null || ipListInfo.vIPList.length <= 0) {
                continue;
            }
            for (int j = 0; j < ipListInfo.vIPList.length; ++j) {
                AddrInfo addrInfo = ipListInfo.vIPList[j];
                if (addrInfo.addrList == null || addrInfo.addrList.length <= 0) {
                    continue;
                }
                for (int k = 0; k < addrInfo.addrList.length; ++k) {
                    Address address = new Address();
                    address.type = ipListInfo.eIpType;
                    address.name = addrInfo.name;
                    address.address = addrInfo.addrList[k];
                    address.servants = ipListInfo.vServantList;
                    address.monitorPath = addrInfo.monitorPath;
                    address.priority = j;
                    list.add(address);
                }
            }
        }
        return list;
    }

    /**
     * The legacy list carries no name or monitor path: each non-empty string becomes one Address
     * with priority 0.
     */
    private List<Address> convertAddress(IPListInfo[] addrArray) {
        List<Address> list = new ArrayList<>(addrArray.length * 2);
        for (int i = 0; i < addrArray.length; ++i) {
            IPListInfo ipListInfo = addrArray[i];
            if (ipListInfo == null || ipListInfo.vIPList == null || ipListInfo.vIPList.length <= 0) {
                continue;
            }
            for (int j = 0; j < ipListInfo.vIPList.length; ++j) {
                if (TextUtils.isEmpty(ipListInfo.vIPList[j])) {
                    continue;
                }
                Address address = new Address();
                address.type = ipListInfo.eIpType;
                address.address = ipListInfo.vIPList[j];
                address.servants = ipListInfo.vServantList;
                address.priority = 0;
                list.add(address);
            }
        }
        return list;
    }

    /**
     * Fresh addresses replace the saved ones; the saved list is used only when the fresh list is
     * null or empty. Configured addresses are always merged in, and duplicates collapse according
     * to Address's equals and hashCode.
     */
    private void updateAddress(List<Address> infoList) {
        final Set<Address> addressSet = new HashSet<>(8);
        if (infoList != null && !infoList.isEmpty()) {
            addressSet.addAll(infoList);
        } else {
            List<Address> loadList = mLoginDataManager.loadAddressList();
            if (loadList != null && !loadList.isEmpty()) {
                addressSet.addAll(loadList);
            }
        }
        List<Address> configList = mLoginDataManager.getConfigAddressList();
        if (configList != null && !configList.isEmpty()) {
            addressSet.addAll(configList);
        }
        // HashSet iteration order is unspecified, so the saved order need not match the server's
        // order.
        infoList = new ArrayList<>(addressSet);
        for (Address address : infoList) {
            // Probes run one after another on the handler thread, each with a 5000 ms limit, and
            // set delay on the same objects that are saved next.
            updateAddressDelay(address);
            TAFLogger.log("TAFLogin", "Address updated: %s", address);
        }
        mLoginDataManager.saveAddressList(infoList);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED");
        intent.setPackage(mContext.getPackageName());
        try {
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            // ignore
        }
    }

    // Measures the latency to an address: a plain TCP connect, or an HTTP GET on its monitor path.
    private void updateAddressDelay(Address address) {
        // A WUP address with no monitor path gets a default path, so it is probed over HTTP below.
        if (address.type == TAFManager.ADDRESS_TYPE_WUP && TextUtils.isEmpty(address.monitorPath)) {
            address.monitorPath = "/monitor/monitor.jsp";
        }
        if (TextUtils.isEmpty(address.monitorPath)
                && !StringUtil.startsWithIgnoreCase(address.address, "http://")
                && !StringUtil.startsWithIgnoreCase(address.address, "https://")) {
            try {
                String host = address.address;
                int port = 80;
                int index = host.lastIndexOf(":");
                if (index >= 0) {
                    port = Integer.parseInt(host.substring(index + 1), 10);
                    host = host.substring(0, index);
                }
                if (port <= 0) {
                    port = 80;
                }
                // The clock starts before InetSocketAddress is built, and that constructor
                // resolves host names, so the measured delay includes the lookup.
                long nowTime = SystemClock.elapsedRealtime();
                SocketAddress socketAddress = new InetSocketAddress(host, port);
                SocketFactory factory = SocketFactory.getDefault();
                Socket socket = factory.createSocket();
                socket.setTcpNoDelay(true);
                socket.connect(socketAddress, 5000);
                socket.close();
                address.delay = SystemClock.elapsedRealtime() - nowTime;
                return;
            } catch (Exception e) {
                // ignore
            }
        } else {
            String baseURL = address.address;
            if (!StringUtil.startsWithIgnoreCase(baseURL, "http://") && !StringUtil.startsWithIgnoreCase(baseURL, "https://")) {
                baseURL = "http://" + baseURL;
            }
            String url = baseURL;
            if (!TextUtils.isEmpty(address.monitorPath)) {
                url = baseURL + address.monitorPath;
            }
            long nowTime = SystemClock.elapsedRealtime();
            HttpRequest request = HttpRequest.get(url, 5000);
            if (mSpeedTestClient.sendRequest(request).isSuccessful()) {
                address.delay = SystemClock.elapsedRealtime() - nowTime;
                return;
            }
        }
        // Reached after a failed TCP connect, a bad port or an unsuccessful HTTP response, so
        // unreachable addresses get the largest possible delay.
        address.delay = Long.MAX_VALUE;
    }

    /**
     * Saves the GUID and then sends two package-limited broadcasts; the second carries the raw
     * bytes and their hex string. Broadcast failures are swallowed.
     */
    private void updateGUID(byte[] guid) {
        TAFLogger.log("TAFLogin", "GUID changed: %s", StringUtil.toHexString(guid));
        mLoginDataManager.saveGUID(guid);

        try {
            Intent intent = new Intent(ACTION_GUID_CHANGED);
            intent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            // ignore
        }

        // Blocks the handler thread for 100 ms between the two GUID broadcasts.
        SystemClock.sleep(100L);
        try {
            Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
            intent.setPackage(mContext.getPackageName());
            intent.putExtra("EXTRA_GUID", guid);
            intent.putExtra("EXTRA_GUID_STRING", StringUtil.toHexString(guid));
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * The token is saved and announced without its value; broadcast failures are swallowed.
     */
    private void updateToken(byte[] token) {
        TAFLogger.log("TAFLogin", "Token changed");
        mLoginDataManager.saveToken(token);

        Intent intent = new Intent("com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED");
        intent.setPackage(mContext.getPackageName());
        try {
            mContext.sendBroadcast(intent);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Debounces triggers: each call cancels any pending MSG_LOGIN, including a longer retry, and
     * schedules one 300 ms later. A burst of triggers therefore produces one attempt.
     */
    private void login() {
        mHandler.removeMessages(MSG_LOGIN);
        mHandler.sendEmptyMessageDelayed(MSG_LOGIN, 300L);
    }

    /**
     * Logs in whenever a connectivity broadcast arrives while a network is available.
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AndroidUtil.isNetworkAvailable(context)) {
                TAFLogger.log("TAFLogin", "Login by network");
                login();
            }
        }
    };

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public long nowTime = 0;
        public long lastInteractionLoginTime = 0;

        @Override
        public void onActivityResumed(Activity activity) {
            userInteractionEnabled();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            userInteractionEnabled();
        }

        private void userInteractionEnabled() {
            nowTime = SystemClock.elapsedRealtime();
            if (!mIsUserInteraction) {
                mIsUserInteraction = true;
            }
            // The first interaction logs in at once. Later ones log in only if at least 300000 ms
            // (5 minutes) have passed since the last interaction-triggered login.
            if (lastInteractionLoginTime == 0 || nowTime - lastInteractionLoginTime >= 300000L) {
                lastInteractionLoginTime = nowTime;
                TAFLogger.log("TAFLogin", "Login by user interaction");
                login();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
