/*
 * Ends the process when the app is built debuggable, a debugger is attached, or the kernel reports
 * a tracer. startSafeGuard checks the debuggable flag once, then starts a background thread that
 * polls every 300 ms for an attached debugger and a nonzero TracerPid, and finally runs one
 * TracerPid check on the calling thread. hasTracerPid reads this process's /proc status file line
 * by line and is also what isBeingTraced returns.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

/**
 * 反调试工具类
 */
public class AntiDebug {
    public static boolean isBeingTraced() {
        return hasTracerPid();
    }

    public static void startSafeGuard(Context context) {
        // 应用为可调试版本时立即退出
        if (isDebuggable(context)) {
            // System.exit ends the whole process, so a debuggable build never reaches the guard
            // thread.
            System.exit(0);
        }

        // 开启安全卫士线程定期检查状态
        Thread safeGuardTrd = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop has no exit condition and runs until the process ends; an interrupt
                // only prints the trace, and polling continues.
                while (true) {
                    try {
                        Thread.sleep(300);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        // 检查位于/proc/<pid>/status文件中的TracerPid
                        if (isBeingTraced()) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, "SafeGuardThread");
        safeGuardTrd.start();

        // This check runs on the calling thread at once, covering the first 300 ms before the
        // thread's first poll.
        if (hasTracerPid()) {
            System.exit(0);
        }

    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // A nonzero result of the mask means debuggable is set in the application flags; any
            // exception leaves the result false.
            debuggable = (0 != (info.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) {
            // debuggable variable will remain false
        }
        return debuggable;
    }

    public static boolean hasTracerPid() {
        int pid = android.os.Process.myPid();
        String status;
        status = String.format(Locale.US, "/proc/%d/status", pid);
        File file = new File(status);
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] values = line.split(":");
                    // A line such as "TracerPid:\t1234" splits into two parts whose trimmed second
                    // part 1234 is nonzero, giving true; "TracerPid:\t0" falls through, and a
                    // parse failure lands in the catch and yields false.
                    if (values.length == 2 && Integer.parseInt(values[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            reader.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
