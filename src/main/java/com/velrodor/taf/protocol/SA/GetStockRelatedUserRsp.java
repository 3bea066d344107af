/*
 * A response holding one long, iTotal, under tag 0. It is always written and defaults to 0.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRelatedUserRsp extends JceStruct {
    public long iTotal;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iTotal, 0);
        jceOutputStream.resumePrecision();
    }

    public GetStockRelatedUserRsp() {
        this.iTotal = 0;
    }

    public GetStockRelatedUserRsp(long iTotal) {
        this.iTotal = 0;
        this.iTotal = iTotal;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The current value is passed in with tag 0, which on a fresh instance is 0, and the
        // result replaces it.
        this.iTotal = jceInputStream.read(this.iTotal, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
