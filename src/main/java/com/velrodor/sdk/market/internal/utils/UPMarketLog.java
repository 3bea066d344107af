/*
 * Forwards debug and error messages to UPLog under one fixed tag, appending the object's string
 * form in brackets when it is non-empty.
 */
package com.velrodor.sdk.market.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.UPLog;

/**
 * 各模块统一的日志记录
 */
public final class UPMarketLog {

    private static final String TAG = "UPMarketSDK";

    public static void d(Context context, String name, Object object) {
        String text = null;
        if (object != null) {
            text = object.toString();
        }
        // A null object or an empty toString logs just the name; for example name "load" with
        // object 3 logs "load [3]".
        if (TextUtils.isEmpty(text)) {
            UPLog.d(context, TAG, name, true);
        } else {
            UPLog.d(context, TAG, name + " [" + text + "]", true);
        }
    }

    public static void e(Context context, String name, Object object) {
        String text = null;
        if (object != null) {
            text = object.toString();
        }
        // Same formatting as the debug path, sent to the error level.
        if (TextUtils.isEmpty(text)) {
            UPLog.e(context, TAG, name, true);
        } else {
            UPLog.e(context, TAG, name + " [" + text + "]", true);
        }
    }

}
