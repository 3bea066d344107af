/*
 * Serializes the same eight fields as HTransaction, under the same tags 0 to 7, plus an int count
 * at tag 8. Because tags 0 to 7 match, data written by HTransaction decodes into this type, with
 * iTransNum left at its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransactionIndex extends JceStruct {
    public long lTime = 0;
    public long lTradeNo = 0;
    public byte bType = 0;
    public double dPrice = 0.0d;
    public long lVolume = 0;
    public long lBuyNo = 0;
    public long lSellNo = 0;
    public long lBargainNo = 0;
    /**
     * This is the last tag, 8. A new field would take tag 9 or higher and must be added after it
     * in both readFrom and writeTo.
     */
    public int iTransNum = 0;

    public HTransactionIndex() {
    }

    public HTransactionIndex(long lTime, long lTradeNo, byte bType, double dPrice, long lVolume, long lBuyNo, long lSellNo, long lBargainNo, int iTransNum) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.bType = bType;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lBuyNo = lBuyNo;
        this.lSellNo = lSellNo;
        this.lBargainNo = lBargainNo;
        this.iTransNum = iTransNum;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.lTime = _is.read(this.lTime, 0, false);
        this.lTradeNo = _is.read(this.lTradeNo, 1, false);
        this.bType = _is.read(this.bType, 2, false);
        this.dPrice = _is.read(this.dPrice, 3, false);
        this.lVolume = _is.read(this.lVolume, 4, false);
        this.lBuyNo = _is.read(this.lBuyNo, 5, false);
        this.lSellNo = _is.read(this.lSellNo, 6, false);
        this.lBargainNo = _is.read(this.lBargainNo, 7, false);
        // When tag 8 is missing, a fresh instance keeps iTransNum at 0.
        this.iTransNum = _is.read(this.iTransNum, 8, false);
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
        // Written even when it is zero, so a decoded copy gets the count back.
        _os.write(this.iTransNum, 8);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
