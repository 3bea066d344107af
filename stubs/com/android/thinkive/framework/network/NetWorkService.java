/*
 * Stand-in for the Thinkive framework (vendor library, not served): holds the cookie to send to
 * each server URL.
 */
package com.android.thinkive.framework.network;

import java.util.HashMap;
import java.util.Map;

public class NetWorkService {

    public static final NetWorkService INSTANCE = new NetWorkService();

    public final Map<String, String> mCookies = new HashMap<>();

    public static NetWorkService getInstance() {
        return INSTANCE;
    }

    public synchronized void setCookie(String url, String cookie) {
        mCookies.put(url, cookie);
    }

    public synchronized String getCookie(String url) {
        return mCookies.get(url);
    }
}
