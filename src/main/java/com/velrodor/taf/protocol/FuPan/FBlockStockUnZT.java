/*
 * Holds a market id, a code and four double values, encoded as JCE tags 0 to 5 with no nested
 * structs. readFrom and writeTo use the same tag for each field, so a tag can only be renumbered
 * in both places together. Because every value here other than the code is a double, the precision
 * value saved in _jce_double_precision_ by readFrom and handed back by writeTo matters more for
 * this struct than for the int-only ones.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockStockUnZT extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public double dUpSpeed = 0.0D;
    public double dTurnOver = 0.0D;
    public double dLTValue = 0.0D;
    public double dChgRatio = 0.0D;

    public FBlockStockUnZT() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        // saveResetPrecision must run before the first field read and readResumePrecision after
        // the last; the returned value is kept on this instance for writeTo.
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        // Each read passes the field's current value with the tag; for a fresh instance that is
        // 0.0.
        this.dUpSpeed = jceinputstream.read(this.dUpSpeed, 2, false);
        this.dTurnOver = jceinputstream.read(this.dTurnOver, 3, false);
        this.dLTValue = jceinputstream.read(this.dLTValue, 4, false);
        this.dChgRatio = jceinputstream.read(this.dChgRatio, 5, false);
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        // Only the string is guarded; the four doubles are written on every call, so tags 2 to 5
        // are present in every output even when their values are 0.0.
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        jceoutputstream.write(this.dUpSpeed, 2);
        jceoutputstream.write(this.dTurnOver, 3);
        jceoutputstream.write(this.dLTValue, 4);
        jceoutputstream.write(this.dChgRatio, 5);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * Parameters follow tag order, tag 0 first; a null sCode passed here replaces the "" default
     * and makes writeTo drop tag 1.
     */
    public FBlockStockUnZT(int iMarket, String sCode, double dUpSpeed, double dTurnOver, double dLTValue, double dChgRatio) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dUpSpeed = dUpSpeed;
        this.dTurnOver = dTurnOver;
        this.dLTValue = dLTValue;
        this.dChgRatio = dChgRatio;
    }
}
