/*
 * Holds one real-time strength sample for a stock: a long stock id, a time, a double strength, and
 * long buy and sell totals. writeTo emits them as Jce tags 1 to 5, and readFrom reads them back in
 * the same order. Unlike RadarQt, this class holds the stock id in a long rather than an int.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarRtMin extends JceStruct {
    /**
     * Kept as a long. The enclosing RadarRtMinList holds the same kind of id in its own uiStockID
     * under tag 2.
     */
    public long uiStockID = 0L;
    public int iTime = 0;
    public double dblRtStrength = 0.0D;
    public long lRtStrengthBuy = 0L;
    public long lRtStrengthSell = 0L;


    public RadarRtMin() {
    }

    public RadarRtMin(long uiStockID, int iTime, double dblRtStrength, long lRtStrengthBuy, long lRtStrengthSell) {
        this.uiStockID = uiStockID;
        this.iTime = iTime;
        this.dblRtStrength = dblRtStrength;
        this.lRtStrengthBuy = lRtStrengthBuy;
        this.lRtStrengthSell = lRtStrengthSell;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.uiStockID, 1);
        _os.write(this.iTime, 2);
        _os.write(this.dblRtStrength, 3);
        _os.write(this.lRtStrengthBuy, 4);
        _os.write(this.lRtStrengthSell, 5);
        _os.resumePrecision();
    }

    /**
     * Tags must match writeTo one to one. Each read is optional and passes the field's present
     * value as its default argument.
     */
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.uiStockID = _is.read(this.uiStockID, 1, false);
        this.iTime = _is.read(this.iTime, 2, false);
        this.dblRtStrength = _is.read(this.dblRtStrength, 3, false);
        this.lRtStrengthBuy = _is.read(this.lRtStrengthBuy, 4, false);
        this.lRtStrengthSell = _is.read(this.lRtStrengthSell, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
