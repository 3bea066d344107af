/*
 * Wraps a single int, ColumnReqType, as a JCE struct under tag 0, which readFrom treats as
 * required. writeTo always emits it, so a default-built request sends 0. Both methods bracket
 * their work with the stream's precision save and resume calls, and the stored
 * _jce_double_precision_ is passed back on write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnInfoReq extends JceStruct {
    public int ColumnReqType = 0;

    public ColumnInfoReq() {

    }

    public ColumnInfoReq(int ColumnReqType) {
        this.ColumnReqType = ColumnReqType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.ColumnReqType = jceInputStream.read(this.ColumnReqType, 0, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.ColumnReqType, 0);
        jceOutputStream.resumePrecision();
    }
}
