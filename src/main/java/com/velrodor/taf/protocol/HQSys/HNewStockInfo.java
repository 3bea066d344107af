/*
 * Holds one new-listing record of six fields and converts it to and from the tagged JCE stream
 * format under tags 1 to 6, with no tag 0. readFrom and writeTo must use the same tag for each
 * field. Both methods wrap their field work in the stream's precision save and resume calls, so
 * the stream's setting is put back afterwards.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockInfo extends JceStruct {
    public int iAPLDate;
    public String sCode;
    public String sListDate;
    public String sName;
    public short shtMarket;
    /**
     * dFXJ gets its 0.0 default from this initializer, while the other five fields get theirs
     * inside the constructors.
     */
    public double dFXJ = 0.0d;

    public HNewStockInfo() {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.sListDate = "";
        this.sName = "";
        this.iAPLDate = 0;
    }

    /**
     * Arguments overwrite the defaults exactly as given, so a null string argument stays null and
     * writeTo then skips that tag; for example, a null sName produces tags 1, 2, 3, 4 and 6 only.
     */
    public HNewStockInfo(short shtMarket, String sCode, double dFXJ, String sListDate, String sName, int iAPLDate) {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.sListDate = "";
        this.sName = "";
        this.iAPLDate = 0;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.dFXJ = dFXJ;
        this.sListDate = sListDate;
        this.sName = sName;
        this.iAPLDate = iAPLDate;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.sCode = jceInputStream.readString(2, false);
        this.dFXJ = jceInputStream.read(this.dFXJ, 3, false);
        this.sListDate = jceInputStream.readString(4, false);
        this.sName = jceInputStream.readString(5, false);
        this.iAPLDate = jceInputStream.read(this.iAPLDate, 6, false);
        // The value returned here is kept in _jce_double_precision_ and handed back to
        // savePrecision by writeTo, so a decoded record re-encodes with the same setting.
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.shtMarket, 1);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 2);
        }
        jceOutputStream.write(this.dFXJ, 3);
        if (this.sListDate != null) {
            jceOutputStream.write(this.sListDate, 4);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 5);
        }
        jceOutputStream.write(this.iAPLDate, 6);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
