/*
 * Holds one row of nine fields as a JCE struct at tags 0 to 8: eight strings and the int
 * iSecMarPar. Values such as sNewFloatNum, sFloatRate and sClosePrice are stored as strings, so no
 * number parsing or range check happens in this class. readFrom reads the tags in ascending order,
 * and writeTo writes them in the same order, skipping any null string but always writing
 * iSecMarPar.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Ggyl extends JceStruct {
    public String sStkCode = "";
    public String sStkName = "";
    public String sListDate = "";
    /**
     * 新流通股数
     */
    public String sNewFloatNum = "";
    /**
     * 流通比例
     */
    public String sFloatRate = "";
    public String sClosePrice = "";
    public String sComUniCode = "";
    /**
     * 证券市场标识
     */
    public int iSecMarPar = 0;
    public String sxsglx = "";

    public Ggyl() {
    }

    public Ggyl(String sStkCode, String sStkName, String sListDate, String sNewFloatNum, String sFloatRate, String sClosePrice, String sComUniCode, int iSecMarPar, String sxsglx) {
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
        this.sListDate = sListDate;
        this.sNewFloatNum = sNewFloatNum;
        this.sFloatRate = sFloatRate;
        this.sClosePrice = sClosePrice;
        this.sComUniCode = sComUniCode;
        this.iSecMarPar = iSecMarPar;
        this.sxsglx = sxsglx;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision state is saved and reset before the reads, and the value handed back at the
        // end is stored in _jce_double_precision_ for writeTo to reuse.
        _is.saveResetPrecision();
        this.sStkCode = _is.readString(0, false);
        this.sStkName = _is.readString(1, false);
        this.sListDate = _is.readString(2, false);
        this.sNewFloatNum = _is.readString(3, false);
        this.sFloatRate = _is.readString(4, false);
        this.sClosePrice = _is.readString(5, false);
        this.sComUniCode = _is.readString(6, false);
        this.iSecMarPar = _is.read(this.iSecMarPar, 7, false);
        this.sxsglx = _is.readString(8, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sStkCode != null) {
            _os.write(this.sStkCode, 0);
        }
        if (this.sStkName != null) {
            _os.write(this.sStkName, 1);
        }
        if (this.sListDate != null) {
            _os.write(this.sListDate, 2);
        }
        if (this.sNewFloatNum != null) {
            _os.write(this.sNewFloatNum, 3);
        }
        if (this.sFloatRate != null) {
            _os.write(this.sFloatRate, 4);
        }
        if (this.sClosePrice != null) {
            _os.write(this.sClosePrice, 5);
        }
        if (this.sComUniCode != null) {
            _os.write(this.sComUniCode, 6);
        }
        // A peer reading this struct matches values by tag number, so renumbering tag 7 or 8 would
        // put values into the wrong fields.
        _os.write(this.iSecMarPar, 7);
        if (this.sxsglx != null) {
            _os.write(this.sxsglx, 8);
        }
        _os.resumePrecision();
    }
}
