/*
 * Carries one bar of indicator-line output, keyed by date and minutes, with one nested value group
 * per indicator. Each group is a small public class of doubles, flags and counters whose
 * constructor zeroes it. The outer constructor leaves every group null, so a consumer reads only
 * the groups that were created and must test the rest for null. No group refers to another.
 */
package com.velrodor.sdk.market.data;

/**
 * 指标线数据，包含{@link #wxcp}, {@link #cpxhd}, {@link #djwtd}, {@link #xsbdw},
 * {@link #zlt0}, {@link #qkjcy}, {@link #zjdl}, {@link #xsrttp}, {@link #dpylzc},
 * {@link #jzxl}, {@link #ddldj}, {@link #ddtj}, {@link #ddcm}, {@link #dddn},
 * {@link #fzt}, {@link #lhb}, {@link #xbld}, {@link #fjld}, {@link #zlzd},
 * {@link #mainDDLD}, {@link #ltjj}, {@link #hhb}, {@link #ztkLine}, {@link #bdkx},
 * {@link #sgxn}, {@link #zcld}, {@link #smcd}, {@link #qsqd}, {@link #qlch}
 */
public final class UPMarketIndexData {

    /**
     * 日期
     */
    public int date;

    /**
     * 分钟数
     */
    public short minutes;

    public WXCP wxcp;

    public CPXHD cpxhd;

    public DJWTD djwtd;

    public XSBDW xsbdw;

    public ZLT0 zlt0;

    public QKJCY qkjcy;

    public ZJDL zjdl;

    public XSRTTP xsrttp;

    public DPYLZC dpylzc;

    public JZXL jzxl;

    public DDLDJ ddldj;

    public DDTJ ddtj;

    public DDCM ddcm;

    public DDDN dddn;

    public FZT fzt;

    /**
     * 龙虎榜
     */
    public LHB lhb;

    public XBLD xbld;

    public FJLD fjld;

    public ZLZD zlzd;

    public MainDDLD mainDDLD;

    public LTJJ ltjj;

    public HHB hhb;

    public ZTKLine ztkLine;

    public BDKX bdkx;

    public SGXN sgxn;

    public ZCLD zcld;

    public SMCD smcd;

    public QSQD qsqd;

    public QLCH qlch;

    /**
     * All twenty-nine group fields start null, and date and minutes start at 0.
     */
    public UPMarketIndexData() {
        date = 0;
        // minutes is a short, which limits it to the range -32768 to 32767.
        minutes = 0;

        wxcp = null;
        cpxhd = null;
        djwtd = null;
        xsbdw = null;
        zlt0 = null;
        qkjcy = null;
        zjdl = null;
        xsrttp = null;
        dpylzc = null;
        jzxl = null;
        ddldj = null;
        ddtj = null;
        ddcm = null;
        dddn = null;
        fzt = null;
        lhb = null;
        xbld = null;
        fjld = null;
        zlzd = null;
        mainDDLD = null;
        ltjj = null;
        hhb = null;
        ztkLine = null;
        bdkx = null;
        sgxn = null;
        zcld = null;
        smcd = null;
        qsqd = null;
        qlch = null;
    }

    /**
     * The buy and sell marks are independent booleans, so both can be true at once. starLevel is a
     * plain int with no range check.
     */
    public static final class WXCP {
        public boolean hasB;
        public boolean hasS;
        public int starLevel;

        public WXCP() {
            hasB = false;
            hasS = false;
            starLevel = 0;
        }
    }

    /**
     * Holds ten doubles: five line and light levels, followed by five further values. All start at
     * 0.0.
     */
    public static final class CPXHD {
        public double lowLine;
        public double highLine;
        public double yellowLight;
        public double redLight;
        public double greenLight;

        public double dxBuy;
        public double dxSell;
        public double var1;
        public double qs;
        public double qsdx;

        public CPXHD() {
            lowLine = 0.0;
            highLine = 0.0;
            yellowLight = 0.0;
            redLight = 0.0;
            greenLight = 0.0;

            dxBuy = 0.0;
            dxSell = 0.0;
            var1 = 0.0;
            qs = 0.0;
            qsdx = 0.0;
        }
    }

    public static final class DJWTD {
        public double tj;
        public double hd;
        public double mmjc;
        public double hclp2;
        public double hclp3;

        public DJWTD() {
            tj = 0.0;
            hd = 0.0;
            mmjc = 0.0;
            hclp2 = 0.0;
            hclp3 = 0.0;
        }
    }

    public static final class XSBDW {
        public boolean hasB;
        public boolean hasS;

        public XSBDW() {
            hasB = false;
            hasS = false;
        }
    }

    /**
     * Pairs two double levels with buy and sell marks. The marks are stored separately and are not
     * derived from the levels here.
     */
    public static final class ZLT0 {
        public double up;
        public double down;
        public boolean hasB;
        public boolean hasS;

        public ZLT0() {
            up = 0.0;
            down = 0.0;
            hasB = false;
            hasS = false;
        }
    }

    public static final class QKJCY {
        public boolean hasB;
        public boolean hasS;
        public int starLevel;

        public QKJCY() {
            hasB = false;
            hasS = false;
            starLevel = 0;
        }
    }

    /**
     * Holds a value plus three strength levels. Nothing here ties them together or keeps strong
     * above middle above weak.
     */
    public static final class ZJDL {
        public double value;
        public double strong;
        public double middle;
        public double weak;

        public ZJDL() {
            value = 0.0;
            strong = 0.0;
            middle = 0.0;
            weak = 0.0;
        }
    }

    public static final class XSRTTP {
        public boolean hasPBQY;
        public boolean hasQTCH;

        public XSRTTP() {
            hasPBQY = false;
            hasQTCH = false;
        }
    }

    public static final class DPYLZC {
        public double ylw;
        public double zcw;

        public DPYLZC() {
            ylw = 0.0;
            zcw = 0.0;
        }
    }

    public static final class JZXL {
        public boolean hasB;
        public boolean hasS;
        public int dayNum;

        public JZXL() {
            hasB = false;
            hasS = false;
            dayNum = 0;
        }
    }

    /**
     * Two double measures and two independent flags, all zero or false by default.
     */
    public static final class DDLDJ {
        public double segment;
        public double wave;
        public boolean hasCD;
        public boolean hasTD;

        public DDLDJ() {
            segment = 0.0;
            wave = 0.0;
            hasCD = false;
            hasTD = false;
        }
    }

    public static final class DDTJ {
        public boolean normalB;
        public boolean selectB;

        public DDTJ() {
            normalB = false;
            selectB = false;
        }
    }

    /**
     * many and empty are separate flags, so readers must handle both being true or both being
     * false.
     */
    public static final class DDCM {
        public double buyChip;
        public double sellChip;
        public boolean many;
        public boolean empty;
        public double balanceCtrl;
        public double zlqc;
        public double psqc;

        public DDCM() {
            buyChip = 0.0;
            sellChip = 0.0;
            many = false;
            empty = false;
            balanceCtrl = 0.0;
            zlqc = 0.0;
            psqc = 0.0;
        }
    }

    public static final class DDDN {
        public double redWaveTrend;
        public double blueWaveTrend;
        public boolean up;
        public boolean down;

        public DDDN() {
            redWaveTrend = 0.0;
            blueWaveTrend = 0.0;
            up = false;
            down = false;
        }
    }

    /**
     * FZT and LHB are the only groups that hold text, and their strings start empty rather than
     * null. Dates and times are stored as ints.
     */
    public static final class FZT {
        public int tradeDate;
        public int firstCloseBoardTime;
        public int lastCloseBoardTime;
        public int openBoardNum;
        public String closeBoardReason;

        public FZT() {
            tradeDate = 0;
            firstCloseBoardTime = 0;
            lastCloseBoardTime = 0;
            openBoardNum = 0;
            closeBoardReason = "";
        }
    }

    /**
     * dealVol is a long while dealAmount is a double, matching the volume and amount types in the
     * K-line record.
     */
    public static final class LHB {
        public int tradeDate;
        public int reasonCode;
        public double dealAmount;
        public long dealVol;
        public String detailUrl;

        public LHB() {
            tradeDate = 0;
            reasonCode = 0;
            dealAmount = 0.0;
            dealVol = 0;
            detailUrl = "";
        }
    }

    public static final class XBLD {
        public double xb;
        public double xbcd;
        public int lineType;

        public XBLD() {
            xb = 0.0;
            xbcd = 0.0;
            lineType = 0;
        }
    }

    public static final class FJLD {
        public double yj;
        public double cp;
        public double qs;
        public double hjk;

        public boolean hasB;

        public FJLD() {
            yj = 0.0;
            cp = 0.0;
            qs = 0.0;
            hjk = 0.0;
            hasB = false;
        }
    }

    public static final class ZLZD {
        public int zlzd;
        public double jm;
        public double zdzjxc;
        public double jsdydx;

        public ZLZD() {
            zlzd = 0;
            jm = 0;
            zdzjxc = 0;
            jsdydx = 0;
        }
    }

    public static final class MainDDLD {
        public double gp;
        public double dx;
        public boolean gpPoint;
        public boolean dxPoint;

        public MainDDLD() {
            gp = 0;
            dx = 0;
            gpPoint = false;
            dxPoint = false;
        }
    }

    /**
     * Uses the name star where WXCP and QKJCY use starLevel, so code handling all three cannot
     * share one field name.
     */
    public static final class LTJJ {
        public boolean hasB;
        public boolean hasS;
        public int star;

        public LTJJ() {
            hasB = false;
            hasS = false;
            star = 0;
        }
    }

    public static final class HHB {
        public boolean hasB;
        public boolean hasS;

        public HHB() {
            hasB = false;
            hasS = false;
        }
    }

    /**
     * kLineType is an int code with no range check here.
     */
    public static final class ZTKLine {
        public boolean hasB;
        public boolean hasS;
        public int kLineType;
        public double htb;
        public double gjb;

        public ZTKLine() {
            hasB = false;
            hasS = false;
            kLineType = 0;
            htb = 0;
            gjb = 0;
        }
    }

    /**
     * The smallest group, holding a single double.
     */
    public static final class BDKX {
        public double value;

        public BDKX() {
            value = 0.0;
        }
    }

    public static final class SGXN {
        public double xnzs;
        public boolean hasG;

        public SGXN() {
            xnzs = 0.0;
            hasG = false;
        }
    }

    public static final class ZCLD {
        public double cjzs;
        public boolean hasS;

        public ZCLD() {
            cjzs = 0.0;
            hasS = false;
        }
    }

    /**
     * Four independent marks, all false by default, with nothing keeping them mutually exclusive.
     */
    public static final class SMCD {
        public boolean hasA;
        public boolean hasB;
        public boolean hasC;
        public boolean hasS;

        public SMCD() {
            hasA = false;
            hasB = false;
            hasC = false;
            hasS = false;
        }
    }

    public static final class QSQD {
        public boolean hasB;
        public boolean hasS;

        public QSQD() {
            hasB = false;
            hasS = false;
        }
    }

    /**
     * Holds only a buy mark, with no sell counterpart in this group.
     */
    public static final class QLCH {
        public boolean hasB;

        public QLCH() {
            hasB = false;
        }
    }
}
