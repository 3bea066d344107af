package com.rendatro.qcy.util;

import android.content.Context;
import android.webkit.WebView;

/**
 * Tools for debug builds only (QcyApp calls init when debug() is true): lets the WebView pages
 * of the app be inspected.
 */
public class DebugTools {

    public static void init(Context context) {
        WebView.setWebContentsDebuggingEnabled(true);
        android.util.Log.d("DebugTools", "debug tools on for " + context.getPackageName());
    }
}
