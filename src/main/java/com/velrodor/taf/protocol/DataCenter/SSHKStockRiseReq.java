/*
 * Request arguments for the plate-level rise-and-fall list: a business id on tag 0 and a plate
 * code on tag 1, both strings. Each tag is read as optional, and each is written only when
 * non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌幅分析-重要行情
 */
public final class SSHKStockRiseReq extends JceStruct {

    /**
     * 业务ID
     */
    public String sBusId = "";

    /**
     * 版块Code
     */
    public String sPlateUniCode = "";

    public SSHKStockRiseReq() {
    }

    /**
     * No checks here: null values are kept and later skipped by writeTo.
     */
    public SSHKStockRiseReq(String sBusId, String sPlateUniCode) {
        this.sBusId = sBusId;
        this.sPlateUniCode = sPlateUniCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sBusId = jceInputStream.readString(0, false);
        // Reads tag 1 after tag 0, in the same order that writeTo writes them.
        this.sPlateUniCode = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            jceOutputStream.write(this.sBusId, 0);
        }
        // A null plate code drops tag 1 from the output.
        if (null != this.sPlateUniCode) {
            jceOutputStream.write(this.sPlateUniCode, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
