package com.example.geeklibrary.base;

import android.content.Context;

/**
 * Holds the application context for the module's helpers (database, network checks). The host
 * application sets it at start; BaseActivity sets it as well when it is still null.
 */
public class BaseApplication {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
