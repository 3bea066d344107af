/*
 * Describes one security's strength reading: a market number and string code, an update time, a
 * double strength with buy and sell totals, and a second double in dblLatent with its own buy and
 * sell totals. writeTo emits tags 0 to 8 and readFrom reads them back in the same order. The
 * string code under tag 1 is the only field writeTo can leave out.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Temperature extends JceStruct {
    public int iMarket = 0;
    /**
     * Starts as an empty string. If it is set to null, writeTo skips tag 1.
     */
    public String sCode = "";
    public int iUpdateTime = 0;
    public double dblStrength = 0.0D;
    public long lStrengthBuy = 0L;
    public long lStrengthSell = 0L;
    public double dblLatent = 0.0D;
    public long lLatentBuy = 0L;
    public long lLatentSell = 0L;

    public Temperature() {
    }

    public Temperature(int iMarket, String sCode, int iUpdateTime, double dblStrength, long lStrengthBuy, long lStrengthSell, double dblLatent, long lLatentBuy, long lLatentSell) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iUpdateTime = iUpdateTime;
        this.dblStrength = dblStrength;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.dblLatent = dblLatent;
        this.lLatentBuy = lLatentBuy;
        this.lLatentSell = lLatentSell;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }

        _os.write(this.iUpdateTime, 2);
        _os.write(this.dblStrength, 3);
        _os.write(this.lStrengthBuy, 4);
        _os.write(this.lStrengthSell, 5);
        _os.write(this.dblLatent, 6);
        _os.write(this.lLatentBuy, 7);
        _os.write(this.lLatentSell, 8);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 0, false);
        // The code is read with readString, which takes no current value, while every other field
        // goes through the typed read with the field's present value as its default.
        this.sCode = _is.readString(1, false);
        this.iUpdateTime = _is.read(this.iUpdateTime, 2, false);
        this.dblStrength = _is.read(this.dblStrength, 3, false);
        this.lStrengthBuy = _is.read(this.lStrengthBuy, 4, false);
        this.lStrengthSell = _is.read(this.lStrengthSell, 5, false);
        this.dblLatent = _is.read(this.dblLatent, 6, false);
        this.lLatentBuy = _is.read(this.lLatentBuy, 7, false);
        this.lLatentSell = _is.read(this.lLatentSell, 8, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
