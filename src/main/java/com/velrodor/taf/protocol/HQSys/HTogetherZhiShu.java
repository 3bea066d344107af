/*
 * Holds four numeric composite index figures as JCE tags 1 to 4; no field uses tag 0. All four are
 * primitives, so writeTo emits every one of them unconditionally. readFrom passes each field's
 * current value to read as the default, and for a newly built object that value is zero.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTogetherZhiShu extends JceStruct {

    /**
     * 综合指数总股本
     */
    public long uiVolInStock = 0L;

    /**
     * 昨收
     */
    public double fYClose = 0.0;

    /**
     * 上涨家数
     */
    public int usUp = 0;

    /**
     * 下跌家数
     */
    public int usDown = 0;

    public HTogetherZhiShu() {
    }

    public HTogetherZhiShu(long uiVolInStock, double fYClose, int usUp, int usDown) {
        this.uiVolInStock = uiVolInStock;
        this.fYClose = fYClose;
        this.usUp = usUp;
        this.usDown = usDown;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // uiVolInStock is a long, so the long overloads carry the full 64-bit range in both
        // directions.
        uiVolInStock = jceInputStream.read(uiVolInStock, 1, false);

        fYClose = jceInputStream.read(fYClose, 2, false);

        usUp = jceInputStream.read(usUp, 3, false);

        usDown = jceInputStream.read(usDown, 4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // The write order 1, 2, 3, 4 matches the read order, which keeps each tag paired with the
        // same field.
        jceOutputStream.write(uiVolInStock, 1);
        jceOutputStream.write(fYClose, 2);
        jceOutputStream.write(usUp, 3);
        jceOutputStream.write(usDown, 4);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
