/*
 * Wraps a single short array of trade period values under tag 1, read as optional and written only
 * when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradePeriod extends JceStruct {
    public short[] vTradePeriod = null;

    public HTradePeriod() {
    }

    public HTradePeriod(short[] vTradePeriod) {
        this.vTradePeriod = vTradePeriod;
    }

    /**
     * The static block at the end of the class fills this one-element template, which tells read
     * to decode a short array. Class initialization runs that block before any readFrom call can
     * use it.
     */
    public static short[] cache_vTradePeriod;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vTradePeriod = jceInputStream.read(cache_vTradePeriod, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vTradePeriod != null) {
            jceOutputStream.write(vTradePeriod, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vTradePeriod = new short[1];
        cache_vTradePeriod[0] = 0;
    }
}
