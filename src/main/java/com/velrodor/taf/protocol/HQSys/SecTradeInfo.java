/*
 * Carries one trade record (a double price, a long volume and a double amount) as a JCE struct
 * under tags 1 to 3, all optional on read. readFrom and writeTo must use the same tag for each
 * field. Each method brackets its field work with the precision calls, so the precision read in is
 * the one written back out.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SecTradeInfo extends JceStruct {

    public double dPrice;
    public long lTradeVol;
    public double dTradeAmt;

    public SecTradeInfo() {
        this.dPrice = 0.0d;
        this.lTradeVol = 0;
        this.dTradeAmt = 0.0d;
    }

    /**
     * Each read passes the field's current value as the fallback, and the false flag marks the tag
     * as optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.dPrice = jceInputStream.read(this.dPrice, 1, false);
        this.lTradeVol = jceInputStream.read(this.lTradeVol, 2, false);
        this.dTradeAmt = jceInputStream.read(this.dTradeAmt, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.dPrice, 1);
        jceOutputStream.write(this.lTradeVol, 2);
        jceOutputStream.write(this.dTradeAmt, 3);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public SecTradeInfo(double dPrice, long lTradeVol, double dTradeAmt) {
        this.dPrice = dPrice;
        this.lTradeVol = lTradeVol;
        this.dTradeAmt = dTradeAmt;
    }
}
