/*
 * Holds one day of intraday minute bars: the date, previous close, and an array of items. Each
 * item carries price, average price, volumes, amount, holding volume, a red-green value, an
 * after-hours flag and its own date.
 */
package com.velrodor.sdk.market.data;

/**
 * 分时数据
 *  + {@link #date} 日期
 *  + {@link #yClosePrice} 昨日收盘价
 *  + {@link #minuteList} 分时列表
 */
public final class UPMarketMinuteData {

    public int date;

    public double yClosePrice;

    public MinuteItem[] minuteList;

    /**
     * minuteList starts null rather than as an empty array.
     */
    public UPMarketMinuteData() {
        date = 0;
        yClosePrice = 0;
        minuteList = null;
    }

    public static final class MinuteItem {
        /**
         * 当前分钟
         */
        public short minutes;
        /**
         * 现价
         */
        public double nowPrice;
        /**
         * 均价
         */
        public double avgPrice;
        /**
         * 成交量
         */
        public long nowVol;
        /**
         * 买成交量
         */
        public long buyVol;
        /**
         * 卖成交量
         */
        public long sellVol;
        /**
         * 成交额
         */
        public double dealAmount;
        /**
         * 持仓量
         */
        public long holdVol;
        /**
         * 红绿值
         */
        public double redGreenValue;
        /**
         * 当前这一根是否盘后数据
         */
        public boolean isAfterData;
        /**
         * 日期
         */
        public int date;

        /**
         * buyVol, sellVol, dealAmount and isAfterData are not assigned and keep the Java defaults
         * of 0 and false.
         */
        public MinuteItem() {
            minutes = 0;
            nowPrice = 0;
            avgPrice = 0;
            nowVol = 0;
            holdVol = 0;
            redGreenValue = 0;
            date = 0;
        }
    }
}
