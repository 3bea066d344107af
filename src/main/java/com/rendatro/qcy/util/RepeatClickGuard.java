/*
 * Debounces clicks per view. isAllowedWithin lets a click through when the view has no record or
 * its window has expired, and then sets the next allowed time to now plus the window. Views are
 * keys of a WeakHashMap, so a record disappears once its view is otherwise unreachable.
 */
package com.rendatro.qcy.util;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class RepeatClickGuard {
    public static final int DEBOUNCE_MS = 1500;
    public static final String TAG = "r2";

    /*按View记录下次允许点击的时间*/
    public static final Map<View, ClickRecord> lastClickTimes = new WeakHashMap<>();

    // 是否允许点击
    public static boolean isAllowed(View view) {
        // Uses a 1500 ms window, the same value as DEBOUNCE_MS.
        return isAllowedWithin(view, 1500L);
    }

    public static boolean isAllowedWithin(View view, long timeMs) {
        ClickRecord record = lastClickTimes.get(view);
        // nanoTime is monotonic, so changes to the wall clock don't shorten or extend the window.
        long now = nowMillis();
        if (record == null) {
            ClickRecord newRecord = new ClickRecord(view);
            newRecord.setExpireAt(now + timeMs);
            lastClickTimes.put(view, newRecord);
            return true;
        } else if (now >= record.getExpireAt()) {
            record.setExpireAt(now + timeMs);
            return true;
        }
        return false;
    }

    public static long nowMillis() {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
    }

    public static class ClickRecord extends WeakReference<View> {
        public long expireAt;

        public ClickRecord(View referent) {
            super(referent);
        }

        public long getExpireAt() {
            return expireAt;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }
    }
}
