/*
 * Debug-only logging. Both methods return at once unless setDebug(true) was called. log formats
 * its arguments only after that check. logFile also appends a timestamped line to taf.log in the
 * files directory of the Application passed to setContext, and writes nothing to the file before
 * setContext. The static fields are volatile, so settings made on one thread are seen by the
 * threads that log.
 */
package com.velrodor.taf.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * TAF日志。只在调试模式下输出：log写到logcat，logFile另外追加到应用files目录下的taf.log。
 */
public final class TAFLogger {
    private static volatile boolean sDebug = false;
    private static volatile Context sContext;

    private TAFLogger() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setContext(Application application) {
        sContext = application;
    }

    /**
     * @param format 为String.format的格式，没有参数时原样输出。
     */
    public static void log(String tag, String format, Object... args) {
        if (!sDebug) {
            return;
        }
        // With no arguments the format is passed as it is, so a message containing '%' never goes
        // through String.format.
        Log.d(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }

    /**
     * The method is synchronized, so appends from concurrent callers are written one after another
     * and lines do not mix within the file.
     */
    public static synchronized void logFile(String tag, String msg) {
        if (!sDebug) {
            return;
        }
        Log.d(tag, msg);
        // Copying the volatile field into a local keeps the null check and the getFilesDir call on
        // the same value.
        Context context = sContext;
        if (context == null) {
            return;
        }
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + msg + "\n";
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(new File(context.getFilesDir(), "taf.log"), true);
            os.write(line.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            // Ignored.
        } finally {
            IOUtil.closeQuietly(os);
        }
    }
}
