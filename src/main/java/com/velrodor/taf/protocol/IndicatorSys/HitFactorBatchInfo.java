/*
 * Carries a name and an operation type as a JCE struct, with the name under tag 0 and the type
 * under tag 1, both read back as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HitFactorBatchInfo extends JceStruct {
    public String sName = "";                //名称
    public int iType = 0;                    //操作类型

    public HitFactorBatchInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sName = _is.readString(0, false);
        this.iType = _is.read(this.iType, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null name is skipped rather than written. The int type is written on every call
        // because a primitive cannot be null.
        if (this.sName != null) {
            _os.write(this.sName, 0);
        }
        _os.write(this.iType, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HitFactorBatchInfo(String sName, int iType) {
        this.sName = sName;
        this.iType = iType;
    }

}
