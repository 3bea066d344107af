/*
 * Static helpers for the device and for text: the app label, the active connection's kind, the
 * operator name, an integer-form check, whitespace removal and a %-escape decoder. Each one
 * answers missing input, a missing service or a failed lookup with a fallback such as "" or false
 * instead of throwing, except unescape, which hands null back unchanged.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Tools {

    /**
     * The application's label, "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", or "" without a connection.
     */
    @SuppressWarnings("deprecation")
    public static String GetNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both end up as null here, so both get the
        // "" result below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        // Any connected network that is not Wi-Fi goes on to the subtype switch, whatever its
        // type.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Every subtype not listed above, including unknown ones, reports "3G".
            default:
                return "3G";
        }
    }

    /**
     * The mobile network operator's name, "" when unknown.
     */
    public static String getNetworkProvidersName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isInteger(String text) {
        // Checks form only: an optional leading minus and one or more digits. "-12" passes, while
        // "+12", "1.0" and "" fail. Any number of digits passes, so the value may not fit in an
        // int.
        return text != null && text.matches("-?\\d+");
    }

    /**
     * Removes spaces, tabs and line breaks (as Base64 text may carry).
     */
    public static String replaceBlank(String text) {
        // Every whitespace character is removed, so "a b\n" becomes "ab"; null gives "".
        return text == null ? "" : text.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * JavaScript's unescape: "%XX" and "%uXXXX" become their characters; anything else stays.
     */
    public static String unescape(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == '%') {
                // The four-digit %u form is tried first: "%u0041" becomes 'A' and moves on six
                // characters.
                if (i + 1 < text.length() && text.charAt(i + 1) == 'u' && isHex(text, i + 2, 4)) {
                    out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                }
                // Otherwise two hex digits are tried: "%41" gives 'A' and moves on three. "%u12"
                // fails both tests, so its '%' is kept as written.
                if (isHex(text, i + 1, 2)) {
                    out.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
                    i += 3;
                    continue;
                }
            }
            out.append(c);
            i++;
        }
        return out.toString();
    }

    /**
     * The length is checked first, so a '%' near the end, as in "ab%4", never reads past the text.
     * Character.digit accepts a-f in either case.
     */
    private static boolean isHex(String text, int start, int count) {
        if (start + count > text.length()) {
            return false;
        }
        for (int i = start; i < start + count; i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
