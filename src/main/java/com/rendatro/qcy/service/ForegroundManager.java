/*
 * Tracks whether the app has a resumed activity and notifies ForegroundListeners when that
 * changes. Counting happens in mainCallbacks: resumes raise activityCount right away and pauses
 * lower it 350 ms later. Foreground fires on the 0→1 step and background when the count returns to
 * 0. The Application lifecycle methods feed mainCallbacks when processName equals
 * MAIN_PACKAGES[0], and otherwise broadcast the event via HandlerReceiver, which replays it into
 * mainCallbacks in the main process. Each transition is also broadcast through PerformReceiver so
 * listeners in other processes hear it. init must run before addListener has any effect.
 */
package com.rendatro.qcy.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * @Desc： 应用前台和后台管理
 */
public final class ForegroundManager implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "ForegroundManager";
    // 延时调用
    public static final int BACKGROUND_DELAY_MS = 350;
    /**
     * Process names treated as the main app. Element 0 owns the counter and registers
     * HandlerReceiver.
     */
    public static final String[] MAIN_PACKAGES = {"com.rendatro.qcyzt"};
    /**
     * Custom permission passed both when the two internal broadcasts are sent and when they are
     * registered for.
     */
    public static final String PERMISSION = "com.rendatro.qcyzt.permission.FOREGROUND_MANAGER";

    /**
     * Lazily created process-wide singleton.
     */
    public static ForegroundManager instance;
    /**
     * Set by init. Compared with the "from" extra of incoming broadcasts so a process ignores its
     * own messages.
     */
    public String processName;
    /**
     * Created with the Looper of whichever thread first calls getInstance. Delayed pause handling
     * and cross-process listener callbacks run on it.
     */
    public final Handler handler = new Handler();
    public Application application;
    public boolean initialized;
    /**
     * Number of resumed activities whose pause has not yet been settled; only mainCallbacks
     * changes it.
     */
    public int activityCount;

    /**
     * Only resume and pause affect the count; the started, stopped and other callbacks do nothing.
     */
    public final Application.ActivityLifecycleCallbacks mainCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityPaused(final Activity activity) {
            // The 350 ms delay covers screen switches. If A pauses and B resumes at once, the
            // resume sees 1 and raises it to 2, and the delayed decrement brings it back to 1. The
            // count never reaches 0, so no background event fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onPausedDelayed();
                }

                private void onPausedDelayed() {
                    activityCount--;
                    if (activityCount == 0) {
                        dispatchBackground();
                    }
                }
            }, BACKGROUND_DELAY_MS);
        }

        @Override
        public void onActivityResumed(final Activity activity) {
            // Foreground is dispatched before the increment, so it fires only on the 0→1 step.
            if (activityCount == 0) {
                dispatchForeground();
            }
            activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    /**
     * Registered by the first addListener after init and unregistered when the last listener is
     * removed.
     */
    public PerformReceiver performReceiver;
    /**
     * Synchronized list. The dispatch methods iterate over a copy, so a listener may remove itself
     * during a callback.
     */
    public final List<ForegroundListener> listeners = Collections.synchronizedList(new ArrayList<ForegroundListener>());

    /**
     * 利用广播传递，采用私有权限保护
     */
    public static class PerformReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.rendatro.qcyzt.foreground.manager.PERFORM_ACTION";
        public static final String EXTRA_FROM = "from";
        public static final String EXTRA_IS_FOREGROUND = "isForeground";

        /**
         * Registered on the application context with PERMISSION, so only broadcasters holding that
         * permission reach it.
         */
        public static PerformReceiver register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            PerformReceiver performReceiver = new PerformReceiver();
            context.getApplicationContext().registerReceiver(performReceiver, filter, PERMISSION, null);
            return performReceiver;
        }

        /**
         * Sent without a target package and guarded by PERMISSION. It is tagged with this
         * process's name so the sending process can skip its own copy.
         */
        public static void send(Context context, boolean isForeground) {
            Intent intent = new Intent(ACTION);
            intent.putExtra(EXTRA_FROM, getInstance().processName);
            intent.putExtra(EXTRA_IS_FOREGROUND, isForeground);
            context.sendBroadcast(intent, PERMISSION);
        }

        public static void unregister(Context context, PerformReceiver receiver) {
            context.getApplicationContext().unregisterReceiver(receiver);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION.equals(intent.getAction())) {
                return;
            }
            String from = intent.getStringExtra(EXTRA_FROM);
            // The sending process already called its own listeners directly in dispatchForeground
            // or dispatchBackground.
            if (TextUtils.equals(getInstance().processName, from)) {
                return;
            }
            List<ForegroundListener> listeners = getInstance().listeners;
            // A missing flag is read as foreground. Callbacks are posted to the handler rather
            // than run inside onReceive.
            if (intent.getBooleanExtra(EXTRA_IS_FOREGROUND, true)) {
                for (final ForegroundListener listener : listeners) {
                    getInstance().handler.post(listener::onForeground);
                }
            } else {
                for (final ForegroundListener listener : listeners) {
                    getInstance().handler.post(listener::onBackground);
                }
            }
        }
    }

    /**
     * Relays Activity lifecycle events from another process into the main process's mainCallbacks.
     * Senders restrict delivery to the MAIN_PACKAGES[0] package.
     */
    public static class HandlerReceiver extends BroadcastReceiver {
        public static final String ACTION = "com.rendatro.qcyzt.foreground.manager.ACTION_EVENT";
        public static final String EXTRA_FROM = "from";
        public static final String EXTRA_EVENT = "event";

        public static final int EVENT_STARTED = 2;
        public static final int EVENT_RESUMED = 3;
        public static final int EVENT_PAUSED = 4;
        public static final int EVENT_STOPPED = 5;

        public static void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            HandlerReceiver handlerReceiver = new HandlerReceiver();
            context.getApplicationContext().registerReceiver(handlerReceiver, filter, PERMISSION, null);
        }

        public static void sendPaused(Context context) {
            Intent intent = new Intent(ACTION);
            // 限定是主app的包名
            intent.setPackage(MAIN_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, getCurrentProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_PAUSED);
            context.sendBroadcast(intent, PERMISSION);
        }

        public static void sendResumed(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(MAIN_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, getCurrentProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_RESUMED);
            context.sendBroadcast(intent, PERMISSION);
        }

        public static void sendStarted(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(MAIN_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, getCurrentProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_STARTED);
            context.sendBroadcast(intent, PERMISSION);
        }

        public static void sendStopped(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(MAIN_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, getCurrentProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_STOPPED);
            context.sendBroadcast(intent, PERMISSION);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION.equals(intent.getAction())) {
                return;
            }
            String from = intent.getStringExtra(EXTRA_FROM);
            if (TextUtils.equals(getInstance().processName, from)) {
                return;
            }
            // A missing event defaults to 0 and, like any unknown code, falls through without
            // effect. null is passed as the activity because mainCallbacks never reads its
            // argument.
            int event = intent.getIntExtra(EXTRA_EVENT, 0);
            switch (event) {
                case EVENT_PAUSED:
                    getInstance().mainCallbacks.onActivityPaused(null);
                    break;
                case EVENT_RESUMED:
                    getInstance().mainCallbacks.onActivityResumed(null);
                    break;
                case EVENT_STARTED:
                    getInstance().mainCallbacks.onActivityStarted(null);
                    break;
                case EVENT_STOPPED:
                    getInstance().mainCallbacks.onActivityStopped(null);
                    break;
            }
        }
    }

    /**
     * The first caller also fixes which thread's Looper the handler uses.
     */
    public static ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        return instance;
    }

    public static String getCurrentProcessName(Context context) {
        return queryProcessName(context);
    }

    /**
     * Looks up the current pid in the running-process list. Returns null when that list is null or
     * has no match; init then registers neither receivers nor callbacks.
     */
    public static String queryProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * adds listener. Only takes effect after initialization.
     *
     * @param context    the context
     * @param foreground the listener
     */
    public void addListener(Context context, final ForegroundListener foreground) {
        // Adding the same listener twice keeps two entries, and it is then notified twice. The
        // first listener added after init also registers PerformReceiver.
        if (!initialized) {
            return;
        }
        synchronized (this) {
            listeners.add(foreground);
        }
        if (performReceiver == null) {
            performReceiver = PerformReceiver.register(context);
        }
    }


    /**
     * Removes one occurrence. Unregistering goes through the application context, matching
     * PerformReceiver.register.
     */
    public void removeListener(Context context, ForegroundListener foreground) {
        synchronized (this) {
            listeners.remove(foreground);
        }
        if (listeners.size() == 0 && performReceiver != null) {
            PerformReceiver.unregister(context, performReceiver);
            performReceiver = null;
        }
    }

    /**
     * @return activity count in context of this process.
     */
    public int getActivityCount() {
        // Reflects paused activities only 350 ms after their pause.
        return activityCount;
    }

    /**
     * Initializes.
     *
     * @param application the application
     */
    public void init(final Application application) {
        // processName and application are refreshed on every call, but receivers and callbacks are
        // set up only on the first one. HandlerReceiver is registered only in the MAIN_PACKAGES[0]
        // process; lifecycle callbacks are registered in any process listed in MAIN_PACKAGES.
        processName = queryProcessName(application);
        this.application = application;
        if (initialized) {
            return;
        }
        if (MAIN_PACKAGES[0].equals(processName)) {
            HandlerReceiver.register(application);
        }
        if (Arrays.asList(MAIN_PACKAGES).contains(processName)) {
            application.registerActivityLifecycleCallbacks(this);
        }
        initialized = true;
    }

    /**
     * 判断app是否在前台
     */
    public boolean isAppInForeground(Context appContext) {
        // On Lollipop and later, returns true when some process with IMPORTANCE_FOREGROUND has a
        // processState field, read by reflection, equal to 2, and its name equals the package
        // name. If reflection fails, state stays null and that process is skipped. Earlier
        // versions compare the package of the top task's top activity instead.
        boolean foreground = false;
        ActivityManager activityManager =
            (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> apps = activityManager.getRunningAppProcesses();
            if (apps == null) {
                return false;
            }
            Field field;
            try {
                field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                field = null;
                e.printStackTrace();
            }
            for (ActivityManager.RunningAppProcessInfo app : apps) {
                if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        state = field.getInt(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (state != null && state == 2) {
                        if (appContext.getPackageName().equals(app.processName)) {
                            return true;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (tasks.isEmpty() || tasks.get(0) == null) {
                return false;
            }
            ComponentName componentInfo = tasks.get(0).topActivity;
            if (componentInfo.getPackageName().equals(appContext.getPackageName())) {
                foreground = true;
            }
        }
        return foreground;
    }

    public void dispatchBackground() {
        // Local listeners are notified first, then other processes through PerformReceiver.
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onBackground();
        }
        PerformReceiver.send(application, false);
    }

    public void dispatchForeground() {
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onForeground();
        }
        PerformReceiver.send(application, true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The non-main branches send the same event to the main process as a HandlerReceiver
        // broadcast.
        if (MAIN_PACKAGES[0].equals(processName)) {
            mainCallbacks.onActivityStarted(activity);
        } else {
            HandlerReceiver.sendStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (MAIN_PACKAGES[0].equals(processName)) {
            mainCallbacks.onActivityResumed(activity);
        } else {
            HandlerReceiver.sendResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (MAIN_PACKAGES[0].equals(processName)) {
            mainCallbacks.onActivityPaused(activity);
        } else {
            HandlerReceiver.sendPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (MAIN_PACKAGES[0].equals(processName)) {
            mainCallbacks.onActivityStopped(activity);
        } else {
            HandlerReceiver.sendStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A destroyed activity that is also a ForegroundListener is dropped from the listeners
        // here, which can also unregister PerformReceiver.
        if (activity instanceof ForegroundListener) {
            removeListener(activity, (ForegroundListener)activity);
        }
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }
}
