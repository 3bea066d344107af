/*
 * Pairs a DateTime at tag 1 with a string value at tag 2, the same layout CalcResult uses under
 * different field names. Null fields are skipped on write. readFrom decodes the DateTime through a
 * static sample and casts it back before assigning.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 因子数据结构体
 */
public final class FactorData extends JceStruct {
    public DateTime stDateTime = null;
    public String strData = "";

    public FactorData() {
    }

    public FactorData(DateTime stDateTime, String strData) {
        this.stDateTime = stDateTime;
        this.strData = strData;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stDateTime = (DateTime) jceInputStream.read(cache_stDateTime, 1, false);
        strData = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stDateTime != null) {
            jceOutputStream.write(stDateTime, 1);
        }
        if (strData != null) {
            // The string goes at tag 2 only when non-null, and readFrom reads that tag with
            // required set to false.
            jceOutputStream.write(strData, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static DateTime sample for the tag 1 read, kept apart from the one CalcResult holds.
     */
    public static DateTime cache_stDateTime = new DateTime();
}
