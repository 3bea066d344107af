package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sCode = "";

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.sCode, 1);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockAHReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }

    public HStockAHReq() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The header read is optional, and cache_stHeader only serves as its type prototype.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.sCode = jceInputStream.readString(1, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
