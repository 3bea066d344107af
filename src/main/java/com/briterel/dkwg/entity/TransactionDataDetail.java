/*
 * Holds a ranking summary with its chart points, plus a list of daily per-stock values keyed by
 * innerCode and tradingDay. Rank, RankListChart and StockLSI are non-static inner classes, so
 * building them in code needs an enclosing TransactionDataDetail instance.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class TransactionDataDetail {

    public Rank rank;
    public String rankdate;
    public List<StockLSI> stockLSI;
    public class Rank {
        public List<RankListChart> rankListChart;
        public double avgProfit;//平均收益
        public int historyInRankTimes;//上榜次数 ,
        public double inRankUpChance;//上榜次日收益上涨概率 ,
        public String oneMonthInRankChangeSum;//一个月内上榜次日收益 ,
        public String oneMonthInRankTimes;//一个月内上榜次数
    }

    public class RankListChart {
        public String changeSum;//日走势涨跌百分比
        public int innerCode;
        public String tradingDay;//交易的日期 yyyy-MM-dd
    }

    public class StockLSI {
        public double closePrice;//股票收盘价
        public int innerCode;
        public double lSI;//个股知名度值
        public String tradingDay;//交易的日期 yyyy-MM-dd
    }
}
