/*
 * Times the gap between successive watch() calls made from the same calling method and reports
 * each gap to an OnWatcherFinishListener. Calls are keyed by the caller's class and method name,
 * read from the current stack trace. Each key keeps a WatchRecord of its count and last timestamp
 * in watchers. One instance is shared through getInstance, and its default listener only builds a
 * message string.
 */
package stockchart;

import java.util.HashMap;
import java.util.Map;

public class PerformanceAnalyser {
    public interface OnWatcherFinishListener {
        public void onWatcherFinish(String name, int count, long time, long costs);
    }

    public static final String TAG = "PerformenceAnalyser";
    public static volatile PerformanceAnalyser instance;
    public Map<String, WatchRecord> watchers;
    public long startTime = 0;
    public OnWatcherFinishListener listener;

    public PerformanceAnalyser() {
        watchers = new HashMap<>();
        listener = new OnWatcherFinishListener() {
            @Override
            public void onWatcherFinish(String name, int count, long time, long costs) {
                String message = "##d onWatcherFinish: " + name + "[" + count + "][" + costs + "ms]";
            }
        };
    }

    /**
     * The volatile field lets the unlocked first check see a fully built object. The second check
     * inside the lock stops two threads from each creating an instance.
     */
    public static PerformanceAnalyser getInstance() {
        if (instance == null) {
            synchronized (PerformanceAnalyser.class) {
                if (instance == null) {
                    instance = new PerformanceAnalyser();
                }
            }
        }
        return instance;
    }

    /**
     * The first call for a key only records its timestamp with count 0. Each later call increments
     * the count and reports the nanoseconds since the previous call, then that value divided by
     * 10^6 as costs. For example, calls 5,000,000 ns apart report count 1 and costs 5.
     */
    public void watch() {
        startTime = System.nanoTime();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (elements != null && elements.length > 3) {
            // key is the class and method that called watch()
            String key = elements[3].getClassName() + "->" + elements[3].getMethodName();
            if (watchers.containsKey(key)) {
                WatchRecord record = watchers.get(key);

                int count = record.callCount + 1;
                record.callCount = count;
                if (listener != null) {
                    listener.onWatcherFinish(key, count, startTime - record.lastTime, (startTime - record.lastTime) / 1000000);
                }

                record.lastTime = startTime;
            } else {
                WatchRecord record = new WatchRecord();
                record.callCount = 0;
                record.lastTime = startTime;
                watchers.put(key, record);
            }
        }
    }

    public void setListener(OnWatcherFinishListener listener) {
        this.listener = listener;
    }

    public static class WatchRecord {
        public int callCount;
        public long lastTime;
    }
}
