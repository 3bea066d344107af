/*
 * Converts packed integer times such as 93000 into minutes since midnight, optionally shifted by
 * one day.
 */
package com.velrodor.sdk.market.internal.utils;

/**
 * 时间工具类
 */
public class UPMarketTimeUtil {

    public static short timeToMin(int time, boolean isNextDay) {
        int t = time / 10000;
        // Seconds are dropped: 93000 gives 9*60+30 = 570, or 2010 when isNextDay is set.
        short min = (short) (t * 60 + (time - t * 10000) / 100);
        return isNextDay ? (short) (min + 24 * 60) : min;
    }
}
