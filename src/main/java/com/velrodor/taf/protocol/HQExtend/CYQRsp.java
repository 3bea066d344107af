/*
 * Returns chip data for a query as an array of per-date records under tag 0, written only when
 * non-null and read back as optional.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码返回结构
 */
public final class CYQRsp extends JceStruct {
    // 返回结构
    public CYQDataByDate[] vData = null;

    public CYQRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vData = (CYQDataByDate[]) jceInputStream.read(cache_vData, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vData) {
            jceOutputStream.write(this.vData, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static CYQDataByDate[] cache_vData = new CYQDataByDate[1];

    public CYQRsp(CYQDataByDate[] vData) {
        this.vData = vData;
    }

    static {
        // Fills the template's single element with a CYQDataByDate so readFrom can tell the stream
        // what each array element is. This must happen before the first read, which class loading
        // ensures.
        cache_vData[0] = new CYQDataByDate();
    }
}
