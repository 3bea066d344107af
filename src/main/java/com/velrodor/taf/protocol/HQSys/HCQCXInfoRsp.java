/*
 * Response holding an array of HCQCX at tag 1, with tag 0 unused. readFrom decodes it through the
 * shared one-element template cache_vInfo, and writeTo omits the tag while vInfo is null. Its
 * layout matches HCQCXRsp tag for tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXInfoRsp extends JceStruct {

    public HCQCX[] vInfo = null;

    public HCQCXInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vInfo = (HCQCX[]) _is.read(cache_vInfo, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vInfo != null) {
            _os.write(this.vInfo, 1);
        }
        _os.resumePrecision();
    }

    public HCQCXInfoRsp(HCQCX[] vInfo) {
        this.vInfo = vInfo;
    }

    /**
     * A single default HCQCX serves as the element template for the array read at tag 1.
     */
    public static HCQCX[] cache_vInfo = new HCQCX[1];
    static {
        cache_vInfo[0] = new HCQCX();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
