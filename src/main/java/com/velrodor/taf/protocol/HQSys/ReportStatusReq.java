/*
 * Carries a request's integer type and a boolean save flag through the JCE tagged stream under
 * tags 1 and 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportStatusReq extends JceStruct {
    /**
     * Starts true rather than false, so a no-argument request writes true at tag 2 unless the
     * field is changed.
     */
    public boolean blnSave = true;
    public int intType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.intType = _is.read(this.intType, 1, false);
        this.blnSave = _is.read(this.blnSave, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Both fields are primitives and are always written.
        _os.write(this.intType, 1);
        _os.write(this.blnSave, 2);
        _os.resumePrecision();
    }

    public ReportStatusReq(int intType, boolean blnSave) {
        this.intType = intType;
        this.blnSave = blnSave;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public ReportStatusReq() {
    }
}
