/*
 * Static facade over a single TAFStatistics instance: init creates it once from the application
 * context, and the count, sum, uiEnter and uiClick helpers forward to it, doing nothing until init
 * has run.
 */
package com.velrodor.common.statistics;

import android.app.Application;
import android.content.Context;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.taf.statistics.TAFStatistics;

public final class UPStatistics {
    public final TAFStatistics tafStat;

    /**
     * Stays null until init runs; every forwarding helper checks it, so events recorded earlier
     * are dropped without error.
     */
    public static UPStatistics sInstance = null;

    private UPStatistics(Context context) {
        tafStat = new TAFStatistics(context);
    }

    /**
     * Calls TAFStatistics statically, so unlike the event helpers it works before init.
     */
    public static void setUID(Context context, String uid) {
        TAFStatistics.setUID(context, uid);
    }

    public static void init(Context context) {
        // Resolved before the lock so the singleton holds the application context rather than a
        // possibly short-lived caller such as an activity.
        Application appContext = UPAndroidUtil.getAppContext(context);
        // Double-checked: the outer test skips locking once the instance exists, and the inner one
        // stops two racing threads from both constructing it.
        if (sInstance == null) {
            synchronized (UPStatistics.class) {
                if (sInstance == null) {
                    sInstance = new UPStatistics(appContext);
                }
            }
        }
    }

    public static void count(String event) {
        if (sInstance != null) {
            sInstance.tafStat.count(event);
        }
    }

    public static void count(String event, String label) {
        if (sInstance != null) {
            sInstance.tafStat.count(event, label);
        }
    }

    public static void sum(String event, String label, int amount) {
        if (sInstance != null) {
            sInstance.tafStat.sum(event, label, amount);
        }
    }

    public static void uiEnter(String path) {
        if (sInstance != null) {
            sInstance.tafStat.uiEnter(path);
        }
    }

    public static void uiEnter(String path, String[] args) {
        if (sInstance != null) {
            sInstance.tafStat.uiEnter(path, args);
        }
    }

    public static void uiClick(String path) {
        if (sInstance != null) {
            sInstance.tafStat.uiClick(path);
        }
    }

    public static void uiClick(String path, String[] args) {
        if (sInstance != null) {
            sInstance.tafStat.uiClick(path, args);
        }
    }

    /**
     * Also a static call, so it does not depend on init.
     */
    public static void upload(Context context) {
        TAFStatistics.upload(context);
    }
}
