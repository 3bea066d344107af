/*
 * Describes one stock picked by a screening strategy: date, time, identity and a type code, plus
 * one nested group per strategy holding that strategy's results. The outer constructor leaves
 * every group null, so readers must test a group before use. LTJJ, HHB, SMCD and QLCH share names
 * with groups in UPMarketIndexData, but they are separate nested classes, so an instance of one is
 * not assignable to the other. Apart from QLCH, they also hold different fields.
 */
package com.velrodor.sdk.market.data;

/**
 * 选股列表数据
 */
public final class UPMarketIndexStockData {

    /**
     * 日期
     */
    public int date;

    /**
     * 时间
     */
    public int time;


    /**
     * 市场编号，参考{@link UPMarketType}
     */
    public int setCode;

    /**
     * 股票代码
     */
    public String code;

    /**
     * 股票名称
     */
    public String name;

    /**
     * 选股的类型
     */
    public int type;

    public ZTJB ztjb;

    public WXGP wxgp;

    public RGTJ rgtj;

    public HYSZ hysz;

    public ZJXF zjxf;

    public SDTJ sdtj;

    public CLFY clfy;

    public ZJWW zjww;

    public ZTXN ztxn;

    public ZJB zjb;

    public ZJBB zjbb;

    public DBDX dbdx;

    public LTJJ ltjj;

    public HHB hhb;

    public CDJJ cdjj;

    public QSGC qsgc;

    public QSGCCustom qsgcCustom;

    public SMCD smcd;

    public QLCH qlch;


    /**
     * All nineteen groups start null, and code and name start empty rather than null.
     */
    public UPMarketIndexStockData() {
        date = 0;
        time = 0;
        setCode = 0;
        code = "";
        name = "";
        // type is kept as a raw int, and nothing here ties a type value to which group is filled.
        type = 0;

        ztjb = null;
        wxgp = null;
        rgtj = null;
        hysz = null;
        zjxf = null;
        sdtj = null;
        clfy = null;
        zjww = null;
        ztxn = null;
        zjb = null;
        zjbb = null;
        dbdx = null;
        ltjj = null;
        hhb = null;
        cdjj = null;
        qsgc = null;
        qsgcCustom = null;
        smcd = null;
        qlch = null;
    }

    /**
     * status is a byte, so its range is -128 to 127.
     */
    public static final class ZTJB {

        /**
         * 入选时间
         */
        public int rxsj;

        /**
         * 入选价格
         */
        public double rxjg;

        /**
         * 当日涨幅
         */
        public double drzf;

        /**
         * 次日涨幅
         */
        public double crzf;

        /**
         * 状态
         */
        public byte status;

        public ZTJB() {
            rxsj = 0;
            rxjg = 0;
            drzf = 0;
            crzf = 0;
            status = 0;
        }
    }

    /**
     * Four independent flags plus signal date, hold days, signal price, signal day count and range
     * rise. No check keeps inFlag and outFlag exclusive.
     */
    public static final class WXGP {
        public boolean inFlag;
        public boolean outFlag;
        public boolean buyFlag;
        public boolean sellFlag;
        public int signalDate;
        public int holdDayNum;
        public double signalPrice;
        public int signalDayNum;
        public double rangeRise;

        public WXGP() {
            inFlag = false;
            outFlag = false;
            buyFlag = false;
            sellFlag = false;
            signalDate = 0;
            holdDayNum = 0;
            signalPrice = 0;
            signalDayNum = 0;
            rangeRise = 0;
        }
    }

    public static final class RGTJ {

        public double nowPrice;
        public double nowRise;
        public String tag;
        public int hotStockType;
        /**
         * Only the two prices are reset here. tag keeps the Java default null and hotStockType
         * keeps 0, so tag must be null-checked, unlike reason in CDJJ, which starts empty.
         */
        public RGTJ() {
            nowPrice = 0;
            nowRise = 0;
        }
    }

    public static final class HYSZ {
        public double nowPrice;
        public double nowRise;
        public int xl;
        public int qd;
        public double xg;

        public HYSZ() {
            nowPrice = 0;
            nowRise = 0;
            xl = 0;
            qd = 0;
            xg = 0;
        }
    }

    public static final class ZJXF {
        public double nowPrice;
        public double nowRise;
        public double zjqd;
        public double zlbl;
        public double shbl;
        public ZJXF() {
            nowPrice = 0;
            nowRise = 0;
            zjqd = 0;
            zlbl = 0;
            shbl = 0;
        }
    }

    /**
     * Every signal measure after the two prices is an int, so none of them can hold fractional
     * values.
     */
    public static final class SDTJ {
        public double nowPrice;
        public double nowRise;
        public int time;
        public int signalStatus;
        public int count;
        public int speed;
        public int cjqd;
        public int tjnl;
        public int tjzl;

        public SDTJ() {
            nowPrice = 0;
            nowRise = 0;
            time = 0;
            signalStatus = 0;
            count = 0;
            speed = 0;
            cjqd = 0;
            tjnl = 0;
            tjzl = 0;
        }
    }

    public static final class CLFY {
        public int signalType;
        public int signalStatus;
        public double nowRise;
        public double yClose;
        public double todayMaxPrice;
        public double todayMaxRise;
        public int time;

        /**
         * Assigns every field, in a different order from the declarations. The order has no effect
         * because no assignment depends on another.
         */
        public CLFY() {
            signalType = 0;
            nowRise = 0;
            yClose = 0;
            todayMaxPrice = 0;
            todayMaxRise = 0;
            signalStatus = 0;
            time = 0;
        }
    }

    public static final class ZJWW {
        public double nowPrice;
        public double nowRise;
        public double maxRise;
        public ZJWW() {
            nowPrice = 0;
            nowRise = 0;
            maxRise = 0;
        }
    }

    /**
     * ZJWW and ZTXN have identical fields but are distinct types, so one cannot stand in for the
     * other.
     */
    public static final class ZTXN {
        public double nowPrice;
        public double nowRise;
        public double maxRise;
        public ZTXN() {
            nowPrice = 0;
            nowRise = 0;
            maxRise = 0;
        }
    }

    /**
     * rxjg reuses the field name that ZTJB documents as the selection price, alongside a five-day
     * maximum rise.
     */
    public static final class ZJB {
        public double rxjg;
        public double maxRiseFiveDays;

        // 股票池类型
        public int stockPoolType;

        public ZJB() {
            rxjg = 0;
            maxRiseFiveDays = 0;
            stockPoolType = 0;
        }
    }

    public static final class ZJBB {
        public int ztDate;

        public ZJBB() {
            ztDate = 0;
        }
    }

    public static final class DBDX {
        public double gzjg;
        public double maxRiseFiveDays;
        public double nowRise;
        public DBDX() {
            gzjg = 0;
            maxRiseFiveDays = 0;
            nowRise = 0;
        }
    }

    public static final class LTJJ {
        public int signalDate;
        public int holdDayNum;
        public double signalPrice;
        public double rangeRise;
        public LTJJ() {
            signalDate = 0;
            holdDayNum = 0;
            signalPrice = 0;
            rangeRise = 0;
        }
    }

    /**
     * The largest flag group: four flags, the same five signal fields as WXGP, gjb, htb, and an
     * int tag that differs in type from the String tag in RGTJ.
     */
    public static final class HHB {
        public boolean inFlag;
        public boolean outFlag;
        public boolean buyFlag;
        public boolean sellFlag;

        public int signalDate;
        public int holdDayNum;
        public double signalPrice;
        public int signalDayNum;
        public double rangeRise;

        public double gjb;
        public double htb;

        public int tag;

        public HHB() {
            inFlag = false;
            outFlag = false;
            buyFlag = false;
            sellFlag = false;
            signalDate = 0;
            holdDayNum = 0;
            signalPrice = 0;
            signalDayNum = 0;
            rangeRise = 0;

            gjb = 0;
            htb = 0;

            tag = 0;
        }
    }

    /**
     * reason starts empty rather than null.
     */
    public static final class CDJJ {
        public int signalDate;
        public double signalPrice;
        public double maxRise;
        public String reason;
        public CDJJ() {
            signalDate = 0;
            signalPrice = 0;
            maxRise = 0;
            reason = "";
        }
    }

    /**
     * Stores rises over fixed 5, 10, 20 and 50 day windows beside the rise after picking. All
     * start at 0 and are filled independently.
     */
    public static final class QSGC {
        public int signalDate;
        public double signalPrice;
        public double riseAfterPick;
        public int holdDayNum;
        public double rangePrice;
        public double rise5Days;
        public double rise10Days;
        public double rise20Days;
        public double rise50Days;
        public QSGC() {
            signalDate = 0;
            signalPrice = 0;
            riseAfterPick = 0;
            holdDayNum = 0;
            rangePrice = 0;
            rise5Days = 0;
            rise10Days = 0;
            rise20Days = 0;
            rise50Days = 0;
        }

    }

    /**
     * A reduced companion to QSGC that keeps only the maximum rise, current rise and hold days.
     * qsgc and qsgcCustom are separate fields, and either may be null.
     */
    public static final class QSGCCustom {
        public double maxRise;
        public double nowRise;

        public int holdDayNum;

        public QSGCCustom() {
            maxRise = 0;
            nowRise = 0;
            holdDayNum = 0;
        }
    }


    /**
     * Holds the same nine signal fields as WXGP, declared in a different order with signalDayNum
     * first.
     */
    public static final class SMCD {
        public boolean inFlag;
        public boolean outFlag;
        public boolean buyFlag;
        public boolean sellFlag;

        public int signalDayNum;
        public int signalDate;
        public int holdDayNum;
        public double signalPrice;
        public double rangeRise;

        public SMCD() {
            inFlag = false;
            outFlag = false;
            buyFlag = false;
            sellFlag = false;
            signalDayNum = 0;
            signalDate = 0;
            holdDayNum = 0;
            signalPrice = 0;
            rangeRise = 0;
        }
    }

    /**
     * Has the same single field as UPMarketIndexData.QLCH, yet is a separate type.
     */
    public static final class QLCH {
        public boolean hasB;

        public QLCH() {
            hasB = false;
        }
    }
}
