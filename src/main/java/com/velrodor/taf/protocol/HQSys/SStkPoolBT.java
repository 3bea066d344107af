/*
 * Wraps an optional array of SStkPoolBTData entries as JCE tag 1, decoded against the one-element
 * cache_vData sample and encoded only when vData is non-null. A null array thus yields a struct
 * with no fields, while a zero-length array still writes tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStkPoolBT extends JceStruct {
    public SStkPoolBTData[] vData;
    /**
     * Static and public, so every instance reads against this same sample array.
     */
    public static SStkPoolBTData[] cache_vData = new SStkPoolBTData[1];
    static {
        cache_vData[0] = new SStkPoolBTData();
    }

    public SStkPoolBT() {
        this.vData = null;
    }

    public SStkPoolBT(SStkPoolBTData[] vData) {
        this.vData = vData;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vData = (SStkPoolBTData[]) jceInputStream.read(cache_vData, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.resumePrecision();
    }
}
