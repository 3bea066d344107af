/*
 * A request holding only a HeaderInfo at tag 0, serialized to and from the Jce stream. The header
 * is left out of the output when null. readFrom passes the static cache_stHeader as the template
 * and casts the result back to HeaderInfo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetDictTreeReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The precision reset must come before the read and readResumePrecision after it. The
        // value it returns is what writeTo later passes to savePrecision.
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetDictTreeReq() {
    }

    public GetDictTreeReq(HeaderInfo headerInfo) {
        this.stHeader = headerInfo;
    }
}
