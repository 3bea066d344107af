package app.push;

import android.content.Context;

/**
 * Entry to the push service of the app. Stand-in for the vendor push channel: there is no push
 * server here, so registration never succeeds and getDeviceId stays null (callers send "" then).
 */
public class PushManager {
    public static Context appContext;
    public static String deviceId;

    /**
     * Keeps the application context; safe before the session policy is accepted.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Registers with the push channel (after the session policy is accepted). No channel is
     * reachable here, so no device id is obtained.
     */
    public static void initPush(Context context) {
        if (appContext == null) {
            init(context);
        }
    }

    /**
     * The device id the push channel gave, or null while not registered.
     */
    public static String getDeviceId() {
        return deviceId;
    }
}
