package com.rendatro.qcy.http;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 服务器时间校准器
 *
 * <h4>核心机制</h4>
 * <p>1. SNTP 风格时钟偏移校准：记录客户端发请求时间（t1）、
 * 服务器接收时间（t2）、服务器发送时间（t3）、客户端收到响应时间（t4），
 * 通过公式 (t2-t1 + t3-t4)/2 计算出时钟偏移量。</p>
 *
 * <p>2. 选样：保留不确定度最小的采样点。</p>
 *
 * <p>3. 策略：最优采样不确定度 ≤ 500ms 时使用服务器时间推算；
 * 否则若推算值与系统时间相差小于 20s 则使用系统时间，反之使用服务器时间推算；
 * 无有效采样时使用系统时间。</p>
 */
public class ServerClock {

    public static volatile ServerClock instance;

    /** 服务器时间与 elapsedRealtime 的基准值 */
    public volatile long serverTimeBase;
    /**
     * elapsedRealtime at the moment serverTimeBase was computed. Server now = serverTimeBase +
     * (elapsedRealtime() - elapsedBase); e.g. base 1,000,000, elapsedBase 5,000, elapsedRealtime
     * 8,000 gives 1,003,000.
     */
    public volatile long elapsedBase;
    /** 当前最优采样的不确定度 */
    public volatile long bestRoundTrip = Integer.MAX_VALUE;

    /** 可接受的最大偏差（毫秒）— 推算值与系统时间相差小于该值时使用系统时间 */
    public static final int MAX_SKEW_MS = 20000;

    /**
     * 待完成的时间样本存储，键为 elapsedRealtime (T1)。
     */
    public final Map<Long, TimeSample> pendingSamples = new ConcurrentHashMap<>(5);

    /**
     * Created lazily. The lock is taken only while the instance is still null.
     */
    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized (ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }
        return instance;
    }

    // ==================== 对外 API ====================

    /**
     * 获取全局服务器时间（最常用）。
     *
     * <p>工作原理：
     * <ul>
     *   <li>bestRoundTrip ≤ 500ms → 返回服务器时间推算值</li>
     *   <li>无有效采样 → 回退到系统时间</li>
     *   <li>推算值与系统时间相差小于 20s → 返回系统时间，否则返回推算值</li>
     * </ul>
     * </p>
     */
    public static long serverNow() {
        return getInstance().currentServerTime();
    }

    /**
     * 获取当前服务器时间（实例方法）
     */
    public long currentServerTime() {
        synchronized (this) {
            long base = serverTimeBase;
            long elapsed = elapsedBase;
            // With an accurate sample, the extrapolation wins even when the system clock agrees.
            if (bestRoundTrip <= 500L) {
                return base + (SystemClock.elapsedRealtime() - elapsed);
            }
            // A zero base means no sample has been accepted yet.
            if (base == 0) {
                return System.currentTimeMillis();
            }
            long localNow = SystemClock.elapsedRealtime();
            long calculatedTs = base + (localNow - elapsed);
            // Within 20 s the system clock is preferred. E.g. a 5 s difference returns
            // currentTimeMillis, while a 30 s difference returns calculatedTs.
            return Math.abs(calculatedTs - System.currentTimeMillis()) < MAX_SKEW_MS
                    ? System.currentTimeMillis()
                    : calculatedTs;
        }
    }

    public final void updateIfBetter(long serverTime, long elapsedTime, long roundTrip) {
        synchronized (this) {
            // Strict comparison: a sample with equal uncertainty keeps the earlier one. An
            // accepted base is only ever replaced by a strictly better sample.
            if (roundTrip < bestRoundTrip) {
                serverTimeBase = serverTime;
                elapsedBase = elapsedTime;
                bestRoundTrip = roundTrip;
            }
        }
    }

    /**
     * 判断当前是否精度不足（使用本地推算）
     *
     * @return true 表示最优采样不确定度 > 500ms，精度不足
     */
    public boolean isLowPrecision() {
        synchronized (this) {
            return bestRoundTrip > 500L;
        }
    }

    // ==================== 采样 API ====================

    /**
     * 开始一次请求的时间采样（T1）。
     *
     * <p>记录客户端发送时间 T1（elapsedRealtime）。</p>
     *
     * @return T1 本地发送时间戳
     */
    public long beginSample() {
        long now = SystemClock.elapsedRealtime();
        // Keyed by millisecond. Two calls in the same millisecond share a key, so the later put
        // replaces the earlier sample, and the second finishSample for that key finds nothing.
        pendingSamples.put(now, TimeSample.newSample());
        return now;
    }

    /**
     * 补齐完整采样并计算偏移量（T4 自动生成）。
     *
     * @param time1 T1 客户端发送时间（beginSample 返回值）
     * @param time2 T2 服务器接收时间，传 0 表示跳过
     * @param time3 T3 服务器发送时间，传 0 表示跳过
     */
    public void finishSample(long time1, long time2, long time3) {
        // Removed first, so the entry is consumed even when the server times are missing.
        TimeSample sample = pendingSamples.remove(time1);
        if (sample == null) {
            return;
        }

        // time2/time3 为 0 → 无服务器时间数据
        if (time2 == 0 || time3 == 0) {
            return;
        }

        sample.setServerTimes(time2, time3);
        long[] results = sample.toSnapshot();
        // The snapshot order {server time, elapsedRealtime, uncertainty} matches the parameter
        // order of updateIfBetter.
        updateIfBetter(results[0], results[1], results[2]);
    }

    // ==================== 内部类 ====================

    /**
     * 时间样本 — 封装一次请求的四个时间戳（T1/T2/T3/T4）及偏移量计算
     */
    public static class TimeSample {
        /** T1: 客户端发送时间（本地 elapsedRealtime） */
        public final long clientSendTime;
        /** T2: 服务器接收时间 */
        public long serverRecvTime;
        /** T3: 服务器发送时间 */
        public long serverSendTime;
        /** T4: 客户端收到响应时间（本地 elapsedRealtime，内部自动生成） */
        public long clientRecvTime;

        public TimeSample() {
            clientSendTime = SystemClock.elapsedRealtime();
        }

        public static TimeSample newSample() {
            return new TimeSample();
        }

        public void setServerTimes(long s1, long s2) {
            serverRecvTime = s1;
            serverSendTime = s2;
        }

        /**
         * 计算传输延迟（毫秒）
         * delay = ((T4-T1) - (T3-T2)) / 2
         */
        public long getDelay() {
            // With T1=1000, T2=51000, T3=51010, T4=1100: (100 - 10) / 2 = 45.
            return ((clientRecvTime - clientSendTime) - (serverSendTime - serverRecvTime)) / 2;
        }

        /** 服务器与客户端时钟偏差（毫秒，纯偏移量，不含 elapsedBase 锚点） */
        public long getOffset() {
            // T1/T4 are elapsedRealtime while T2/T3 are server time, so this maps elapsedRealtime
            // directly onto server time. E.g. T1=1000, T2=51000, T3=51010, T4=1100 gives (50000 +
            // 49910) / 2 = 49955.
            return ((serverRecvTime - clientSendTime) + (serverSendTime - clientRecvTime)) / 2;
        }

        /** 客户端本地往返耗时 T4-T1 */
        public long getTotalElapsed() {
            return clientRecvTime - clientSendTime;
        }

        /**
         * 快照：补齐 T4（若未设置）并一次性计算所有派生值。
         *
         * @return {@code long[]{serverNow, clientTs, uncertainty}}
         */
        public long[] toSnapshot() {
            long now = SystemClock.elapsedRealtime();
            // T4 未设置时以当前本地时钟补齐
            if (clientRecvTime == 0) {
                clientRecvTime = now;
            }
            // When T4 was just filled, now equals T4, so serverNow = T4 + offset.
            return new long[]{now + getOffset(), now, getUncertainty()};
        }

        /**
         * 不确定度（毫秒）。<br>
         * 计算方式：| |T2-T1| - |T4-T3| |，上下行耗时对称时为 0。
         */
        public long getUncertainty() {
            // This is not the round-trip time. With the example in getOffset, |50000| - |49910|
            // gives 90.
            return Math.abs(
                    Math.abs(serverRecvTime - clientSendTime) - Math.abs(clientRecvTime - serverSendTime)
            );
        }
    }
}
