/*
 * Returns an array of FSubDragonHeadBlkRspInfo entries under JCE tag 0 together with a long
 * lRefreshTime under tag 1. Both are optional on read. The array is decoded element by element
 * against the static cache_vecSubject sample, so each entry's nested blk and vecStk fields come
 * through that entry's own readFrom.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadStockRsp extends JceStruct {
    public static FSubDragonHeadBlkRspInfo[] cache_vecSubject = new FSubDragonHeadBlkRspInfo[1];
    public FSubDragonHeadBlkRspInfo[] vecSubject = null;
    public long lRefreshTime = 0L;

    static {
        FSubDragonHeadBlkRspInfo info = new FSubDragonHeadBlkRspInfo();
        cache_vecSubject[0] = info;
    }

    public FSubDragonHeadStockRsp() {
    }

    public FSubDragonHeadStockRsp(FSubDragonHeadBlkRspInfo[] vecSubject, long lRefreshTime) {
        this.vecSubject = vecSubject;
        this.lRefreshTime = lRefreshTime;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Only the array is null-checked; lRefreshTime is a primitive and is always written, as 0
        // when unset.
        if (this.vecSubject != null) {
            _os.write(this.vecSubject, 0);
        }

        _os.write(this.lRefreshTime, 1);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecSubject = (FSubDragonHeadBlkRspInfo[])_is.read(cache_vecSubject, 0, false);
        this.lRefreshTime = _is.read(this.lRefreshTime, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
