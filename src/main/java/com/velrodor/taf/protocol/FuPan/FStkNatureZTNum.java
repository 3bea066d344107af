/*
 * Bundles an int nDate with an array of FStkZTNumIf for JCE transport. nDate is written at tag 0
 * and the array at tag 1 when it is non-null, and both tags are read back in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStkNatureZTNum extends JceStruct {
    public static FStkZTNumIf[] cache_vecStk;
    public int nDate;
    public FStkZTNumIf[] vecStk;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // The one-element array holding a default FStkZTNumIf only tells read the element type of
        // tag 1, and it is shared by every instance.
        cache_vecStk = new FStkZTNumIf[1];
        cache_vecStk[0] = new FStkZTNumIf();
    }

    public FStkNatureZTNum() {
        this.nDate = 0;
        this.vecStk = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nDate, 0);
        if (this.vecStk != null) {
            _os.write(this.vecStk, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nDate = _is.read(this.nDate, 0, false);
        this.vecStk = (FStkZTNumIf[]) _is.read(cache_vecStk, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStkNatureZTNum(int nDate, FStkZTNumIf[] vecStk) {
        this.nDate = nDate;
        this.vecStk = vecStk;
    }
}
