/*
 * Lets statistics callers hand rows to the statistics provider on a shared low-priority thread. A
 * caller fills a pooled StatisticsObject with a path and values and posts it to mHandler. Its run
 * inserts through TAFProviderInvoke, then empties the object and returns it to sPools.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.util.Pools;

import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.util.AndroidUtil;

/**
 * TAF数据统计基类
 */
public class TAFBaseStatistics {

    private static final HandlerThread sHandlerThread;

    static {
        // One thread for all instances, started once when the class loads, at minimum priority so
        // writes yield to other work.
        sHandlerThread = new HandlerThread("TAFStatistics");
        sHandlerThread.setPriority(Thread.MIN_PRIORITY);
        sHandlerThread.start();
    }

    public final Context mContext;
    public final Handler mHandler;

    /**
     * Keeps up to 64 idle objects; callers acquire from it and run puts each object back.
     */
    public static final Pools.SynchronizedPool<StatisticsObject> sPools = new Pools.SynchronizedPool<>(64);

    public TAFBaseStatistics(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        mContext = AndroidUtil.getBaseContext(context);
        mHandler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * 记录一条统计项的所有信息，用于传递给后台线程写数据；对象通过 sPools 复用
     */
    public static class StatisticsObject implements Runnable {

        public Context context;
        public String statisticPath;
        public final ContentValues values = new ContentValues(7);

        public void clear() {
            context = null;
            statisticPath = null;
            values.clear();
        }

        /**
         * values is added to rather than replaced, so callers rely on run clearing the object
         * before it is reused.
         */
        public void update(Context context, String path, ContentValues valueData) {
            this.context = context;
            statisticPath = path;
            if (valueData != null) {
                values.putAll(valueData);
            }
        }

        @Override
        public void run() {
            // The finally clears the object and returns it to the pool even when the insert
            // throws.
            try {
                TAFProviderInvoke.insert(context, StatisticsService.NAME,
                        statisticPath, values);
            } finally {
                clear();
                sPools.release(this);
            }
        }
    }
}
