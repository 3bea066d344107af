/*
 * Small helpers around Context, Window and View: finding the Application, reading the version
 * name, styling the status bar, removing a layout listener and opening notification settings. Each
 * method stands alone and keeps no state.
 */
package com.velrodor.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

/**
 * Android系统相关工具类
 */
public final class UPAndroidUtil {

    /**
     * 获取Application, context为null时返回null
     */
    public static Application getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        // An Application is returned as it is; otherwise getApplicationContext is asked, and a
        // result that is not an Application gives null.
        if (context instanceof Application) {
            return (Application) context;
        }
        Context appContext = context.getApplicationContext();
        return appContext instanceof Application ? (Application) appContext : null;
    }

    /**
     * 获取应用版本名, 取不到时返回空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask for no extra package data; a missing package and a null versionName both
            // give an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Window window, int color) {
        if (window == null) {
            return;
        }
        // Translucent status must be cleared and system bar backgrounds drawn, or the colour set
        // next has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 设置状态栏文字风格
     *
     * @param isDark true-深色文字(浅色背景), false-浅色文字
     */
    public static void setStatusBarStyle(Window window, boolean isDark) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Only the light-status-bar bit changes; other visibility flags already set on the decor
        // view are kept.
        if (isDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 移除全局布局监听
     */
    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * 通知是否打开
     */
    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到系统的通知设置页面, 不支持时跳转到应用详情页
     */
    public static void gotoNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From Android 8 the per-app notification page takes the package as an extra; earlier
        // versions get the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the page start from a non-activity context such as the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device with no activity for the intent throws here; the exception is only printed.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
