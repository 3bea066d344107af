/*
 * Row of three strings, tagged 0, 1 and 2, that Jjxq carries in its tag 4 array. readFrom and
 * writeTo copy the strings to and from a Jce stream in the same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JjxqInfo extends JceStruct {

    public String sGdmc = "";
    public String sJjsl = "";

    public String sxsglx = "";

    public JjxqInfo() {
    }

    public JjxqInfo(String sGdmc, String sJjsl, String sxsglx) {
        this.sGdmc = sGdmc;
        this.sJjsl = sJjsl;
        this.sxsglx = sxsglx;
    }


    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        // Saving the stream's precision first and restoring it last brackets the three reads; the
        // restored value is kept in _jce_double_precision_ for writeTo.
        _is.saveResetPrecision();
        this.sGdmc = _is.readString(0, false);
        this.sJjsl = _is.readString(1, false);
        this.sxsglx = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if(null != this.sGdmc) {
            _os.write(this.sGdmc, 0);
        }
        if(null != this.sJjsl) {
            _os.write(this.sJjsl, 1);
        }
        if(null != this.sxsglx) {
            _os.write(this.sxsglx, 2);
        }
        _os.resumePrecision();
    }
}
