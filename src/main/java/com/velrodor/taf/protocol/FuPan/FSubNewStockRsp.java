/*
 * Returns an array of FSubNewStockInfo under JCE tag 0 and a long lRefreshTime under tag 1. The
 * array is omitted on write when null. On read, its elements are decoded against the one-element
 * static cache_vecStk, and each element carries its own stkInfo and vecBlk tags.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockRsp extends JceStruct {
    public static FSubNewStockInfo[] cache_vecStk = new FSubNewStockInfo[1];
    public FSubNewStockInfo[] vecStk = null;
    public long lRefreshTime = 0L;

    static {
        FSubNewStockInfo info = new FSubNewStockInfo();
        cache_vecStk[0] = info;
    }

    public FSubNewStockRsp() {
    }

    public FSubNewStockRsp(FSubNewStockInfo[] vecStk, long lRefreshTime) {
        this.vecStk = vecStk;
        this.lRefreshTime = lRefreshTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vecStk != null) {
            _os.write(this.vecStk, 0);
        }

        // lRefreshTime is written even when it is zero, and readFrom passes its current value into
        // read for the optional tag 1.
        _os.write(this.lRefreshTime, 1);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecStk = (FSubNewStockInfo[])_is.read(cache_vecStk, 0, false);
        this.lRefreshTime = _is.read(this.lRefreshTime, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
