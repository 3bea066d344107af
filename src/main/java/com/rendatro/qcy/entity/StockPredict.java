/*
 * Groups the fields of one stock forecast record with four nested public holders: the result, the
 * betting configuration, the user's own forecast and a bonus pool. No type here has logic, so each
 * value is exactly what its filler assigned.
 */
package com.rendatro.qcy.entity;

public class StockPredict {

    public int balance;
    public long forecastDate;
    public String id;
    public String stock;
    public String stockName;
    public int status;
    public String topic;
    public long resultTime;
    public ForeCastResult forecastResult;
    public Configuration configuration;
    public MyForecast myForecast;
    public BonusPool bonusPool;
    public long nextTradingDay;

    public static class ForeCastResult {
        public int status;
        public float odds;
        public float maxWin;
    }

    /**
     * Stores totalBonus next to the separate up and down amounts. Nothing here keeps the total
     * equal to their sum.
     */
    public static class BonusPool {
        public int totalBonus;
        public int upBonus;
        public int downBonus;
    }

    public static class MyForecast {
        public long createTime;
        public int forecastType;
        public int id;
        public int betting;
        public int forcastResult;
        public int awardCoin;
        public long marketDate;
    }

    /**
     * minBetting and maxBetting are plain ints with no check here that min does not exceed max.
     */
    public static class Configuration {
        public int minBetting;
        public int maxBetting;
        public float reimbursementRate;
        public String rules;
        public String remindText;
    }

    public static class Ruls {
        public String description;
        public String title;
    }
}
