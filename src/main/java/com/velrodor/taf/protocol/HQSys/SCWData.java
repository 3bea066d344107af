/*
 * Holds one security's financial figures as a flat record and converts it to and from the JCE
 * tagged binary format. writeTo emits the 51 fields under tags 1 to 51 in declaration order, and
 * readFrom reads the same tags back in the same order. On read, only the market (tag 1) and the
 * code (tag 2) are required. The two methods share the struct's _jce_double_precision_ value:
 * readFrom stores whatever the input stream reports at the end of a read, and writeTo hands that
 * value to the output stream before writing. Tag numbers and field types must agree in both
 * methods, or they stop describing the same layout.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 财务数据
 */
public final class SCWData extends JceStruct {


    /**
     市场代码
     */
    public short shtMarket = 0;

    /**
     证券代码
     */
    public String sCode = "";

    /**
     更新日期
     */
    public int iUpdateDate = 0;

    /**
     上市日期
     */
    public int iIPODate = 0;

    /**
     总股本(单位:万股)
     */
    public double dZGB = 0.0;

    /**
     流通股本(单位:万股)
     */
    public double dLTGB = 0.0;

    /**
     B股(单位:万股)
     */
    public double dBShare = 0.0;

    /**
     H股(单位:万股)
     */
    public double dHShare = 0.0;

    /**
     人均持股(单位:股)
     */
    public double dPerCapitaHold = 0.0;

    /**
     每股收益(单位:元)
     */
    public double dMGSY = 0.0;

    /**
     每股净资产(单位:元)
     */
    public double dMGJZC = 0.0;

    /**
     调整每股净资产(单位:元)
     */
    public double dTZMGJZC = 0.0;

    /**
     每股公积金(单位:元)
     */
    public double dMGGJJ = 0.0;

    /**
     每股未分配利润(单位:元)
     */
    public double dMGWFPLR = 0.0;

    /**
     营业收入同比增长率(单位:%)
     */
    public double dYYSRTB = 0.0;

    /**
     净利润同比增长率(单位:%)
     */
    public double dJLRTB = 0.0;

    /**
     净资产收益率(单位:%)
     */
    public double dJZCSYL = 0.0;

    /**
     净利率(单位:%)
     */
    public double dJLL = 0.0;

    /**
     营业利润率(单位:%)
     */
    public double dYYLRL = 0.0;

    /**
     销售毛利率(单位:%)
     */
    public double dXSMLL = 0.0;

    /**
     流动比率
     */
    public double dLDBL = 0.0;

    /**
     资产负债比率(单位:%)
     */
    public double dZCFZBL = 0.0;

    /**
     股东权益比(单位:%)
     */
    public double dGDQYB = 0.0;

    /**
     营业收入(单位:万元)
     */
    public double dYYSR = 0.0;

    /**
     营业成本(单位:万元)
     */
    public double dYYCB = 0.0;

    /**
     投资收益(单位:万元)
     */
    public double dTZSY = 0.0;

    /**
     营业利润(单位:万元)
     */
    public double dYYLR = 0.0;

    /**
     营业外收支(单位:万元)
     */
    public double dYYWSZ = 0.0;

    /**
     利润总额(单位:万元)
     */
    public double dLRZE = 0.0;

    /**
     净利润(单位:万元)
     */
    public double dJLR = 0.0;

    /**
     总资产(单位:万元)
     */
    public double dZZC = 0.0;

    /**
     流动资产(单位:万元)
     */
    public double dLDZC = 0.0;

    /**
     固定资产(单位:万元)
     */
    public double dGDZC = 0.0;

    /**
     无形资产(单位:万元)
     */
    public double dWXZC = 0.0;

    /**
     长期股权投资(单位:万元)
     */
    public double dCQGQTZ = 0.0;

    /**
     总负债(单位:万元)
     */
    public double dZFZ = 0.0;

    /**
     流动负债(单位:万元)
     */
    public double dLDFZ = 0.0;

    /**
     长期负债(单位:万元)
     */
    public double dCQFZ = 0.0;

    /**
     净资产(单位:万元)
     */
    public double dJZC = 0.0;

    /**
     资本公积金(单位:万元)
     */
    public double dZBGJJ = 0.0;

    /**
     未分配利润(单位:万元)
     */
    public double dWFPLR = 0.0;

    /**
     报告期
     */
    public long lBGQ = 0L;

    /**
     所属行业
     */
    public String sSSHY = "";

    /**
     发行价(单位:元)
     */
    public double dFXJ = 0.0;

    /**
     版本号
     */
    public long lVer = 0L;

    /**
     每股收益,当期
     */
    public double dMGSYDT = 0.0;

    /**
     每股净资产,当期
     */
    public double dMGJZCDT = 0.0;

    /**
     营业收入增长率
     */
    public double dYYSRZZL = 0.0;

    /**
     净利润增长率
     */
    public double dJLRZZL = 0.0;

    /**
     所属行业代码
     */
    public String sSSHYCode = "";

    /**
     * Tag 51 is the last field in both writeTo and readFrom. Like the other doubles, it is
     * optional on read and stays 0.0 on a fresh instance when the tag is absent.
     */
    public double dZCZB = 0.0;

    /**
     * Leaves every field at its initializer, which is what a decode starts from. readFrom keeps
     * these values for any missing optional numeric tag, so they appear as 0, 0L or 0.0 unless the
     * stream supplies the tag.
     */
    public SCWData() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Hands this struct's _jce_double_precision_ to the stream before any field is written.
        // resumePrecision at the end undoes it, so every added write must go between the two
        // calls.
        _os.savePrecision(_jce_double_precision_);
        // Fields go out in ascending tag order from 1 to 51, matching readFrom. A new field needs
        // a tag not already used, added to both methods.
        _os.write(this.shtMarket, 1);
        // sCode is written with no null check, unlike sSSHY and sSSHYCode below, and readFrom
        // reads it with the required flag set.
        _os.write(this.sCode, 2);
        _os.write(this.iUpdateDate, 3);
        _os.write(this.iIPODate, 4);
        _os.write(this.dZGB, 5);
        _os.write(this.dLTGB, 6);
        _os.write(this.dBShare, 7);
        _os.write(this.dHShare, 8);
        _os.write(this.dPerCapitaHold, 9);
        _os.write(this.dMGSY, 10);
        _os.write(this.dMGJZC, 11);
        _os.write(this.dTZMGJZC, 12);
        _os.write(this.dMGGJJ, 13);
        _os.write(this.dMGWFPLR, 14);
        _os.write(this.dYYSRTB, 15);
        _os.write(this.dJLRTB, 16);
        _os.write(this.dJZCSYL, 17);
        _os.write(this.dJLL, 18);
        _os.write(this.dYYLRL, 19);
        _os.write(this.dXSMLL, 20);
        _os.write(this.dLDBL, 21);
        _os.write(this.dZCFZBL, 22);
        _os.write(this.dGDQYB, 23);
        _os.write(this.dYYSR, 24);
        _os.write(this.dYYCB, 25);
        _os.write(this.dTZSY, 26);
        _os.write(this.dYYLR, 27);
        _os.write(this.dYYWSZ, 28);
        _os.write(this.dLRZE, 29);
        _os.write(this.dJLR, 30);
        _os.write(this.dZZC, 31);
        _os.write(this.dLDZC, 32);
        _os.write(this.dGDZC, 33);
        _os.write(this.dWXZC, 34);
        _os.write(this.dCQGQTZ, 35);
        _os.write(this.dZFZ, 36);
        _os.write(this.dLDFZ, 37);
        _os.write(this.dCQFZ, 38);
        _os.write(this.dJZC, 39);
        _os.write(this.dZBGJJ, 40);
        _os.write(this.dWFPLR, 41);
        _os.write(this.lBGQ, 42);
        // A null sSSHY is skipped rather than written, so tag 43 is simply absent from the output.
        if (this.sSSHY != null) {
            _os.write(this.sSSHY, 43);
        }
        _os.write(this.dFXJ, 44);
        _os.write(this.lVer, 45);
        _os.write(this.dMGSYDT, 46);
        _os.write(this.dMGJZCDT, 47);
        _os.write(this.dYYSRZZL, 48);
        _os.write(this.dJLRZZL, 49);
        // Same rule for tag 50: omitted from the output when sSSHYCode is null.
        if (this.sSSHYCode != null) {
            _os.write(this.sSSHYCode, 50);
        }
        _os.write(this.dZCZB, 51);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Saves and resets the stream's precision state before reading. readResumePrecision at the
        // end returns a value that becomes _jce_double_precision_, and a later writeTo passes it
        // back to savePrecision.
        _is.saveResetPrecision();
        // Tags 1 and 2 are read as required, and every later tag is optional. Each numeric read
        // passes in the field's current value as the fallback for a missing tag. With a stream
        // carrying only tags 1 and 2, a new instance keeps iUpdateDate at 0 and dZGB through dZCZB
        // at 0.0, while a reused instance keeps its previous numbers.
        this.shtMarket = _is.read(this.shtMarket, 1, true);
        // Strings are read with readString, which takes no current value, so the field is replaced
        // by whatever it returns.
        this.sCode = _is.readString(2, true);
        this.iUpdateDate = _is.read(this.iUpdateDate, 3, false);
        this.iIPODate = _is.read(this.iIPODate, 4, false);
        this.dZGB = _is.read(this.dZGB, 5, false);
        this.dLTGB = _is.read(this.dLTGB, 6, false);
        this.dBShare = _is.read(this.dBShare, 7, false);
        this.dHShare = _is.read(this.dHShare, 8, false);
        this.dPerCapitaHold = _is.read(this.dPerCapitaHold, 9, false);
        this.dMGSY = _is.read(this.dMGSY, 10, false);
        this.dMGJZC = _is.read(this.dMGJZC, 11, false);
        this.dTZMGJZC = _is.read(this.dTZMGJZC, 12, false);
        this.dMGGJJ = _is.read(this.dMGGJJ, 13, false);
        this.dMGWFPLR = _is.read(this.dMGWFPLR, 14, false);
        this.dYYSRTB = _is.read(this.dYYSRTB, 15, false);
        this.dJLRTB = _is.read(this.dJLRTB, 16, false);
        this.dJZCSYL = _is.read(this.dJZCSYL, 17, false);
        this.dJLL = _is.read(this.dJLL, 18, false);
        this.dYYLRL = _is.read(this.dYYLRL, 19, false);
        this.dXSMLL = _is.read(this.dXSMLL, 20, false);
        this.dLDBL = _is.read(this.dLDBL, 21, false);
        this.dZCFZBL = _is.read(this.dZCFZBL, 22, false);
        this.dGDQYB = _is.read(this.dGDQYB, 23, false);
        this.dYYSR = _is.read(this.dYYSR, 24, false);
        this.dYYCB = _is.read(this.dYYCB, 25, false);
        this.dTZSY = _is.read(this.dTZSY, 26, false);
        this.dYYLR = _is.read(this.dYYLR, 27, false);
        this.dYYWSZ = _is.read(this.dYYWSZ, 28, false);
        this.dLRZE = _is.read(this.dLRZE, 29, false);
        this.dJLR = _is.read(this.dJLR, 30, false);
        this.dZZC = _is.read(this.dZZC, 31, false);
        this.dLDZC = _is.read(this.dLDZC, 32, false);
        this.dGDZC = _is.read(this.dGDZC, 33, false);
        this.dWXZC = _is.read(this.dWXZC, 34, false);
        this.dCQGQTZ = _is.read(this.dCQGQTZ, 35, false);
        this.dZFZ = _is.read(this.dZFZ, 36, false);
        this.dLDFZ = _is.read(this.dLDFZ, 37, false);
        this.dCQFZ = _is.read(this.dCQFZ, 38, false);
        this.dJZC = _is.read(this.dJZC, 39, false);
        this.dZBGJJ = _is.read(this.dZBGJJ, 40, false);
        this.dWFPLR = _is.read(this.dWFPLR, 41, false);
        this.lBGQ = _is.read(this.lBGQ, 42, false);
        // Unlike the numeric fields, sSSHY is overwritten even when tag 43 is missing, because
        // readString has no current value to fall back on. The same holds for sSSHYCode at tag 50.
        this.sSSHY = _is.readString(43, false);
        this.dFXJ = _is.read(this.dFXJ, 44, false);
        this.lVer = _is.read(this.lVer, 45, false);
        this.dMGSYDT = _is.read(this.dMGSYDT, 46, false);
        this.dMGJZCDT = _is.read(this.dMGJZCDT, 47, false);
        this.dYYSRZZL = _is.read(this.dYYSRZZL, 48, false);
        this.dJLRZZL = _is.read(this.dJLRZZL, 49, false);
        this.sSSHYCode = _is.readString(50, false);
        this.dZCZB = _is.read(this.dZCZB, 51, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Appends nothing to the builder, so no text dump of the fields comes from this class.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Assigns all 51 fields in tag order with no checks, storing String arguments as given. A null
     * sSSHY or sSSHYCode is later omitted by writeTo, while a null sCode reaches the unconditional
     * write of tag 2.
     */
    public SCWData(short shtMarket, String sCode, int iUpdateDate, int iIPODate,
            double dZGB, double dLTGB, double dBShare, double dHShare,
            double dPerCapitaHold, double dMGSY, double dMGJZC, double dTZMGJZC,
            double dMGGJJ, double dMGWFPLR, double dYYSRTB, double dJLRTB,
            double dJZCSYL, double dJLL, double dYYLRL, double dXSMLL,
            double dLDBL, double dZCFZBL, double dGDQYB, double dYYSR,
            double dYYCB, double dTZSY, double dYYLR, double dYYWSZ,
            double dLRZE, double dJLR, double dZZC, double dLDZC,
            double dGDZC, double dWXZC, double dCQGQTZ, double dZFZ,
            double dLDFZ, double dCQFZ, double dJZC, double dZBGJJ,
            double dWFPLR, long lBGQ, String sSSHY, double dFXJ,
            long lVer, double dMGSYDT, double dMGJZCDT, double dYYSRZZL,
            double dJLRZZL, String sSSHYCode, double dZCZB) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iUpdateDate = iUpdateDate;
        this.iIPODate = iIPODate;
        this.dZGB = dZGB;
        this.dLTGB = dLTGB;
        this.dBShare = dBShare;
        this.dHShare = dHShare;
        this.dPerCapitaHold = dPerCapitaHold;
        this.dMGSY = dMGSY;
        this.dMGJZC = dMGJZC;
        this.dTZMGJZC = dTZMGJZC;
        this.dMGGJJ = dMGGJJ;
        this.dMGWFPLR = dMGWFPLR;
        this.dYYSRTB = dYYSRTB;
        this.dJLRTB = dJLRTB;
        this.dJZCSYL = dJZCSYL;
        this.dJLL = dJLL;
        this.dYYLRL = dYYLRL;
        this.dXSMLL = dXSMLL;
        this.dLDBL = dLDBL;
        this.dZCFZBL = dZCFZBL;
        this.dGDQYB = dGDQYB;
        this.dYYSR = dYYSR;
        this.dYYCB = dYYCB;
        this.dTZSY = dTZSY;
        this.dYYLR = dYYLR;
        this.dYYWSZ = dYYWSZ;
        this.dLRZE = dLRZE;
        this.dJLR = dJLR;
        this.dZZC = dZZC;
        this.dLDZC = dLDZC;
        this.dGDZC = dGDZC;
        this.dWXZC = dWXZC;
        this.dCQGQTZ = dCQGQTZ;
        this.dZFZ = dZFZ;
        this.dLDFZ = dLDFZ;
        this.dCQFZ = dCQFZ;
        this.dJZC = dJZC;
        this.dZBGJJ = dZBGJJ;
        this.dWFPLR = dWFPLR;
        this.lBGQ = lBGQ;
        this.sSSHY = sSSHY;
        this.dFXJ = dFXJ;
        this.lVer = lVer;
        this.dMGSYDT = dMGSYDT;
        this.dMGJZCDT = dMGJZCDT;
        this.dYYSRZZL = dYYSRZZL;
        this.dJLRZZL = dJLRZZL;
        this.sSSHYCode = sSSHYCode;
        this.dZCZB = dZCZB;
    }
}
