/*
 * Pairs an HStockUpInfo with a long lSuspendDate and serializes them as optional JCE tags 1 and 2.
 * readFrom decodes the struct through the shared cache_stInfo template and passes the date's
 * current value as its default. writeTo skips tag 1 when stInfo is null but always writes the
 * date.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSuspendInfo extends JceStruct {
    /**
     * Type template for decoding tag 1, shared by every instance; readFrom assigns the object the
     * stream returns, not this one.
     */
    public static HStockUpInfo cache_stInfo = new HStockUpInfo();
    public HStockUpInfo stInfo = null;
    public long lSuspendDate = 0;

    public HStockSuspendInfo() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stInfo = (HStockUpInfo) stream.read(cache_stInfo, 1, false);
        this.lSuspendDate = stream.read(this.lSuspendDate, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            stream.write(this.stInfo, 1);
        }
        stream.write(this.lSuspendDate, 2);
        stream.resumePrecision();
    }

    public HStockSuspendInfo(HStockUpInfo stInfo, long lSuspendDate) {
        this.stInfo = stInfo;
        this.lSuspendDate = lSuspendDate;
    }

    public void display(StringBuilder sb, int i) {
    }
}
