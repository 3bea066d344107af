/*
 * Content provider that passes every call and CRUD request on to a named service object. call()
 * takes the service name from the extras bundle. delete, insert, query and update take it from the
 * first URI path segment and pass the p query parameter on as the path. The services are created
 * on first use, and unknown or missing names fall back to default results.
 */
package com.velrodor.taf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.taf.login.LoginService;
import com.velrodor.taf.statistics.StatisticsService;
import com.velrodor.taf.util.AndroidUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TAFProvider extends ContentProvider {
    public static final String PATH = "p";
    public static final String NAME = "_NAME_";

    private static volatile boolean sInited = false;

    private static Map<String, TAFProviderInvoke> sInvokes;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // The name key is removed so the service receives only its own extras; with null extras or
        // no name nothing matches, and the base ContentProvider.call result, null, is returned.
        String name = "";
        if (extras != null) {
            name = extras.getString(NAME);
            extras.remove(NAME);
        }
        TAFProviderInvoke invoke = getInvoke(name);
        return invoke != null ? invoke.call(method, arg, extras) : super.call(method, arg, extras);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        TAFProviderInvoke invoke = getInvoke(uri);
        return invoke != null ? invoke.delete(uri.getQueryParameter(PATH), selection, selectionArgs) : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        TAFProviderInvoke invoke = getInvoke(uri);
        return invoke != null ? invoke.insert(uri.getQueryParameter(PATH), values) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        TAFProviderInvoke invoke = getInvoke(uri);
        return invoke != null ? invoke.query(uri.getQueryParameter(PATH), projection, selection, selectionArgs, sortOrder) : null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        TAFProviderInvoke invoke = getInvoke(uri);
        return invoke != null ? invoke.update(uri.getQueryParameter(PATH), values, selection, selectionArgs) : 0;
    }

    private TAFProviderInvoke getInvoke(Uri uri) {
        List<String> pathList = uri.getPathSegments();
        if (pathList != null && !pathList.isEmpty()) {
            return getInvoke(pathList.get(0));
        }
        return null;
    }

    private TAFProviderInvoke getInvoke(String name) {
        oneTimeInit();
        if (!TextUtils.isEmpty(name)) {
            return sInvokes.get(name);
        }
        return null;
    }

    /**
     * Built on the first request rather than in onCreate, using the base of the provider's
     * context; the volatile flag lets the unlocked check see the filled map.
     */
    private void oneTimeInit() {
        if (!sInited) {
            synchronized (TAFProvider.class) {
                if (!sInited) {
                    Context context = AndroidUtil.getBaseContext(getContext());
                    sInvokes = new HashMap<>();
                    sInvokes.put("login", new LoginService(context));
                    sInvokes.put("statistics", new StatisticsService(context));
                    sInited = true;
                }
            }
        }
    }
}
