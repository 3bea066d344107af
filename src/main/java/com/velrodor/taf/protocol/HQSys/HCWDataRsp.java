/*
 * Response holding an array of SCWData at tag 1, with tag 0 unused. readFrom decodes it through
 * the one-element static template cache_vInfo and casts the result, and writeTo omits the tag
 * while vInfo is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCWDataRsp extends JceStruct {

    public SCWData[] vInfo = null;

    public HCWDataRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vInfo = (SCWData[]) _is.read(cache_vInfo, 1, false);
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

    public HCWDataRsp(SCWData[] vInfo) {
        this.vInfo = vInfo;
    }

    /**
     * Element template for tag 1, a single default SCWData shared by every instance.
     */
    public static SCWData[] cache_vInfo = new SCWData[1];
    static {
        cache_vInfo[0] = new SCWData();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
