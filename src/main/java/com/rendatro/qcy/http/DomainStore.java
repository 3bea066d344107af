/*
 * Stores the base address of each of three services in one shared-preferences file and maps a
 * service class to its address. The two arrays run in parallel: a class's index in serviceClasses
 * picks its key in urlKeys, so both must keep the same order and length. saveLinkPrefixes,
 * saveUrls and saveBaseUrl write the addresses; getBaseUrl reads them back, and buildUrl joins the
 * result to a path.
 */
package com.rendatro.qcy.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.init.InitEntity;

public class DomainStore {
    public static final String[] urlKeys = {"ShareUrl", "StockUrl", "ContentUrl"};

    public static final Class<?>[] serviceClasses = {
        ShareApi.class, StockApiPaths.class, ApiService.class
    };

    public static String buildUrl(Class<?> cls, String path) {
        // For example, ApiService.class is at index 2, so its key is "ContentUrl" and the saved
        // address is joined to the path; if nothing was saved the string begins with "null".
        return getBaseUrl(cls) + path;
    }

    public static String getBaseUrl(Class<?> cls) {
        int index = indexOfService(cls);
        // Any class not in serviceClasses is rejected here rather than looked up.
        if (index == -1) {
            throw new IllegalArgumentException();
        }
        // -Dqcy.server=http://127.0.0.1:PORT answers every service from that server instead of the saved hosts.
        String server = System.getProperty("qcy.server");
        // An empty property value is ignored, and the saved addresses are used instead.
        if (server != null && !server.isEmpty()) {
            return server;
        }
        // Returns null when no address was ever saved for this key.
        return getPrefs().getString(urlKeys[index], null);
    }

    public static int indexOfService(Class<?> cls) {
        for (int i = 0; i < serviceClasses.length; ++i) {
            if (serviceClasses[i] == cls) {
                return i;
            }
        }
        return -1;
    }

    public static SharedPreferences getPrefs() {
        return QcyApp.getInstance().getSharedPreferences("DomainStore",
            Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
    }

    public static void saveLinkPrefixes(InitEntity.LinkPrefix linkPrefix) {
        // Any exception, for example from a null linkPrefix, is printed and swallowed, so the
        // caller gets no signal. The arguments are passed in the content, stock, share order that
        // saveUrls expects.
        try {
            saveUrls(
                linkPrefix.contentPrefix,
                linkPrefix.stockPrefix,
                linkPrefix.sharePrefix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean saveBaseUrl(Class<?> cls, String url) {
        int index = indexOfService(cls);
        if (index == -1) {
            throw new IllegalArgumentException();
        }
        // commit writes to disk at once and returns whether the write succeeded.
        return getPrefs().edit().putString(urlKeys[index], url).commit();
    }

    public static boolean saveUrls(String contentUrl, String stockUrl, String shareUrl) {
        // All three keys go through one editor and one commit, so they are saved together.
        return getPrefs().edit()
            .putString(urlKeys[indexOfService(ApiService.class)], contentUrl)
            .putString(urlKeys[indexOfService(StockApiPaths.class)], stockUrl)
            .putString(urlKeys[indexOfService(ShareApi.class)], shareUrl)
            .commit();
    }
}
