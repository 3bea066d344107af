/*
 * Holds one historical market-factor snapshot: the single nested AnalysisData record carries the
 * day's heat score, heat level, trend, fund mood, profit effect, short-term advice and suggested
 * position as public fields with zero or empty-string defaults.
 */
package com.velrodor.common.market.ext.fupan.data;

public final class UPMarketFPHisFactorData {

    /**
     * Starts null, so readers must check it before touching any AnalysisData field.
     */
    public AnalysisData analysisData = null;

    public static final class AnalysisData {
        /** 日期(yyyyMMdd) */
        public int date = 0;
        /** 市场热度值[0,100]（负值表示未统计出） */
        public double marketHotValue = 0.0;
        /** 市场热度类型(hot-火热，plenty-活跃，normal-正常，cold-冰点，flat-未统计出） */
        public String marketLevel = "";
        /** 市场趋势(up-趋于上涨，down-趋于下跌，magnification-放量上涨，flat-缩量下跌） */
        public String marketTrend = "";
        /** 当前资金情绪强弱(strong-强，weak-弱，normal-正常) */
        public String marketFund = "";
        /** 当前赚钱效应类型(good-高，poor-低，normal-正常） */
        public String marketMoney = "";
        /** 短线操作建议（1-指数趋于上涨，2-热点趋于平稳，3-背离期，4-指数风险较大,请注意控制仓位） */
        public String shortOpt = "";
        /** 建议仓位类型(low-建议低仓位，half-建议半仓位，heavy-建议重仓位） */
        public String suggestPosition = "";
    }
}
