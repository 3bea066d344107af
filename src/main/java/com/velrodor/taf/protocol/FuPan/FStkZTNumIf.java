/*
 * Pairs a StkInfo with an int nZTNum and serializes them as JCE tags 0 and 1, writing the StkInfo
 * only when it is non-null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkZTNumIf extends JceStruct {
    public static StkInfo cache_stk;
    public int nZTNum;
    public StkInfo stk;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // cache_stk is the shared prototype that readFrom passes to read for tag 0, and the result
        // is cast back to StkInfo.
        cache_stk = new StkInfo();
    }

    public FStkZTNumIf() {
        this.stk = null;
        this.nZTNum = 0;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stk != null) {
            _os.write(this.stk, 0);
        }
        // nZTNum is written even when stk is null, so a record can carry a count with no stock
        // attached.
        _os.write(this.nZTNum, 1);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stk = (StkInfo) _is.read(cache_stk, 0, false);
        this.nZTNum = _is.read(this.nZTNum, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStkZTNumIf(StkInfo stk, int nZTNum) {
        this.stk = stk;
        this.nZTNum = nZTNum;
    }
}
