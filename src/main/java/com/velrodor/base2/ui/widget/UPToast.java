/*
 * Builds platform Toasts with an application-level Context instead of the caller's. When the
 * caller passes null, it falls back to the Application stored by init.
 */
package com.velrodor.base2.ui.widget;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

/**
 * Toast封装: 统一使用Application Context创建, 避免持有Activity
 */
public final class UPToast {
    /**
     * Set by init and read only when the caller's context is null. If init never ran, that null
     * reaches Toast.makeText unchanged.
     */
    private static Application sApplication;

    /**
     * 初始化
     */
    public static void init(Application application) {
        sApplication = application;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(getContext(context), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(getContext(context), resId, duration);
    }

    private static Context getContext(Context context) {
        if (context != null) {
            // Prefers the application context. The caller's own context is used only when
            // getApplicationContext returns null.
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return sApplication;
    }
}
