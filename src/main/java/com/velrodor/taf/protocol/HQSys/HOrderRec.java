/*
 * Holds one record of seven scalar fields (times, numbers, a price, a volume and two int kinds)
 * and converts it to and from the JCE stream. writeTo and readFrom walk the same tags, 0 to 6, in
 * the same ascending order. Every field is primitive, so each tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRec extends JceStruct {
    /**
     * These static ints are not read by any method in this class.
     */
    public static int cache_eOPType;
    public static int cache_eTradeKind;
    public int eOPType;
    public int eTradeKind;
    public long lOrderNo;
    public long lTime;
    public long lTradeNo;
    public long lVolume;
    public double dPrice;

    public HOrderRec() {
        this.lTime = 0;
        this.lTradeNo = 0;
        this.dPrice = 0.0d;
        this.lVolume = 0;
        this.eTradeKind = 0;
        this.eOPType = 0;
        this.lOrderNo = 0;
    }

    /**
     * Tag order differs from declaration order: lTime 0, lTradeNo 1, dPrice 2, lVolume 3,
     * eTradeKind 4, eOPType 5, lOrderNo 6. Peers depend only on these tag numbers, so renumbering
     * one breaks compatibility with them.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.lTime, 0);
        _os.write(this.lTradeNo, 1);
        _os.write(this.dPrice, 2);
        _os.write(this.lVolume, 3);
        _os.write(this.eTradeKind, 4);
        _os.write(this.eOPType, 5);
        _os.write(this.lOrderNo, 6);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each read passes the field's current value along with its tag, so reads mirror the
        // writes one for one.
        this.lTime = _is.read(this.lTime, 0, false);
        this.lTradeNo = _is.read(this.lTradeNo, 1, false);
        this.dPrice = _is.read(this.dPrice, 2, false);
        this.lVolume = _is.read(this.lVolume, 3, false);
        this.eTradeKind = _is.read(this.eTradeKind, 4, false);
        this.eOPType = _is.read(this.eOPType, 5, false);
        this.lOrderNo = _is.read(this.lOrderNo, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Every field is first reset to the same zeros as the no-argument constructor, then
     * overwritten by the arguments. The result therefore depends only on the arguments, whose
     * order follows the tag order.
     */
    public HOrderRec(long lTime, long lTradeNo, double dPrice, long lVolume, int eTradeKind, int eOPType, long lOrderNo) {
        this.lTime = 0;
        this.lTradeNo = 0;
        this.dPrice = 0.0d;
        this.lVolume = 0;
        this.eTradeKind = 0;
        this.eOPType = 0;
        this.lOrderNo = 0;
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.eTradeKind = eTradeKind;
        this.eOPType = eOPType;
        this.lOrderNo = lOrderNo;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
