/*
 * Carries a backtest request as three tagged fields: the header at tag 0, the index id at tag 1
 * and the user at tag 2. readFrom and writeTo must give each field the same tag. Each method runs
 * its field work between a precision save and a resume, and readFrom stores the resumed precision
 * on the instance.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 回测请求结构体
 */
public final class AddBacktestReq extends JceStruct {
    /**
     * Null by default, in which case writeTo leaves tag 0 out entirely.
     */
    public IndexHeaderInfo stHeader = null;
    public int iIndexId = 0;
    public String sUser = "";

    public AddBacktestReq() {
    }

    public AddBacktestReq(IndexHeaderInfo stHeader, int iIndexId, String sUser) {
        this.stHeader = stHeader;
        this.iIndexId = iIndexId;
        this.sUser = sUser;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The static cache_stHeader is passed as the sample object for tag 0, and the result is
        // cast back to IndexHeaderInfo.
        stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        iIndexId = jceInputStream.read(iIndexId, 1, false);
        sUser = jceInputStream.readString(2, false);
        // Runs after every field read and pairs with saveResetPrecision above. The returned
        // precision is kept in _jce_double_precision_ for a later writeTo.
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        // The int is always written because it cannot be null, unlike the two reference fields
        // around it.
        jceOutputStream.write(iIndexId, 1);
        if (sUser != null) {
            jceOutputStream.write(sUser, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static sample shared by every instance and passed to read for tag 0.
     */
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
}
