/*
 * Carries a single boolean bSucc as JCE tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockZTReasonRsp extends JceStruct {
    /**
     * Defaults to true, so a new instance reports true until set; readFrom passes this current
     * value into read together with tag 0.
     */
    public boolean bSucc = true;

    public FStockZTReasonRsp() {
    }

    public FStockZTReasonRsp(boolean bSucc) {
        this.bSucc = bSucc;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.bSucc, 0);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.bSucc = _is.read(this.bSucc, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
