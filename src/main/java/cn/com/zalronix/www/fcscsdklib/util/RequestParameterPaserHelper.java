package cn.com.zalronix.www.fcscsdklib.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Query parameters of the page URLs and of the "action:NNNNN/?k=v&..." calls the page makes.
 * Values are read as written in the URL (still encoded) unless said otherwise.
 */
public class RequestParameterPaserHelper {

    /**
     * "scheme://host[:port]" of a URL, or "" when it has none.
     */
    public static String getUrlDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return "";
        }
        int pathStart = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int index = url.indexOf(c, schemeEnd + 3);
            if (index >= 0 && index < pathStart) {
                pathStart = index;
            }
        }
        return url.substring(0, pathStart);
    }

    private static String query(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        return end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
    }

    /**
     * The raw value of name in the URL's query; null when absent, "" when given without value.
     */
    public static String getParameterValue(String url, String name) {
        String query = query(url);
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * As getParameterValue, URL-decoded, and "" instead of null, for the page's action calls.
     */
    public static String getValueByUrl(String url, String name) {
        String value = getParameterValue(url, name);
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * The URL without every occurrence of the parameter.
     */
    public static String removeParameter(String url, String name) {
        String query = query(url);
        if (query == null) {
            return url;
        }
        int start = url.indexOf('?');
        int hash = url.indexOf('#', start);
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.equals(name) && pair.length() > 0) {
                if (kept.length() > 0) {
                    kept.append('&');
                }
                kept.append(pair);
            }
        }
        String base = url.substring(0, start);
        String fragment = hash < 0 ? "" : url.substring(hash);
        return kept.length() == 0 ? base + fragment : base + "?" + kept + fragment;
    }

    /**
     * Sets name=value in the URL's query, replacing an earlier value.
     */
    public static String replaceOrAppendParameter(String url, String name, String value) {
        String stripped = removeParameter(url, name);
        int hash = stripped.indexOf('#');
        String base = hash < 0 ? stripped : stripped.substring(0, hash);
        String fragment = hash < 0 ? "" : stripped.substring(hash);
        return base + (base.indexOf('?') < 0 ? "?" : "&") + name + "=" + value + fragment;
    }

    /**
     * Whether two URLs name the same page: equal once query and fragment are dropped.
     */
    public static boolean isTheSameUrl(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        return page(url).equals(page(other));
    }

    private static String page(String url) {
        int end = url.length();
        for (char c : new char[]{'?', '#'}) {
            int index = url.indexOf(c);
            if (index >= 0 && index < end) {
                end = index;
            }
        }
        return url.substring(0, end);
    }
}
