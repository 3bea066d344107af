/*
 * Persists app-wide settings in the "app_config" SharedPreferences file and exposes typed getters
 * and setters over it, each reading or writing one key through getSp. Two flags are also held in
 * static fields. The privacy-agreement flag is loaded once and then served from memory until
 * setAgreePrivacyPolicy replaces it. The trade flag lives only in memory and is changed by the
 * asynchronous cloud-config callback. The "app_version" key is shared: setNewVersion writes it,
 * isFirstInstall and isNewVersion read it, and isAgreePrivacyPolicy depends on isFirstInstall, so
 * when a caller stores the version changes the privacy result.
 */
package com.velrodor.common;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.service.config.UPConfigCallback;
import com.velrodor.sdk.service.config.UPConfigManager;
import com.velrodor.sdk.service.config.UPConfigRawConfigInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 软件设置类
 */
public final class UPAppConfig {
    /**
     * 微信小程序
     */
    public static final String WEIXIN_MINI_PROGRAM_ID = "";
    /**
     * 微信公众号
     */
    public static final String WEIXIN_OFFICIAL_ACCOUNT_ID = "";

    /**
     * 开屏版本号
     */
    public static final int SPLASH_VERSION = 8;

    /**
     * Null means not yet loaded; isAgreePrivacyPolicy fills it on its first call, and
     * setAgreePrivacyPolicy overwrites it.
     */
    private static Boolean sIsAgreePrivacyPolicy;
    /**
     * Written by isNightMode and setNightMode but never read back by this class; isNightMode
     * rereads preferences on every call.
     */
    private static Boolean sIsNightMode;
    /**
     * Starts as true in each process, so trading stays available until a cloud config arrives with
     * switch "0"; it is never persisted.
     */
    private static boolean sTradeAvailable = true;

    /**
     * Requests only the storage write permission, and only when it is not already granted, using
     * request code 0.
     */
    public static void checkAndRequestPermission(Activity activity) {
        List<String> permission = new ArrayList<>(1);
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!permission.isEmpty()) {
            String[] perms = new String[permission.size()];
            permission.toArray(perms);
            try {
                // If no activity can handle the request, the exception is swallowed and the caller
                // gets no signal that nothing was asked.
                ActivityCompat.requestPermissions(activity, perms, 0);
            } catch (ActivityNotFoundException e) {
                // Ignore
            }
        }
    }

    /**
     * Returns 0 if setInstallTime was never called.
     */
    public static long getInstallTime(Context context) {
        return getSp(context).getLong("install_time", 0);
    }

    public static int getNotificationCheckTimes(Context context) {
        return getSp(context).getInt("notification_check_times", 0);
    }

    /**
     * Ignores the context and returns a fixed value.
     */
    public static int getClientType(Context context) {
        return 2;
    }

    public static boolean is360Channel(String channelId) {
        return "9503".equals(channelId);
    }

    public static boolean isHuaweiChannel(String channelId) {
        return "9509".equals(channelId);
    }

    /**
     * The result is computed once and then cached. A stored false is replaced when "app_version"
     * holds a value, so an install that already recorded a version counts as agreed. An install
     * with no version stored stays false.
     */
    public static boolean isAgreePrivacyPolicy(Context context) {
        if (sIsAgreePrivacyPolicy == null) {
            sIsAgreePrivacyPolicy = getSp(context).getBoolean("agree_privacy_policy", false);
            if (!sIsAgreePrivacyPolicy) {
                sIsAgreePrivacyPolicy = !isFirstInstall(context);
            }
        }
        return sIsAgreePrivacyPolicy;
    }

    /**
     * Reads preferences on every call and refreshes the static copy; UPBaseActivity.onCreate
     * writes this flag from the system UI mode.
     */
    public static boolean isNightMode(Context context) {
        sIsNightMode = getSp(context).getBoolean("is_night_mode", false);
        return sIsNightMode;
    }

    public static boolean isTradeAvailable() {
        return sTradeAvailable;
    }

    public static void setAgreePrivacyPolicy(Context context, boolean agree) {
        // The cache is set before the asynchronous apply(), so later in-process reads see the new
        // value even before it reaches disk.
        sIsAgreePrivacyPolicy = agree;
        getSp(context).edit().putBoolean("agree_privacy_policy", agree).apply();
    }

    public static void setInstallTime(Context context, long time) {
        getSp(context).edit().putLong("install_time", time).apply();
    }

    public static void setNightMode(Context context, boolean isNightMode) {
        sIsNightMode = isNightMode;
        getSp(context).edit().putBoolean("is_night_mode", isNightMode).apply();
    }

    public static void setNotificationCheckTimes(Context context, int times) {
        getSp(context).edit().putInt("notification_check_times", times).apply();
    }

    public static void requestCloudConfig(final Context context) {
        // Fetches the "Init_Trade" raw config asynchronously; errorCode and reqTime are not
        // examined, and empty content leaves the flag as it was.
        UPConfigManager.getRawConfig(context, "Init_Trade", null, new UPConfigCallback<UPConfigRawConfigInfo>() {
            @Override
            public void onConfigResponse(int errorCode, int reqTime, UPConfigRawConfigInfo info) {
                if (info != null && !TextUtils.isEmpty(info.content)) {
                    UPLog.d(context, "UPAppConfig", "Init_Trade config: " + info.content);
                    try {
                        JSONObject json = new JSONObject(info.content);
                        // A missing or null "switch" leaves the flag unchanged. Any value other
                        // than "0" enables trading: "1" gives true, "0" gives false, and a numeric
                        // 0 also becomes "0" through getString.
                        if (!json.isNull("switch")) {
                            sTradeAvailable = !"0".equals(json.getString("switch"));
                        }
                    } catch (Exception e) {
                        // Malformed JSON is logged and the flag keeps its previous value.
                        UPLog.e(context, "UPAppConfig", "Init_Trade", e);
                    }
                }
            }
        });
    }

    public static boolean isMainGuided(Context context) {
        // Stored as an int, so only exactly 1 counts as guided; a missing key reads as 0.
        return getSp(context).getInt("main_mine_and_trade_tab_guided", 0) == 1;
    }

    public static void setMainGuided(Context context, boolean guided) {
        getSp(context).edit().putInt("main_mine_and_trade_tab_guided", guided ? 1 : 0).apply();
    }

    public static boolean isFirstInstall(Context context) {
        // True until setNewVersion has stored a non-empty version string.
        return TextUtils.isEmpty(getSp(context).getString("app_version", ""));
    }

    public static boolean isMeizuChannel(String channelId) {
        return "9512".equals(channelId);
    }

    public static boolean isNewVersion(Context context) {
        // Stays true until setNewVersion stores the string that UPAndroidUtil.getVersionName
        // returns.
        return !TextUtils.equals(getSp(context).getString("app_version", ""), UPAndroidUtil.getVersionName(context));
    }

    public static void setNewVersion(Context context, String version) {
        getSp(context).edit().putString("app_version", version).apply();
    }

    public static int getSplashVersion(Context context) {
        // Returns -1 when no splash version was ever stored.
        return getSp(context).getInt("splash_version", -1);
    }

    public static void setSplashVersion(Context context, int version) {
        getSp(context).edit().putInt("splash_version", version).apply();
    }

    public static long getUpgradeShowTime(Context context) {
        return getSp(context).getLong("upgrade_show_time", 0);
    }

    public static void setUpgradeShowTime(Context context, long time) {
        getSp(context).edit().putLong("upgrade_show_time", time).apply();
    }

    public static long getUpgradeDelayTime(Context context) {
        return getSp(context).getLong("upgrade_delay_time", 0);
    }

    public static void setUpgradeDelayTime(Context context, long time) {
        getSp(context).edit().putLong("upgrade_delay_time", time).apply();
    }

    public static long getUpgradeVersionCode(Context context) {
        return getSp(context).getLong("upgrade_version_code", 0);
    }

    public static void setUpgradeVersionCode(Context context, long versionCode) {
        getSp(context).edit().putLong("upgrade_version_code", versionCode).apply();
    }

    /**
     * Every accessor opens the same "app_config" file by name, in multi-process mode.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_MULTI_PROCESS);
    }
}
