/*
 * Serializes one transaction record under tags 0 to 7: a time, a trade number, a one-byte type, a
 * double price, a volume and three more long numbers. Every field is a primitive, so writeTo
 * writes all eight with no null checks. readFrom keeps a field's current value when its tag is
 * missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransaction extends JceStruct {
    public long lTime = 0;
    public long lTradeNo = 0;
    public byte bType = 0;
    public double dPrice = 0.0d;
    public long lVolume = 0;
    public long lBuyNo = 0;
    public long lSellNo = 0;
    public long lBargainNo = 0;

    public HTransaction() {
    }

    public HTransaction(long lTime, long lTradeNo, byte bType, double dPrice, long lVolume, long lBuyNo, long lSellNo, long lBargainNo) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.bType = bType;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lBuyNo = lBuyNo;
        this.lSellNo = lSellNo;
        this.lBargainNo = lBargainNo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Put any new reads between saveResetPrecision and readResumePrecision, just as writeTo
        // writes between savePrecision and resumePrecision. Keep the tag order ascending on both
        // sides.
        _is.saveResetPrecision();
        this.lTime = _is.read(this.lTime, 0, false);
        this.lTradeNo = _is.read(this.lTradeNo, 1, false);
        this.bType = _is.read(this.bType, 2, false);
        // The price is read as a double, and writeTo sends it with the double overload at the same
        // tag 3. Both ends must agree on this type.
        this.dPrice = _is.read(this.dPrice, 3, false);
        this.lVolume = _is.read(this.lVolume, 4, false);
        this.lBuyNo = _is.read(this.lBuyNo, 5, false);
        this.lSellNo = _is.read(this.lSellNo, 6, false);
        this.lBargainNo = _is.read(this.lBargainNo, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.lTime, 0);
        _os.write(this.lTradeNo, 1);
        _os.write(this.bType, 2);
        _os.write(this.dPrice, 3);
        _os.write(this.lVolume, 4);
        _os.write(this.lBuyNo, 5);
        _os.write(this.lSellNo, 6);
        _os.write(this.lBargainNo, 7);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
