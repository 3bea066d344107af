package com.rendatro.qcy.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and conversions shared by both copies of the app.
 */
public class StringUtils {

    public static final String TAG = "StringUtils";

    /**
     * Mainland mobile numbers: 11 digits starting with 1.
     */
    public static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Letters and digits only; the length rule (6 to 16) is checked by the callers.
     */
    public static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null, empty, or only whitespace.
     */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /**
     * The string resource formatted with the given arguments.
     */
    public static String format(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    /**
     * A price or amount without trailing zeros: 6.0 gives "6", 6.50 gives "6.5".
     */
    public static String format(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }

    /**
     * Two decimal places.
     */
    public static String formatDecimal(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The elements joined with ","; null gives "".
     */
    public static String join(List<?> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * The list as JSON text, e.g. to compare with a cached copy.
     */
    public static String toJson(List<?> list) {
        return new Gson().toJson(list);
    }

    public static String[] toArray(List<String> list) {
        return list.toArray(new String[0]);
    }

    /**
     * The text inside the first &lt;tag&gt;...&lt;/tag&gt; of html, without inner markup; the
     * whole text without markup when the tag is absent.
     */
    public static String extractTagText(String html, String tag) {
        if (html == null) {
            return "";
        }
        Matcher m = Pattern.compile("<" + tag + "(\\s[^>]*)?>(.*?)</" + tag + ">", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(html);
        String inner = m.find() ? m.group(2) : html;
        return inner.replaceAll("<[^>]+>", "").trim();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
