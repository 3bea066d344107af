/*
 * Client helpers and base class for the services behind TAFProvider. The static methods resolve
 * the provider's content URI once and add the service name: to the extras for call, and as a path
 * segment for the rest, with the path as the p query parameter. They then go through the
 * ContentResolver, and failures in that call yield null or 0. Services extend this class and
 * override only the operations they support; the rest return null or 0.
 */
package com.velrodor.taf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.taf.util.TAFRemoteLog;

public abstract class TAFProviderInvoke {
    public Context mContext;

    /**
     * Cached provider URI; set only by a successful manifest lookup.
     */
    private static Uri sUri;

    public static Bundle call(Context context, String name, String method, String arg, Bundle extras) {
        Uri uri = getUri(context);
        if (extras == null) {
            extras = new Bundle();
        }
        // A new bundle is made when none is given; a supplied bundle gains the name entry in
        // place.
        extras.putString(TAFProvider.NAME, name);
        try {
            // Errors are logged and turn into a null result; getUri runs outside the try, so its
            // exceptions reach the caller.
            return context.getContentResolver().call(uri, method, arg, extras);
        } catch (Throwable e) {
            TAFRemoteLog.error(e);
        }
        return null;
    }

    public static int delete(Context context, String name, String path, String selection, String[] selectionArgs) {
        Uri uri = getUri(context).buildUpon().appendPath(name).appendQueryParameter(TAFProvider.PATH, path).build();
        try {
            return context.getContentResolver().delete(uri, selection, selectionArgs);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static Uri insert(Context context, String name, String path, ContentValues values) {
        Uri uri = getUri(context).buildUpon().appendPath(name).appendQueryParameter(TAFProvider.PATH, path).build();
        try {
            return context.getContentResolver().insert(uri, values);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Cursor query(Context context, String name, String path, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Uri uri = getUri(context).buildUpon().appendPath(name).appendQueryParameter(TAFProvider.PATH, path).build();
        try {
            return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Throwable e) {
            return null;
        }
    }

    public static int update(Context context, String name, String path, ContentValues values, String selection, String[] selectionArgs) {
        Uri uri = getUri(context).buildUpon().appendPath(name).appendQueryParameter(TAFProvider.PATH, path).build();
        try {
            return context.getContentResolver().update(uri, values, selection, selectionArgs);
        } catch (Throwable e) {
            return 0;
        }
    }

    public TAFProviderInvoke(Context context) {
        mContext = context;
    }

    public Bundle call(String method, String arg, Bundle extras) {
        return null;
    }

    public int delete(String path, String selection, String[] selectionArgs) {
        return 0;
    }

    public Uri insert(String path, ContentValues values) {
        return null;
    }

    public Cursor query(String path, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(String path, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static Uri getUri(Context context) {
        if (sUri == null) {
            // Guarded by TAFManager's class lock, the same lock its getters use.
            synchronized (TAFManager.class) {
                if (sUri == null) {
                    try {
                        PackageManager pm = context.getPackageManager();
                        ProviderInfo pi = pm.getProviderInfo(new ComponentName(context.getPackageName(), TAFProvider.class.getName()), 0);
                        // An exported or multi-process provider declaration is refused with a
                        // SecurityException, which is rethrown below rather than falling back.
                        if (pi.exported) {
                            throw new SecurityException("TAFProvider MUST NOT be exported");
                        }
                        if (pi.multiprocess) {
                            throw new SecurityException("TAFProvider MUST NOT be multi-processed");
                        }
                        // Only the first of several semicolon-separated authorities is used.
                        sUri = Uri.parse("content://" + pi.authority.split(";")[0]);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException("TAFProvider not found");
                    } catch (SecurityException e) {
                        throw e;
                    } catch (Exception e) {
                        // For any other failure, a URI built from the package name is returned
                        // without caching, so the lookup is tried again on the next call.
                        return Uri.parse("content://" + context.getPackageName() + ".com.velrodor.taf.TAFProvider");
                    }
                }
            }
        }
        return sUri;
    }
}
