/*
 * Holds one quote snapshot and encodes it as JCE tags 1 to 10. The fields are the current, open,
 * high, low and close prices, the volume, amount, change value, change ratio and fZhenfu. Unlike
 * the other records here, numbering starts at tag 1, and readFrom and writeTo must keep the same
 * field-to-tag mapping. Nine fields are doubles and lVolume is a long. Both methods sit inside the
 * stream's precision save/restore calls, and readFrom keeps the restored value for writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SimHqData extends JceStruct {
    public double fNowPrice;
    public double fOpen;
    public double fHigh;
    public double fLow;
    public double fClose;
    public long lVolume;
    public double fAmount;
    public double fChgValue;
    public double fChgRatio;
    public double fZhenfu;
    /**
     * Every field starts at zero, and none can be null, so an unset quote is encoded as ten
     * zero-valued tags rather than skipping any.
     */
    public SimHqData() {
        this.fNowPrice = 0.0;
        this.fOpen = 0.0;
        this.fHigh = 0.0;
        this.fLow = 0.0;
        this.fClose = 0.0;
        this.lVolume = 0L;
        this.fAmount = 0.0;
        this.fChgValue = 0.0;
        this.fChgRatio = 0.0;
        this.fZhenfu = 0.0;
    }
    /**
     * Fields are zeroed and then overwritten by the arguments, so the defaults have no effect on
     * the result.
     */
    public SimHqData(double fNowPrice, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, double fChgValue, double fChgRatio, double fZhenfu) {
        this.fNowPrice = 0.0;
        this.fOpen = 0.0;
        this.fHigh = 0.0;
        this.fLow = 0.0;
        this.fClose = 0.0;
        this.lVolume = 0L;
        this.fAmount = 0.0;
        this.fChgValue = 0.0;
        this.fChgRatio = 0.0;
        this.fZhenfu = 0.0;
        this.fNowPrice = fNowPrice;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fChgValue = fChgValue;
        this.fChgRatio = fChgRatio;
        this.fZhenfu = fZhenfu;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Opens the precision bracket before the nine double reads and the one long read; the
        // value restored at the end is stored for writeTo.
        jceInputStream.saveResetPrecision();
        // Tag 0 is not used. A peer that puts the current price at tag 0 would leave fNowPrice at
        // its fallback, the current field value.
        this.fNowPrice = jceInputStream.read(this.fNowPrice, 1, false);
        this.fOpen = jceInputStream.read(this.fOpen, 2, false);
        this.fHigh = jceInputStream.read(this.fHigh, 3, false);
        this.fLow = jceInputStream.read(this.fLow, 4, false);
        this.fClose = jceInputStream.read(this.fClose, 5, false);
        // lVolume is the only long field. Each read picks its overload from the type of the
        // fallback argument, so this one goes through the long read.
        this.lVolume = jceInputStream.read(this.lVolume, 6, false);
        this.fAmount = jceInputStream.read(this.fAmount, 7, false);
        this.fChgValue = jceInputStream.read(this.fChgValue, 8, false);
        this.fChgRatio = jceInputStream.read(this.fChgRatio, 9, false);
        this.fZhenfu = jceInputStream.read(this.fZhenfu, 10, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // No null checks are needed because all fields are primitives, so every one of the ten
        // tags is written on each call.
        jceOutputStream.write(this.fNowPrice, 1);
        jceOutputStream.write(this.fOpen, 2);
        jceOutputStream.write(this.fHigh, 3);
        jceOutputStream.write(this.fLow, 4);
        jceOutputStream.write(this.fClose, 5);
        jceOutputStream.write(this.lVolume, 6);
        jceOutputStream.write(this.fAmount, 7);
        jceOutputStream.write(this.fChgValue, 8);
        jceOutputStream.write(this.fChgRatio, 9);
        jceOutputStream.write(this.fZhenfu, 10);
        jceOutputStream.resumePrecision();
    }
}
