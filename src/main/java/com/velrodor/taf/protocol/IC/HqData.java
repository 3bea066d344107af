/*
 * Holds one bar of quote data, a DateTime stamp plus open, high, low, close, volume and amount,
 * and converts it to and from JCE tags 1 to 7. The nested DateTime is read through the shared
 * static prototype cache_stDateTime and written only when non-null. The four prices, the long
 * volume and the amount are primitives and are always written. Reads and writes keep the same tag
 * order and the same precision handling as the other structs.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情数据
 **/
public final class HqData extends JceStruct {
    /**
     * 时间
     **/
    public DateTime stDateTime = null;

    /**
     * 开盘
     **/
    public double fOpen = 0.0;

    /**
     * 最高
     **/
    public double fHigh = 0.0;

    /**
     * 最低
     **/
    public double fLow = 0.0;

    /**
     * 收盘
     **/
    public double fClose = 0.0;

    /**
     * 成交量
     **/
    public long lVolume = 0L;

    /**
     * 成交额
     **/
    public double fAmount = 0.0;

    public HqData() {
    }

    /**
     * Stores the DateTime reference as given, without copying it.
     */
    public HqData(DateTime stDateTime, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount) {
        this.stDateTime = stDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag 1 is read through cache_stDateTime, and the cast fixes the expected nested type to
        // DateTime.
        this.stDateTime = (DateTime) _is.read(cache_stDateTime, 1, false);
        this.fOpen = _is.read(this.fOpen, 2, false);
        this.fHigh = _is.read(this.fHigh, 3, false);
        this.fLow = _is.read(this.fLow, 4, false);
        this.fClose = _is.read(this.fClose, 5, false);
        this.lVolume = _is.read(this.lVolume, 6, false);
        this.fAmount = _is.read(this.fAmount, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // With stDateTime null, the output starts at tag 2.
        if (this.stDateTime != null) {
            _os.write(this.stDateTime, 1);
        }
        // The price, volume and amount fields go out unconditionally in tag order 2 to 7, matching
        // the reads above.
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

    public static DateTime cache_stDateTime;

    static {
        cache_stDateTime = new DateTime();
    }

}
