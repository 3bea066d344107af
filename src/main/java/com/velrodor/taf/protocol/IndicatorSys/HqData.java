/*
 * Holds one market-data bar: a DateTime stamp, open, high, low and close prices, a volume and an
 * amount, serialized under tags 1 to 7 with every tag read as optional. The static
 * cache_stDateTime, built once in the static block, is passed to the reader as a sample so it can
 * decode the nested DateTime struct at tag 1. That one instance is shared by all HqData objects.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情
 */
public final class HqData extends JceStruct {
    public static DateTime cache_stDateTime;
    public DateTime stDateTime = null;    //日期结构
    public double fOpen = 0.0;         //开高低收
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fClose = 0.0;
    public long lVolume = 0l;           //成交量
    public double fAmount = 0.0;       //成交额

    public HqData() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stDateTime = (DateTime) _is.read(cache_stDateTime, 1, false);
        this.fOpen = _is.read(this.fOpen, 2, false);
        this.fHigh = _is.read(this.fHigh, 3, false);
        this.fLow = _is.read(this.fLow, 4, false);
        this.fClose = _is.read(this.fClose, 5, false);
        this.lVolume = _is.read(this.lVolume, 6, false);
        this.fAmount = _is.read(this.fAmount, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The nested date is written only when set. The prices, volume and amount are primitives
        // and are written on every call, so a bar whose values were never assigned still sends
        // zeros for them.
        if (this.stDateTime != null) {
            _os.write(this.stDateTime, 1);
        }
        _os.write(this.fOpen, 2);
        _os.write(this.fHigh, 3);
        _os.write(this.fLow, 4);
        _os.write(this.fClose, 5);
        _os.write(this.lVolume, 6);
        _os.write(this.fAmount, 7);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores the DateTime reference as given, so later changes to that object show up when this
     * bar is written.
     */
    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose,
                  long lVolume, double fAmount) {
        this.stDateTime = stDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    static {
        cache_stDateTime = new DateTime();
    }

}
