/*
 * Forwards log lines and errors to Bugly's BuglyLog.e and CrashReport.postCatchedException through
 * reflection, so each public method first runs initIfNeeded to look the two Methods up once. Any
 * failure, in the lookup or in an invoke, clears sEnable, and since nothing sets it back, every
 * later call returns at once for the rest of the process.
 */
package com.velrodor.taf.util;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Method;

/**
 * Bugly日志记录Api兼容工具类
 */
public final class TAFRemoteLog {

    private static volatile boolean sEnable = true;
    private static volatile boolean sInited;

    private static Method sMethodLogE;
    private static Method sMethodPostError;

    /**
     * 将指定内容包装为异常，上报到Bugly后台。
     *
     * @param msg 要记录的内容
     */
    public static void error(String msg) {
        initIfNeeded();
        if (!sEnable) {
            return;
        }
        try {
            // Null when the lookup failed partway, or when another thread has set sInited but not
            // yet assigned the Methods; the call is then dropped.
            if (sMethodPostError != null) {
                // The reporting method takes only a Throwable, so the text is wrapped in an
                // IllegalStateException created here, whose stack trace starts in this method.
                sMethodPostError.invoke(null, new IllegalStateException(msg));
            }
        } catch (Throwable e) {
            sEnable = false;
        }
    }

    private static void initIfNeeded() {
        if (sInited) {
            return;
        }
        // Set before the lookup so that a lookup which throws is not retried on later calls.
        sInited = true;
        try {
            sMethodLogE = BuglyLog.class.getDeclaredMethod("e", String.class, String.class);
            sMethodLogE.setAccessible(true);
            sMethodPostError = CrashReport.class.getDeclaredMethod("postCatchedException", Throwable.class);
            sMethodPostError.setAccessible(true);
        } catch (Throwable e) {
            sEnable = false;
        }
    }

    /**
     * 将指定类型和内容的日志信息，上报到Bugly后台。
     *
     * @param tag 自定义TAG
     * @param msg 要记录的内容
     */
    public static void log(String tag, String msg) {
        initIfNeeded();
        if (!sEnable) {
            return;
        }
        try {
            if (sMethodLogE != null) {
                // Both target methods are static, so null is passed as the receiver.
                sMethodLogE.invoke(null, tag, msg);
            }
        } catch (Throwable e) {
            sEnable = false;
        }
    }

    /**
     * 将指定异常信息，上报到Bugly后台。
     *
     * @param t 业务相关throwable
     */
    public static void error(Throwable t) {
        initIfNeeded();
        if (!sEnable) {
            return;
        }
        try {
            if (sMethodPostError != null) {
                sMethodPostError.invoke(null, t);
            }
        } catch (Throwable e) {
            sEnable = false;
        }
    }
}
