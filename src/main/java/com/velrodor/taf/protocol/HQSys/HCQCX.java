/*
 * One record made of a code string, a short, two ints and four doubles, under tags 1 to 8.
 * HCWVerData and HBrokerQueue put the short at tag 0 and the code at tag 1, but this struct puts
 * the code at tag 1 and the short at tag 2, so the tag numbers do not match between them. HCQCXRsp
 * and HCQCXInfoRsp both carry arrays of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCX extends JceStruct {

    public String sCode = "";

    public short shtSetCode = 0;

    public int iType = 0;

    public int iDate = 0;

    public double fDividend = 0;

    public double fAllotmentPrice = 0;

    public double fBonusStock = 0;

    public double fAllotmentStock = 0;

    public HCQCX() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sCode = _is.readString(1, false);
        // Primitive reads take the current field value as the default, so on a fresh instance any
        // missing tag from 2 to 8 yields zero.
        this.shtSetCode = _is.read(this.shtSetCode, 2, false);
        this.iType = _is.read(this.iType, 3, false);
        this.iDate = _is.read(this.iDate, 4, false);
        this.fDividend = _is.read(this.fDividend, 5, false);
        this.fAllotmentPrice = _is.read(this.fAllotmentPrice, 6, false);
        this.fBonusStock = _is.read(this.fBonusStock, 7, false);
        this.fAllotmentStock = _is.read(this.fAllotmentStock, 8, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Only sCode is guarded: a null code omits tag 1, while tags 2 to 8 are always written in
        // the order readFrom expects.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.shtSetCode, 2);
        _os.write(this.iType, 3);
        _os.write(this.iDate, 4);
        _os.write(this.fDividend, 5);
        _os.write(this.fAllotmentPrice, 6);
        _os.write(this.fBonusStock, 7);
        _os.write(this.fAllotmentStock, 8);
        _os.resumePrecision();
    }

    public HCQCX(String sCode, short shtSetCode, int iType, int iDate, double fDividend, double fAllotmentPrice, double fBonusStock, double fAllotmentStock) {
        this.sCode = sCode;
        this.shtSetCode = shtSetCode;
        this.iType = iType;
        this.iDate = iDate;
        this.fDividend = fDividend;
        this.fAllotmentPrice = fAllotmentPrice;
        this.fBonusStock = fBonusStock;
        this.fAllotmentStock = fAllotmentStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
