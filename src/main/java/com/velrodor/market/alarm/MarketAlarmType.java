/*
 * Integer constants naming alarm kinds. The values are not contiguous and are not in numeric
 * order, so they work as identifiers only and cannot serve as indexes or a range.
 */
package com.velrodor.market.alarm;

/**
 * 价格提醒类型
 */
public class MarketAlarmType {
    public static final int ALARM_PRICE_ABOVE = 1; // 股价涨至
    public static final int ALARM_PRICE_BELOW = 2; // 股价跌至
    public static final int ALARM_ZF_ABOVE = 3; // 涨幅超过
    public static final int ALARM_DF_ABOVE = 4; // 跌幅超过
    public static final int ALARM_ANNOUNCE_REMINDER = 5; // 公告提醒
    public static final int ALARM_REPORT_REMINDER = 6; // 财报提醒
    /**
     * Its value 60 sits far outside the 1–6 run of the constants above it.
     */
    public static final int ALARM_TURNOVER_RATE_ABOVE = 60; // 换手率超过

    public static final int ALARM_ABOVE_YLW = 11;

    public static final int ALARM_ABOVE_ZCW = 12;

    public static final int ALARM_ABOVE_PJCB = 13;

    /**
     * The 1001–1006 block is declared in descending order, and 1001 is placed at the end of the
     * class.
     */
    public static final int ALARM_HHB = 1006;
    public static final int ALARM_LTJJ = 1005;
    public static final int ALARM_XSBDW = 1004;
    public static final int ALARM_XSFST = 1003;
    public static final int ALARM_QKJCY = 1002;
    /**
     * The values of the three new-high constants are 150, 104 and 152, so their order does not
     * follow the day counts.
     */
    public static final int ALARM_NEW_HIGH_20_DAY = 150; // 20日新高
    public static final int ALARM_NEW_HIGH_60_DAY = 104; // 60日新高
    public static final int ALARM_NEW_HIGH_200_DAY = 152; // 200日新高
    public static final int ALARM_OPEN_UP_TO_STOP = 24; // 开盘涨停
    public static final int ALARM_OPEN_DOWN_TO_STOP = 25; // 开盘跌停
    /**
     * The intraday limit pair uses 22 and 23, while the opening pair above uses 24 and 25.
     */
    public static final int ALARM_UP_TO_STOP = 22; // 股价涨至涨停
    public static final int ALARM_DOWN_TO_STOP = 23; // 股价跌至跌停
    public static final int ALARM_SUPER_LARGE_BUY = 28; // 超大单买入
    public static final int ALARM_SUPER_LARGE_SELL = 29; // 超大单卖出
    public static final int ALARM_HIGHDIVING = 44;
    public static final int ALARM_OPEN_STOP = 48;
    public static final int ALARM_STOP = 49;
    public static final int ALARM_ROCKET_RUSH = 42; //火箭发射
    public static final int ALARM_QUICK_BACKUP = 43; //快速反弹
    public static final int ALARM_QUICKER_DOWN = 45 ; //快速回落
    public static final int ALARM_BUY_FEN_DAN =36;
    public static final int ALARM_SELL_FEN_DAN =37;
    public static final int ALARM_WXCP = 106;
    public static final int ALARM_ZTJB = 1001;
}
