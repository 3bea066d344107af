/*
 * Wraps a single result string under tag 1, with the same shape as the compile request: null is
 * left out on write, and the tag is read back as optional text.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FormulaCompileRsq extends JceStruct {
    public String strResult = "";

    public FormulaCompileRsq() {
    }

    public FormulaCompileRsq(String strResult) {
        this.strResult = strResult;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.strResult) {
            _os.write(this.strResult, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Replaces strResult with whatever readString returns for tag 1; no current value is
        // passed in as a fallback.
        this.strResult = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
