/*
 * Produces a member ID of the form Android_<deviceId>_<phone>_<business> and a device ID. Both are
 * cached in fields of the enum instance and in the private SharedPreferences file "MemberIdUtil".
 * The device ID is chosen once by a fallback chain (IMEI or device ID, wlan0 MAC, Settings.Secure
 * android_id, random UUID) and persisted, so it stays the same across launches.
 * syncMemberIdAfterLogin stores the phone and business numbers, then rebuilds the member ID and
 * overwrites the saved one.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public enum  MemberIdUtil {
    INSTANCE;

    /**
     * MAC strings rejected by getUniqueDeviceId, compared exactly.
     */
    private static final String INVALID_MAC_1 = "00:00:00:00:00:00";
    private static final String INVALID_MAC_2 = "02:00:00:00:00:00";
    /**
     * Checked with contains, so any identifier holding eight zeros in a row is rejected.
     */
    private final String invalidImei = "00000000";

    private static final String SHARED_PREFERENCES_NAME = "MemberIdUtil";
    private static final String MEMBERID_KEY = "memberId";
    private static final String DEVICEID_KEY = "deviceId";
    private String mMemberId;
    private String mDeviceId;
    private String mPhoneNum;
    private String mBusinessNum;
    private String mOsType = "Android";
    private SharedPreferences mPreferences;



    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public String getMemberId(Context context) {
        // Looks in memory, then in preferences, and builds only when both are empty. Before login
        // the phone and business parts are empty, so device ID D gives Android_D_null_null.
        if (TextUtils.isEmpty(mMemberId)){
            mMemberId = getPreferences(context).getString(MEMBERID_KEY, "");
        }

        if (TextUtils.isEmpty(mMemberId)) {
            buildMemberIdAndSave(context);
        }
        LogUtil.d("getMemberId = " + mMemberId);
        return mMemberId;
    }

    private void buildMemberIdAndSave(Context context) {
        mMemberId = getOsType() + "_" + getDeviceId(context) +
                "_" + (TextUtils.isEmpty(getPhoneNum()) ? "null" : getPhoneNum()) +
                "_" + (TextUtils.isEmpty(getBusinessNum()) ? "null" : getBusinessNum());
        getPreferences(context).edit().putString(MEMBERID_KEY, mMemberId).apply();
    }
    private SharedPreferences getPreferences(Context context) {
        // Cached from the first context passed; later context arguments are not used to open
        // preferences.
        if (mPreferences == null){
            mPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }

        return mPreferences;
    }

    public String getDeviceId(Context context) {
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = getPreferences(context).getString(DEVICEID_KEY, "");
        }

        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = getUniqueDeviceId(context);
            getPreferences(context).edit().putString(DEVICEID_KEY, mDeviceId).apply();
        }


        return mDeviceId;
    }

    /**
     * 获取imde,失败则依次尝试下一个获取方案
     */
    private String getUniqueDeviceId(Context context) {
        String uniqueDeviceId = getIMDE(context);
        LogUtil.d("getIMDE = " + uniqueDeviceId);
        // Each step falls through only on an empty or rejected value. A random UUID differs on
        // every call, so only the persisted copy keeps it stable.
        if (TextUtils.isEmpty(uniqueDeviceId) || uniqueDeviceId.contains(invalidImei)) {
            uniqueDeviceId = getMacAddress();
            LogUtil.d("getMacAddress = " + uniqueDeviceId);
            if (TextUtils.isEmpty(uniqueDeviceId) || (TextUtils.equals(uniqueDeviceId, INVALID_MAC_1)) ||
                    (TextUtils.equals(uniqueDeviceId, INVALID_MAC_2))) {
                uniqueDeviceId = getAndroidId(context);
                LogUtil.d("getAndroidId = " + uniqueDeviceId);
                if (TextUtils.isEmpty(uniqueDeviceId)) {
                    uniqueDeviceId = UUID.randomUUID().toString();
                    LogUtil.d("randomUUID = " + uniqueDeviceId);
                }
            }
        }

        return uniqueDeviceId;
    }

    public String getOsType() {
        return mOsType;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }
    public String getBusinessNum() {
        return mBusinessNum;
    }

    /**
     * Overwrites the stored member ID even if one exists. The persisted device ID is reused, so
     * only the phone and business parts change.
     */
    public void syncMemberIdAfterLogin(Context context, String phoneNum, String businessNum) {
        mPhoneNum = phoneNum;
        mBusinessNum = businessNum;
        buildMemberIdAndSave(context);
    }

    public String getAndroidId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), "android_id");
        return androidID;
    }

    @Nullable
    public String getIMDE(Context context) {
        String result = null;

        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // Queries only below Android 10 (Q) and with READ_PHONE_STATE granted; otherwise,
                // or on any exception, returns null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        result = tm.getImei();
                    } else {
                        result = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Nullable
    public String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 counts. If it is absent, the loop ends and an
                // empty string is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Writes two uppercase hex digits and ':' per byte, e.g. {0x0A, 0xB1} gives
                    // "0A:B1:"; the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
