/*
 * Sets up the app process: a static block sets defaults for every refresh layout, and
 * attachBaseContext installs secondary dex files. onCreate publishes the singleton, registers the
 * activity lifecycle callbacks and starts push, statistics and foreground tracking. Third-party
 * SDKs, the HTTP downloader and the stock module start in initThirdPartySDK, which onCreate calls
 * only when a stored preference allows it. The class also holds process-wide state: a one-shot
 * argument map, a cached grey-theme flag and the stock code list.
 */
package com.rendatro.qcy;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.rendatro.qcy.service.ForegroundManager;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.AntiDebug;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.stock.ActivityManager;
import com.rendatro.stock.UPStockMain;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

import app.analytics.AnalyticsHelper;

import app.push.PushManager;

import com.rendatro.qcy.download.Downloader;

import com.rendatro.qcy.download.HttpConfig;

import com.rendatro.qcy.util.DebugTools;

import com.rendatro.qcy.StatisticsInit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.rendatro.qcy.entity.stock.Fmstock;

import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import tools.core.ActivityCallbackRegistry;

public class QcyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it is still null in attachBaseContext and in content providers, which
     * the platform creates before Application.onCreate.
     */
    public static QcyApp instance;
    /**
     * One-shot handoff between screens: addArguments stores a value, and getArguments returns it
     * and removes it, so a second read of the same name yields null. Both methods lock on the map
     * itself.
     */
    public final Map<String, Object> arguments = new HashMap<>();
    /**
     * Cache for isMourning: mourning is valid only while mourningChecked is true.
     */
    public boolean mourningChecked;
    public boolean mourning;
    /** The stock code table; empty until FMStockProvider has loaded it. */
    private List<Fmstock> listFmstock = new java.util.ArrayList<>();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Runs once at class load, before any instance exists, so every SmartRefreshLayout created
        // later gets these defaults: automatic load-more, even when content does not fill the
        // screen, and overscroll bounce without drag.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(false);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableScrollContentWhenRefreshed(true);
            }
        });
    }

    public static QcyApp getInstance() {
        return instance;
    }

    public final void createNotificationChannel2(String id, String name, int importance) {
        // Channels exist only from API 26; on older versions this does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel musice = new NotificationChannel(id, name, importance);
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            nm.createNotificationChannel(musice);
        }
    }

    public void addArguments(String name, Object obj) {
        synchronized (arguments) {
            arguments.put(name, obj);
        }
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        try {
            // Runs in attachBaseContext, before onCreate touches classes from other dex files. A
            // RuntimeException stops startup here with a clear cause.
            MultiDex.install(this);
        } catch (RuntimeException e) {
            throw new IllegalStateException("Secondary dex install failed", e);
        }
    }

    public final void initHttpClient() {
        // Timeouts are in milliseconds: 40 * 1000 is 40 s to connect and 120 * 1000 is 120 s to
        // read.
        Downloader.setup(this).setConfig(new HttpConfig.Config(new HttpConfig.Builder()
                .connectTimeout(40 * 1000)
                .readTimeout(120 * 1000))).start();
    }

    public final void createNotificationChannels() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            createNotificationChannel2("musice", "音乐", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel2("push", "推送", NotificationManager.IMPORTANCE_DEFAULT);
            createNotificationChannel2("download", "下载通知", NotificationManager.IMPORTANCE_LOW);
        }
    }

    /**
     * Gates strict mode and DebugTools in onCreate; openStrictMode also checks it, so calling that
     * directly does nothing unless this returns true.
     */
    public boolean debug() {
        return false;
    }

    /**
     * Reads and removes under one lock, so two callers racing for the same name cannot both get
     * the value; an absent name returns null.
     */
    public Object getArguments(String name) {
        synchronized (arguments) {
            Object obj = arguments.get(name);
            arguments.remove(name);
            return obj;
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
        // Each activity goes onto both stacks here and leaves both in onActivityDestroyed, which
        // keeps the two in step.
        ActivityStackManager.getInstance().push(activity);
        ActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().remove(activity);
        ActivityManager.getInstance().remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers below, so any of them that reaches QcyApp.getInstance() sees
        // this object.
        instance = this;
        registerActivityLifecycleCallbacks(this);
        ForegroundManager.getInstance().init(this);
        PushManager.init(this);
        StatisticsInit.init(this);
        ActivityCallbackRegistry.getInstance().register(this);
        AntiDebug.startSafeGuard(this);
        // With the default false, as on a first launch, third-party SDKs do not start here, and
        // onCreate has no other path to initThirdPartySDK.
        if (GuideHelper.getPreferences(this).getBoolean("showHomeSessionPolicy", false)) {
            initThirdPartySDK();
        }
        if (debug()) {
            openStrictMode();
            DebugTools.init(this);
        }
        // Creates the musice, push and download channels with high, default and low importance;
        // channels are keyed by id, so re-running this on every launch makes no duplicates.
        createNotificationChannels();
    }

    public void openStrictMode() {
        if (debug())
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
        if (debug())
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
    }

    public void initThirdPartySDK() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false); //bugly初始化
        CrashReport.setDeviceModel(this, Build.BRAND + Build.MODEL);
        AnalyticsHelper.initAnalytics(this.getApplication(), this.getApplicationContext());
        AnalyticsHelper.registerLifecycle(this.getApplication());
        PushManager.initPush(this);
        // 意见反馈
        FeedbackAPI.init(this.getApplication(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
        initHttpClient();
        UPStockMain.init(this);
    }

    public boolean isMourning() {
        // The config value is read once and cached, and after resetInitMourning the next call
        // reads it again. Only the exact string 1 gives true; a missing key falls back to 0, which
        // gives false.
        if (!mourningChecked) {
            mourning = TextUtils.equals("1", CacheUtil.getConfigStringOrDefault(this, "greyTheme", "0"));
            mourningChecked = true;
        }
        return mourning;
    }

    public void resetInitMourning() {
        mourningChecked = false;
    }

    public Application getApplication() {
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so a change by one caller is seen by all;
     * setListFmstock swaps in a new list reference.
     */
    public List<Fmstock> getListFmstock() {
        return listFmstock;
    }

    public void setListFmstock(List<Fmstock> listFmstock) {
        this.listFmstock = listFmstock;
    }

}
