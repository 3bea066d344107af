/*
 * Response carrying two optional arrays: selected PoolInfo entries under tag 0 and matched
 * HitFactorInfo entries under tag 1. Each array has a one-element static template for decoding.
 * writeTo checks each array for null separately, so either list can be absent on the wire while
 * the other is present.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkZNFactorRsp extends JceStruct {
    public PoolInfo[] vecSelectedPool = null;
    public HitFactorInfo[] vecHitFactor = null;

    public StkZNFactorRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vecSelectedPool = (PoolInfo[]) jceInputStream.read(cache_vecSelectedPool, 0, false);
        this.vecHitFactor = (HitFactorInfo[]) jceInputStream.read(cache_vecHitFactor, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public static PoolInfo[] cache_vecSelectedPool = new PoolInfo[1];
    /**
     * Declared without an initializer; it is created in the static block below, after the pool
     * template is filled.
     */
    public static HitFactorInfo[] cache_vecHitFactor;

    static {
        cache_vecSelectedPool[0] = new PoolInfo();
        // The array must be created before slot 0 is assigned; reversing these two lines would
        // dereference a null array.
        cache_vecHitFactor = new HitFactorInfo[1];
        cache_vecHitFactor[0] = new HitFactorInfo();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vecSelectedPool != null) {
            jceOutputStream.write(this.vecSelectedPool, 0);
        }
        // Checked independently of vecSelectedPool, so a response with only hit factors writes
        // just tag 1.
        if (this.vecHitFactor != null) {
            jceOutputStream.write(this.vecHitFactor, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public StkZNFactorRsp(PoolInfo[] vecSelectedPool, HitFactorInfo[] vecHitFactor) {
        this.vecSelectedPool = vecSelectedPool;
        this.vecHitFactor = vecHitFactor;
    }
}
