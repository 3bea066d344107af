/*
 * Tracks whether the app's activities are in the foreground across its processes and tells
 * registered listeners when that changes. The host process counts resumed activities through an
 * inner set of lifecycle callbacks. When that count leaves zero or settles at zero after a
 * debounce, notifyForeground or notifyBackground runs: it calls the local listeners and then
 * broadcasts the new state. Other processes forward their lifecycle events to the host as
 * HandlerReceiver broadcasts. Each process that has listeners registers a PerformReceiver to hear
 * state broadcasts from the others. init must run before addListener, because listeners are
 * ignored until initialization.
 */
package com.briterel.dkwg.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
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
 * Process-wide singleton. As a registered lifecycle callback, it sends each start, resume, pause
 * and stop either to the local counting callbacks or to the host as a broadcast, depending on the
 * current process name.
 */
public final class ForegroundManager implements Application.ActivityLifecycleCallbacks {

    /**
     * This permission is named when registering both receivers, so only holders may send to them,
     * and when broadcasting, so only holders may receive.
     */
    private static final String FOREGROUND_PERMISSION = "com.rendatro.qcyzt.permission.FOREGROUND_MANAGER";
    private static final String TAG = "ForegroundManager";
    private static ForegroundManager instance;
    /**
     * The first entry is both the process name treated as host and the package that forwarded
     * lifecycle broadcasts are addressed to.
     */
    private static final String[] HOST_PACKAGES = new String[]{
            "com.rendatro.qcyzt"
    };

    /**
     * Set by the first init call. Later init calls only refresh processName and application and
     * never register receivers or callbacks again.
     */
    private boolean initialized;
    /**
     * A synchronized list, because receiver and handler code reads it while addListener and
     * removeListener change it.
     */
    private final List<ForegroundListener> listeners = Collections.synchronizedList(new ArrayList<ForegroundListener>());
    private Application application;
    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * the debounce and the listener posts run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Number of resumed activities not yet matched by a delayed pause decrement. Only the host's
     * counting callbacks change it.
     */
    private int activityCount;
    /**
     * Created lazily by the first addListener after init and released when the last listener is
     * removed.
     */
    private PerformReceiver performReceiver;
    /**
     * Name of this process from queryProcessName, or null when the current pid is not in the
     * running-process list.
     */
    private String processName;

    /**
     * Creates the instance on first call without any locking; the thread of that first call also
     * owns the Handler.
     */
    public static ForegroundManager getInstance() {
        if (instance == null) {
            instance = new ForegroundManager();
        }
        return instance;
    }

    private ForegroundManager() {

    }

    /**
     * Fired on foreground and background transitions, either directly from notifyForeground and
     * notifyBackground or posted to the handler when another process broadcasts the change.
     */
    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Counting callbacks run only in the host, called either directly or from HandlerReceiver with
     * a null activity. The null is harmless because no method here reads its activity argument.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the transition from zero resumed activities reports foreground. Moving between
            // activities keeps the count above zero.
            if (activityCount == 0) {
                notifyForeground();
            }
            activityCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            //防抖处理
            handler.postDelayed(() -> {
                // The decrement runs 600 ms after the pause, so switching activities does not look
                // like leaving. Example: A pauses with count 1, and B resumes 100 ms later and
                // sees count 1, so no foreground event fires and the count becomes 2. At 600 ms
                // the delayed decrement brings it back to 1, and no background event fires. If
                // nothing resumes within 600 ms, the count reaches 0 and notifyBackground runs.
                activityCount--;
                if (activityCount == 0) {
                    notifyBackground();
                }
            }, 600);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * 初始化
     */
    public void init(final Application application) {
        // The process name is refreshed on every call, before the initialized check, so it
        // reflects the latest application passed in.
        processName = queryProcessName(application);
        this.application = application;
        if (!initialized) {
            //注册宿主receiver
            if (HOST_PACKAGES[0].equals(processName)) {
                // Only the host process listens for lifecycle events forwarded from other
                // processes.
                HandlerReceiver.register(application);
            }
            //本地，宿主注册本地监听，其他进程通知宿主
            if (Arrays.asList(HOST_PACKAGES).contains(processName)) {
                // With a single host entry, this matches the same process as the check above. A
                // null processName matches neither check, so nothing is registered, yet
                // initialized still becomes true.
                application.registerActivityLifecycleCallbacks(this);
            }
            initialized = true;
        }
    }

    /**
     * 添加前后台监听
     */
    public void addListener(Context context, final ForegroundListener listener) {
        // Listeners added before init are dropped silently.
        if (initialized) {
            synchronized (this) {
                listeners.add(listener);
            }
            // One PerformReceiver serves all listeners in this process.
            if (this.performReceiver == null) {
                this.performReceiver = PerformReceiver.register(context);
            }
        }
    }

    /**
     * 移除前后台监听
     */
    public void removeListener(Context context, ForegroundListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
        // The receiver is released only once the list is empty. Removing a listener that was never
        // added still runs this check.
        if (listeners.size() == 0) {
            if (this.performReceiver != null) {
                PerformReceiver.unregister(context, performReceiver);
                this.performReceiver = null;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The host process counts the event itself. Any other process forwards it to the host,
        // which replays it through the same counting callbacks.
        if (HOST_PACKAGES[0].equals(processName)) {
            lifecycleCallbacks.onActivityStarted(activity);
        } else {
            HandlerReceiver.sendStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (HOST_PACKAGES[0].equals(processName)) {
            lifecycleCallbacks.onActivityResumed(activity);
        } else {
            HandlerReceiver.sendResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (HOST_PACKAGES[0].equals(processName)) {
            lifecycleCallbacks.onActivityPaused(activity);
        } else {
            HandlerReceiver.sendPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (HOST_PACKAGES[0].equals(processName)) {
            lifecycleCallbacks.onActivityStopped(activity);
        } else {
            HandlerReceiver.sendStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Activities that act as listeners are removed automatically on destroy, which also
        // unregisters PerformReceiver if they were the last listener.
        if (activity instanceof ForegroundListener) {
            removeListener(activity, (ForegroundListener) activity);
        }
    }

    /**
     * app是否位于前台
     */
    public boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21 the answer comes from the running-process list; on earlier versions it comes
        // from the top task.
        if (Build.VERSION.SDK_INT >= 21) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes == null) {
                return false;
            }
            // processState is read by reflection. If the lookup fails, field stays null and
            // field.getInt then throws; the catch leaves state null, so no process counts as
            // foreground.
            Field field = null;
            try {
                field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField(
                        "processState");
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        state = field.getInt(process);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A process qualifies only if it has foreground importance, a processState of
                    // 2 and a name equal to the package name.
                    if (state != null && state == 2
                            && context.getPackageName().equals(process.processName)) {
                        return true;
                    }
                }
            }
        } else {
            // On older versions, the app is foreground when the top activity of the most recent
            // task belongs to this package.
            List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
            if (!taskList.isEmpty()) {
                ActivityManager.RunningTaskInfo topActivity = taskList.get(0);
                if (topActivity != null && topActivity.topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void notifyBackground() {
        // Iterates a copy so a listener may remove itself during its callback. The state broadcast
        // that follows lets listeners in other processes hear it too.
        for (ForegroundListener listener : new ArrayList<ForegroundListener>(this.listeners)) {
            listener.onBackground();
        }
        PerformReceiver.sendForegroundState(application, false);
    }

    public void notifyForeground() {
        for (ForegroundListener listener : new ArrayList<ForegroundListener>(this.listeners)) {
            listener.onForeground();
        }
        PerformReceiver.sendForegroundState(application, true);
    }

    /**
     * Host-side receiver for lifecycle events forwarded from other processes. It is created only
     * through register.
     */
    public static class HandlerReceiver extends BroadcastReceiver {

        /**
         * Event codes carried in EXTRA_EVENT. The value 0, returned when the extra is missing,
         * matches none of them and is ignored.
         */
        public static final int EVENT_STARTED = 2;
        public static final int EVENT_RESUMED = 3;
        public static final int EVENT_PAUSED = 4;
        public static final int EVENT_STOPPED = 5;
        public static final String ACTION = "com.rendatro.qcyzt.foreground.manager.ACTION_EVENT";
        public static final String EXTRA_FROM = "from";
        public static final String EXTRA_EVENT = "event";

        private HandlerReceiver() {
        }

        /**
         * Registers on the application context so the receiver lives as long as the process. The
         * null scheduler means delivery happens on the main thread.
         */
        public static void register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            context.getApplicationContext()
                    .registerReceiver(new HandlerReceiver(), filter,
                            FOREGROUND_PERMISSION, null);
        }

        /**
         * Each sender addresses the host package only and tags the intent with its own process
         * name, so the host can skip its own events.
         */
        public static void sendPaused(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(HOST_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, readProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_PAUSED);
            context.sendBroadcast(intent, FOREGROUND_PERMISSION);
        }

        public static void sendResumed(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(HOST_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, readProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_RESUMED);
            context.sendBroadcast(intent, FOREGROUND_PERMISSION);
        }

        public static void sendStarted(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(HOST_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, readProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_STARTED);
            context.sendBroadcast(intent, FOREGROUND_PERMISSION);
        }

        public static void sendStopped(Context context) {
            Intent intent = new Intent(ACTION);
            intent.setPackage(HOST_PACKAGES[0]);
            intent.putExtra(EXTRA_FROM, readProcessName(context));
            intent.putExtra(EXTRA_EVENT, EVENT_STOPPED);
            context.sendBroadcast(intent, FOREGROUND_PERMISSION);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION.equals(intent.getAction())) {
                return;
            }
            String from = intent.getStringExtra(EXTRA_FROM);
            //看是不是收到是自己发出来的， 发来的广播当前进程是否是宿主进程
            if (TextUtils.equals(getInstance().getProcessName(), from)) {
                return;
            }
            // Each event is replayed on the host's counting callbacks with a null activity.
            // Started and stopped reach empty methods, so only resume and pause change the count.
            int event = intent.getIntExtra(EXTRA_EVENT, 0);
            switch (event) {
                case EVENT_STARTED:
                    getInstance().getLifecycleCallbacks().onActivityStarted(null);
                    break;
                case EVENT_RESUMED:
                    getInstance().getLifecycleCallbacks().onActivityResumed(null);
                    break;
                case EVENT_PAUSED:
                    getInstance().getLifecycleCallbacks().onActivityPaused(null);
                    break;
                case EVENT_STOPPED:
                    getInstance().getLifecycleCallbacks().onActivityStopped(null);
                    break;
            }
        }
    }

    /**
     * Receives foreground-state broadcasts from other processes and replays them on this process's
     * listeners.
     */
    public static class PerformReceiver extends BroadcastReceiver {

        public static final String ACTION = "com.rendatro.qcyzt.foreground.manager.PERFORM_ACTION";
        public static final String EXTRA_FROM = "from";
        public static final String EXTRA_IS_FOREGROUND = "isForeground";

        private PerformReceiver() {
        }

        public static PerformReceiver register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            PerformReceiver receiver = new PerformReceiver();
            context.getApplicationContext().registerReceiver(receiver, filter, FOREGROUND_PERMISSION, null);
            return receiver;
        }

        /**
         * Unlike the HandlerReceiver senders, this intent names no package, so any receiver
         * holding the permission may get it. The sender's process name lets each receiver skip its
         * own broadcast.
         */
        public static void sendForegroundState(Context context, boolean isForeground) {
            Intent intent = new Intent(ACTION);
            intent.putExtra(ForegroundManager.PerformReceiver.EXTRA_FROM, getInstance().getProcessName());
            intent.putExtra(ForegroundManager.PerformReceiver.EXTRA_IS_FOREGROUND, isForeground);
            context.sendBroadcast(intent, FOREGROUND_PERMISSION);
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
            //看是不是收到是自己发出来的， 发来的广播当前进程是否是宿主进程
            if (TextUtils.equals(ForegroundManager.getInstance().getProcessName(), from)) {
                return;
            }
            List<ForegroundListener> listeners = getInstance().getListeners();
            // A missing flag defaults to foreground. Callbacks are posted to the handler rather
            // than run inline, so they run on the handler's thread after onReceive returns.
            if (intent.getBooleanExtra(EXTRA_IS_FOREGROUND, true)) {
                for (ForegroundListener listener : listeners) {
                    ForegroundManager.getInstance().getHandler().post(listener::onForeground);
                }
            } else {
                for (ForegroundListener listener : listeners) {
                    ForegroundManager.getInstance().getHandler().post(listener::onBackground);
                }
            }
        }
    }

    /**
     * 获取当前进程的名字
     */
    private static String queryProcessName(Context context) {
        // Finds the running-process entry whose pid matches this process. Returns null if the
        // system gives no list or no entry matches.
        final int pid = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos == null) {
            return null;
        }
        for (final ActivityManager.RunningAppProcessInfo info : procInfos) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Public wrapper used by the HandlerReceiver senders, which query the name afresh instead of
     * reading the cached field.
     */
    public static String readProcessName(Context context) {
        return queryProcessName(context);
    }

    public String getProcessName() {
        return processName;
    }

    /**
     * Accessors used by the nested receivers to reach the singleton's state.
     */
    protected Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;
    }

    protected List<ForegroundListener> getListeners() {
        return listeners;
    }

    protected Handler getHandler() {
        return handler;
    }
}
