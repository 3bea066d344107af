/*
 * Opens the web trading page only after the READ_PHONE_STATE permission is granted, and passes it
 * device and network identifiers as query parameters. onCreate starts the request through a
 * PermissionHelper. The framework result comes back through onRequestPermissionsResult, which
 * forwards it to the helper, and the helper then calls one of the callback methods here. A grant
 * leads to openTradeWebPage; a denial or either rationale button finishes the activity.
 * openTradeWebPage calls the identifier helpers, builds the URL, starts FcscWebTradeActivity with
 * it and finishes; this activity never sets a content view of its own.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.Md5Util;
import com.rendatro.qcy.util.PermissionHelper;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class FcscTradeActivity extends Activity implements PermissionHelper.PermissionCallback{
    /**
     * Set in onCreate and again in onTipConfirmed; onRequestPermissionsResult forwards results
     * only while this is non-null.
     */
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionRequester;
    /**
     * Read by onDialogDismiss: while true, a dismissed dialog also finishes the activity;
     * onTipConfirmed clears it first so that the confirm path keeps the activity alive.
     */
    public boolean finishOnDismiss = true;
    public static final String ACTION = "action";

    /**
     * The tip preference is stored in the default shared preferences under "trade_tips" and reads
     * as true until something writes it.
     */
    public static boolean isTradeTipsEnabled(Context activity){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        return sp.getBoolean("trade_tips",true);
    }
    private void onDialogDismiss(DialogInterface dialog){
        if(finishOnDismiss){
            finish();
        }
    }

    public static void dismissDialog(ActionDialog dialog, View v){
        dialog.dismiss();
    }

    /**
     * finishOnDismiss is cleared before dismiss so that onDialogDismiss does not finish the
     * activity while the permission request is about to start. A ticked box stores false, so
     * isTradeTipsEnabled reports the tip as off from then on.
     */
    private void onTipConfirmed(ActionDialog dialog, CheckBox checkBox, View v){
        finishOnDismiss = false;
        dialog.dismiss();
        if(checkBox.isChecked()){
            setTradeTipsEnabled(this,false);
        }
        permissionRequester = new PermissionHelper(this,new String[]{Manifest.permission.READ_PHONE_STATE},new String[]{getString(R.string.indefinitely_permission_purpose)},this);
        permissionRequester.request();
    }

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    public static boolean setTradeTipsEnabled(Context activity, boolean enabled){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        return sp.edit().putBoolean("trade_tips",enabled).commit();
    }

    /**
     * Either rationale button ends the activity without asking again, and false is returned to the
     * helper.
     */
    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        finish();
        return false;
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        finish();
        return false;
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        openTradeWebPage();
    }

    /**
     * A denial finishes the activity, so the trade page is never opened without the permission.
     */
    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        finish();
        return false;
    }

    /**
     * Returns the device id for SIM slot 0 or 1; it returns null for any other slot or when the
     * lookup throws.
     */
    public final String getDeviceIdBySlot(int slotId) {
        if (slotId < 0 || slotId > 1){
            return null;
        }
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        // From API 23 the slotted getDeviceId(int) is public and is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try{
                imei = telephonyManager.getDeviceId(slotId);
            }catch (Exception e){
                e.printStackTrace();
            }
            return imei;
        }
        // Before API 23 only the slotless getDeviceId is used, for slot 0. Slot 1 falls through to
        // a reflective call of getImei(int), and any failure there, such as the method being
        // absent, leaves null.
        if(slotId==0){
            try{
                imei = telephonyManager.getDeviceId();
            }catch (Exception e){
                e.printStackTrace();
            }
            return imei;
        }
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        try {
            Class<?> aClass = Class.forName("android.telephony.TelephonyManager");
            Method method = aClass.getMethod("getImei", int.class);
            String ob = (String) method.invoke(manager, slotId);
            imei = ob;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
    /**
     * Walks the interfaces in enumeration order and returns the first non-loopback address whose
     * text has no colon, which excludes IPv6 forms. It returns null when there is no such address
     * or when enumeration fails.
     */
    public final InetAddress getIpAddress() {
        InetAddress ipAddress = null;
        try {
            Enumeration<NetworkInterface> enNetI =
                    NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress mInetAddress = enumIpAddr.nextElement();
                    if (!mInetAddress.isLoopbackAddress()
                            && mInetAddress.getHostAddress().indexOf(":") == -1) {
                        ipAddress = mInetAddress;
                        break;
                    }
                }
                // The inner break leaves only the address loop; this check stops the interface
                // loop once an address has been found.
                if (ipAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ipAddress;
    }
    /**
     * Looks up the interface that owns getIpAddress's address and formats its hardware address.
     * Any exception is caught and yields null, including a null address or an interface that has
     * no hardware address.
     */
    public final String getMacAddress(){
        String macAddress = null;
        try {
            InetAddress ipAddress = getIpAddress();
            NetworkInterface localNetworkInterface = NetworkInterface
                    .getByInetAddress(ipAddress);
            byte[] arrayOfByte = localNetworkInterface.getHardwareAddress();
            StringBuffer localStringBuffer = new StringBuffer();
            for (int i = 0; i < arrayOfByte.length; i++) {
                if (i != 0) {
                    localStringBuffer.append(':');
                }
                // Masking with 0xFF turns a negative byte into 0..255, and single hex digits get a
                // leading zero. For example, byte 0x0A gives "a", then "0a", then "0A" after
                // upper-casing, producing strings like "0A:1B:...".
                String str = Integer.toHexString(arrayOfByte[i] & 0xFF);
                localStringBuffer.append(str.length() == 1 ? 0 + str : str);
            }
            macAddress = localStringBuffer.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    @SuppressLint("MissingPermission")
    public final String getPhoneNumber(){
        try {
            TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
            if (manager == null) {
                return "NA";
            }
            String phone = manager.getLine1Number();
            if (!TextUtils.isEmpty(phone)) {
                return phone;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "NA";
    }

    public final String getSimOperator2() {
        TelephonyManager manager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        String simOperator = manager.getSimOperator();
        return simOperator;
    }

    @SuppressLint("MissingPermission")
    public final String getSubscriberIdBySlot(int slotId){
        int subId = getSubscriptionId(slotId);
        if(subId == -1){
            return null;
        }
        String imsi = getSubscriberId(subId);
        if(!TextUtils.isEmpty(imsi)){
            return imsi;
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    public final String getSubscriberId(int subId){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String mSubscriberId = null;
        try{
            Class telephonyManagerClass = Class.forName("android.telephony.TelephonyManager");
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                Method method = telephonyManagerClass.getMethod("getSubscriberId", new Class[]{int.class});
                mSubscriberId = (String) method.invoke(telephonyManager,subId);
            }else if(Build.VERSION.SDK_INT==Build.VERSION_CODES.LOLLIPOP){
                Method method = telephonyManagerClass.getMethod("getSubscriberId", new Class[]{long.class});
                mSubscriberId = (String) method.invoke(telephonyManager,(long) subId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return mSubscriberId;
    }

    // Resolves the subscription id of the SIM in the given slot through hidden SubscriptionManager methods.
    public final int getSubscriptionId(int slotId){
        // Stays -1 if any reflective step throws or if no subscription is active in the slot;
        // getSubscriberIdBySlot treats -1 as not found.
        int defaultId = -1;
        try{
            String telephonySubscriptionManagerClassName = "android.telephony.SubscriptionManager";
            Class subscriptionManagerClass = Class.forName(telephonySubscriptionManagerClassName);
            Method getIdMethod = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                getIdMethod = subscriptionManagerClass.getDeclaredMethod("getDefaultDataSubscriptionId");
            }else {
                getIdMethod = subscriptionManagerClass.getDeclaredMethod("getDefaultDataSubId");
            }
            getIdMethod.setAccessible(true);
            // If this lookup throws, the whole method returns -1 even when the slot holds a SIM.
            int defaultDataSubId =(int) getIdMethod.invoke(subscriptionManagerClass);


            Method fromMethod = subscriptionManagerClass.getDeclaredMethod("from",new Class[]{Context.class});
            fromMethod.setAccessible(true);
            // from(Context) supplies the instance on which the slot lookup below is invoked.
            Object subscriptionManager = fromMethod.invoke(subscriptionManagerClass,this);

            Method getSubIdMethod = subscriptionManagerClass.getDeclaredMethod("getActiveSubscriptionInfoForSimSlotIndex",new Class[]{int.class});
            getSubIdMethod.setAccessible(true);
            Object subscriptionInfo = getSubIdMethod.invoke(subscriptionManager,slotId);


            Class subscriptionInfoClass = Class.forName("android.telephony.SubscriptionInfo");
            Method getSubIdFromSubscriptionInfoMethod;
            if (subscriptionInfo != null) {
                getSubIdFromSubscriptionInfoMethod = subscriptionInfoClass.getMethod("getSubscriptionId");
                getSubIdFromSubscriptionInfoMethod.setAccessible(true);
                defaultId = (int) getSubIdFromSubscriptionInfoMethod.invoke(subscriptionInfo);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultId;
    }

    /**
     * Builds the trade URL and hands it to FcscWebTradeActivity. It is reached from
     * onRequestPermissionsGranted, so the phone-state lookups below run with READ_PHONE_STATE
     * held.
     */
    public final void openTradeWebPage(){
        String action = getIntent().getStringExtra(ACTION);
        // LinkedHashMap keeps insertion order, which fixes the order of parameters in the query
        // string.
        Map<String,String> params = new LinkedHashMap<>(14);
        StringBuilder builder = new StringBuilder(240);
        // The main action gets the trade entry page; every other action, including null, uses the
        // index page.
        if(TradeActivity.TYPE_MAIN.equalsIgnoreCase(action)){
            builder.append("https://h5hqservice.95358.com:8443/dist/src/trade-entry/index.html?");
        }else{
            builder.append("https://h5hqservice.95358.com:8443/index.html?");
        }
        String timeStr = DateUtils.formatWithSuffix(System.currentTimeMillis(),"yyyyMMdd-HH:mm:ss");
        String wifi = getWifiMacAddress(this);
        if(TextUtils.isEmpty(wifi)){
            wifi = "NA";
        }
        String mac = getMacAddress();

        if(TextUtils.isEmpty(mac)){
            mac = "NA";
        }
        params.put("X-H5ChannelNo","YOUR_CHANNEL_NO");
        params.put("X-H5Time",timeStr);
        // An empty X-H5Check is put here only to fix its position. The later put replaces the
        // value, but a LinkedHashMap keeps a key's original position, so the digest is the third
        // parameter.
        params.put("X-H5Check","");
        params.put("tfrom","H5And");
        params.put("mobilekind",""+Build.VERSION.SDK_INT);
        String imei = getDeviceIdBySlot(0);
        params.put("imei", TextUtils.isEmpty(imei)?"NA":imei);
        String imsi = getSubscriberIdBySlot(0);
        params.put("imsi", TextUtils.isEmpty(imsi)?"NA":imsi);
        // ipadd carries the interface MAC from getMacAddress and phonemac carries the Wi-Fi MAC;
        // each is "NA" when unavailable.
        params.put("ipadd", mac);
        params.put("phonemac", wifi);
        params.put("channel","YOUR_CHANNEL_NO");
        params.put("phonekind", Build.MANUFACTURER+Build.MODEL);
        params.put("clientversion","3.3.0");
        params.put("realmobilecode",getPhoneNumber());
        // The digest is the md5, in utf-8, of the channel number, the timestamp, a fixed string
        // and the channel number again, concatenated. It uses the same timeStr that is sent as
        // X-H5Time.
        params.put("X-H5Check", Md5Util.md5("YOUR_CHANNEL_NO"+timeStr+"YOUR_SECRET_KEY"+"YOUR_CHANNEL_NO","utf-8"));
        StringBuilder param = new StringBuilder();
        for(String key: params.keySet()){
            param.append(key).append("=");
            // Every value except X-H5Time is encoded with single-argument URLEncoder.encode, which
            // uses the platform default charset; X-H5Time is appended raw.
            if(!"X-H5Time".equalsIgnoreCase(key)){
                param.append(URLEncoder.encode(params.get(key)));
            }else{
                param.append(params.get(key));
            }
            param.append("&");
        }
        // Drops the trailing & left by the loop, so "a=1&b=2&" becomes "a=1&b=2".
        int length = param.length();
        if(length >0){
            param.delete(length-1,length);
        }
        builder.append(param);
        builder.append("&hidetitle=1&tztclientflag=1");
        // The stock code is optional and is appended only when the extra is present.
        if(getIntent().hasExtra("code")){
            String code = getIntent().getStringExtra("code");
            builder.append("&stockcode=").append(code == null ? null : URLEncoder.encode(code));
        }
        // The hash route picks the page: main opens the index, and buy, sell and hold open the
        // stock deal page on tabs 0, 1 and 3. Any other action adds no route.
        if(TradeActivity.TYPE_MAIN.equalsIgnoreCase(action)){
            builder.append("#/index");
        }else if(TradeActivity.TYPE_BUY.equalsIgnoreCase(action)){
            builder.append("#!/deal/stock?tab=0");
        }else if(TradeActivity.TYPE_SELL.equalsIgnoreCase(action)){
            builder.append("#!/deal/stock?tab=1");
        }else if(TradeActivity.TYPE_HOLD.equalsIgnoreCase(action)){
            builder.append("#!/deal/stock?tab=3");
        }

        // Finishing after the start removes this activity from the back stack, so Back from the
        // web page skips it.
        Intent intent = new Intent(this,FcscWebTradeActivity.class);
        intent.putExtra(FcscWebTradeActivity.URL,builder.toString());
        startActivity(intent);
        finish();
    }

    @SuppressLint("HardwareIds")
    public final String getWifiMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        @SuppressLint("MissingPermission")
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && info.getMacAddress() != null) {
            if ("02:00:00:00:00:00".equals(info.getMacAddress().trim())) {
                return null; // placeholder address reported when the real one is hidden
            }
            return info.getMacAddress().trim();
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(permissionRequester != null){
            permissionRequester.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        permissionRequester = new PermissionHelper(this,new String[]{Manifest.permission.READ_PHONE_STATE},new String[]{getString(R.string.indefinitely_permission_purpose)},this);
        permissionRequester.request();
    }
}
