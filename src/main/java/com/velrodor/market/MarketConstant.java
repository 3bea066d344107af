/*
 * Holds shared constants for the market module: key names for passed values, action name strings,
 * numeric list-type and money-trend ids, and the three auction display states that MarketConfig
 * stores and falls back from. Nothing here has behaviour; each value matters only because code on
 * both sides of an exchange refers to the same constant.
 */
package com.velrodor.market;

public final class MarketConstant {

    /**
     * Key names for passed values; each writer and reader should refer to these constants rather
     * than repeat the literals, so a renamed key stays consistent.
     */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_SETCODE = "setCode";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_BUSINESS = "business";
    public static final String EXTRA_DEFAULT = "default";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_INDEX_CHANGED = "index_changed";
    public static final String EXTRA_INDEX_ID = "index_id";
    public static final String EXTRA_INDEX_ID_LIST = "index_ids";
    public static final String EXTRA_INDEX_POSITION = "index_position";
    public static final String EXTRA_DISPLAY_OPERATE_EXPAND = "display_operate_expand";
    public static final String EXTRA_DISPLAY_INDEX = "display_index";
    public static final String EXTRA_DISPLAY_MASK_DATA = "mask_data";
    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_IS_LANDSCAPE = "is_landscape";
    /**
     * Boolean-style keys such as is_landscape and is_kline mirror the orientation and chart-kind
     * split that MarketConfig uses when storing index choices.
     */
    public static final String EXTRA_IS_KLINE = "is_kline";

    // 指标是否需要与后台同步
    public static final boolean INDEX_SERVER_SUPPORT = false;

    // 默认K线数量
    public static final int DEFAULT_REQ_K_NUM = 500;

    // 指标设置变更
    public static final String ACTION_INDEX_SETTING_CHANGED = "ACTION_INDEX_SETTING_CHANGED";
    // Level2登出
    public static final String ACTION_L2_KICK_OFF = "ACTION_L2_KICK_OFF";
    // 用户权限变更
    public static final String ACTION_USER_RIGHT_CHANGED = "ACTION_USER_RIGHT_CHANGED";

    // 大盘：涨幅排名
    public static final int LIST_TYPE_RISE = 0;
    // 大盘：资金流入
    public static final int LIST_TYPE_INFLOW = 1;
    // 大盘：涨速排名
    public static final int LIST_TYPE_UPSPEED = 2;
    // 大盘：换手排名
    public static final int LIST_TYPE_TURNOVER = 3;
    // 大盘：量比排名
    public static final int LIST_TYPE_VOL_RATIO = 4;
    // 大盘：成交排名
    public static final int LIST_TYPE_DEAL = 5;
    /**
     * List type ids run 0 through 22 without gaps; a new type needs an unused value so ids stay
     * distinguishable.
     */
    public static final int LIST_TYPE_HORSE = 6;
    // 大盘：国家队
    public static final int LIST_TYPE_NATIONAL = 7;
    public static final int LIST_TYPE_WEIGHT = 8;
    public static final int LIST_TYPE_GDR = 9;
    public static final int LIST_TYPE_GPGS = 10;
    public static final int LIST_TYPE_CXC = 11;
    public static final int LIST_TYPE_JCC = 12;
    public static final int LIST_TYPE_ZSZR = 13;
    public static final int LIST_TYPE_JJZR = 14;
    public static final int LIST_TYPE_YXG = 15;
    public static final int LIST_TYPE_LW_TS = 16;
    public static final int LIST_TYPE_JXC = 17;
    public static final int LIST_TYPE_LXJJ = 18;
    public static final int LIST_TYPE_FX = 19;
    public static final int LIST_TYPE_YY = 20;
    public static final int LIST_TYPE_FALL = 21;
    /**
     * Highest list type id; the money-trend ids start at 100, so the two ranges cannot collide.
     */
    public static final int LIST_TYPE_SWING_RATIO = 22;

    //个股资金走势
    public static final int MONEY_TREND_STOCK_TODAY = 100;// 个股资金走势 单日
    /**
     * Single-day and multi-day ids for the same chart are adjacent: 100 and 101 for a single
     * stock, 102 and 103 for the main-fund trend.
     */
    public static final int MONEY_TREND_STOCK_HISTORY = 101;// 个股资金走势 多日
    //主力资金走势
    public static final int MONEY_TREND_ZLZJ_TOADY = 102;//主力资金走势 单日
    public static final int MONEY_TREND_ZLZJ_HISTORY = 103;//主力资金走势 多日

    //竞价：集合竞价
    public static final String AUCTION_STATUS_SMART = "auction_status_smart";
    //竞价：隐藏集合竞价
    public static final String AUCTION_STATUS_CLOSE = "auction_status_close";
    //竞价：显示集合竞价
    public static final String AUCTION_STATUS_OPEN = "auction_status_open";
}
