package com.velrodor.taf.protocol.FuPan;

import java.io.Serializable;

/**
 * 枚举: 走势图类型
 */
public final class E_MARKET_TREND_TYPE implements Serializable {
    //大盘走势
    public final static int _E_INDEX_TREND = 0;

    //市场涨跌势图
    public final static int _E_MARKET_ZD_TREND = 1;

    //市场分布势图
    public final static int _E_MARKET_FENBU_TREND = 2;

    //涨停跌停势图
    public final static int _E_MARKET_ZTDT_TREND = 3;

    //涨停盈亏势图
    public final static int _E_ZT_PROFIT_TREND = 4;

    //今日盈亏势图
    public final static int _E_CHG_PROFIT_TREND = 5;

    //开板势图
    public final static int _E_OPEN_BOARD_TREND = 6;

    //连板股数量势图
    public final static int _E_CONTINUE_BOARD_TREND = 7;

    //打板势图
    public final static int _E_HIT_BOARD_TREND = 8;

    //市场量能走势
    public final static int _E_MARKET_VOL_TREND = 9;

    //市场热度走势
    public final static int _E_MARKET_HOT_TREND = 10;

    //仓位走势
    public final static int _E_POSITION_RATE_TREND = 11;

    //新高走势
    public final static int _E_MARKET_NH_FOUND_TREND = 14;
}
