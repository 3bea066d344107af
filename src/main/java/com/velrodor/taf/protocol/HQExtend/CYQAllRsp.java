/*
 * Wraps the whole-market chip answer as an array of per-stock chip records under tag 0, written
 * only when non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码全推返回结构
 */
public final class CYQAllRsp extends JceStruct {
    // 筹码分布
    public CYQDataByStock[] vStockCYQ = null;

    public CYQAllRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStockCYQ = (CYQDataByStock[]) jceInputStream.read(cache_vStockCYQ, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vStockCYQ) {
            jceOutputStream.write(this.vStockCYQ, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static CYQDataByStock[] cache_vStockCYQ = new CYQDataByStock[1];

    public CYQAllRsp(CYQDataByStock[] vStockCYQ) {
        this.vStockCYQ = vStockCYQ;
    }

    static {
        // Element 0 gives the stream a CYQDataByStock sample for reading the elements of tag 0.
        // Because this runs at class load, it happens before any readFrom can use the template.
        cache_vStockCYQ[0] = new CYQDataByStock();
    }
}
