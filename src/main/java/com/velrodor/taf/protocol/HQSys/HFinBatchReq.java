/*
 * Holds a request with a HeaderInfo at tag 0 and a checksum string at tag 1, read and written in
 * that order with neither tag required. cache_stHeader, built in the static block, is the header
 * template passed to read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinBatchReq extends JceStruct {
    public static HeaderInfo cache_stHeader;

    public HeaderInfo stHeader = null;

    public String sCheckSum = "";

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCheckSum = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Each field is left out of the stream when null; sCheckSum starts as empty text, so it is
        // written unless set to null.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sCheckSum != null) {
            jceOutputStream.write(this.sCheckSum, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFinBatchReq() {
    }

    public HFinBatchReq(HeaderInfo stHeader, String sCheckSum) {
        this.stHeader = stHeader;
        this.sCheckSum = sCheckSum;
    }

    static {
        cache_stHeader = new HeaderInfo();
    }
}
