/*
 * Keys a record by one StockInfo, kept in stGPInfo at tag 0. Decoding hands the static
 * cache_stGPInfo to the stream as the type sample, and encoding skips the tag when the field is
 * null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockUserKey extends JceStruct {
    public StockInfo stGPInfo = null;

    public StockUserKey() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        stGPInfo = (StockInfo) jceinputstream.read(cache_stGPInfo, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != stGPInfo) {
            jceoutputstream.write(stGPInfo, 0);
        }
        jceoutputstream.resumePrecision();
    }

    /**
     * Keeps the caller's StockInfo object itself, so it is shared rather than copied.
     */
    public StockUserKey(StockInfo stGPInfo) {
        this.stGPInfo = stGPInfo;
    }

    static {
        cache_stGPInfo = new StockInfo();
    }

    /**
     * No initializer here, so the static block's instance survives class initialization.
     */
    public static StockInfo cache_stGPInfo;
}
