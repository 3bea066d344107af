/*
 * Converts dp to pixels and reads the screen and status bar sizes in pixels from Android display
 * metrics and system resources. Failed lookups give 0 instead of throwing.
 */
package com.velrodor.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕相关工具类
 *
 */
public final class UPScreenUtil {

    /**
     * dip转换成px
     */
    public static int dp2px(float dp) {
        // Uses the system resources' density rather than a Context, so the conversion needs no
        // context from the caller.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative results to the nearest pixel, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        try {
            WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            window.getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenHeight;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        try {
            WindowManager window = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            window.getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int statusBarHeight = 0;
        // Looks up the platform's own dimension by name; a resourceId of 0 means it was not found,
        // and the method then returns 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId != 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
