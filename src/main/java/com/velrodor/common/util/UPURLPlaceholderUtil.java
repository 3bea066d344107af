/*
 * Rewrites a URL's query, replacing any parameter whose whole value is one of eight ${up_...}
 * tokens (case-insensitive) with a device, app, user or caller-supplied value. buildFullUrl parses
 * the URL, clears the query and re-appends every parameter name, substituting tokens through the
 * private getters, which return an empty string instead of null when a lookup fails.
 * hasPlaceholder tests the same token list without building anything, so the two lists must stay
 * in step when a token is added.
 */
package com.velrodor.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.TAFManager;

import java.net.URLEncoder;
import java.util.Set;

/**
 * UP Url占位符工具类
 *
 */
public final class UPURLPlaceholderUtil {

    /**
     * 构建URL
     *
     * @param context 上下文
     * @param url     url
     * @return 返回构建后的URL
     */
    public static String buildFullUrl(Context context, String url) {
        return buildFullUrl(context, url, null, null);
    }

    /**
     * 构建URL
     *
     * @param context   上下文
     * @param url       url
     * @param stockCode 股票代码
     * @param src       链接来源
     * @return 返回构建后的URL
     */
    public static String buildFullUrl(Context context, String url, String stockCode, String src) {
        // Empty, non-hierarchical (such as "mailto:" forms) or query-less URLs come back
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri == null || !uri.isHierarchical()) {
            return url;
        }
        Set<String> paramNames = uri.getQueryParameterNames();
        if (paramNames == null || paramNames.isEmpty()) {
            return url;
        }
        // buildUpon keeps scheme, authority, path and fragment; clearQuery drops the query so the
        // loop below re-adds every parameter.
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        // getQueryParameterNames yields each name once and getQueryParameter returns its first
        // value, so a repeated parameter like a=1&a=2 comes back as a=1 only.
        for (String paramName : paramNames) {
            String paramValue = uri.getQueryParameter(paramName);
            // Only the whole value is matched; a value such as "x${up_guid}" is copied through
            // unchanged.
            if ("${up_guid}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, TAFManager.getGUIDString(context));
            } else if ("${up_imei}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, getIMEI(context));
            } else if ("${up_mac}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, getMAC(context));
            } else if ("${up_sysver}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, String.valueOf(Build.VERSION.SDK_INT));
            } else if ("${up_appver}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, getTrimAppVersionName(context));
            } else if ("${up_phone}".equalsIgnoreCase(paramValue)) {
                builder.appendQueryParameter(paramName, getTrimPhoneModel(context));
            } else if ("${up_stockcode}".equalsIgnoreCase(paramValue)) {
                // With a null stockCode the parameter is dropped from the URL rather than left
                // holding the token.
                if (stockCode != null) {
                    builder.appendQueryParameter(paramName, stockCode);
                }
            } else if ("${up_ext}".equalsIgnoreCase(paramValue)) {
                // Builds a nested query string, e.g. uid "u 1" and src "home" give
                // "uid=u+1&src=home", which appendQueryParameter then encodes again as one value.
                boolean ext = false;
                StringBuilder extValue = new StringBuilder();
                UPUser user = UPUserManager.getUser(context);
                if (user != null) {
                    try {
                        // A failure here, including URLEncoder rejecting a null uid, skips uid and
                        // leaves ext false, so no leading "&" precedes src.
                        String encodedUid = URLEncoder.encode(user.getUid(), "UTF-8");
                        extValue.append("uid=").append(encodedUid);
                        ext = true;
                    } catch (Exception e) {
                        // Ignore error
                    }
                }
                if (src != null) {
                    if (ext) {
                        extValue.append("&");
                    }
                    try {
                        extValue.append("src=").append(URLEncoder.encode(src, "UTF-8"));
                    } catch (Exception e) {
                        // Ignore error
                    }
                }
                // If neither uid nor src was added, the parameter is omitted altogether.
                if (extValue.length() > 0) {
                    builder.appendQueryParameter(paramName, extValue.toString());
                }
            } else {
                // Other values are re-appended as decoded by getQueryParameter, and the builder
                // encodes them again.
                builder.appendQueryParameter(paramName, paramValue);
            }
        }
        return builder.build().toString();
    }

    /**
     * 获取IMEI地址
     *
     * @param context 上下文
     * @return IMEI地址
     */
    private static String getIMEI(Context context) {
        String imei = "";
        try {
            // Any exception, such as a missing permission or service, leaves the empty string; a
            // null device id is also mapped to empty.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            // Ignore error
        }
        if (imei == null) {
            imei = "";
        }
        return imei;
    }

    /**
     * 获取MAC地址
     *
     * @param context 上下文
     * @return MAC地址
     */
    private static String getMAC(Context context) {
        String mac = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
            // Ignore error
        }
        if (mac == null) {
            mac = "";
        } else {
            // Colons become dashes, e.g. "aa:bb:cc" becomes "aa-bb-cc".
            mac = mac.replace(":", "-");
        }
        return mac;
    }

    /**
     * 获取去除空格后的App版本名称
     *
     * @param context 上下文
     * @return App版本名称
     */
    private static String getTrimAppVersionName(Context context) {
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null) {
                appVersion = info.versionName;
            }
        } catch (Exception e) {
            // Ignore error
        }
        if (appVersion == null) {
            appVersion = "";
        } else {
            // Spaces are removed so the value forms one token, e.g. "1.2 beta" becomes "1.2beta".
            appVersion = appVersion.replace(" ", "");
        }
        return appVersion;
    }

    /**
     * 获取去除空格后的手机型号
     *
     * @param context 上下文
     * @return 手机型号
     */
    private static String getTrimPhoneModel(Context context) {
        // Build.MODEL with spaces removed, or empty if null.
        String phoneModel = Build.MODEL;
        if (phoneModel == null) {
            phoneModel = "";
        } else {
            phoneModel = phoneModel.replace(" ", "");
        }
        return phoneModel;
    }

    /**
     * URL是否存在占位符
     *
     * @param url url
     * @return true: 存在占位符; false: 不存在占位符
     */
    public static boolean hasPlaceholder(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null || !uri.isHierarchical()) {
            return false;
        }
        Set<String> paramNames = uri.getQueryParameterNames();
        if (paramNames == null || paramNames.isEmpty()) {
            return false;
        }
        for (String paramName : paramNames) {
            String paramValue = uri.getQueryParameter(paramName);
            // Same eight tokens as buildFullUrl; returns at the first parameter whose whole value
            // matches one.
            if ("${up_guid}".equalsIgnoreCase(paramValue) || "${up_imei}".equalsIgnoreCase(paramValue)
                    || "${up_mac}".equalsIgnoreCase(paramValue) || "${up_sysver}".equalsIgnoreCase(paramValue)
                    || "${up_appver}".equalsIgnoreCase(paramValue) || "${up_phone}".equalsIgnoreCase(paramValue)
                    || "${up_stockcode}".equalsIgnoreCase(paramValue) || "${up_ext}".equalsIgnoreCase(paramValue)) {
                return true;
            }
        }
        return false;
    }
}
