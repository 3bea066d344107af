/*
 * Defines the shared codes of the market SDK as named constants: broadcast action strings, market
 * set codes, sort columns and orders, K-line periods, currencies, category and sub-category codes,
 * trade and order statuses, error codes, and the code-table column names in the nested CodeColumns
 * interface. The class has no methods and no state, and every member is a public static final
 * value with a literal initializer, so the values are only read by code elsewhere. Groups use
 * three widths, int, byte and short, and a value must be stored in a field at least as wide as its
 * own. Equal numbers appear in different groups; for example TYPE_KLINE_DAY and KLINE_TYPE_ZT are
 * both 1. A number therefore means something only together with the group it came from.
 */
package com.velrodor.sdk.market;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * A changed value reaches those classes only after they are recompiled as well.
 */
public class UPMarketConstant {

    /**
     * L2 登录状态广播。
     */
    public static final String ACTION_L2_KICK_OFF = "velrodor.sdk.market.ACTION_L2_KICK_OFF";
    /**
     * Each action string is the shared prefix followed by the field's own name. A receiver
     * matching on these must use the exact full string, so a change must reach the sending side
     * and the receiving side together.
     */
    public static final String ACTION_L2_LOGIN_FAILED = "velrodor.sdk.market.ACTION_L2_LOGIN_FAILED";
    public static final String ACTION_L2_LOGIN_SUCCESS = "velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS";

    /**
     * 市场代码表。
     */
    public static final int SETCODE_HK = 2;
    /**
     * Market codes are not declared in numeric order: SZ is 0, SH 1, HK 2 and ZJS 3. No SETCODE_
     * constant takes 4 to 7 or 11, so the table cannot be walked as a dense range.
     */
    public static final int SETCODE_SH = 1;
    /**
     * SZ holds 0, which is also the default value of an int field, so a market field that was
     * never set reads as SZ rather than as no market.
     */
    public static final int SETCODE_SZ = 0;
    /**
     * 中金所。
     */
    public static final int SETCODE_ZJS = 3;
    /**
     * The option markets reverse the stock order: the SZ option code is 12 and the SH option code
     * is 10, while SZ stock is below SH stock.
     */
    public static final int SETCODE_SZ_OPTION = 12;
    public static final int SETCODE_SH_OPTION = 10;
    public static final int SETCODE_LDJ = 9;
    /**
     * 上海金。
     */
    public static final int SETCODE_SHJ = 8;
    /**
     * SETCODE_NSDK at 13 is declared after NY at 14. SETCODE_XSB at 47 stands apart from every
     * other market code.
     */
    public static final int SETCODE_NY = 14;
    public static final int SETCODE_NSDK = 13;
    public static final int SETCODE_US = 15;
    public static final int SETCODE_XSB = 47;
    /**
     * 恒生指数。
     */
    public static final int SETCODE_HSI = 16;
    /**
     * 道琼斯、纳斯达克、标普500。
     */
    public static final int SETCODE_USI = 17;

    /**
     * Codes 90 to 97 form one unbroken run split by prefix: SC1 to SC4 take 90 to 93, DC1 and DC2
     * take 94 and 95, and ZC1 and ZC2 take 96 and 97.
     */
    public static final int SETCODE_SC1 = 90;
    public static final int SETCODE_SC2 = 91;
    public static final int SETCODE_SC3 = 92;
    public static final int SETCODE_SC4 = 93;
    public static final int SETCODE_DC1 = 94;
    public static final int SETCODE_DC2 = 95;
    /**
     * SETCODE_DSE is declared between DC2 and ZC1, but its value of 60 lies outside the 90 to 97
     * run.
     */
    public static final int SETCODE_DSE = 60;
    public static final int SETCODE_ZC1 = 96;
    public static final int SETCODE_ZC2 = 97;


    /**
     * 沪深港通
     */
    public static final int SETCODE_HSGT = 186;
    /**
     * The interconnect codes use 64 to 68 in scattered order: GGT 64, HK_DARK 65, SGT 66, HGT 67
     * and SZATP 68. SETCODE_HSGT above, at 186, is the only market code above 97.
     */
    public static final int SETCODE_GGT = 64;
    public static final int SETCODE_SGT = 66;
    public static final int SETCODE_HK_DARK = 65;
    public static final int SETCODE_SZATP = 68;
    public static final int SETCODE_HGT = 67;

    /**
     * 板块类型
     */
    public static final int TYPE_BLOCK_INDUSTRY = 1;
    /**
     * Block types run from 1 to 4. The CATEGORY_BLOCK_ bytes below use 6 to 8 in a different order
     * (industry 6, region 7, concept 8, against industry 1, concept 2, region 3 here), so one set
     * cannot be passed where the other is expected.
     */
    public static final int TYPE_BLOCK_CONCEPT = 2;
    public static final int TYPE_BLOCK_REGION = 3;
    public static final int TYPE_BLOCK_ALL = 4;

    /**
     * Flags 0 to 4 are contiguous, and STOCK_FLAG_ZT jumps to 100, so the flags are not a dense
     * range.
     */
    public static final int STOCK_FLAG_NONE = 0;
    /**
     * 融资融券标志。
     */
    public static final int STOCK_FLAG_RZRQ = 1;
    /**
     * 新股标志。
     */
    public static final int STOCK_FLAG_XG = 2;
    /**
     * 次新标志。
     */
    public static final int STOCK_FLAG_CXG = 3;
    public static final int STOCK_FLAG_GZY = 4;
    public static final int STOCK_FLAG_ZT = 100;

    /**
     * These change kinds start at 1 and have no constant for 0, so an unset int field matches none
     * of them.
     */
    public static final int STOCK_CHANGES_HIGH = 1;
    public static final int STOCK_CHANGES_LOW = 2;
    public static final int STOCK_CHANGES_MA = 3;

    /**
     * 沪深港通类型
     */
    public static final byte HSGT_TYPE_NONE = 0;
    /**
     * These bytes 0 to 2 differ from SETCODE_HGT (67) and SETCODE_SGT (66), and also from
     * TYPE_HSGT_HGT (29) and TYPE_HSGT_SGT (30). Moving between the three schemes needs an
     * explicit mapping.
     */
    public static final byte HSGT_TYPE_HGT = 1;
    public static final byte HSGT_TYPE_SGT = 2;

    /**
     * This status group is a byte range from 0 to 3, and 0 is the NONE case.
     */
    public static final byte ZTJB_STATUS_NONE = 0;
    public static final byte ZTJB_STATUS_XN = 1;
    public static final byte ZTJB_STATUS_CC = 2;
    public static final byte ZTJB_STATUS_ZT = 3;

    /**
     * 详情推送标记。
     */
    public static final byte PUSH_FLAG_NONE = 0;
    /**
     * 注册。
     */
    public static final byte PUSH_FLAG_REGISTER = 1;
    /**
     * 注销。
     */
    public static final byte PUSH_FLAG_UNREGISTER = 2;
    /**
     * 禁止。
     */
    public static final byte PUSH_FLAG_DISABLE = 3;
    /**
     * 监控
     */
    public static final byte PUSH_FLAG_MONITOR = 4;

    /**
     * 详情数据级别。
     */
    public static final byte DATA_LEVEL_ALL = 0;
    /**
     * A larger level number means a smaller level: 0 is ALL, 1 SIMPLE and 2 SIMPLEST. A test of
     * level >= DATA_LEVEL_SIMPLE therefore picks both reduced levels.
     */
    public static final byte DATA_LEVEL_SIMPLE = 1;
    /**
     * 最简单
     */
    public static final byte DATA_LEVEL_SIMPLEST = 2;

    /**
     * 成交方向。
     */
    public static final int ACT_BS_FLAG_UNKNOWN = 0;
    /**
     * 买。
     */
    public static final int ACT_BS_FLAG_B = 1;
    /**
     * 卖。
     */
    public static final int ACT_BS_FLAG_S = 2;
    /**
     * 中性。
     */
    public static final int ACT_BS_FLAG_N = 3;

    /**
     * 聚合方式。
     */
    public static final int ADJUST_ORIENTATION_NONE = 0;
    /**
     * 向内聚合。
     */
    public static final int ADJUST_ORIENTATION_IN = 1;
    /**
     * 向外聚合。
     */
    public static final int ADJUST_ORIENTATION_OUT = 2;

    /**
     * 排序字段。
     */
    public static final int SORT_COLUMN_NONE = 0;
    /**
     * Sort columns 1 to 32 follow declaration order. SORT_COLUMN_NONE is 0, the int default, so an
     * unset column field means no sort column.
     */
    public static final int SORT_COLUMN_CHANGE_RATIO = 1;
    public static final int SORT_COLUMN_SWING_RATIO = 2;
    public static final int SORT_COLUMN_VOL_RATIO = 3;
    public static final int SORT_COLUMN_TURNOVER_RATE = 4;
    public static final int SORT_COLUMN_DEAL_AMOUNT = 5;
    public static final int SORT_COLUMN_NOW_PRICE = 6;
    public static final int SORT_COLUMN_PREMIUM_RATE = 7;
    public static final int SORT_COLUMN_UP_SPEED = 8;
    public static final int SORT_COLUMN_STOCK_CODE = 9;
    public static final int SORT_COLUMN_CHANGE_VALUE = 10;
    public static final int SORT_COLUMN_DEAL_VOL = 11;
    public static final int SORT_COLUMN_NOW_VOL = 12;
    public static final int SORT_COLUMN_PE_RATIO = 13;
    public static final int SORT_COLUMN_PB_RATIO = 14;
    public static final int SORT_COLUMN_CIRC_MARKET_VALUE = 15;
    public static final int SORT_COLUMN_TOTAL_MARKET_VALUE = 16;
    public static final int SORT_COLUMN_COMMITTEE = 17;
    public static final int SORT_COLUMN_MGSY = 18;
    public static final int SORT_COLUMN_MGJZC = 19;
    public static final int SORT_COLUMN_JZCSYL = 20;
    public static final int SORT_COLUMN_YSZZL3Y = 21;
    public static final int SORT_COLUMN_JLSZZL3Y = 22;
    /**
     * 净买（主力所有资金的流入流出）。
     */
    public static final int SORT_COLUMN_MAIN_NET_BUY = 23;
    /**
     * 净买占比（主力所有资金的流入流出）。
     */
    public static final int SORT_COLUMN_MAIN_NET_RATIO = 24;
    /**
     * The DD columns take the unbroken run 25 to 32. The 5-day and 60-day variants follow the
     * single-day DDX, DDY, DDZ and DDF.
     */
    public static final int SORT_COLUMN_DDX = 25;
    public static final int SORT_COLUMN_DDY = 26;
    public static final int SORT_COLUMN_DDZ = 27;
    public static final int SORT_COLUMN_DDF = 28;
    public static final int SORT_COLUMN_DDX5D = 29;
    public static final int SORT_COLUMN_DDY5D = 30;
    public static final int SORT_COLUMN_DDX60D = 31;
    public static final int SORT_COLUMN_DDY60D = 32;
    /**
     * Open, high and low take 34 to 36. YCLOSE, at 33, is declared after them, so the order in the
     * file is not the numeric order of these four columns.
     */
    public static final int SORT_COLUMN_OPEN_PRICE = 34;
    public static final int SORT_COLUMN_HIGH_PRICE = 35;
    public static final int SORT_COLUMN_LOW_PRICE = 36;
    public static final int SORT_COLUMN_YCLOSE = 33;
    /**
     * The period change ratios run from 37 to 43 in the order the names list them, from the 5-day
     * window to the this-year window.
     */
    public static final int SORT_COLUMN_5DAY_CHANGE_RATIO = 37;
    public static final int SORT_COLUMN_10DAY_CHANGE_RATIO = 38;
    public static final int SORT_COLUMN_20DAY_CHANGE_RATIO = 39;
    public static final int SORT_COLUMN_MONTH_CHANGE_RATIO = 40;
    public static final int SORT_COLUMN_SEASON_CHANGE_RATIO = 41;
    public static final int SORT_COLUMN_YEAR_CHANGE_RATIO = 42;
    public static final int SORT_COLUMN_THIS_YEAR_CHANGE_RATIO = 43;
    public static final int SORT_COLUMN_ZGJZ = 44;
    public static final int SORT_COLUMN_TOTAL_CHANGE = 45;
    public static final int SORT_COLUMN_HOLD_VOL = 46;

    /**
     * After 47 the values jump to 50 and 51; no sort column takes 48 or 49.
     */
    public static final int SORT_COLUMN_OPEN_INTEREST_DIFF = 47;
    public static final int SORT_COLUMN_Y_SETTLEMENT_PRICE = 50;
    public static final int SORT_COLUMN_IOPV = 51;

    /**
     * Columns 100 to 117 come in pairs: each even value is an inflow column and the next odd value
     * is its ratio. For example, DAY_5 takes 104 and 105 and MIN_30 takes 114 and 115, so the
     * ratio is always the inflow plus 1 in this block.
     */
    public static final int SORT_COLUMN_DAY_MAIN_IN = 100;
    public static final int SORT_COLUMN_DAY_MAIN_RATIO = 101;
    public static final int SORT_COLUMN_DAY_3_MAIN_IN = 102;
    public static final int SORT_COLUMN_DAY_3_MAIN_RATIO = 103;
    public static final int SORT_COLUMN_DAY_5_MAIN_IN = 104;
    public static final int SORT_COLUMN_DAY_5_MAIN_RATIO = 105;
    public static final int SORT_COLUMN_DAY_10_MAIN_IN = 106;
    public static final int SORT_COLUMN_DAY_10_MAIN_RATIO = 107;
    public static final int SORT_COLUMN_MIN_3_MAIN_IN = 108;
    public static final int SORT_COLUMN_MIN_3_MAIN_RATIO = 109;
    public static final int SORT_COLUMN_MIN_5_MAIN_IN = 110;
    public static final int SORT_COLUMN_MIN_5_MAIN_RATIO = 111;
    public static final int SORT_COLUMN_MIN_10_MAIN_IN = 112;
    public static final int SORT_COLUMN_MIN_10_MAIN_RATIO = 113;
    public static final int SORT_COLUMN_MIN_30_MAIN_IN = 114;
    public static final int SORT_COLUMN_MIN_30_MAIN_RATIO = 115;
    public static final int SORT_COLUMN_MIN_60_MAIN_IN = 116;
    public static final int SORT_COLUMN_MIN_60_MAIN_RATIO = 117;

    /**
     * SORT_COLUMN_OTHER, at 10000, is declared ahead of the 1000 to 1003 block and lies far above
     * it. The four columns that follow sit apart from the 0 to 117 range.
     */
    public static final int SORT_COLUMN_OTHER = 10000;
    public static final int SORT_COLUMN_WXGPC_MAX_RISE = 1000;
    public static final int SORT_COLUMN_WXGPC_NOW_RISE = 1001;
    public static final int SORT_COLUMN_RGTJ_NOW_RISE = 1002;
    public static final int SORT_COLUMN_QSGC_MAX_RISE = 1003;

    /**
     * 排序方式。
     */
    public static final int SORT_ORDER_NONE = 0;
    /**
     * SORT_ORDER_NONE is 0, so an order field that was never assigned means unsorted rather than
     * ascending.
     */
    public static final int SORT_ORDER_ASCEND = 1;
    public static final int SORT_ORDER_DESCEND = 2;

    /**
     * 搜索匹配类型。
     */
    public static final byte MATCH_TYPE_CODE = 0;
    /**
     * Match types are bytes from 0 to 2, and CODE is 0, the default for an unset byte field.
     */
    public static final byte MATCH_TYPE_NAME = 1;
    public static final byte MATCH_TYPE_PINYIN = 2;

    /**
     * K线复权模式。
     */
    public static final int FQ_MODE_NONE = 0;
    /**
     * FQ_MODE_NONE is 0, so a mode field that was never set requests no adjustment.
     */
    public static final int FQ_MODE_FRONT = 1;
    public static final int FQ_MODE_BACK = 2;

    /**
     * K线周期。
     */
    public static final int TYPE_KLINE_DAY = 1;
    /**
     * Values do not follow period length: WEEK (2) and MONTH (3) come before the minute periods 4
     * to 8, SEASON (9) and YEAR (10) come after them, and the 120-minute period is 11. Comparing
     * two values therefore does not compare their periods.
     */
    public static final int TYPE_KLINE_WEEK = 2;
    public static final int TYPE_KLINE_MONTH = 3;
    public static final int TYPE_KLINE_MINUTE_1 = 4;
    public static final int TYPE_KLINE_MINUTE_5 = 5;
    public static final int TYPE_KLINE_MINUTE_15 = 6;
    public static final int TYPE_KLINE_MINUTE_30 = 7;
    public static final int TYPE_KLINE_MINUTE_60 = 8;
    public static final int TYPE_KLINE_SEASON = 9;
    public static final int TYPE_KLINE_YEAR = 10;
    public static final int TYPE_KLINE_MINUTE_120 = 11;

    /**
     * TYPE_MINUTE_RTMIN, at 100, stands apart from the K-line periods 1 to 11, so a range check on
     * periods must not include it.
     */
    public static final int TYPE_MINUTE_RTMIN = 100;

    /**
     * KLINE_TYPE_ is a separate set from TYPE_KLINE_ despite the similar names; KLINE_TYPE_ZT and
     * TYPE_KLINE_DAY are both 1.
     */
    public static final int KLINE_TYPE_NONE = 0;
    public static final int KLINE_TYPE_ZT = 1;
    public static final int KLINE_TYPE_DT = 2;
    public static final int KLINE_TYPE_ZTKB = 3;
    public static final int KLINE_TYPE_TPFB = 4;
    public static final int KLINE_TYPE_ZDFB = 5;
    public static final int KLINE_TYPE_FTFB = 6;

    /**
     * 资金统计周期。
     */
    public static final int TYPE_MONEY_DAY_1 = 1;
    /**
     * Day windows take 1 to 4 and minute windows take 5 to 7, so any value above TYPE_MONEY_DAY_10
     * is a minute window. These numbers are unrelated to the SORT_COLUMN_DAY_ values.
     */
    public static final int TYPE_MONEY_DAY_3 = 2;
    public static final int TYPE_MONEY_DAY_5 = 3;
    public static final int TYPE_MONEY_DAY_10 = 4;
    public static final int TYPE_MONEY_MIN_10 = 5;
    public static final int TYPE_MONEY_MIN_30 = 6;
    public static final int TYPE_MONEY_MIN_60 = 7;

    /**
     * 货币代码表。
     */
    public static final byte COIN_NONE = 0;
    /**
     * Currency codes are bytes 0 to 8 with no gaps, and 0 means no currency.
     */
    public static final byte COIN_RMB = 1;
    public static final byte COIN_HKD = 2;
    public static final byte COIN_USD = 3;
    public static final byte COIN_JPY = 4;
    public static final byte COIN_GBP = 5;
    /**
     * 欧元。
     */
    public static final byte COIN_EUR = 6;
    /**
     * 瑞士法郎。
     */
    public static final byte COIN_CHF = 7;
    /**
     * 加拿大币。
     */
    public static final byte COIN_CAD = 8;

    /**
     * These two types start at 1 and have no constant for 0.
     */
    public static final int TYPE_QN_STOCK_DB = 1;
    public static final int TYPE_QN_STOCK_DX = 2;

    /**
     * 策略
     */
    public static final int SUB_TYPE_STRATEGY_DXHN = 0;
    /**
     * Strategy sub-types are the 19 contiguous values 0 to 18, and the first strategy takes 0, the
     * int default.
     */
    public static final int SUB_TYPE_STRATEGY_CXZJ = 1;
    public static final int SUB_TYPE_STRATEGY_DXZJ = 2;
    public static final int SUB_TYPE_STRATEGY_YDSM = 3;
    public static final int SUB_TYPE_STRATEGY_RDJJ = 4;
    public static final int SUB_TYPE_STRATEGY_FLZT = 5;
    public static final int SUB_TYPE_STRATEGY_ZLZD = 6;
    public static final int SUB_TYPE_STRATEGY_DBJJ = 7;
    public static final int SUB_TYPE_STRATEGY_ZJZX = 8;
    public static final int SUB_TYPE_STRATEGY_JCDL = 9;
    public static final int SUB_TYPE_STRATEGY_YYQZ = 10;
    public static final int SUB_TYPE_STRATEGY_SZLD = 11;
    public static final int SUB_TYPE_STRATEGY_FJLD = 12;
    public static final int SUB_TYPE_STRATEGY_DBLD = 13;
    public static final int SUB_TYPE_STRATEGY_ZZLD = 14;
    public static final int SUB_TYPE_STRATEGY_HMLS = 15;
    public static final int SUB_TYPE_STRATEGY_JSCP = 16;
    public static final int SUB_TYPE_STRATEGY_FZJJ = 17;
    public static final int SUB_TYPE_STRATEGY_ZJBD = 18;

    /**
     * These are declared as short. The values 0 to 3 run from unavailable to the S_PROFIT case.
     */
    public static final short HK_REF_BALANCE_DIC_UNAVAILABLE = 0;
    public static final short HK_REF_BALANCE_DIC_BS_EQUAL = 1;
    public static final short HK_REF_BALANCE_DIC_B_PROFIT = 2;
    public static final short HK_REF_BALANCE_DIC_S_PROFIT = 3;

    /**
     * 分类编码
     */
    public static final byte CATEGORY_NONE = 0;
    /**
     * Category codes are bytes from 0 to 26 with no gaps. A new one must stay at or below 127, the
     * byte maximum, or the group must widen.
     */
    public static final byte CATEGORY_SZ_A = 1;
    public static final byte CATEGORY_SZ_B = 2;
    public static final byte CATEGORY_SH_A = 3;
    public static final byte CATEGORY_SH_B = 4;
    public static final byte CATEGORY_INDEX = 5;
    public static final byte CATEGORY_BLOCK_INDUSTRY = 6;
    public static final byte CATEGORY_BLOCK_REGION = 7;
    public static final byte CATEGORY_BLOCK_CONCEPT = 8;
    public static final byte CATEGORY_FUND = 9;
    /**
     * The numbering differs from the SETCODE_ scheme: CATEGORY_HK is 11 while SETCODE_HK is 2.
     */
    public static final byte CATEGORY_AH = 10;
    public static final byte CATEGORY_HK = 11;
    public static final byte CATEGORY_US = 12;
    public static final byte CATEGORY_FUTURE = 13;
    public static final byte CATEGORY_METAL = 14;
    public static final byte CATEGORY_FOREIGN = 15;
    public static final byte CATEGORY_XSB = 16;
    public static final byte CATEGORY_BOND = 17;
    public static final byte CATEGORY_COIN = 18;
    public static final byte CATEGORY_HLTCDR = 19;
    /**
     * The GGT categories take 20 to 22, with the combined SH_SZ category last.
     */
    public static final byte CATEGORY_GGT_SH = 20;
    public static final byte CATEGORY_GGT_SZ = 21;
    public static final byte CATEGORY_GGT_SH_SZ = 22;
    public static final byte CATEGORY_OPTION = 23;
    public static final byte CATEGORY_HK_DARK = 24;
    public static final byte CATEGORY_DSE_INDEX = 25;
    public static final byte CATEGORY_DSE_PUBLIC = 26;

    /**
     * 委托执行状态
     */
    public static final byte ORDER_STATUS_NONE = 0;
    /**
     * Order statuses are bytes 0 to 5, and 0 means none.
     */
    public static final byte ORDER_STATUS_TRADE = 1;
    public static final byte ORDER_STATUS_TRADE_PART = 2;
    public static final byte ORDER_STATUS_CANCEL = 3;
    public static final byte ORDER_STATUS_BIG = 4;
    public static final byte ORDER_STATUS_TRACTOR = 5;

    /**
     * 实时交易状态
     */
    public static final byte TRADE_STATUS_UNKNOWN = 0; // 未知
    public static final byte TRADE_STATUS_CLOSED = 1; // 闭市
    public static final byte TRADE_STATUS_AUCTION = 2; // 集合竞价
    public static final byte TRADE_STATUS_STOPPED = 3; // 停牌
    public static final byte TRADE_STATUS_NOT_OPEN = 4; // 尚未开盘
    public static final byte TRADE_STATUS_WAITING = 5; // 待开盘
    public static final byte TRADE_STATUS_TRADING = 6; // 连续交易
    public static final byte TRADE_STATUS_AM_TRADING = 7; // 上午连续交易
    public static final byte TRADE_STATUS_PM_TRADING = 8; // 下午连续交易
    public static final byte TRADE_STATUS_NOONTIME = 9; // 午间休市
    public static final byte TRADE_STATUS_TEMP_STOPPED = 10; // 临时停牌
    /**
     * The opening-auction phases are not contiguous: they take 11, 12, 15 and 16, with 13 and 14
     * between them.
     */
    public static final byte TRADE_STATUS_PRE_ORDER = 11; // 开盘集合竞价
    public static final byte TRADE_STATUS_PRE_NO_CANCEL = 12; // 开盘集合竞价不可撤单时段
    public static final byte TRADE_STATUS_PAUSED = 13; // 暂停
    public static final byte TRADE_STATUS_INTERVENTION = 14; // 暂停临时停牌
    public static final byte TRADE_STATUS_CANCELABLE = 15; // 开盘集合竞价可撤单时段
    public static final byte TRADE_STATUS_PRICE_FIXING = 16; // 开盘集合竞价定价
    /**
     * The closing-auction phases take 17 and 18, and the trading statuses continue without gaps up
     * to 24.
     */
    public static final byte TRADE_STATUS_POST_ORDER = 17; // 收盘集合竞价
    public static final byte TRADE_STATUS_POST_NO_CANCEL = 18; // 收盘集合竞价不可撤单时段
    public static final byte TRADE_STATUS_RANDOM_CLOSED = 19;// 随机闭市时段
    public static final byte TRADE_STATUS_PRE_AUCTION = 20; // 停牌前开市
    public static final byte TRADE_STATUS_POST_AUCTION = 21; // 停牌后开市
    public static final byte TRADE_STATUS_CLOSING = 22; // 闭市处理时段
    public static final byte TRADE_STATUS_AFTER_TRADE = 23; // 收盘后交易
    public static final byte TRADE_STATUS_POS_RANDOM_MATCHING = 24; // 收盘定价后随机匹配
    /**
     * Stock-level statuses start at 100, which leaves 25 to 99 unassigned. At 103 the last one
     * still fits in a byte, whose range ends at 127.
     */
    public static final byte TRADE_STATUS_STOCK_EXITED = 100;
    public static final byte TRADE_STATUS_STOCK_SUSPENDED = 101;
    public static final byte TRADE_STATUS_STOCK_UPCOMING = 102;
    public static final byte TRADE_STATUS_STOCK_DELETED = 103;

    /**
     * 池数据类型。
     */
    public static final int POOL_DATA_TYPE_POOL = 0;
    /**
     * Pool data types start at 0 for the pool itself.
     */
    public static final int POOL_DATA_TYPE_RECORD_LIST = 1;
    public static final int POOL_DATA_TYPE_HISTORY = 2;

    /**
     * L2 股票池类型。
     */
    public static final int TYPE_L2_POOL_TLJD = 1;
    /**
     * L2 pool types start at 1 and have no constant for 0.
     */
    public static final int TYPE_L2_POOL_DJGD = 2;
    public static final int TYPE_L2_POOL_ZLCD = 3;

    /**
     * 期权类型。
     */
    public static final int OPTION_TYPE_EU = 0;
    /**
     * Exercise style and call/put are two separate pairs that both reuse 0 and 1; OPTION_TYPE_EU
     * and OPTION_CP_TYPE_CALL are both 0. A value alone does not say which pair it belongs to.
     */
    public static final int OPTION_TYPE_AM = 1;
    public static final int OPTION_CP_TYPE_CALL = 0;
    public static final int OPTION_CP_TYPE_PUT = 1;

    /**
     * 新三板转让状态
     */
    public static final byte XSB_ZR_STATUS_NORMAL = 1;
    /**
     * These statuses start at 1, so an unset byte field of 0 matches none of them.
     */
    public static final byte XSB_ZR_STATUS_SRGP = 2;
    public static final byte XSB_ZR_STATUS_XZGP = 3;
    public static final byte XSB_ZR_STATUS_XJ = 4;
    public static final byte XSB_ZR_STATUS_SG = 5;

    /**
     * XSB_RIGHT_UNKNOWN is 0, which is also the default for an unset byte.
     */
    public static final byte XSB_RIGHT_UNKNOWN = 0;
    public static final byte XSB_RIGHT_SAME = 1;
    public static final byte XSB_RIGHT_DIFF = 2;

    /**
     * 新三板停复牌状态
     */
    public static final byte XSB_TP_UNKNOWN = 0;
    /**
     * XSB_TP_UNKNOWN is 0, and the suspension states take 2 and 3.
     */
    public static final byte XSB_TP_TRADING = 1;
    public static final byte XSB_TP_STOP = 2;
    public static final byte XSB_TP_TEMP_STOPPED = 3;

    /**
     * 新三板转让类型
     */
    public static final byte XSB_ZR_TYPE_XY = 1;
    /**
     * Transfer types run from 1 to 5 and have no constant for 0.
     */
    public static final byte XSB_ZR_TYPE_ZS = 2;
    public static final byte XSB_ZR_TYPE_JJ_LXJJ = 3;
    public static final byte XSB_ZR_TYPE_JJ = 4;
    public static final byte XSB_ZR_TYPE_FXFS = 5;

    /**
     * These take 0 to 4, where 4 combines the CQ and CX states by name.
     */
    public static final byte XSB_CQCX_UNKNOWN = 0;
    public static final byte XSB_CQCX_NORMAL = 1;
    public static final byte XSB_CQCX_CQ = 2;
    public static final byte XSB_CQCX_CX = 3;
    public static final byte XSB_CQCX_CQCX = 4;

    /**
     * Unlike the XSB groups above, which are bytes, these are ints running from 1 to 3.
     */
    public static final int XSB_FC_CXC = 1;
    public static final int XSB_FC_JCC = 2;
    public static final int XSB_FC_JX = 3;

    /**
     * 预约状态。
     */
    public static final int YY_STATUS_YYSB = 1;
    /**
     * YY_STATUS_ and YY_TYPE_ both use 1 and 2, so the two groups share values.
     */
    public static final int YY_STATUS_ZZZX = 2;
    /**
     * 预约类型。
     */
    public static final int YY_TYPE_SG = 1;
    public static final int YY_TYPE_HG = 2;

    /**
     * FX_TYPE_NONE is 0. Its XJ and SG suffixes match the deprecated TYPE_XSB_FX_ names but not
     * their values.
     */
    public static final int FX_TYPE_NONE = 0;
    public static final int FX_TYPE_XJ = 1;
    public static final int FX_TYPE_SG = 2;

    /**
     * 内部网络错误码（负数）
     */
    public static final int ERR_CODE_NONE = 0;
    /**
     * These local error codes are negative, so any result below ERR_CODE_NONE is one of these
     * four. Zero means no error.
     */
    public static final int ERR_CODE_BUILD_REQUEST = -1;
    public static final int ERR_CODE_NETWORK = -2;
    public static final int ERR_CODE_SERVER_RESPONSE = -3;
    public static final int ERR_CODE_SOCKET_CLOSED = -4;

    /**
     * 板块详情 关系分类
     */
    public static final int RELATION_TYPE_UNKNOWN = 0;
    /**
     * Relation types run from 0 to 4, and 0 means unknown.
     */
    public static final int RELATION_TYPE_YY = 1;
    public static final int RELATION_TYPE_FX = 2;
    public static final int RELATION_TYPE_KZZ = 3;
    public static final int RELATION_TYPE_AH = 4;

    /**
     * 异动类型。
     */
    public static final int TYPE_SUBJECT_CHANGE_ALL = 0;
    /**
     * After ALL at 0 the values start at 3; no TYPE_SUBJECT_CHANGE_ constant takes 1 or 2.
     */
    public static final int TYPE_SUBJECT_CHANGE_QUICK_UP = 3;
    public static final int TYPE_SUBJECT_CHANGE_QUICK_BOUNCE = 4;
    public static final int TYPE_SUBJECT_CHANGE_QUICK_DOWN = 5;
    public static final int TYPE_SUBJECT_CHANGE_STOCK_QUICK_UP = 6;

    /**
     * 分类类型
     */
    public static final int TYPE_CYB_CDR = 107;
    /**
     * TYPE_ codes repeat across groups: TYPE_HK_WARRANT_NX and TYPE_INDEX_CPXHD are both 2,
     * TYPE_US_ZGG and TYPE_INDEX_QKJCY are both 7, and TYPE_XSB_INDEX equals TYPE_INDEX_SMCD_HIS
     * at 67. Java rejects duplicate case labels, so a single switch cannot name two constants that
     * share a value.
     */
    public static final int TYPE_MAIN_BOARD_CDR = 108;
    public static final int TYPE_XSB_ALL = 99;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_HK_WARRANT_WL = 1;
    public static final int TYPE_HK_WARRANT_NX = 2;
    public static final int TYPE_INDEX_CPXHD = 2;
    public static final int TYPE_US_ZGG = 7;
    public static final int TYPE_HK_CYB = 6;
    public static final int TYPE_HK_ZB = 5;
    /**
     * These three constants are deprecated, so each use from another class draws a compiler
     * warning. Their values 95 to 97 stay reserved next to TYPE_XSB_LXJJ at 94.
     */
    @Deprecated
    public static final int TYPE_XSB_FX_SG = 95;
    @Deprecated
    public static final int TYPE_XSB_FX_XJ = 96;
    @Deprecated
    public static final int TYPE_XSB_YY = 97;
    public static final int TYPE_US_BP500 = 8;
    public static final int TYPE_US_FAMOUS = 9;
    public static final int TYPE_INDEX_QKJCY = 7;

    /**
     * Futures types 10 to 13 are contiguous, and the main-contract types jump to 75, 76 and 111.
     */
    public static final int TYPE_FUTURE_ZJS = 10;
    public static final int TYPE_FUTURE_SQS = 11;
    public static final int TYPE_FUTURE_DSS = 12;
    public static final int TYPE_FUTURE_ZSS = 13;
    public static final int TYPE_FUTURE_ZLHY = 75;
    public static final int TYPE_FUTURE_YPQH = 76;
    public static final int TYPE_FUTURE_ZLHY_YESTERDAY = 111;

    /**
     * Fund types take the unbroken run 14 to 21.
     */
    public static final int TYPE_FUND_HSF = 14;
    public static final int TYPE_FUND_SHF = 15;
    public static final int TYPE_FUND_SZF = 16;
    public static final int TYPE_FUND_ETF = 17;
    public static final int TYPE_FUND_LOF = 18;
    public static final int TYPE_FUND_FJF = 19;
    public static final int TYPE_FUND_FBF = 20;
    public static final int TYPE_FUND_HBF = 21;
    /**
     * The HK types take 26 to 28, and the HK ETF type is 33.
     */
    public static final int TYPE_HK_RED = 26;
    public static final int TYPE_HK_BLUE = 27;
    public static final int TYPE_HK_GQG = 28;
    public static final int TYPE_HK_ETF = 33;

    /**
     * The HSGT types take 29 to 32. TYPE_HGT (105) and TYPE_SGT (106) further down are different
     * values.
     */
    public static final int TYPE_HSGT_HGT = 29;
    public static final int TYPE_HSGT_SGT = 30;
    public static final int TYPE_HSGT_GGTH = 31;
    public static final int TYPE_HSGT_GGTS = 32;

    public static final int TYPE_XSB_LXJJ = 94;
    public static final int TYPE_FXJS = 56;
    public static final int TYPE_TSZL = 57;
    public static final int TYPE_TSZLSR = 112;
    public static final int TYPE_CDR = 54;
    public static final int TYPE_HLT = 55;
    public static final int TYPE_GDR = 81;
    public static final int TYPE_XSB_YXG = 73;
    /**
     * Bond types form the unbroken run 58 to 66, which ends with TYPE_BOND_TRANSABLE below.
     */
    public static final int TYPE_BOND_SH_SZ = 58;
    public static final int TYPE_BOND_SH = 59;
    public static final int TYPE_BOND_SZ = 60;
    public static final int TYPE_BOND_COUNTRY = 61;
    public static final int TYPE_BOND_REGION = 62;
    public static final int TYPE_BOND_ENTERPRISE = 63;
    public static final int TYPE_BOND_FINANCE = 64;
    public static final int TYPE_BOND_COMPANY = 65;

    public static final int TYPE_BOND_TRANSABLE = 66;
    /**
     * TYPE_COIN_YTF is 23. The other coin types, 22, 24 and 25, are declared further down, so the
     * four coin codes are split across the file.
     */
    public static final int TYPE_COIN_YTF = 23;

    public static final int TYPE_NATIONAL_TEAM = 42;
    public static final int TYPE_HEAVY_WEIGHT = 43;

    /**
     * The REITS types are 115 and 116. The matching sub-categories, SUB_CATEGORY_FUND_REITS_SH and
     * SUB_CATEGORY_FUND_REITS_SZ, are 7003 and 7004.
     */
    public static final int TYPE_REITS_SH = 115;
    public static final int TYPE_REITS_SZ = 116;
    /**
     * Sub-categories are four-digit codes whose thousands digit marks the group: 1xxx for HK_,
     * 2xxx for US_, 3xxx for XSB_, 4xxx for ZQ_, 5xxx for HK_DARK_, 6xxx for CYB_ and 7xxx for
     * FUND_. For example, 4006 / 1000 gives 4, the ZQ_ group.
     */
    public static final int SUB_CATEGORY_NONE = 0;

    public static final int SUB_CATEGORY_HK_MAIN = 1001;
    public static final int SUB_CATEGORY_HK_CYB = 1002;
    public static final int SUB_CATEGORY_HK_FUND = 1003;
    public static final int SUB_CATEGORY_HK_BOND = 1004;
    public static final int SUB_CATEGORY_HK_W = 1005;
    public static final int SUB_CATEGORY_HK_CBBC = 1006;

    public static final int SUB_CATEGORY_US_S = 2001;
    public static final int SUB_CATEGORY_US_FUND = 2002;
    public static final int SUB_CATEGORY_US_BOND = 2003;
    public static final int SUB_CATEGORY_US_OTHER = 2004;

    /**
     * XSB sub-categories form the unbroken run 3001 to 3017.
     */
    public static final int SUB_CATEGORY_XSB_LW = 3001;
    public static final int SUB_CATEGORY_XSB_XYZR_A = 3002;
    public static final int SUB_CATEGORY_XSB_ZSZR_A = 3003;
    public static final int SUB_CATEGORY_XSB_XYZR_B = 3004;
    public static final int SUB_CATEGORY_XSB_ZSZR_B = 3005;
    public static final int SUB_CATEGORY_XSB_ZS = 3006;
    public static final int SUB_CATEGORY_XSB_YZB = 3007;
    public static final int SUB_CATEGORY_XSB_DSC = 3008;
    public static final int SUB_CATEGORY_XSB_DGP = 3009;
    public static final int SUB_CATEGORY_XSB_YXG = 3010;
    public static final int SUB_CATEGORY_XSB_JJZRGP = 3011;
    public static final int SUB_CATEGORY_XSB_LXJJZRGP = 3012;
    public static final int SUB_CATEGORY_XSB_JJZRQQ = 3013;
    public static final int SUB_CATEGORY_XSB_ZXJJZRQQ = 3014;
    public static final int SUB_CATEGORY_XSB_YYSG = 3015;
    public static final int SUB_CATEGORY_XSB_YYHG = 3016;
    public static final int SUB_CATEGORY_XSB_FX = 3017;

    /**
     * ZQ sub-categories run from 4001 to 4014, and OTHER jumps to 4020, which leaves 4015 to 4019
     * unassigned.
     */
    public static final int SUB_CATEGORY_ZQ_GZ = 4001;
    public static final int SUB_CATEGORY_ZQ_WXGZ = 4002;
    public static final int SUB_CATEGORY_ZQ_GZFX = 4003;
    public static final int SUB_CATEGORY_ZQ_GSZQFX = 4004;
    public static final int SUB_CATEGORY_ZQ_QYZ = 4005;
    public static final int SUB_CATEGORY_ZQ_KZZ = 4006;
    public static final int SUB_CATEGORY_ZQ_GSZ = 4007;
    public static final int SUB_CATEGORY_ZQ_JRJGFXZ = 4008;
    public static final int SUB_CATEGORY_ZQ_ZYSQYHG = 4009;
    public static final int SUB_CATEGORY_ZQ_MDSZQHG = 4010;
    public static final int SUB_CATEGORY_ZQ_FLSKZZ = 4011;
    public static final int SUB_CATEGORY_ZQ_SMZ = 4012;
    public static final int SUB_CATEGORY_ZQ_KJHSMZ = 4013;
    public static final int SUB_CATEGORY_ZQ_ZQGSCJZ = 4014;
    public static final int SUB_CATEGORY_ZQ_OTHER = 4020;

    /**
     * The 7xxx group is declared ahead of the 5xxx and 6xxx groups, so the order in the file does
     * not follow the thousands digit.
     */
    public static final int SUB_CATEGORY_FUND_ETF = 7001;
    public static final int SUB_CATEGORY_FUND_LOF = 7002;
    public static final int SUB_CATEGORY_FUND_REITS_SH = 7003;
    public static final int SUB_CATEGORY_FUND_REITS_SZ = 7004;

    public static final int SUB_CATEGORY_HK_DARK_NORMAL = 5001;
    public static final int SUB_CATEGORY_HK_DARK_TS = 5002;
    public static final int SUB_CATEGORY_HK_DARK_JJSS = 5003;

    /**
     * The 6xxx group has only this one code.
     */
    public static final int SUB_CATEGORY_CYB_REG = 6001;

    public static final int TYPE_COIN_BTB = 22;
    public static final int TYPE_COIN_RBB = 24;
    public static final int TYPE_COIN_LTB = 25;
    /**
     * Share-class types take the unbroken run 44 to 53.
     */
    public static final int TYPE_SH_SZ_A = 44;
    public static final int TYPE_SH_A = 45;
    public static final int TYPE_SZ_A = 46;
    public static final int TYPE_SH_SZ_B = 47;
    public static final int TYPE_SH_B = 48;
    public static final int TYPE_SZ_B = 49;
    public static final int TYPE_SZ_ZXB = 50;
    public static final int TYPE_SZ_CYB = 51;
    public static final int TYPE_KCB = 52;
    public static final int TYPE_SH_SZ_INDEX = 53;
    /**
     * These types take 77 to 80 and then 82; 81 is TYPE_GDR above.
     */
    public static final int TYPE_SH_ZQHG = 77;
    public static final int TYPE_SZ_ZQHG = 78;
    public static final int TYPE_KCB_FXJS = 79;
    public static final int TYPE_KCB_TSZL = 80;
    public static final int TYPE_KCB_CDR = 82;
    public static final int TYPE_GGTH_OEM = 83;
    public static final int TYPE_GGTS_OEM = 84;
    public static final int TYPE_SH_CXQY = 98;
    public static final int TYPE_HS_SUB_NEW = 102;
    public static final int TYPE_HS_NEW_STOCKS = 103;
    public static final int TYPE_DSE = 104;
    /**
     * TYPE_HGT and TYPE_SGT are 105 and 106, which differ from TYPE_HSGT_HGT and TYPE_HSGT_SGT at
     * 29 and 30.
     */
    public static final int TYPE_HGT = 105;
    public static final int TYPE_SGT = 106;
    public static final int TYPE_GGT_OEM = 109;
    public static final int TYPE_SHSZ_ZQHG = 110;
    public static final int TYPE_DSE_INDEX = 113;
    public static final int TYPE_DSE_PUBLIC = 114;

    /**
     * The TYPE_INDEX_ tool types cover 1 to 70 with only 61 and 62 unassigned, but they are
     * declared out of numeric order. Finding a free value means scanning the whole block, and
     * these values overlap other TYPE_ codes, such as TYPE_HK_ZB at 5.
     */
    public static final int TYPE_INDEX_XSBDW = 5;
    public static final int TYPE_INDEX_DJWTD = 3;
    public static final int TYPE_INDEX_ZTJB = 4;
    public static final int TYPE_INDEX_ZJDL = 8;
    public static final int TYPE_INDEX_WXGPC = 10;
    public static final int TYPE_INDEX_XSTP = 9;
    public static final int TYPE_INDEX_JZXL = 12;
    public static final int TYPE_INDEX_DPYLZC = 11;
    public static final int TYPE_INDEX_ZLGJ = 15;
    public static final int TYPE_INDEX_ZLCT = 16;
    public static final int TYPE_INDEX_ZLT0 = 6;
    public static final int TYPE_INDEX_SWJC = 18;
    public static final int TYPE_INDEX_HJJC = 17;
    public static final int TYPE_INDEX_DDLDJ = 14;
    public static final int TYPE_INDEX_RGTJ = 13;
    public static final int TYPE_INDEX_SDTJ_LS = 19;
    public static final int TYPE_INDEX_SDTJ_TS = 20;
    public static final int TYPE_INDEX_WXCP = 1;
    public static final int TYPE_INDEX_DYYH = 21;
    public static final int TYPE_INDEX_DYEH = 22;
    public static final int TYPE_INDEX_HJY = 23;
    public static final int TYPE_INDEX_PKS = 24;
    public static final int TYPE_INDEX_DDTJ = 25;
    public static final int TYPE_INDEX_DDCM = 26;
    public static final int TYPE_INDEX_DDDN = 27;
    public static final int TYPE_INDEX_ZTXN = 29;
    public static final int TYPE_INDEX_ZJWW = 28;
    public static final int TYPE_INDEX_ZJBB = 30;
    public static final int TYPE_INDEX_ZJB = 31;
    public static final int TYPE_INDEX_GNN_TOP = 33;
    public static final int TYPE_INDEX_YQRG = 34;
    public static final int TYPE_INDEX_QSRG = 35;
    public static final int TYPE_INDEX_JZRG = 36;
    public static final int TYPE_INDEX_HIS_DBDX = 32;
    public static final int TYPE_INDEX_ZLZD = 39;
    public static final int TYPE_INDEX_FJLD = 38;
    public static final int TYPE_INDEX_XBLD = 37;
    public static final int TYPE_INDEX_MAIN_DDLD = 40;
    /**
     * The CDJJ types take 51 to 54 but are declared in the order 51, 53, 54, 52.
     */
    public static final int TYPE_INDEX_CDJJ_GC = 51;
    public static final int TYPE_INDEX_CDJJ_HIS = 53;
    public static final int TYPE_INDEX_CDJJ_STATIS = 54;
    public static final int TYPE_INDEX_CDJJ_ZJB = 52;
    public static final int TYPE_INDEX_ZT_KLINE = 55;
    public static final int TYPE_INDEX_BDKX = 56;
    public static final int TYPE_INDEX_QSGC_QD = 57;
    public static final int TYPE_INDEX_QSGC_QD_ZJB = 58;
    public static final int TYPE_INDEX_QSGC_QR = 59;
    public static final int TYPE_INDEX_QSGC_QR_ZJB = 60;
    /**
     * TYPE_INDEX_SGXN is 63, and the run continues at 64 below.
     */
    public static final int TYPE_INDEX_SGXN = 63;

    /**
     * The LTJJ types take 41 to 45 but are declared from 44 down to 41.
     */
    public static final int TYPE_INDEX_LTJJ_HIS = 44;
    public static final int TYPE_INDEX_LTJJ_STATIS = 45;
    public static final int TYPE_INDEX_LTJJ_ZJB = 43;
    public static final int TYPE_INDEX_LTJJ_GG = 42;
    public static final int TYPE_INDEX_LTJJ = 41;

    public static final int TYPE_INDEX_HHB_GC = 46;
    public static final int TYPE_INDEX_HHB_GG = 47;

    /**
     * The HHBZTYZ types take 48 to 50, directly after the HHB pair at 46 and 47.
     */
    public static final int TYPE_INDEX_HHBZTYZ_ZJB = 48;
    public static final int TYPE_INDEX_HHBZTYZ_HIS = 49;
    public static final int TYPE_INDEX_HHBZTYZ_STATIS = 50;
    public static final int TYPE_INDEX_ZCLD = 64;
    public static final int TYPE_INDEX_SMCD = 65;
    public static final int TYPE_INDEX_SMCD_ZJB = 66;
    public static final int TYPE_INDEX_SMCD_HIS = 67;
    public static final int TYPE_INDEX_SMCD_STATIS = 68;
    public static final int TYPE_INDEX_QSQD_GG = 69;
    public static final int TYPE_INDEX_DF_QLCH = 70;

    /**
     * The broad market index types take the unbroken run 85 to 92.
     */
    public static final int TYPE_INDEX_SH = 85;
    public static final int TYPE_INDEX_SZ = 86;
    public static final int TYPE_INDEX_SH50 = 87;
    public static final int TYPE_INDEX_ZZ500 = 88;
    public static final int TYPE_INDEX_HS300 = 89;
    public static final int TYPE_INDEX_ZXB = 90;
    public static final int TYPE_INDEX_CYB = 91;
    public static final int TYPE_INDEX_HK = 92;

    public static final int TYPE_INDEX_FACTOR_LHB = 100;
    public static final int TYPE_INDEX_FACTOR_FZT = 101;

    /**
     * Each name ends in a six-digit index code, but the value is a sequential id starting at 300.
     * The digits are not the value: TYPE_INDEX_399006 is 307.
     */
    public static final int TYPE_INDEX_000001 = 300;
    public static final int TYPE_INDEX_000002 = 301;
    public static final int TYPE_INDEX_000003 = 302;
    public static final int TYPE_INDEX_399001 = 303;
    public static final int TYPE_INDEX_399002 = 304;
    public static final int TYPE_INDEX_399003 = 305;
    public static final int TYPE_INDEX_399005 = 306;
    public static final int TYPE_INDEX_399006 = 307;
    public static final int TYPE_INDEX_399107 = 308;
    public static final int TYPE_INDEX_399108 = 309;

    /**
     * These three share suffixes with TYPE_INDEX_YQRG, TYPE_INDEX_QSRG and TYPE_INDEX_JZRG (34 to
     * 36) but use 190 to 192.
     */
    public static final int TYPE_HOT_STOCK_YQRG = 190;
    public static final int TYPE_HOT_STOCK_QSRG = 191;
    public static final int TYPE_HOT_STOCK_JZRG = 192;

    /**
     * The XSB types are spread out: 67 to 74, then 93, 100 and 101. TYPE_XSB_SRGP at 100 equals
     * TYPE_INDEX_FACTOR_LHB.
     */
    public static final int TYPE_XSB_INDEX = 67;
    public static final int TYPE_XSB_GPGS = 68;
    public static final int TYPE_XSB_ZSZR = 69;
    public static final int TYPE_XSB_JJZR = 70;
    public static final int TYPE_XSB_CXC = 71;
    public static final int TYPE_XSB_JCC = 72;
    public static final int TYPE_XSB_LW_TS = 74;
    public static final int TYPE_XSB_JXC = 93;
    public static final int TYPE_XSB_SRGP = 100;
    public static final int TYPE_XSB_ZFGP = 101;

    /**
     * XSB index types form the unbroken run 400 to 409.
     */
    public static final int TYPE_XSB_INDEX_SBZS = 400;
    public static final int TYPE_XSB_INDEX_SBCZ = 401;
    public static final int TYPE_XSB_INDEX_SBYY = 402;
    public static final int TYPE_XSB_INDEX_CXCZ = 403;
    public static final int TYPE_XSB_INDEX_SBLT = 404;
    public static final int TYPE_XSB_INDEX_SBZZ = 405;
    public static final int TYPE_XSB_INDEX_SBFW = 406;
    public static final int TYPE_XSB_INDEX_SBXF = 407;
    public static final int TYPE_XSB_INDEX_SBYF = 408;
    public static final int TYPE_XSB_INDEX_SBHY = 409;

    /**
     * The US types fill 34 to 40 in scattered declaration order: ETF 34, DPZS 35, HYZS 36, DZSP
     * 37, WH 38, ZQ 39 and CH_ETF 40.
     */
    public static final int TYPE_US_ZQ = 39;

    /**
     * TYPE_WHITE_HORSE, at 41, is declared in the middle of the US types, just above their range.
     */
    public static final int TYPE_WHITE_HORSE = 41;

    public static final int TYPE_US_HYZS = 36; //美股-行业指数

    public static final int TYPE_US_WH = 38;

    public static final int TYPE_US_DZSP = 37; //美股-大宗商品

    public static final int TYPE_US_ETF = 34; //美股-ETF

    public static final int TYPE_US_DPZS = 35;

    public static final int TYPE_US_CH_ETF = 40;

    /**
     * 代码表字段名。
     */
    public interface CodeColumns {
        /**
         * Interface fields are implicitly public static final, so these lines need no modifiers.
         * The names are in alphabetical order of constant, and each value is a lower-case column
         * name that must match the stored table exactly.
         */
        String CATEGORY = "category";
        String CODE = "code";
        /**
         * ID maps to "_id", the only value here with a leading underscore.
         */
        String ID = "_id";
        String NAME = "name";
        /**
         * The three normalized_ columns match CODE, NAME and PINYIN one to one.
         */
        String NORMALIZED_CODE = "normalized_code";
        String NORMALIZED_NAME = "normalized_name";
        String NORMALIZED_PINYIN = "normalized_pinyin";
        /**
         * ORIG_CATEGORY is a second column next to CATEGORY, so the two can hold different values
         * for the same row.
         */
        String ORIG_CATEGORY = "orig_category";
        String PINYIN = "pinyin";
        String PRECISE = "precise";
        String SETCODE = "setcode";
        String SIMPLE_PINYIN = "simple_pinyin";
        String STATUS = "status";
        String UNIT = "unit";
        /**
         * USED_NAME_ID is the only value here that combines three words.
         */
        String USED_NAME_ID = "used_name_id";
        String WEIGHT = "weight";
    }
}
