/*
 * Stores a date and a time as two ints at tags 1 and 2, which are always written and read in that
 * order. CalcResult and FactorData embed it and decode it through their own static DateTime
 * samples.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 日期时间
 */
public final class DateTime extends JceStruct {
    public int iDate = 0;
    public int iTime = 0;

    public DateTime() {
    }

    public DateTime(int iDate, int iTime) {
        this.iDate = iDate;
        this.iTime = iTime;
    }

    /**
     * Each read passes the current field value with required set to false; on a new instance that
     * value is 0.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        iDate = jceInputStream.read(iDate, 1, false);
        iTime = jceInputStream.read(iTime, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(iDate, 1);
        jceOutputStream.write(iTime, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
