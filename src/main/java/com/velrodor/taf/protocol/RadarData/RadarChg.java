/*
 * Holds one change record for a stock, keyed by an int stock id and a time, with a type, a star
 * level, buy and sell strength totals, a change flag, and current and previous prices. writeTo
 * puts each field into a Jce stream under tags 1 to 9, and readFrom reads the same tags back in
 * the same order. When a field is added or renumbered, both methods must change together.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarChg extends JceStruct {
    public static int cache_eChgFlag;
    public static int cache_eStarsLevel;
    public static int cache_eType;
    public int iStockID = 0;
    public int iTime = 0;
    public int eType = 0;
    public int eStarsLevel = 0;
    public long lStrengthBuy = 0L;
    public long lStrengthSell = 0L;
    public int eChgFlag = 0;
    public double dNowPrice = 0.0D;
    public double dPrevPrice = 0.0D;

    public RadarChg() {
    }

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

    /**
     * All nine fields are primitives, so none is null-checked or skipped. The savePrecision and
     * resumePrecision calls bracket the writes and must stay paired around any new field.
     */
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iStockID, 1);
        _os.write(iTime, 2);
        _os.write(eType, 3);
        _os.write(eStarsLevel, 4);
        _os.write(lStrengthBuy, 5);
        _os.write(lStrengthSell, 6);
        _os.write(eChgFlag, 7);
        _os.write(dNowPrice, 8);
        _os.write(dPrevPrice, 9);
        _os.resumePrecision();
    }

    /**
     * Each read passes the field's present value and false, so the tag is optional. The precision
     * value is taken back from the stream only after the last field.
     */
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iStockID = _is.read(iStockID, 1, false);
        iTime = _is.read(iTime, 2, false);
        eType = _is.read(eType, 3, false);
        eStarsLevel = _is.read(eStarsLevel, 4, false);
        lStrengthBuy = _is.read(lStrengthBuy, 5, false);
        lStrengthSell = _is.read(lStrengthSell, 6, false);
        eChgFlag = _is.read(eChgFlag, 7, false);
        dNowPrice = _is.read(dNowPrice, 8, false);
        dPrevPrice = _is.read(dPrevPrice, 9, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
