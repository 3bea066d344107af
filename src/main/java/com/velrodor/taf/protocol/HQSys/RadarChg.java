/*
 * Holds one change record for the stock in iStockID and moves it through the JCE tagged stream.
 * The record has a time, three integer codes, buy and sell strength counts, and the current and
 * previous prices. Tags run from 1 to 9 with no tag 0. readFrom and writeTo must keep the same tag
 * for each field, or data written by one is misread by the other.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarChg extends JceStruct {
    public static int cache_eChgFlag;
    public static int cache_eStarsLevel;
    public static int cache_eType;
    public int eChgFlag = 0;
    public int eStarsLevel = 0;
    public int eType = 0;
    public double dNowPrice = 0.0d;
    public double dPrevPrice = 0.0d;
    public int iStockID = 0;
    public int iTime = 0;
    public long lStrengthBuy = 0;
    public long lStrengthSell = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        // The precision saved here is read back after the last field and stored, so a later
        // writeTo can restore the same setting.
        _is.saveResetPrecision();
        this.iStockID = _is.read(this.iStockID, 1, false);
        this.iTime = _is.read(this.iTime, 2, false);
        this.eType = _is.read(this.eType, 3, false);
        this.eStarsLevel = _is.read(this.eStarsLevel, 4, false);
        this.lStrengthBuy = _is.read(this.lStrengthBuy, 5, false);
        this.lStrengthSell = _is.read(this.lStrengthSell, 6, false);
        this.eChgFlag = _is.read(this.eChgFlag, 7, false);
        this.dNowPrice = _is.read(this.dNowPrice, 8, false);
        this.dPrevPrice = _is.read(this.dPrevPrice, 9, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Every field is a primitive, so all nine tags are always written, even while they still
        // hold zero.
        _os.write(this.iStockID, 1);
        _os.write(this.iTime, 2);
        _os.write(this.eType, 3);
        _os.write(this.eStarsLevel, 4);
        _os.write(this.lStrengthBuy, 5);
        _os.write(this.lStrengthSell, 6);
        _os.write(this.eChgFlag, 7);
        _os.write(this.dNowPrice, 8);
        _os.write(this.dPrevPrice, 9);
        _os.resumePrecision();
    }

    /**
     * Arguments come in tag order, 1 through 9.
     */
    public RadarChg(int iStockID, int iTime, int eType, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice) {
        this.iStockID = iStockID;
        this.iTime = iTime;
        this.eType = eType;
        this.eStarsLevel = eStarsLevel;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.eChgFlag = eChgFlag;
        this.dNowPrice = dNowPrice;
        this.dPrevPrice = dPrevPrice;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public RadarChg() {
    }
}
