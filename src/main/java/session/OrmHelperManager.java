/*
 * Keeps one shared ORMLite database helper and counts its users. acquire fetches the helper from
 * OpenHelperManager when the count is zero and then increments the count. release decrements the
 * count and hands the helper back at zero. Each acquire must be paired with a release, and
 * getHelper is meant to be read only between them.
 */
package session;

import android.content.Context;

import com.rendatro.qcy.data.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class OrmHelperManager {

    /**
     * Created lazily by getInstance; later calls do not replace it and only swap in the caller's
     * application context.
     */
    public static OrmHelperManager instance = null;
    public Context context = null;

    public DatabaseHelper getHelper() {
        return helper;
    }

    public DatabaseHelper helper = null;

    public static final String LOCK_KEY = "SYNC_KEY";
    public int refCount = 0;

    public OrmHelperManager(Context context) {
        this.context = context;
    }

    public static OrmHelperManager getInstance(Context context) {
        // getInstance, acquire and release all lock this same constant, so the instance, the count
        // and the helper change under one lock.
        synchronized (LOCK_KEY) {
            if (instance == null) {
                instance = new OrmHelperManager(context.getApplicationContext());
            } else {
                instance.context = context.getApplicationContext();
            }
            return instance;
        }
    }

    public void acquire() {
        synchronized (LOCK_KEY) {
            if (refCount == 0 || helper == null) {
                helper = OpenHelperManager.getHelper(context,
                        DatabaseHelper.class);
            }
            ++refCount;
        }
    }

    public void release() {
        synchronized (LOCK_KEY) {
            // A release that finds the count above zero decrements it. The helper is returned
            // and cleared once the count is at zero.
            if (refCount > 0) {
                --refCount;
            }
            if (refCount == 0 && helper != null) {
                OpenHelperManager.releaseHelper();
                helper = null;
            }
        }

    }

}
