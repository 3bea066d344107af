/*
 * Wraps a single string under tag 1. writeTo leaves the tag out when the string is null, and
 * readFrom reads it back as optional with readString.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaCompileReq extends JceStruct {
    public String strSrc = "";

    public FormulaCompileReq() {
    }

    public FormulaCompileReq(String strSrc) {
        // Stores the reference as given; passing null here means tag 1 is left out on the next
        // writeTo.
        this.strSrc = strSrc;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.strSrc) {
            _os.write(this.strSrc, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.strSrc = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
