/*
 * Keeps an app-wide list of Activity instances in push order, held by one lazily created shared
 * object. push appends non-null activities, so top returns the latest one. remove and
 * finishActivity take entries out of the list, while finishAllExcept finishes activities but
 * leaves them in it. getActivities returns the live list, so callers share any change made through
 * it.
 */
package com.rendatro.qcy.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ActivityStackManager {
    public static ActivityStackManager INSTANCE;
    public List<Activity> activities = new ArrayList<>();

    /**
     * Created on the first call; each later call returns that same object.
     */
    public static ActivityStackManager getInstance() {
        if (INSTANCE==null)
            INSTANCE = new ActivityStackManager();
        return INSTANCE;
    }

    public void push(Activity activity) {
        if (activity!=null){

            activities.add(activity);
        }
    }
    @SafeVarargs
    public final void finishAllExcept(Class<? extends Activity>... exceptis){
        Iterator<Activity> iterator=activities.iterator();
        Set<String> nameSet=new HashSet<>();
        if (exceptis!=null){
            for (Class<? extends Activity> aClass : exceptis) {
                nameSet.add(aClass.getName());
            }
        }
        while (iterator.hasNext()){
            Activity element=iterator.next();
            if (element!=null&&!nameSet.contains(element.getClass().getName())){
                element.finish();
            }
        }
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public int size() {
        return activities.size();
    }

    public Activity top() {
        if (activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void remove(Activity activity) {
        for (Activity act : activities) {
            if (act == activity) {
                // Matching is by identity, and the break right after removal stops the for-each
                // iterator from advancing over a changed list, which would throw
                // ConcurrentModificationException.
                activities.remove(activity);
                break;
            }
        }
    }

    public void finishActivity(Class activity) {
        for (Activity act : activities) {
            // Only the earliest-pushed instance of the class is removed and finished; later
            // instances stay.
            if (act.getClass().getName().equals(activity.getName())) {
                activities.remove(act);
                act.finish();
                break;
            }
        }
    }
}
