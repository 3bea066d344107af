package com.rendatro.qcy.util;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * Device facts sent with requests.
 */
public class DeviceUtil {

    /**
     * The hardware serial number, or Build.UNKNOWN where the system withholds it (API 29+
     * without the privileged permission).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSerialNumber() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Build.getSerial();
            }
            return Build.SERIAL;
        } catch (SecurityException e) {
            return Build.UNKNOWN;
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
