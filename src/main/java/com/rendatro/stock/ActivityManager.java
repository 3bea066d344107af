/*
 * Keeps one process-wide list of activities in the order they were added. Callers can use it to
 * find the newest activity, finish every activity except chosen classes, or drop entries.
 * Activities join only through add and leave only through the two remove methods. finish calls
 * Activity.finish but leaves the list unchanged.
 */
package com.rendatro.stock;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ActivityManager {

    private static ActivityManager sActivityManager;

    private List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        if (sActivityManager == null) {
            sActivityManager = new ActivityManager();
        }
        return sActivityManager;
    }

    public void add(Activity activity) {
        if (activity != null) {
            mActivities.add(activity);
        }
    }

    @SafeVarargs
    public final void finish(Class<? extends Activity>... exclude) {
        Iterator<Activity> it = mActivities.iterator();
        Set<String> excludes = new HashSet<>();
        if (exclude != null) {
            for (Class<? extends Activity> cls : exclude) {
                excludes.add(cls.getName());
            }
        }
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null && !excludes.contains(activity.getClass().getName())) {
                activity.finish();
            }
        }
    }

    public List<Activity> getActivities() {
        return mActivities;
    }

    public int getAliveActivity() {
        return mActivities.size();
    }

    /**
     * The most recently added entry counts as the top. Returns null when the list is empty.
     */
    public Activity getStackTopActivity() {
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1);
        }
        return null;
    }

    /**
     * Only the first instance of the class is removed and finished. The loop breaks right after
     * the removal, so the for-each iterator is never advanced over the modified list.
     */
    public void remove(Class clz) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getName().equals(clz.getName())) {
                mActivities.remove(activity);
                activity.finish();
                break;
            }
        }
    }

    /**
     * Matches by identity, not equals. An activity that was never added is ignored.
     */
    public void remove(Activity activity) {
        for (Activity itemActivity : mActivities) {
            if (itemActivity == activity) {
                mActivities.remove(activity);
                break;
            }
        }
    }
}
