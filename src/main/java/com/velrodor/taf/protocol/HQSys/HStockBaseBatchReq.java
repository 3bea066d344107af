package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseBatchReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockBaseBatchReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    public HStockBaseBatchReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // cache_stHeader is a shared prototype that tells the reader to decode a HeaderInfo; the
        // returned value becomes stHeader.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
