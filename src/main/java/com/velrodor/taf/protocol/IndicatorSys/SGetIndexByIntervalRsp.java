/*
 * Wraps an optional array of SIndexData records at tag 1. readFrom and writeTo mirror
 * SGetIndexByIntervalNewRsp, but use the fixed-field SIndexData element type.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalRsp extends JceStruct {
    public static SIndexData[] cache_vData;
    public SIndexData[] vData = null;

    public SGetIndexByIntervalRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (SIndexData[]) _is.read(cache_vData, 1, false);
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

    public SGetIndexByIntervalRsp(SIndexData[] vData) {
        this.vData = vData;
    }

    static {
        // A one-element array with a default SIndexData, shared by all instances and handed to
        // read as a sample of the element type.
        cache_vData = new SIndexData[1];
        cache_vData[0] = new SIndexData();
    }
}
