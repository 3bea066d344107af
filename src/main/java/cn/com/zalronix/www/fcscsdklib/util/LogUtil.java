package cn.com.zalronix.www.fcscsdklib.util;

import android.util.Log;

import cn.com.zalronix.www.fcscsdklib.AppConfig;

/**
 * Debug log of the account-opening module; silent unless AppConfig.isDebug is set.
 */
public class LogUtil {
    private static final String TAG = "fcscsdk";

    public static void d(String message) {
        if (AppConfig.isDebug) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
