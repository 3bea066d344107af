/*
 * Carries a date, four doubles and six strings under tags 0 to 10: the int at 0, the doubles at 1
 * to 4 and the strings at 5 to 10. The tags follow the constructor's parameter order rather than
 * the field declaration order. The numeric fields are always written, and each string only when
 * non-null. Strings are read with readString instead of being passed a current value.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketCopyWriter extends JceStruct {
    public double dMarketHot;
    public double dPositionRate;
    public double dSHIndexLB;
    public double dSZIndexLB;
    public int nDate;
    public String sFund;
    public String sLevel;
    public String sMakeMoney;
    public String sPositionRate;
    public String sShortTerm;
    public String sTrend;

    /**
     * Strings start as empty rather than null, so a default instance writes all eleven tags. A
     * string drops its tag only if it is set to null afterwards or passed as null to the other
     * constructor.
     */
    public FMarketCopyWriter() {
        this.nDate = 0;
        this.dMarketHot = 0.0d;
        this.dPositionRate = 0.0d;
        this.dSHIndexLB = 0.0d;
        this.dSZIndexLB = 0.0d;
        this.sLevel = "";
        this.sTrend = "";
        this.sFund = "";
        this.sMakeMoney = "";
        this.sShortTerm = "";
        this.sPositionRate = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FMarketCopyWriter(int nDate, double dMarketHot, double dPositionRate, double dSHIndexLB, double dSZIndexLB, String sLevel, String sTrend, String sFund, String sMakeMoney, String sShortTerm, String sPositionRate) {
        this.nDate = nDate;
        this.dMarketHot = dMarketHot;
        this.dPositionRate = dPositionRate;
        this.dSHIndexLB = dSHIndexLB;
        this.dSZIndexLB = dSZIndexLB;
        this.sLevel = sLevel;
        this.sTrend = sTrend;
        this.sFund = sFund;
        this.sMakeMoney = sMakeMoney;
        this.sShortTerm = sShortTerm;
        this.sPositionRate = sPositionRate;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads follow tags 0 to 10 in the same order writeTo uses. Each tag is tied to one field,
        // so dSHIndexLB and dSZIndexLB, both doubles, would silently swap if their numbers 3 and 4
        // were exchanged on only one side.
        _is.saveResetPrecision();
        this.nDate = _is.read(this.nDate, 0, false);
        this.dMarketHot = _is.read(this.dMarketHot, 1, false);
        this.dPositionRate = _is.read(this.dPositionRate, 2, false);
        this.dSHIndexLB = _is.read(this.dSHIndexLB, 3, false);
        this.dSZIndexLB = _is.read(this.dSZIndexLB, 4, false);
        this.sLevel = _is.readString(5, false);
        this.sTrend = _is.readString(6, false);
        this.sFund = _is.readString(7, false);
        this.sMakeMoney = _is.readString(8, false);
        this.sShortTerm = _is.readString(9, false);
        this.sPositionRate = _is.readString(10, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nDate, 0);
        _os.write(this.dMarketHot, 1);
        _os.write(this.dPositionRate, 2);
        _os.write(this.dSHIndexLB, 3);
        _os.write(this.dSZIndexLB, 4);
        // Six independent null checks. For example, with only sTrend null, the stream holds tags 0
        // to 5 and 7 to 10.
        if (this.sLevel != null) {
            _os.write(this.sLevel, 5);
        }
        if (this.sTrend != null) {
            _os.write(this.sTrend, 6);
        }
        if (this.sFund != null) {
            _os.write(this.sFund, 7);
        }
        if (this.sMakeMoney != null) {
            _os.write(this.sMakeMoney, 8);
        }
        if (this.sShortTerm != null) {
            _os.write(this.sShortTerm, 9);
        }
        if (this.sPositionRate != null) {
            _os.write(this.sPositionRate, 10);
        }
        _os.resumePrecision();
    }
}
