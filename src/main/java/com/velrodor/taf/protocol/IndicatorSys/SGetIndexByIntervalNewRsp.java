/*
 * Carries a single optional array of SIndexDataNew records at tag 1. Decoding and encoding use the
 * same precision wrapping as the other structs, and a null vData writes nothing at tag 1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexByIntervalNewRsp extends JceStruct {
    public static SIndexDataNew[] cache_vData;
    public SIndexDataNew[] vData = null;

    public SGetIndexByIntervalNewRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (SIndexDataNew[]) _is.read(cache_vData, 1, false);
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

    public SGetIndexByIntervalNewRsp(SIndexDataNew[] vData) {
        this.vData = vData;
    }

    static {
        // A one-element sample array holding a default SIndexDataNew, passed to read so the stream
        // has an instance of the element type. It is shared by all instances.
        cache_vData = new SIndexDataNew[1];
        cache_vData[0] = new SIndexDataNew();
    }
}
