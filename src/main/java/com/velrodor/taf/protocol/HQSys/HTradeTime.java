/*
 * Holds one record of four ints (a date, a begin time, an end time and a flag) and converts it to
 * and from the tagged JCE binary form. readFrom and writeTo use the same tags, 1 to 4, so an
 * object written by one can be decoded by the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradeTime extends JceStruct {
    public int iTradeDate = 0;
    public int iBegTime = 0;
    public int iEndTime = 0;
    public int iFlag = 0;

    public HTradeTime() {
    }

    public HTradeTime(int iTradeDate, int iBegTime, int iEndTime, int iFlag) {
        this.iTradeDate = iTradeDate;
        this.iBegTime = iBegTime;
        this.iEndTime = iEndTime;
        this.iFlag = iFlag;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is optional on read. A missing tag leaves that field at its current value,
        // so a fresh instance keeps 0 and a reused instance keeps its old value.
        _is.saveResetPrecision();
        this.iTradeDate = _is.read(this.iTradeDate, 1, false);
        this.iBegTime = _is.read(this.iBegTime, 2, false);
        this.iEndTime = _is.read(this.iEndTime, 3, false);
        this.iFlag = _is.read(this.iFlag, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iTradeDate, 1);
        _os.write(this.iBegTime, 2);
        _os.write(this.iEndTime, 3);
        _os.write(this.iFlag, 4);
        _os.resumePrecision();
    }

    /**
     * Left empty, so calling it adds no text to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
