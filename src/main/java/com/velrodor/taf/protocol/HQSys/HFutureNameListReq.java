/*
 * Requests future contract name lists for a set of markets, sent as a short array under tag 1. The
 * array is optional both ways: it is skipped on write when null and read with required set to
 * false.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFutureNameListReq extends JceStruct {

    /**
     * 市场
     */
    public short[] vMarket = null;

    public HFutureNameListReq() {
    }

    public HFutureNameListReq(short[] vMarket) {
        this.vMarket = vMarket;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Decodes through the one-element static short array sample.
        this.vMarket = _is.read(cache_vMarket, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null market array sends no tag 1 at all.
        if (vMarket != null) {
            _os.write(vMarket, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 short */
    public static short[] cache_vMarket = new short[1];

    static {
        // Sets the single sample slot to 0; Java already zero-fills a new short array, so this
        // only makes the value explicit.
        cache_vMarket[0] = 0;
    }
}
