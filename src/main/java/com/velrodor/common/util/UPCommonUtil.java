/*
 * Assorted Android UI helpers: reading the display's initial density through hidden platform
 * classes, encoding the default share icon, showing and hiding the soft keyboard, debouncing
 * clicks, formatting timestamps and opening notification settings. The methods are independent,
 * except that isFastClick keeps its last accepted click time in a static field and the year-aware
 * formatter shares one static date format.
 */
package com.velrodor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.NotificationManagerCompat;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.common.R;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class UPCommonUtil {

    private static final int FAST_CLICK_TIME = 300; // 两次点击时间小于300ms是为快速点击
    /**
     * Time of the last click isFastClick accepted; it starts at 0, so the first call is never
     * fast.
     */
    private static long sLastClickTime;
    /**
     * Pattern for same-year times, e.g. 03-07 14:05.
     */
    private static final SimpleDateFormat MMddHHmmWithHyphen = new SimpleDateFormat("MM-dd HH:mm");

    public static int getDefaultDisplayDensity() {
        try {
            // WindowManagerGlobal is reached by reflection; getWindowManagerService is static, so
            // the clazz passed as receiver is ignored.
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method method = clazz.getMethod("getWindowManagerService");
            method.setAccessible(true);
            Object windowManagerService = method.invoke(clazz);
            Method getInitialDisplayDensityMethod = windowManagerService.getClass().getMethod(
                    "getInitialDisplayDensity", int.class);
            getInitialDisplayDensityMethod.setAccessible(true);
            // Asks for the initial density of display 0; any reflective failure is printed and
            // yields -1.
            Object densityDpiObject = getInitialDisplayDensityMethod.invoke(
                    windowManagerService, 0);
            int densityDpi = (Integer) densityDpiObject;
            return densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static byte[] getDefaultShareIcon(Context context){
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_common_webview_share_icon);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect; the bitmap is recycled only after its
        // bytes are in the stream.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        bitmap.recycle();
        return output.toByteArray();
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Works on whichever view holds focus; hideSoftInputFromWindow needs its window token, and
        // focus is cleared even when there is no token.
        View view = activity.getCurrentFocus();
        if (view != null) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            view.clearFocus();
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is cleared before hiding; a null token means the field is not attached to a
        // window, so nothing is hidden.
        if (editText.hasFocus()) {
            editText.clearFocus();
        }
        IBinder binder = editText.getWindowToken();
        if (binder != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        if (context == null) {
            return;
        }
        if (editText == null) {
            return;
        }
        // Focus is requested first because showSoftInput targets this view; without a window token
        // the view is not attached and the request is skipped.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        if (editText.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 判断当前是否快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: accepted click at 1000 ms, then a call at 1200 gives 200 < 300, so it returns
        // true and the stored time stays 1000; a call at 1350 gives 350, so it returns false and
        // 1350 is stored.
        if (time - sLastClickTime < FAST_CLICK_TIME) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    public static String getFormatTime(Context context, long time) {
        // Buckets by elapsed time. Up to 10 minutes is just now, including future times where
        // subTime is negative. Under an hour gives whole minutes, e.g. 25.5 minutes shows 25.
        // Under 12 hours gives whole hours, e.g. 3 h 50 min shows 3.
        long subTime = System.currentTimeMillis() - time;
        if (subTime <= 10 * 60 * 1000) {// 10分钟内显示刚刚
            return context.getString(R.string.up_common_format_time_just_now);
        } else if (subTime < 60 * 60 * 1000) {// 60分钟内显示多少分钟前
            long minute = subTime / (60 * 1000);
            return context.getString(R.string.up_common_format_time_minute_ago, minute);
        } else if (subTime < 12 * 60 * 60 * 1000) {// 12小时内显示多少小时前
            long hour = subTime / (60 * 60 * 1000);
            return context.getString(R.string.up_common_format_time_hour_ago, hour);
        }

        // Beyond 12 hours, a time still on today's date shows only its clock time, and any older
        // one shows its month and day.
        if (UPDateUtil.isSameDay(time, System.currentTimeMillis())) {
            return UPDateUtil.formatWithHHmm(time);
        }

        return UPDateUtil.formatWithMMdd(time);
    }

    public static String getFormatTime(long time) {
        return getFormatTime(time, true);
    }

    public static String getFormatTime(long time, boolean latestFormat) {
        Calendar timeCalendar = Calendar.getInstance();
        timeCalendar.setTimeInMillis(time);
        Calendar calendar = Calendar.getInstance();
        // Compares calendar years in the default time zone: a different year shows the full date
        // via UPDateUtil.yyyyMMddWithHyphen, and the current year shows month, day and time.
        if (timeCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            return UPDateUtil.yyyyMMddWithHyphen.format(new Date(time));
        }

        return MMddHHmmWithHyphen.format(new Date(time));
    }
    
    public static boolean isNotificationEnable(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void gotoNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package goes under both the app_package/app_uid keys and the platform's
        // EXTRA_APP_PACKAGE key, so whichever form a settings screen reads is present.
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", Process.myUid());
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        // 通知设置页面打不开时，改为打开应用详情页
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // The details page is addressed by a package: URI; if it also fails to open, the
            // exception is swallowed and nothing is shown.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
            }
        }
    }
}
