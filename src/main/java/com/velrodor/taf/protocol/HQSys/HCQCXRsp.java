/*
 * Response holding an array of HCQCX at tag 1, laid out exactly like HCQCXInfoRsp, so the same
 * bytes decode into either class. readFrom uses the shared template cache_vInfo, and writeTo emits
 * tag 1 only when the array is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCQCXRsp extends JceStruct {

    public HCQCX[] vInfo = null;

    public HCQCXRsp() {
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

    public HCQCXRsp(HCQCX[] vInfo) {
        this.vInfo = vInfo;
    }

    /**
     * Static element template for tag 1, a single default HCQCX shared by every instance.
     */
    public static HCQCX[] cache_vInfo = new HCQCX[1];
    static {
        cache_vInfo[0] = new HCQCX();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
