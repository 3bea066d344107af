/*
 * Holds four int values and converts them to and from the JCE tagged binary form. writeTo emits
 * iDate, iTime, eType and iConNum under tags 0 to 3, and readFrom reads the same tags back in the
 * same order, each as an optional tag.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockTrailDetail extends JceStruct {
    public static int cache_eType;
    public int iDate = 0;
    public int iTime = 0;
    public int eType = 0;
    public int iConNum = 0;

    public FStockTrailDetail() {
    }

    public FStockTrailDetail(int iDate, int iTime, int eType, int iConNum) {
        this.iDate = iDate;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }

    public void writeTo(JceOutputStream _os) {
        // The struct's precision setting is handed to the stream before the first field, and
        // resumePrecision is called after the last one, so the four writes sit between the two
        // calls.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.iTime, 1);
        _os.write(this.eType, 2);
        _os.write(this.iConNum, 3);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iDate = _is.read(this.iDate, 0, false);
        this.iTime = _is.read(this.iTime, 1, false);
        this.eType = _is.read(this.eType, 2, false);
        this.iConNum = _is.read(this.iConNum, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
