/*
 * Wraps an array of SL2DynamicData entries and moves it through the tagged JCE stream under tag 1.
 * A shared one-element static array is the sample for decoding.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SL2Dynamic extends JceStruct {

    public SL2DynamicData[] vData = null;
    public static SL2DynamicData[] cache_vData = new SL2DynamicData[1];

    public SL2Dynamic() {
    }
    static {
        cache_vData[0] = new SL2DynamicData();
    }

    public SL2Dynamic(SL2DynamicData[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag 1 is the only field. When vData is null, writeTo emits nothing between its two
        // precision calls, so the struct encodes empty.
        this.vData = (SL2DynamicData[]) _is.read(cache_vData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }
}
