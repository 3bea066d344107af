/*
 * Holds an array of FZDStockInfo together with iSize, lTime and iDate, serialized as JCE tags 0 to
 * 3. writeTo skips the array when it is null but always writes the three numbers. readFrom reads
 * the same tags in the same order through a shared one-element prototype array.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolRsp extends JceStruct {
    public static FZDStockInfo[] cache_vecStock;
    public int iDate;
    public int iSize;
    public long lTime;
    public FZDStockInfo[] vecStock;

    public void display(StringBuilder sb, int l) {
    }
    static {
        cache_vecStock = new FZDStockInfo[1];
        cache_vecStock[0] = new FZDStockInfo();
    }

    public FStockPoolRsp() {
        this.vecStock = null;
        this.iSize = 0;
        this.lTime = 0;
        this.iDate = 0;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vecStock != null) {
            _os.write(this.vecStock, 0);
        }
        // iSize is sent as a field of its own, and nothing here derives it from the length of
        // vecStock.
        _os.write(this.iSize, 1);
        // lTime travels as a long at tag 2 and iDate as an int at tag 3, matching the reads in
        // readFrom.
        _os.write(this.lTime, 2);
        _os.write(this.iDate, 3);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecStock = (FZDStockInfo[]) _is.read(cache_vecStock, 0, false);
        this.iSize = _is.read(this.iSize, 1, false);
        this.lTime = _is.read(this.lTime, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockPoolRsp(FZDStockInfo[] vecStock, int iSize, long lTime, int iDate) {
        this.vecStock = vecStock;
        this.iSize = iSize;
        this.lTime = lTime;
        this.iDate = iDate;
    }
}
