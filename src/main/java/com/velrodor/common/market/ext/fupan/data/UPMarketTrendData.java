/*
 * Holds the intraday and recent market-trend series for one date, with one list per indicator.
 * Most list elements are small nested records keyed by a position on a relative minute axis; the
 * two holding lists are keyed by date instead. Rates marked as stored ×100 are percentages
 * multiplied by 100, and amount fields are in units of 100 million.
 */
package com.velrodor.common.market.ext.fupan.data;

import java.util.List;

/**
 * Every list field starts null rather than empty, so consumers must null-check each one before
 * iterating.
 */
public final class UPMarketTrendData {

    /** 日期 */
    public int date = 0;
    /** 上涨下跌家数（历史） */
    public List<UpDownTrend> upDownList = null;
    /** 上涨下跌家数（新增） */
    public List<UpDownTrend> upDownNewList = null;
    /** 炸板率 */
    public List<CloseBoardTrend> closeBoardList = null;
    /** 涨停板收益 */
    public List<ZTProfitTrend> profitList = null;
    /** 涨跌比 */
    public List<ZDRatioTrend> zdRatioList = null;
    /** 打板率、连板率 */
    public List<HitBoardRateTrend> hitBoardRateList = null;
    /** 涨停跌停 */
    public List<ZTDTTrend> ztdtList = null;
    /** 量价趋势 */
    public List<PriceVolTrend> priceVolList = null;
    /** 北向资金 */
    public List<NorthFundTrend> northFundList = null;
    /** 北向资金近期持仓 */
    public List<StockFundInfo> fundInfoList = null;
    /** 板块龙一近期持仓 */
    public List<StockHoldInfo> holdInfoList = null;

    /**
     * One minute's count of stocks per change bucket: upPerNNum holds rises in (N, N+1]% and
     * downPerNNum falls in (N, N+1]%, with N=9 meaning above 9%, so a stock up 3.5% counts in
     * upPer3Num. By these bounds a stock that is exactly unchanged fits no bucket. On the minute
     * axis 9:30 is -120 and 13:00 is 0, so 10:30, sixty minutes after 9:30, maps to -60.
     */
    public static final class UpDownTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 涨幅大于9% */
        public int upPer9Num = 0;
        /** 涨幅(8,9]% */
        public int upPer8Num = 0;
        /** 涨幅(7,8]% */
        public int upPer7Num = 0;
        /** 涨幅(6,7]% */
        public int upPer6Num = 0;
        /** 涨幅(5,6]% */
        public int upPer5Num = 0;
        /** 涨幅(4,5]% */
        public int upPer4Num = 0;
        /** 涨幅(3,4]% */
        public int upPer3Num = 0;
        /** 涨幅(2,3]% */
        public int upPer2Num = 0;
        /** 涨幅(1,2]% */
        public int upPer1Num = 0;
        /** 涨幅(0,1]% */
        public int upPer0Num = 0;
        /** 跌幅(0,1]% */
        public int downPer0Num = 0;
        /** 跌幅(1,2]% */
        public int downPer1Num = 0;
        /** 跌幅(2,3]% */
        public int downPer2Num = 0;
        /** 跌幅(3,4]% */
        public int downPer3Num = 0;
        /** 跌幅(4,5]% */
        public int downPer4Num = 0;
        /** 跌幅(5,6]% */
        public int downPer5Num = 0;
        /** 跌幅(6,7]% */
        public int downPer6Num = 0;
        /** 跌幅(7,8]% */
        public int downPer7Num = 0;
        /** 跌幅(8,9]% */
        public int downPer8Num = 0;
        /** 跌幅大于9% */
        public int downPer9Num = 0;
        /** 涨停 */
        public int upLimitNum = 0;
        /** 跌停 */
        public int downLimitNum = 0;
        /** 上涨 */
        public int upNum = 0;
        /** 下跌 */
        public int downNum = 0;
    }

    /**
     * Both rates use the ×100 percent encoding, so 12.34% is held as 1234.0 and must be divided by
     * 100 before display.
     */
    public static final class CloseBoardTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 涨停家数 */
        public int upLimitNum = 0;
        /** 开板家数 */
        public int openNum = 0;
        /** 开板率（百分比*100保存） */
        public double closeBoardRate = 0.0;
        /** 收复率（百分比*100保存） */
        public double openBoardRate = 0.0;
    }

    /**
     * Profit rates for first-board and consecutive-board stocks sit next to the Shanghai index
     * return for the same minute, all in the ×100 percent encoding.
     */
    public static final class ZTProfitTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 首板收益率（百分比*100保存） */
        public double oneBProfit = 0.0;
        /** 连板收益率（百分比*100保存） */
        public double changeBProfit = 0.0;
        /** 上证指数收益率（百分比*100保存） */
        public double shIndexProfit = 0.0;
        /** 今日中位数 vs 最新首板中位数（百分比*100保存） */
        public double avProfit = 0.0;
    }

    /**
     * upRatio uses the ×100 percent encoding; the class itself does not derive it from upNum and
     * downNum.
     */
    public static final class ZDRatioTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 上涨数 */
        public int upNum = 0;
        /** 下跌数 */
        public int downNum = 0;
        /** 涨跌比（百分比*100保存） */
        public double upRatio = 0.0;
    }

    /**
     * Relay success rate per minute, in the ×100 percent encoding.
     */
    public static final class HitBoardRateTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 接力成功率（百分比*100保存） */
        public double successRate = 0.0;
    }

    /**
     * Limit-up and limit-down counts per minute; the one-board and non-one-board counts are stored
     * separately, and nothing here ties their sum to ztNum.
     */
    public static final class ZTDTTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public short minutes = 0;
        /** 涨停数 */
        public int ztNum = 0;
        /** 跌停数 */
        public int dtNum = 0;
        /** 今日一字板数 */
        public int oneBoardZTNum = 0;
        /** 今日非一字板数 */
        public int notOneBoardZTNum = 0;
    }

    /**
     * Uses an int time field on the same minute axis instead of a short minutes field; amounts are
     * in 100-million units, and sPvDesc has no initializer, so it stays null until set.
     */
    public static final class PriceVolTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public int time = 0;
        /** 预测两市量（单位：亿） */
        public double dPredictSHSZAmout = 0.0;
        /** 较昨日变化量（单位：亿） */
        public double dChgSHSZAmout = 0.0;
        /** 过去4天平均（单位：亿） */
        public double dPreSHSZAmout = 0.0;
        /** 前推累计（单位：亿） */
        public double dPreTotalSHSZAmout = 0.0;
        /** 当日实时量（单位：亿） */
        public double dRealSHSZAmout = 0.0;
        /** 沪市过去4天均值（单位：亿） */
        public double dPreSHAmout = 0.0;
        /** 沪市前推累计（单位：亿） */
        public double dPreTotalSHAmout = 0.0;
        /** 沪市当日累计（单位：亿） */
        public double dCurrentSHAmout = 0.0;
        /** 状态描述 */
        public String sPvDesc;
    }

    /**
     * dNetBuy combines the two northbound connect channels; time is an int on the shared minute
     * axis.
     */
    public static final class NorthFundTrend {
        /** 相对时间轴，用数字表示（每分钟减一，9:30代表-120，13:00代表0） */
        public int time = 0;
        /** 北向资金（沪股通和深股通和） */
        public double dNetBuy = 0.0;
        /** 北向资金对比差值 */
        public double dNetBuyDiff = 0.0;
    }

    /**
     * Keyed by date, not by minute.
     */
    public static final class StockFundInfo {
        /** 日期 */
        public int date = 0;
        /** 收盘价 */
        public double closePrice = 0.0;
        /** 资金流向 */
        public double money = 0.0;
        /** 北向资金近5日持股市值 */
        public double moneyAcc = 0.0;
    }

    /**
     * Keyed by date; volume is a long share count and ratio is a float, unlike the double fields
     * elsewhere.
     */
    public static final class StockHoldInfo {
        /** 日期 */
        public int date = 0;
        /** 收盘价 */
        public double closePrice = 0.0;
        /** 持股数量 */
        public long volume = 0L;
        /** 持股占比 */
        public float ratio = 0.0f;
        /** 持股市值 */
        public double holdValue = 0.0;
    }

}
