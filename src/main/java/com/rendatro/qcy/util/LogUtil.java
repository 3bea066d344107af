/*
 * Each of the ten methods passes only msg to StringUtils.log when DEBUG_ENABLED is set. Tags and
 * throwables are not used, so the levels differ only by name.
 */
package com.rendatro.qcy.util;

public class LogUtil {

    /**
     * A compile-time constant set to true, so every method logs; setting it to false turns all ten
     * into no-ops.
     */
    public static final boolean DEBUG_ENABLED = true;

    public static void logVerbose(String tag, String msg) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    /**
     * The throwable is accepted but not passed on, so its stack trace does not reach the log.
     */
    public static void logVerboseWithThrowable(String tag, String msg, Throwable throwable) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logDebug(String tag, String msg) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logInfo(String tag, String msg) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logWarn(String tag, String msg) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logWarnWithThrowable(String tag, String msg, Throwable throwable) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logError(String tag, String msg) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        if (DEBUG_ENABLED) {
            StringUtils.log(msg);
        }

    }

}
