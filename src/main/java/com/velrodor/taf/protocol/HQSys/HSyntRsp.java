/*
 * Response message that carries a single array of HSyntInfo records under tag 1. readFrom decodes
 * it through a one-element prototype array, and writeTo writes it only when the array is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntRsp extends JceStruct {

    static public HSyntInfo[] cache_vSynt;

    public HSyntInfo[] vSynt = null;

    static {
        // The single default HSyntInfo tells the stream which struct type each array element
        // decodes into.
        cache_vSynt = new HSyntInfo[1];
        cache_vSynt[0] = new HSyntInfo();
    }

    public HSyntRsp() {
    }

    public HSyntRsp(HSyntInfo[] vSynt) {
        this.vSynt = vSynt;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        this.vSynt = (HSyntInfo[]) _is_.read(cache_vSynt, 1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.vSynt) {
            _os_.write(this.vSynt, 1);
        }
        _os_.resumePrecision();
    }

}
