/*
 * Holds logging helpers that are switched off: each log method is empty and findIndex always
 * returns -1, so only truncate does anything.
 */
package app.log;

import java.util.concurrent.atomic.AtomicInteger;

public final class LogUtil {
    public static final boolean ENABLED = false;
    public static final int MAX_LENGTH = 127;
    public static final AtomicInteger counter = null;

    public static String truncate(String message) {
        // A message longer than 127 characters becomes its first 126, so a 200-character message
        // comes back as 126. A message of 127 or fewer is returned as is, and null throws
        // NullPointerException.
        return message.length() > MAX_LENGTH ? message.substring(0, MAX_LENGTH - 1) : message;
    }

    // Logging is disabled: the log methods below do nothing.
    public static void logDebug(String message) {
    }

    public static int findIndex(String message) {
        return -1;
    }

    public static void logWithArg(String message, Object arg) {
    }

    public static void logWithTwoArgs(String message, Object arg1, Object arg2) {
    }

    public static void logWithThreeArgs(String message, Object arg1, Object arg2, Object arg3) {
    }

    public static void flush() {
    }

    public static void logWithCode(String message, int code) {
    }

}
