/*
 * Static helpers that read device and app state from system services, the package manager, hidden
 * framework methods and the proc filesystem. Each query catches its own exceptions and falls back
 * to a fixed answer, such as false, null, NONE or a default path, instead of throwing.
 * checkPermission gates the queries that need a permission. The network helpers build on
 * getCurrentNetworkType, whose string form TAFStatistics appends to HTTP timing names. Two results
 * are cached in static fields: the debuggable flag and the external storage path.
 */
package com.velrodor.taf.util;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Android工具类
 */
public final class AndroidUtil {
    /**
     * 网络类型：没有网络
     */
    public static final int NETWORK_TYPE_NONE = 0;
    /**
     * 网络类型：WiFi
     */
    public static final int NETWORK_TYPE_WIFI = 1;
    /**
     * 网络类型：2G
     */
    public static final int NETWORK_TYPE_2G   = 2;
    /**
     * 网络类型：3G
     */
    public static final int NETWORK_TYPE_3G   = 3;
    /**
     * 网络类型：4G
     */
    public static final int NETWORK_TYPE_4G   = 4;
    /**
     * 网络类型：5G
     */
    public static final int NETWORK_TYPE_5G   = 5;

    /**
     * 默认无程序debuggable标记
     */
    private static final int APP_DEBUG_FLAG_NONE = 0;
    /**
     * 程序无debuggable标记
     */
    private static final int APP_DEBUG_FLAG_NO   = 1;
    /**
     * 程序有debuggable标记
     */
    private static final int APP_DEBUG_FLAG_YES  = 2;

    /**
     * 缓存的程序是否是debug模式
     */
    private static volatile int  sAppDebugFlag;

    /**
     * 缓存的外存储卡目录路径
     */
    private static String sExternalStoragePath;

    private AndroidUtil() {
    }

    /**
     * 检查传入的权限是否被授权了
     *
     * @param context    Context对象
     * @param permission 权限字符串
     *
     * @return true是被授权了,false是没有被授权
     */
    public static boolean checkPermission(Context context, String permission) {
        // Starts at DENIED, so a null context, an empty permission or an exception from the check
        // all return false.
        int checkResult = android.content.pm.PackageManager.PERMISSION_DENIED;
        try {
            if (context != null && !TextUtils.isEmpty(permission)) {
                // Checks against this process's own pid and uid, which asks whether the app itself
                // holds the permission.
                checkResult = context.checkPermission(permission, android.os.Process.myPid(),
                        android.os.Process.myUid());
            }
        } catch (Exception ignored) {
        }
        return android.content.pm.PackageManager.PERMISSION_GRANTED == checkResult;
    }

    /**
     * 外存储卡是否可用
     *
     * @param context Context对象
     *
     * @return false为不可用
     */
    public static boolean externalStorageAvailable(Context context) {
        boolean available = false;
        try {
            // Without the write permission, storage counts as unavailable even when mounted. A
            // read-only mount also fails the MEDIA_MOUNTED comparison.
            if (checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String status = Environment.getExternalStorageState();
                available = Environment.MEDIA_MOUNTED.equals(status);
            }
        } catch (Exception ignored) {
        }
        return available;
    }

    /**
     * 获取AndroindManifest.xml中meta的内容
     *
     * @param context Context对象
     * @param key     meta中的名子
     *
     * @return meta的内容
     */
    public static String getAppMetaValue(Context context, String key) {
        String value = null;
        try {
            if (context != null) {
                PackageManager manager = context.getPackageManager();
                // GET_META_DATA is needed for metaData to be filled in. A missing package throws,
                // the exception is caught below, and the result is null.
                ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle mateData = info.metaData;
                if (mateData != null) {
                    Object obj = mateData.get(key);
                    // Any stored type is turned into text with toString, so an integer meta value
                    // 123 comes back as "123". A missing key gives null.
                    value = obj == null ? null : obj.toString();
                }
            }
        } catch (Exception ignored) {
        }
        return value;
    }

    /**
     * 获取真正的Application的Context
     *
     * @param context Context对象
     *
     * @return Application的Context对象
     */
    public static Context getBaseContext(Context context) {
        // An Application is returned unchanged. Other contexts yield their application context,
        // falling back to the context itself when that is null.
        if (context instanceof Application) {
            return context;
        } else if (context != null) {
            Context appContext = context.getApplicationContext();
            return appContext == null ? context : appContext;
        }
        return null;
    }

    /**
     * 获取当前连接的网络类型
     *
     * @param context Context对象
     *
     * @return 网络类型
     */
    public static int getCurrentNetworkType(Context context) {
        int type = AndroidUtil.NETWORK_TYPE_NONE;
        // Without ACCESS_NETWORK_STATE, with a null context or after a failed lookup, the result
        // stays NONE.
        if (AndroidUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo activeInfo = null;
            if (context != null) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    activeInfo = connMgr.getActiveNetworkInfo();
                } catch (Exception ignored) {
                }
            }
            // A network that is still connecting counts as connected. Only WIFI and MOBILE types
            // are classified, and every other type stays NONE.
            if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
                int networkType = activeInfo.getType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    type = AndroidUtil.NETWORK_TYPE_WIFI;
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    int subType = activeInfo.getSubtype();
                    // CDMA, EDGE and GPRS map to 2G, LTE maps to 4G and NR maps to 5G. Every other
                    // mobile subtype, unknown ones included, falls into 3G.
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            type = AndroidUtil.NETWORK_TYPE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = AndroidUtil.NETWORK_TYPE_4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            type = AndroidUtil.NETWORK_TYPE_5G;
                            break;
                        default:
                            type = AndroidUtil.NETWORK_TYPE_3G;
                            break;
                    }
                }
            }
        }
        return type;
    }

    /**
     * 获取当前连接的网络类型
     *
     * @param context Context对象
     *
     * @return 网络类型
     */
    public static String getCurrentNetworkTypeStr(Context context) {
        String type = "NONE";
        int networkType = getCurrentNetworkType(context);
        // Any value without a case, NONE included, keeps the default "NONE".
        switch (networkType) {
            case AndroidUtil.NETWORK_TYPE_WIFI:
                type = "WIFI";
                break;
            case AndroidUtil.NETWORK_TYPE_2G:
                type = "2G";
                break;
            case AndroidUtil.NETWORK_TYPE_3G:
                type = "3G";
                break;
            case AndroidUtil.NETWORK_TYPE_4G:
                type = "4G";
                break;
            case AndroidUtil.NETWORK_TYPE_5G:
                type = "5G";
                break;
        }
        return type;
    }

    /**
     * 获取当前的进程名
     *
     * @param context Context对象
     *
     * @return 当前进程的名子
     */
    public static String getCurrentProcessName(Context context) {
        String processName = "";
        try {
            // Three sources are tried in turn until one gives a non-empty name: the static
            // currentProcessName, then getProcessName on the current ActivityThread, then the proc
            // file. Throwable is caught, so a missing or blocked hidden method just moves on to
            // the next source.
            Class<?> clzz = Class.forName("android.app.ActivityThread");
            Method getPName = clzz.getDeclaredMethod("currentProcessName");
            getPName.setAccessible(true);
            processName = (String) getPName.invoke(null);
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(processName)) {
            try {
                Class<?> clzz = Class.forName("android.app.ActivityThread");
                Method getActivityThread = clzz.getDeclaredMethod("currentActivityThread");
                getActivityThread.setAccessible(true);
                Method getPName = clzz.getDeclaredMethod("getProcessName");
                getPName.setAccessible(true);
                Object activityThread = getActivityThread.invoke(null);
                if (activityThread != null) {
                    processName = (String) getPName.invoke(activityThread);
                }
            } catch (Throwable ignored) {
            }
        }
        if (TextUtils.isEmpty(processName)) {
            BufferedReader reader = null;
            try {
                // cmdline has no newline, so readLine returns its whole content. trim strips
                // leading and trailing characters up to U+0020, which include a trailing NUL. If
                // every source fails, the result can be empty or null.
                reader = new BufferedReader(new FileReader("/proc/self/cmdline"));
                processName = reader.readLine();
                if (!TextUtils.isEmpty(processName)) {
                    processName = processName.trim();
                }
            } catch (Throwable ignored) {
            } finally {
                IOUtil.closeQuietly(reader);
            }
        }
        return processName;
    }

    /**
     * 获取设备DeviceId
     *
     * @param context Context对象
     *
     * @return 返回DeviceId
     */
    public static String getDeviceId(Context context) {
        // Returns null without READ_PHONE_STATE, with a null context or on any exception from the
        // lookup.
        if (AndroidUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            if (context != null) {
                try {
                    TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    return phoneMgr.getDeviceId();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * 获取外存储卡的路径
     *
     * @return 外存储卡的路径
     */
    public static File getExternalStoragePath() {
        try {
            // After the first successful lookup the path is cached as a string, and each later
            // call builds a new File from it. A null directory is returned as is and not cached.
            // An exception yields the fixed "/sdcard" fallback.
            if (!TextUtils.isEmpty(sExternalStoragePath)) {
                return new File(sExternalStoragePath);
            }
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
                sExternalStoragePath = file.getAbsolutePath();
            }
            return file;
        } catch (Exception ignored) {
        }
        return new File("/sdcard");
    }

    /**
     * 获得设备的MAC地址
     *
     * @param context Context对象
     *
     * @return MAC地址
     */
    public static String getMacAddress(Context context) {
        String macAddress = null;
        // Null without ACCESS_WIFI_STATE, with a null context, or when there is no WifiManager or
        // no connection info.
        if (AndroidUtil.checkPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            if (context != null) {
                try {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
                    macAddress = info != null ? info.getMacAddress() : null;
                } catch (Exception ignored) {
                }
            }
        }
        return macAddress;
    }

    /**
     * 判断程序是否是debug模式
     *
     * @param context Context对象
     *
     * @return true为是debug模式
     */
    public static boolean isAppDebuggable(Context context) {
        // The flag is computed once and then cached. With nothing cached and a null context it
        // stays NONE, which the final comparison reports as true, and the next call that has a
        // context computes it. Threads racing here all store the same answer.
        if (sAppDebugFlag == APP_DEBUG_FLAG_NONE && context != null) {
            ApplicationInfo info = context.getApplicationInfo();
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                sAppDebugFlag = APP_DEBUG_FLAG_YES;
            } else {
                sAppDebugFlag = APP_DEBUG_FLAG_NO;
            }
        }
        return sAppDebugFlag != APP_DEBUG_FLAG_NO;
    }

    /**
     * 判断程序是否在前台
     *
     * @param context Context对象
     *
     * @return 当前程序是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        try {
            if (context != null) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfoList = am == null ?
                        null : am.getRunningAppProcesses();
                if (processInfoList != null && !processInfoList.isEmpty()) {
                    final int size = processInfoList.size();
                    int uid = Process.myUid();
                    int pid = Process.myPid();
                    for (int i = 0; i < size; i++) {
                        ActivityManager.RunningAppProcessInfo info = processInfoList.get(i);
                        // Entries are matched on both uid and pid, since other processes of the
                        // same app share the uid. The first exact match decides, and no match
                        // returns false.
                        if (info.uid == uid) {
                            if (info.pid != pid) {
                                continue;
                            }
                            // Only IMPORTANCE_FOREGROUND counts; any lower importance returns
                            // false.
                            return processInfoList.get(i).importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 是否有可用的网络
     *
     * @param context Context对象
     *
     * @return true表示有可用的网络
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean available = false;
        // Unlike getCurrentNetworkType, lacking ACCESS_NETWORK_STATE here assumes a network and
        // returns true. With the permission, a null context or a failed lookup gives false.
        if (AndroidUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            NetworkInfo activeInfo = null;
            if (context != null) {
                try {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    activeInfo = connMgr.getActiveNetworkInfo();
                } catch (Exception ignored) {
                }
            }
            available = activeInfo != null && activeInfo.isConnectedOrConnecting();
        } else {
            available = true;
        }
        return available;
    }

    /**
     * 是否WIFI网络
     *
     * @param context Context对象
     *
     * @return true表示WIFI网络
     */
    public static boolean isNetworkWiFi(Context context) {
        // True only for the WIFI classification, which also covers a Wi-Fi network that is still
        // connecting.
        int type = getCurrentNetworkType(context);
        return type == NETWORK_TYPE_WIFI;
    }

    /**
     * 屏幕是否灭屏状态
     *
     * @param context Context对象
     *
     * @return true表示灭屏状态
     */
    public static boolean isScreenOff(Context context) {
        boolean isOn = false;
        try {
            if (context != null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // isInteractive exists from KITKAT_WATCH on, and older releases use isScreenOn. A
                // null context or an exception leaves isOn false, so the method then reports the
                // screen as off.
                isOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ?
                        pm.isInteractive() : pm.isScreenOn();
            }
        } catch (Exception ignored) {
        }
        return !isOn;
    }
}
