/*
 * Pairs an HStockUpInfo with a long lUpcomingDate and a double dPrice, carried as optional JCE
 * tags 1 to 3. readFrom reads the embedded struct through the shared cache_stInfo template, and
 * reads the primitives with their current values as defaults. writeTo omits tag 1 when stInfo is
 * null but always writes tags 2 and 3.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpcomingInfo extends JceStruct {
    /**
     * Template for decoding tag 1, shared by every instance; the field receives the object the
     * stream returns.
     */
    public static HStockUpInfo cache_stInfo = new HStockUpInfo();
    public HStockUpInfo stInfo = null;
    public long lUpcomingDate = 0;
    public double dPrice = 0.0d;

    public HStockUpcomingInfo() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stInfo = (HStockUpInfo) stream.read(cache_stInfo, 1, false);
        this.lUpcomingDate = stream.read(this.lUpcomingDate, 2, false);
        this.dPrice = stream.read(this.dPrice, 3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            stream.write(this.stInfo, 1);
        }
        stream.write(this.lUpcomingDate, 2);
        stream.write(this.dPrice, 3);
        stream.resumePrecision();
    }

    public HStockUpcomingInfo(HStockUpInfo stInfo, long lUpcomingDate, double dPrice) {
        this.stInfo = stInfo;
        this.lUpcomingDate = lUpcomingDate;
        this.dPrice = dPrice;
    }

    public void display(StringBuilder sb, int i) {
    }
}
