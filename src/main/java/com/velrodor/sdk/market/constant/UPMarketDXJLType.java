package com.velrodor.sdk.market.constant;

/**
 * 大单交易的类型
 */
public class UPMarketDXJLType {

    /**
     * 超大买
     */
    public static final int SUPER_BUY = 0;
    /**
     * 超大卖
     */
    public static final int SUPER_SELL = 1;
    /**
     * 涨停
     */
    public static final int UP_STOP = 2;
    /**
     * 跌停
     */
    public static final int DOWN_STOP = 3;
    /**
     * 开板涨停
     */
    public static final int OPEN_UP_STOP = 4;
    /**
     * 开板跌停
     */
    public static final int OPEN_DOWN_STOP = 5;
    /**
     * 盘后大买
     */
    public static final int POST_LARGE_BUY = 6;
    /**
     * 盘后大卖
     */
    public static final int POST_LARGE_SELL = 7;
    /**
     * 超大单买
     */
    public static final int SUPER_LARGE_BUY = 8;
    /**
     * 超大单卖
     */
    public static final int SUPER_LARGE_SELL = 9;
    /**
     * 大笔买入
     */
    public static final int LARGE_BUY_IN = 14;
    /**
     * 大笔卖出
     */
    public static final int LAGRGE_SELL_OUT = 15;
    /**
     * 买入分单
     */
    public static final int BUY_FEN_DAN = 16;
    /**
     * 卖出分单
     */
    public static final int SELL_FEN_DAN = 17;
    /**
     * 火箭发射
     */
    public static final int ROCKET_RUSH = 22;
    /**
     * 快速反弹
     */
    public static final int QUICK_BUCKUP = 23;
    /**
     * 高台跳水
     */
    public static final int HIGH_DIVING = 24;
    /**
     * 快速下跌
     */
    public static final int QUICK_DOWN = 25;
    /**
     * 撤买
     */
    public static final int CANCEL_BUY = 26;
    /**
     * 撤卖
     */
    public static final int CANCEL_SELL = 27;

    /**
     * 所有的类型
     */
    public static final int[] ALL_TYPES = {SUPER_BUY, SUPER_SELL, UP_STOP, DOWN_STOP, OPEN_UP_STOP, OPEN_DOWN_STOP, POST_LARGE_BUY, POST_LARGE_SELL, SUPER_LARGE_BUY,
            SUPER_LARGE_SELL, LARGE_BUY_IN, LAGRGE_SELL_OUT, BUY_FEN_DAN, SELL_FEN_DAN, ROCKET_RUSH, QUICK_BUCKUP, HIGH_DIVING, QUICK_DOWN, CANCEL_BUY, CANCEL_SELL,};

}
