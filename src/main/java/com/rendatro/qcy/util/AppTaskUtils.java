/*
 * Uses ActivityManager to report the class name of the top activity in the most recent task, and
 * whether this app's process is in the foreground. On Lollipop and later, the foreground check
 * reads RunningAppProcessInfo's processState field by reflection and combines it with importance
 * and process name. Earlier versions compare the top task's package with this app's package.
 */
package com.rendatro.qcy.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 获取运行应用的名称/包名等工具类
 */
public class AppTaskUtils {

    public static final String TAG = "AppTaskUtils";

    public static String getTopActivityName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Requests at most one task; an empty result gives an empty string rather than null.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos.isEmpty()) {
            return "";
        }
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        ComponentName topActivity = runningTaskInfo.topActivity;
        return topActivity.getClassName();

    }

    /**
     * 判断应用是否在前台
     *
     * @param context
     * @return
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Field f = null;
            try {
                // If the field lookup fails, f stays null; the getInt call below then throws, is
                // caught, and leaves state null, so no process matches and the result is false.
                f = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo app : appProcesses) {
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND.
                if (app.importance == 100) {//判断应用是前台还是后台的代码
                    Integer state = null;
                    try {
                        state = f.getInt(app);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 进程状态为 2 且包名一致，判断为前台程序
                    if (state != null && state == 2 && context.getPackageName().equals(app.processName)) {
                        return true;
                    }
                }
            }
        } else {//5.0以下仍使用此方法
            List<ActivityManager.RunningTaskInfo> list = null;
            list = mActivityManager.getRunningTasks(1);

            // An empty task list falls through to false.
            if (!list.isEmpty()) {
                ComponentName componentName = list.get(0).topActivity;
                String className = componentName.getPackageName();
                if (className.equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
