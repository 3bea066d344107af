/*
 * Decides whether a pushed dialog message is shown now or parked for later. onReceive takes a
 * PushDialog from an ACTION_DIALOG_MESSAGE broadcast. If the app's process counts as foreground
 * and the top activity is neither SplashActivity nor GuideActivity, it starts
 * ShowPushDialogActivity. Otherwise it stores the entity as JSON in the push_dialog_pool
 * SharedPreferences. A shared instance is also registered with ForegroundManager, and each
 * onForeground call drains that pool through handleDialog, which applies the same screen test plus
 * an expiry check.
 */
package com.briterel.dkwg.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.framework.base.util.ActivityTracker;

import com.briterel.dkwg.entity.PushDialog;
import com.briterel.dkwg.service.ForegroundManager;
import com.briterel.dkwg.ui.activity.GuideActivity;
import com.briterel.dkwg.ui.activity.SplashActivity;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PushDialogReceiver extends BroadcastReceiver implements ForegroundManager.ForegroundListener {
    public final static boolean DEBUG = false;
    private final static String TAG = "PushDialogReceiver";
    /**
     * Checked in onReceive; PushMsgReceiver sends this action with an explicit component that
     * names this class.
     */
    public final static String ACTION_DIALOG_MESSAGE = "com.rendatro.qcyzt.push.DIALOG_MESSAGE";
    /**
     * 推送消息
     */
    public final static String EXTRA_ENTITY_KEY = "entity_key";
    /**
     * Lazily created instance shared by register and unregister, so the same listener object is
     * added and later removed.
     */
    private static PushDialogReceiver instance;

    /**
     * Adds the shared listener, then calls onForeground directly so anything stored before
     * registration is replayed at once.
     */
    public static void register(Context context) {
        PushDialogReceiver receiver = getInstance();
        ForegroundManager.getInstance().addListener(context, receiver);
        receiver.onForeground();
    }

    private static PushDialogReceiver getInstance() {
        if (null == instance) {
            instance = new PushDialogReceiver();
        }
        return instance;
    }

    /**
     * Returns the class name of the top activity in the most recent task, or an empty string when
     * getRunningTasks(1) returns an empty list.
     */
    private String getTopActivityName(Context context) {
        String topActivityClassName = "";
        ActivityManager activityManager = (ActivityManager)
                (context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
        if (runningTaskInfo.isEmpty()) {
            return topActivityClassName;
        } else {
            ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
            topActivityClassName = componentInfo.getClassName();
        }
        return topActivityClassName;
    }

    /**
     * On Lollipop and later, scans running processes for one that has IMPORTANCE_FOREGROUND, a
     * reflected processState of 2 and a process name equal to the package name. Before Lollipop,
     * it compares the top task's package name instead.
     */
    private boolean isAppInForeground(Context context) {
        boolean inForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field processStateField = null;
            try {
                // If this lookup fails, the field stays null, every later getInt throws into the
                // catch below, state stays null, and no process matches.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo app : processes) {
                if (app.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Integer state = null;
                    try {
                        state = processStateField.getInt(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (state != null && state == 2) {
                        if (context.getPackageName().equals(app.processName)) {
                            inForeground = true;
                            break;
                        }
                    }
                }
            }
        } else {

            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (!list.isEmpty()) {
                ComponentName cn = list.get(0).topActivity;
                if (cn.getPackageName().equals(context.getPackageName())) {
                    inForeground = true;
                }
            }

        }
        return inForeground;
    }

    public static void unregister(Context context) {
        ForegroundManager.getInstance().removeListener(context, getInstance());
    }

    /**
     * Stores one entity as JSON under its messageId, so a second message with the same id replaces
     * the first; null input is ignored.
     */
    private void savePendingDialog(Context context, PushDialog pushDialog) {
        if (null == pushDialog) {
            return;
        }

        //非立即弹出的出框就先保存在 SharedPreferences
        SharedPreferences pref = context.getSharedPreferences("push_dialog_pool", Context.MODE_PRIVATE);
        pref.edit().putString(pushDialog.messageId, pushDialog.toJson()).apply();
    }

    private void handleDialog(Context context, PushDialog pushDialog) {
        if (pushDialog == null) {
            return;
        }

        // getTopActivityName is queried once for each excluded screen.
        if (isAppInForeground(context)
                && !SplashActivity.class.getName().equals(getTopActivityName(context))
                && !GuideActivity.class.getName().equals(getTopActivityName(context))) {

            // delayed holds an absolute expiry time in milliseconds, or -1 for no expiry; for
            // example, now plus 259,200,000 set by PushMsgReceiver stays showable for three days.
            // Expired entries are dropped and not saved again.
            if (pushDialog.delayed == -1 || pushDialog.delayed >= System.currentTimeMillis()) {
                showDialogActivity(context, pushDialog);
            } else {
                //过期了.. 立即都不用存
                return;
            }
        } else {
            savePendingDialog(context, pushDialog);
        }
    }

    /**
     * Only title and content travel to the dialog screen; the new-task flag is needed because
     * context can be a receiver or tracker context rather than a launching activity.
     */
    private void showDialogActivity(Context context, PushDialog dialog) {
        Intent notificationDialog = new Intent();
        notificationDialog.setAction(ShowPushDialogActivity.ACTION);
        notificationDialog.putExtra(ShowPushDialogActivity.TITLE, dialog.title);
        notificationDialog.putExtra(ShowPushDialogActivity.CONTENT, dialog.content);
        notificationDialog.setClass(context, ShowPushDialogActivity.class);
        notificationDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(notificationDialog);
    }

    /**
     * Synchronized so two flushes cannot replay the same pool. The pool is copied and cleared
     * before replay, so entries that handleDialog saves again go into the emptied pool and are not
     * wiped.
     */
    private void flushPendingDialogs(Context context) {
        synchronized (this) {
            SharedPreferences pref = context.getSharedPreferences("push_dialog_pool", 0);
            Map<String, ?> entileSet = pref.getAll();
            pref.edit().clear().apply();

            Iterator<String> iterator = entileSet.keySet().iterator();
            while (iterator.hasNext()) {
                // Each value is the JSON written by savePendingDialog, turned back into a
                // PushDialog; handleDialog ignores a null result.
                handleDialog(context, PushDialog.toPushDialog((String) entileSet.get(iterator.next())));
            }
        }
    }

    @Override
    public void onForeground() {
        // The tracker's current activity serves as the Context for reading the pool and starting
        // the dialog.
        flushPendingDialogs(ActivityTracker.getInstance().getCurrentActivity());
    }

    /**
     * Nothing happens on going to the background; parked dialogs wait for the next onForeground.
     */
    @Override
    public void onBackground() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Expiry is not checked on this path; it is checked only when a saved entity is replayed
        // through handleDialog.
        if (ACTION_DIALOG_MESSAGE.equals(intent.getAction())) {
            // 根据EXTRA_ENTITY_KEY拿到推送
            if (intent.hasExtra(EXTRA_ENTITY_KEY)) {
                PushDialog pushDialog = intent.getParcelableExtra(EXTRA_ENTITY_KEY);

                // Read once and reused for both screen checks.
                String topActivityName = getTopActivityName(context);

                if (isAppInForeground(context)
                        && !SplashActivity.class.getName().equals(topActivityName)
                        && !GuideActivity.class.getName().equals(topActivityName)) {
                    showDialogActivity(context, pushDialog);
                } else {
                    savePendingDialog(context, pushDialog);
                }
            }
        }
    }
}
