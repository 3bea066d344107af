package com.briterel.dkwg.entity;

/**
 * Snapshot of the up/down guessing game for one forecast date. It holds the vote counts, the
 * user's balance and bet, the draw result, the betting limits and the prize pool.
 */
public class StockPredict {

    public long createTime;
    public long serverTime;
    public String id;
    public int status;
    public long forecastDate;//预测日期
    public long nextTradingDay;//下一个交易日
    public int upNum;//涨人数
    public int downNum;//跌人数
    public float balance;//用户余额
    public MyForecast myForecast;//我的竞猜信息
    public ForeCastResult forecastResult;//竞猜结果
    public Configuration configuration;//配置信息
    public BonusPool bonusPool;//奖池信息

    /**
     * 我的竞猜信息
     */
    public static class MyForecast {
        public int id;//id
        public long createTime;//竞猜时间
        public long marketDate;//竞猜的交易日
        public int betting;//下注金币
        public int forecastType;//竞猜类型0：猜涨;1：猜跌
        public int forcastResult;//预测结果0未开奖 1预测正确 2预测错误
        public int awardCoin;//预测奖励乐豆:0未获取奖励,>0表示奖励的乐豆个数
    }

    /**
     * 预测结果
     */
    public static class ForeCastResult {
        public int status;//0未开奖 1开涨 2开跌
        public float odds;//当前赔率
        public float maxWin;//当前可以赢
    }

    /**
     * 奖池信息
     */
    public static class BonusPool {
        public float downBonus;//猜跌之池
        public float upBonus;//猜涨之池
        /**
         * Nothing in this class keeps totalBonus equal to upBonus plus downBonus. It is stored as
         * received.
         */
        public float totalBonus;//当前奖金池
        public float upOdds;//上涨赔率
        public float downOdds;//下跌赔率
    }

    /**
     * 配置信息
     */
    public static class Configuration {
        /**
         * Nothing here checks that minBetting is at most maxBetting, or that a bet falls between
         * them.
         */
        public int minBetting;//每次最小投注金额
        public int maxBetting;//每次最大投注金额
        public float reimbursementRate;//股市竞猜返点比率

        public String remindText;//股市竞猜提醒文本
        public String rules;//股市竞猜规则介绍

    }

    /**
     * 规则
     */
    public static class Ruls {
        public String title;
        public String description;
    }
}
