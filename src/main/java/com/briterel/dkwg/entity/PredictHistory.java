/*
 * Pairs a summary (calc) with a list of past forecast entries (logs); both are null until set.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class PredictHistory {

    public Calc calc;
    public List<Logs> logs;

    /**
     * Static nested classes, so Calc and Logs can be created without an outer PredictHistory
     * instance.
     */
    public static class Calc{
        public int cumulativeIncome;
        public float winningProbability;
    }

    public static class Logs{
        public String id;
        public String userid;
        public int forecastType;
        public String marketid;
        public int forcastResult;
        public int betting;
        public int awardCoin;
        public long marketDate;
        public long createTime;
    }
}
