/*
 * Holds a date and a time as two ints, serialized as JCE tags 1 and 2 with no tag 0; both are
 * primitives, so each is always written and read back in that order.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 时间
 **/
public final class DateTime extends JceStruct {
    /**
     * 时期
     **/
    public int iDate = 0;

    /**
     * 时间
     **/
    public int iTime = 0;

    public DateTime() {
    }

    public DateTime(int iDate, int iTime) {
        this.iDate = iDate;
        this.iTime = iTime;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag numbers begin at 1 here, so a reader or writer that put iDate at tag 0 would not
        // match this struct.
        this.iDate = _is.read(this.iDate, 1, false);
        this.iTime = _is.read(this.iTime, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iDate, 1);
        _os.write(this.iTime, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
