/*
 * Pairs a DateTime at tag 1 with a string payload at tag 2. Both fields are skipped on write when
 * null and are read back with required set to false. In each direction the precision save and
 * resume calls enclose all the field work.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 计算结果
 */
public final class CalcResult extends JceStruct {
    public DateTime stDateTime = null;
    public String data = "";

    public CalcResult() {
    }

    public CalcResult(DateTime stDateTime, String data) {
        this.stDateTime = stDateTime;
        this.data = data;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The static DateTime sample is passed in for tag 1, and the result is cast back before it
        // is assigned.
        stDateTime = (DateTime) jceInputStream.read(cache_stDateTime, 1, false);
        data = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stDateTime != null) {
            jceOutputStream.write(stDateTime, 1);
        }
        if (data != null) {
            jceOutputStream.write(data, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static DateTime sample for the tag 1 read, shared by every CalcResult instance.
     */
    public static DateTime cache_stDateTime = new DateTime();
}
