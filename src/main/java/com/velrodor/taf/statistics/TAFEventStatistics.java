/*
 * Records page enter and exit events on two separate tracks, native pages and web (H5) pages, each
 * holding one open path in a static field. After start registers the single instance for activity
 * lifecycle callbacks, each resumed activity opens a native page named by its toString and each
 * stopped activity closes it. Entering a page first closes the page that track still holds open,
 * and an exit is recorded only for the path that is currently open. Each event becomes a row
 * handed to save.
 */
package com.velrodor.taf.statistics;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

/**
 * 上传性统计和上报策略类
 */
public class TAFEventStatistics extends TAFBaseStatistics implements Application.ActivityLifecycleCallbacks {
    /**
     * 事件类型：页面进入
     */
    static final int TAF_EVENT_TYPE_ENTER = 0;
    /**
     * 事件类型：页面退出
     */
    static final int TAF_EVENT_TYPE_EXIT = 1;
    /**
     * 事件类型：点击
     */
    public static final int TAF_EVENT_TYPE_CLICK = 2;
    /**
     * 事件类型: 滚动
     */
    public static final int TAF_EVENT_TYPE_SCROLL = 3;
    /**
     * 事件类型: 支付成功
     */
    public static final int TAF_EVENT_TYPE_PAY_OK = 6;
    /**
     * 事件类型: 支付失败
     */
    public static final int TAF_EVENT_TYPE_PAY_FAILED = 7;

    /**
     * Volatile so the unsynchronized first null check in start sees a fully built instance. While
     * it is null, every enter and exit call returns without recording anything.
     */
    private static volatile TAFEventStatistics sInstance;

    /**
     * The web and native tracks each keep their own open path, so entering a web page never closes
     * a native page.
     */
    private static String sCurrentH5Path;
    private static String sCurrentNativePath;

    /**
     * 启动性统计
     *
     * @param application Application对象
     */
    public static void start(Application application) {
        // Double-checked locking: a second start call neither builds another instance nor
        // registers the callbacks twice.
        if (sInstance == null) {
            synchronized (TAFEventStatistics.class) {
                if (sInstance == null) {
                    sInstance = new TAFEventStatistics(application);
                    application.registerActivityLifecycleCallbacks(sInstance);
                }
            }
        }
    }

    /**
     * 进入到某个页面
     *
     * @param path 页面的路径
     */
    public static void nativeViewEnter(String path) {
        nativeViewEnter(path, "");
    }

    /**
     * 进入到某个页面
     *
     * @param path 页面的路径
     * @param exid 扩展信息
     */
    public static void nativeViewEnter(String path, String exid) {
        if (sInstance == null) {
            return;
        }
        // The open-path fields are not synchronized, so callers are held to the main thread, where
        // activity lifecycle callbacks already run.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("viewPath is empty");
        }
        // Android resumes the next activity before stopping the old one, and auto-closing keeps
        // the events paired. Resuming B records EXIT A and then ENTER B, and the later stop of A
        // finds B open and records nothing. Entering the same path twice records an exit and then
        // a fresh enter.
        if (!TextUtils.isEmpty(sCurrentNativePath)) {
            nativeViewExit(sCurrentNativePath);
        }
        sCurrentNativePath = path;
        sInstance.save(path, exid, TAF_EVENT_TYPE_ENTER);
    }

    /**
     * 退出某个页面
     *
     * @param path 页面的路径
     */
    public static void nativeViewExit(String path) {
        nativeViewExit(path, "");
    }

    /**
     * 退出某个页面
     *
     * @param path 页面的路径
     * @param exid 扩展信息
     */
    public static void nativeViewExit(String path, String exid) {
        if (sInstance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("viewPath is empty");
        }
        // An exit for a path that is not open is ignored, so duplicate or late exits add no event.
        if (!TextUtils.equals(path, sCurrentNativePath)) {
            return;
        }
        sInstance.save(path, exid, TAF_EVENT_TYPE_EXIT);
        sCurrentNativePath = null;
    }

    /**
     * 进入到某个页面
     *
     * @param path 页面的路径
     */
    public static void webViewEnter(String path) {
        webViewEnter(path, "");
    }

    /**
     * 进入到某个页面
     *
     * @param path 页面的路径
     * @param exid 扩展信息
     */
    public static void webViewEnter(String path, String exid) {
        if (sInstance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }
        // Same auto-close as on the native track, checked only against the previous web path.
        if (!TextUtils.isEmpty(sCurrentH5Path)) {
            webViewExit(sCurrentH5Path);
        }
        sCurrentH5Path = path;
        sInstance.save(path, exid, TAF_EVENT_TYPE_ENTER);
    }

    /**
     * 退出某个页面
     *
     * @param path 页面的路径
     */
    public static void webViewExit(String path) {
        webViewExit(path, "");
    }

    /**
     * 退出某个页面
     *
     * @param path 页面的路径
     * @param exid 扩展信息
     */
    public static void webViewExit(String path, String exid) {
        if (sInstance == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("Must be called in UI thread!");
        }
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path is empty");
        }
        if (!TextUtils.equals(path, sCurrentH5Path)) {
            return;
        }
        sInstance.save(path, exid, TAF_EVENT_TYPE_EXIT);
        sCurrentH5Path = null;
    }

    private TAFEventStatistics(Context context) {
        super(context);
    }

    private void save(String path, String exid, int type) {
        // When sPools.acquire returns null, a new object is built. update fills the object with
        // the "statisticsEvent" table name and this row, and posting it runs it later on
        // mHandler's thread.
        StatisticsObject obj = sPools.acquire();
        if (obj == null) {
            obj = new StatisticsObject();
        }
        ContentValues values = new ContentValues(3);
        values.put("type", type);
        values.put("key", path);
        values.put("value", exid);
        values.put("time", System.currentTimeMillis());
        obj.update(mContext, "statisticsEvent", values);
        mHandler.post(obj);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Uses the activity's toString, which by default is its class name plus an identity hash,
        // so two instances of one activity class count as different pages.
        nativeViewEnter(activity.toString());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        nativeViewExit(activity.toString());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
