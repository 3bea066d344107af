package com.example.geeklibrary.base;

import android.content.Context;

import com.example.geeklibrary.utils.PreferenceUtils;

/**
 * Holds the application context for the module's helpers (database, network checks) and opens
 * the module's preferences. The host application calls init at start; BaseActivity does it as
 * well when it has not run.
 */
public class BaseApplication {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        PreferenceUtils.INSTANCE.init(appContext, "geeklibrary", Context.MODE_PRIVATE);
    }
}
