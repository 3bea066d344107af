package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen size and dp/sp conversions. The one-argument conversions use the display metrics last
 * read by refresh(Context), or the system metrics before the first refresh.
 */
public class DensityUtil {

    /**
     * Dialogs sized by setDialogSize take this share of the screen width.
     */
    public static final float DIALOG_WIDTH_RATIO = 0.85f;

    public static DisplayMetrics sMetrics;

    public static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return sMetrics != null ? sMetrics : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Reads the display metrics of the context again, e.g. after a configuration change.
     */
    public static void refresh(Context context) {
        sMetrics = context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int sp2px(float sp) {
        return sp2px(null, sp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = metrics(context);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        return dimenByName(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimenByName(context, "navigation_bar_height");
    }

    public static int dimenByName(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * A centred dialog DIALOG_WIDTH_RATIO of the screen wide.
     */
    public static void setDialogSize(Dialog dialog, Context context) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (getScreenWidth(context) * DIALOG_WIDTH_RATIO);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * A dialog as wide as the screen, at the bottom.
     */
    public static void adjustBottomDialog(Dialog dialog, Activity activity) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getScreenWidth(activity);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
