/*
 * Kills other processes that ActivityManager reports to this app, either every running app process
 * or the processes hosting running services, always skipping the caller's own pid so it keeps
 * running.
 */
package com.rendatro.qcy.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 释放进程
 */

public class ProcessKiller {

    /**
     * Has no per-entry try/catch, so an exception while killing one pid ends the loop; e.g. with
     * pids 1200 (own) and 1300, only 1300 is killed.
     */
    public static void killOtherProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        int currPid = android.os.Process.myPid();//当前进程id

        for (ActivityManager.RunningAppProcessInfo process : list) {
            int killPid = process.pid;
            if (killPid != currPid) {
                //杀掉除了当前进程的进程
                android.os.Process.killProcess(killPid);
            }
        }
    }

    /**
     * 杀死正在运行的服务所在的、除当前进程以外的进程
     *
     */
    public static void killOtherServices(Context context) {
        // Integer.MAX_VALUE lets getRunningServices return every running service rather than a
        // capped number.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        int myPid = android.os.Process.myPid();//当前进程id
        for (ActivityManager.RunningServiceInfo runningServiceInfo : serviceList) {
            // Each entry has its own try/catch, so a failure on one pid is printed and the loop
            // moves on; services sharing a pid lead to that pid being killed more than once.
            try {
                int pid = runningServiceInfo.pid;
                //判断是否除开当前进程
                if (pid != myPid) {
                    android.os.Process.killProcess(pid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
