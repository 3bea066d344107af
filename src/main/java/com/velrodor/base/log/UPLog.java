/*
 * Writes tagged log lines to daily text files in a UPLog folder under the app's external cache
 * directory, by default only when the app is debuggable. The public d, v, w and e overloads all
 * lead to the forms that take writeToFile, which fold any throwable's stack trace into the message
 * and call logToFile. The first write lazily builds one shared FileLogger. The logger queues a
 * cleanup of old files, then passes each entry to one background thread that appends it to that
 * day's file.
 */
package com.velrodor.base.log;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.velrodor.taf.util.AndroidUtil;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * velrodor log.
 *
 */
public final class UPLog {
    /**
     * Used when LogInfo formats a line on the logger thread, giving each entry millisecond
     * resolution.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Names the log file, so all entries written on one calendar day by the device clock go to the
     * same yyyyMMdd.log file.
     */
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("yyyyMMdd");
    /**
     * Set once in doInit, which every file write passes through first, and printed as the first
     * bracketed field of each line.
     */
    private static int sMyPid;
    private static FileLogger sFileLogger;

    /**
     * Null until a default is first needed, then caches whether the app is debuggable so the
     * lookup runs once per process.
     */
    private static Boolean sDebuggable = null;

    /**
     * Volatile so a thread passing the unlocked first check in doInit also sees sMyPid and
     * sFileLogger as another thread published them.
     */
    private static volatile boolean sInited = false;

    public static void d(Context context, String tag, String msg) {
        d(context, tag, msg, isLogToFile(context));
    }

    /**
     * Double-checked lazy init: the outer check skips the lock on the common path, and the inner
     * check stops two racing threads from each starting a logger thread. Clean is queued before
     * any write, so old files are pruned before the first entry.
     */
    private static boolean doInit(Context context) {
        if (!sInited) {
            synchronized (UPLog.class) {
                if (!sInited) {
                    sMyPid = Process.myPid();
                    sFileLogger = new FileLogger(context);
                    sFileLogger.clean();
                    sInited = true;
                }
            }
        }
        return sInited;
    }

    public static void e(Context context, String tag, String msg) {
        e(context, tag, msg, null);
    }

    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * This is the default for every overload without a writeToFile argument, so file logging is on
     * only in debuggable builds.
     */
    private static boolean isLogToFile(Context context) {
        if (sDebuggable == null) {
            sDebuggable = AndroidUtil.isAppDebuggable(context);
        }
        return sDebuggable;
    }

    /**
     * Only enqueues on the caller's thread; the disk write happens later on the FileLogger thread.
     */
    private static void logToFile(Context context, String tag, String msg) {
        doInit(context);
        sFileLogger.log(tag, msg);
    }

    public static void v(Context context, String tag, String msg) {
        v(context, tag, msg, isLogToFile(context));
    }

    public static void w(Context context, String tag, String msg) {
        w(context, tag, msg, null);
    }

    /**
     * d and v produce no output at all unless writeToFile is true.
     */
    public static void d(Context context, String tag, String msg, boolean writeToFile) {
        if (writeToFile) {
            logToFile(context, tag, msg);
        }
    }

    public static void e(Context context, String tag, String msg, boolean writeToFile) {
        e(context, tag, msg, null, writeToFile);
    }

    public static void v(Context context, String tag, String msg, boolean writeToFile) {
        if (writeToFile) {
            logToFile(context, tag, msg);
        }
    }

    public static void w(Context context, String tag, String msg, boolean writeToFile) {
        w(context, tag, msg, null, writeToFile);
    }

    public static void e(Context context, String tag, Throwable tr) {
        e(context, tag, null, tr);
    }

    public static void w(Context context, String tag, Throwable tr) {
        w(context, tag, null, tr);
    }

    public static void e(Context context, String tag, Throwable tr, boolean writeToFile) {
        e(context, tag, null, tr, writeToFile);
    }

    public static void w(Context context, String tag, Throwable tr, boolean writeToFile) {
        w(context, tag, null, tr, writeToFile);
    }

    public static void e(Context context, String tag, String msg, Throwable tr) {
        e(context, tag, msg, tr, isLogToFile(context));
    }

    public static void w(Context context, String tag, String msg, Throwable tr) {
        w(context, tag, msg, tr, isLogToFile(context));
    }

    /**
     * A throwable's stack trace goes on a new line after msg, or replaces msg when msg is null;
     * with both null, StringBuilder later writes the text null.
     */
    public static void e(Context context, String tag, String msg, Throwable tr, boolean writeToFile) {
        if (tr != null) {
            if (msg != null) {
                msg += "\n" + getStackTraceString(tr);
            } else {
                msg = getStackTraceString(tr);
            }
        }
        if (writeToFile) {
            logToFile(context, tag, msg);
        }
    }

    /**
     * Builds the message the same way as e; the written line carries no level, so the two differ
     * only by name.
     */
    public static void w(Context context, String tag, String msg, Throwable tr, boolean writeToFile) {
        if (tr != null) {
            if (msg != null) {
                msg += "\n" + getStackTraceString(tr);
            } else {
                msg = getStackTraceString(tr);
            }
        }
        if (writeToFile) {
            logToFile(context, tag, msg);
        }
    }

    /**
     * Its own HandlerThread handles write and cleanup messages one at a time in the order they
     * were sent, so entries from many threads reach the file in sequence without locking.
     */
    public static class FileLogger implements Handler.Callback {

        /**
         * Five days in milliseconds: 5*24*60*60*1000 = 432,000,000, which fits in int arithmetic
         * before widening to long.
         */
        private static final long FILE_EXPIRE_TIME = 5 * 24 * 60 * 60 * 1000;
        private static final int MSG_WRITE_LOG = 0;
        private static final int MSG_FILE_CLEAN = 1;

        public final Handler mHandler;
        public final File mLogDir;

        public FileLogger(Context context) {
            // Started before getLooper is called, because that call waits for a running thread's
            // looper.
            HandlerThread thread = new HandlerThread("FileLogThread");
            thread.start();
            mHandler = new Handler(thread.getLooper(), this);
            mLogDir = new File(context.getExternalCacheDir(), "UPLog");
            if (!mLogDir.exists()) {
                mLogDir.mkdirs();
            }
        }

        private void cleanLogFile() {
            if (!mLogDir.exists()) {
                return;
            }
            File[] files = mLogDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    // Age is measured from lastModified, and abs also expires files dated more
                    // than five days in the future; a file changed six days ago is deleted, one
                    // changed yesterday is kept.
                    if (Math.abs(System.currentTimeMillis() - file.lastModified()) > FILE_EXPIRE_TIME) {
                        file.delete();
                    }
                }
            }
        }

        public void clean() {
            mHandler.obtainMessage(MSG_FILE_CLEAN).sendToTarget();
        }

        private void logToFile(LogInfo logInfo) {
            if (mLogDir != null) {
                // The day's file is reopened in append mode for each entry, so crossing midnight
                // switches files without extra state; IO errors are dropped.
                File logFile = new File(mLogDir, FILE_NAME_FORMAT.format(new Date()) + ".log");
                FileWriter writer = null;
                try {
                    writer = new FileWriter(logFile, true);
                    writer.append(logInfo.getLogStr());
                    writer.flush();
                } catch (Exception ignore) {
                } finally {
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WRITE_LOG:
                    logToFile((LogInfo) msg.obj);
                    break;
                case MSG_FILE_CLEAN:
                    cleanLogFile();
                    break;
                default:
                    break;
            }
            // Returning true marks every message handled, so Handler's own handleMessage is not
            // called.
            return true;
        }

        public void log(String tag, String msg) {
            // Thread id and time are taken here on the calling thread, so the line records who
            // logged and when, not when the background write ran.
            LogInfo logInfo = new LogInfo(tag, msg, Process.myTid(), System.currentTimeMillis());
            mHandler.obtainMessage(MSG_WRITE_LOG, logInfo).sendToTarget();
        }
    }

    public static class LogInfo {
        public String tag;
        public String msg;
        public int tid;
        public long timestamp;

        public LogInfo(String tag, String msg, int tid, long timestamp) {
            this.tag = tag;
            this.msg = msg;
            this.tid = tid;
            this.timestamp = timestamp;
        }

        public String getLogStr() {
            // For pid 1234, thread 5678, tag Net and msg ok this gives [1234] [5678], the
            // formatted time, then Net: ok and a newline; a multi-line stack trace stays inside
            // one entry.
            return new StringBuilder(256).append("[").append(sMyPid).append("] ").append("[").append(tid).append("] ").append(DATE_FORMAT.format(new Date(timestamp)))
                    .append(" ").append(tag).append(": ").append(msg).append("\n").toString();
        }
    }
}
