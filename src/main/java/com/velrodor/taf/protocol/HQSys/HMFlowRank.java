/*
 * Carries one row of a money-flow ranking: stock identity and price fields, up to nine nested
 * trend structs, one limit-up data struct and one block-info struct. Each field is bound to a
 * fixed tag from 0 to 18. readFrom decodes the tags in ascending order, and writeTo emits them in
 * the same order, skipping any reference field that is null but always emitting the primitive
 * ones. Both methods bracket their work with the stream's precision save and resume calls, and the
 * value read back is kept so a later writeTo hands it to savePrecision. Nested structs are decoded
 * through class-wide static instances that every HMFlowRank shares.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowRank extends JceStruct{
    /**
     * Static, public and non-final, so there is one instance per nested field, built once at class
     * load and shared by every HMFlowRank. readFrom passes this instance to read instead of the
     * object's own field, so replacing it changes what all later decodes receive.
     */
    public static HMFlowTrend cache_fDayMFlowTrend;
    public static HMFlowTrend cache_f3DayMFlowTrend;
    public static HMFlowTrend cache_f5DayMFlowTrend;
    public static HMFlowTrend cache_f10DayMFlowTrend;
    public static HMFlowTrend cache_f3MinMFlowTrend;
    public static HMFlowTrend cache_f5MinMFlowTrend;
    public static SZTData cache_ztData;
    public static BlockBasicInfo cache_leadBlock;
    public static HMFlowTrend cache_f10MinMFlowTrend;
    public static HMFlowTrend cache_f30MinMFlowTrend;
    public static HMFlowTrend cache_f60MinMFlowTrend;

    // 市场ID
    public short shtSetcode = 0;
    // 股票ID
    public String sCode = "";
    // 股票名称
    public String sName = "";
    // 股票类型
    public int iType = 0;
    // 当前价
    public double fNowPrice = 0;
    // 涨跌幅
    public double fChg = 0;
    // 涨跌额
    public double fChange = 0;
    // 每天资金流入走势图
    public HMFlowTrend fDayMFlowTrend = null;
    // 3天资金流入走势图
    public HMFlowTrend f3DayMFlowTrend = null;
    // 5天资金流入走势图
    public HMFlowTrend f5DayMFlowTrend = null;
    // 10天资金流入走势图
    public HMFlowTrend f10DayMFlowTrend = null;
    // 交易状态
    public byte bTransactionStatus = 0;
    //3分钟资金流入走势图
    public HMFlowTrend f3MinMFlowTrend = null;
    //5分钟资金流入走势图
    public HMFlowTrend f5MinMFlowTrend = null;
    //涨停数据
    public SZTData ztData = null;
    //领涨板块
    public BlockBasicInfo leadBlock = null;
    //10分钟资金流入走势图
    public HMFlowTrend f10MinMFlowTrend = null;
    //30分钟资金流入走势图
    public HMFlowTrend f30MinMFlowTrend = null;
    //60分钟资金流入走势图
    public HMFlowTrend f60MinMFlowTrend = null;

    static {
        // Each cache has its own static block, and all eleven run in declaration order when the
        // class is first initialised, before any readFrom can use them.
        cache_fDayMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f3DayMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f5DayMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f10DayMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f3MinMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f5MinMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_ztData = new SZTData();
    }
    static {
        cache_leadBlock = new BlockBasicInfo();
    }
    static {
        cache_f10MinMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f30MinMFlowTrend = new HMFlowTrend();
    }
    static {
        cache_f60MinMFlowTrend = new HMFlowTrend();
    }

    public HMFlowRank() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // This must come before any field read; readResumePrecision at the end closes the bracket,
        // and its result is stored in the inherited _jce_double_precision_ field.
        _is.saveResetPrecision();
        // Every read here passes false as the required flag, and primitive fields pass their
        // current value, which for a new instance is the declared default of 0.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.iType = _is.read(this.iType, 3, false);
        this.fNowPrice = _is.read(this.fNowPrice, 4, false);
        this.fChg = _is.read(this.fChg, 5, false);
        this.fChange = _is.read(this.fChange, 6, false);
        // Nested structs are read by handing over the shared static cache of the matching type and
        // casting the result; here tag 7 yields an HMFlowTrend that is assigned to fDayMFlowTrend.
        this.fDayMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_fDayMFlowTrend, 7, false);
        this.f3DayMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f3DayMFlowTrend, 8, false);
        this.f5DayMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f5DayMFlowTrend, 9, false);
        this.f10DayMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f10DayMFlowTrend, 10, false);
        // Tag 11 is a plain byte placed between the day and minute trends, so tags 7 to 10 and 12
        // to 18 are struct-valued while 11 is not.
        this.bTransactionStatus = _is.read(this.bTransactionStatus, 11, false);
        this.f3MinMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f3MinMFlowTrend, 12, false);
        this.f5MinMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f5MinMFlowTrend, 13, false);
        this.ztData = (SZTData) _is.read(HMFlowRank.cache_ztData, 14, false);
        this.leadBlock = (BlockBasicInfo) _is.read(HMFlowRank.cache_leadBlock, 15, false);
        this.f10MinMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f10MinMFlowTrend, 16, false);
        this.f30MinMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f30MinMFlowTrend, 17, false);
        this.f60MinMFlowTrend = (HMFlowTrend) _is.read(HMFlowRank.cache_f60MinMFlowTrend, 18, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // This reuses the precision kept by the last readFrom, so an object that is decoded and
        // then re-encoded writes under the same setting.
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        // Null references are skipped rather than written. For example, an instance with only
        // fDayMFlowTrend set and every other struct null emits tags 0 to 7 plus 11, nine fields in
        // all, because sCode and sName default to empty strings, not null.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.iType, 3);
        _os.write(this.fNowPrice, 4);
        _os.write(this.fChg, 5);
        _os.write(this.fChange, 6);
        if (this.fDayMFlowTrend != null) {
            _os.write(this.fDayMFlowTrend, 7);
        }
        if (this.f3DayMFlowTrend != null) {
            _os.write(this.f3DayMFlowTrend, 8);
        }
        if (this.f5DayMFlowTrend != null) {
            _os.write(this.f5DayMFlowTrend, 9);
        }
        if (this.f10DayMFlowTrend != null) {
            _os.write(this.f10DayMFlowTrend, 10);
        }
        // The primitive tags 0, 3 to 6 and 11 are always written, even at their default of 0.
        _os.write(this.bTransactionStatus, 11);
        if (this.f3MinMFlowTrend != null) {
            _os.write(this.f3MinMFlowTrend, 12);
        }
        if (this.f5MinMFlowTrend != null) {
            _os.write(this.f5MinMFlowTrend, 13);
        }
        if (this.ztData != null) {
            _os.write(this.ztData, 14);
        }
        if (this.leadBlock != null) {
            _os.write(this.leadBlock, 15);
        }
        if (this.f10MinMFlowTrend != null) {
            _os.write(this.f10MinMFlowTrend, 16);
        }
        if (this.f30MinMFlowTrend != null) {
            _os.write(this.f30MinMFlowTrend, 17);
        }
        if (this.f60MinMFlowTrend != null) {
            _os.write(this.f60MinMFlowTrend, 18);
        }
        _os.resumePrecision();
    }

    /**
     * Arguments follow tag order 0 to 18 exactly and are assigned as given, so the caller's nested
     * structs are shared with this object, and any null reference argument makes writeTo omit that
     * tag.
     */
    public HMFlowRank(short shtSetcode, String sCode, String sName, int iType, double fNowPrice, double fChg, double fChange, HMFlowTrend fDayMFlowTrend, HMFlowTrend f3DayMFlowTrend, HMFlowTrend f5DayMFlowTrend, HMFlowTrend f10DayMFlowTrend, byte bTransactionStatus, HMFlowTrend f3MinMFlowTrend, HMFlowTrend f5MinMFlowTrend, SZTData ztData, BlockBasicInfo leadBlock, HMFlowTrend f10MinMFlowTrend, HMFlowTrend f30MinMFlowTrend, HMFlowTrend f60MinMFlowTrend) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iType = iType;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChange = fChange;
        this.fDayMFlowTrend = fDayMFlowTrend;
        this.f3DayMFlowTrend = f3DayMFlowTrend;
        this.f5DayMFlowTrend = f5DayMFlowTrend;
        this.f10DayMFlowTrend = f10DayMFlowTrend;
        this.bTransactionStatus = bTransactionStatus;
        this.f3MinMFlowTrend = f3MinMFlowTrend;
        this.f5MinMFlowTrend = f5MinMFlowTrend;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.f10MinMFlowTrend = f10MinMFlowTrend;
        this.f30MinMFlowTrend = f30MinMFlowTrend;
        this.f60MinMFlowTrend = f60MinMFlowTrend;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
