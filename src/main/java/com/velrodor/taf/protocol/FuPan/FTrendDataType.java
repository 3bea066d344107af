/*
 * Holds four int settings, eTrend, eDate, iDate and eFilterType, serialized over JCE under tags 0
 * to 3. writeTo and readFrom go through the fields in the same tag order. Every tag is optional on
 * read, and each field's current value is passed into read.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendDataType extends JceStruct {
    public static int cache_eDate;
    public static int cache_eFilterType;
    public static int cache_eTrend;
    public int eTrend = 0;
    public int eDate = 0;
    public int iDate = 0;
    public int eFilterType = 0;

    public FTrendDataType() {
    }

    public FTrendDataType(int eTrend, int eDate, int iDate, int eFilterType) {
        this.eTrend = eTrend;
        this.eDate = eDate;
        this.iDate = iDate;
        this.eFilterType = eFilterType;
    }

    public void writeTo(JceOutputStream _os) {
        // The struct's precision value is given to the stream before the four writes, and
        // resumePrecision is called after them, so the four writes sit between the two calls.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.eTrend, 0);
        _os.write(this.eDate, 1);
        _os.write(this.iDate, 2);
        _os.write(this.eFilterType, 3);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eTrend = _is.read(this.eTrend, 0, false);
        this.eDate = _is.read(this.eDate, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        this.eFilterType = _is.read(this.eFilterType, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
