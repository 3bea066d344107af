/*
 * A response holding one int count under tag 0. writeTo always writes it, and readFrom reads it
 * back under the same tag.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkCountRsp extends JceStruct {
    public int nStkCount;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.nStkCount, 0);
        jceOutputStream.resumePrecision();
    }

    public GetStkCountRsp() {
        this.nStkCount = 0;
    }

    public GetStkCountRsp(int nStkCount) {
        this.nStkCount = 0;
        this.nStkCount = nStkCount;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The field's current value is passed in with tag 0, and the result replaces it. On a
        // fresh instance the value passed in is the constructor's 0.
        this.nStkCount = jceInputStream.read(this.nStkCount, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
