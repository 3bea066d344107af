/*
 * A request holding only a HeaderInfo at tag 0, converted to and from the Jce stream, with the
 * header left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSouthMoneyFlowReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // saveResetPrecision and readResumePrecision must wrap the field read as a pair. The
        // precision value returned at the end is stored and reused by writeTo.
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

    public GetSouthMoneyFlowReq() {
    }

    public GetSouthMoneyFlowReq(HeaderInfo headerInfo) {
        this.stHeader = headerInfo;
    }
}
