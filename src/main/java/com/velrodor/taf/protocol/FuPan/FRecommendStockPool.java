/*
 * Groups three arrays of FRecommendStockInfo with an int nDate for JCE transport. writeTo always
 * writes nDate at tag 0, and writes each array at tags 1 to 3 only when that array is non-null.
 * readFrom reads the tags in the same order. Both methods wrap their work in the stream's
 * precision save and resume calls; the value comes from _jce_double_precision_ on write and is
 * stored back into it on read.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRecommendStockPool extends JceStruct {
    public static FRecommendStockInfo[] cache_vecStock1;
    public static FRecommendStockInfo[] cache_vecStock2;
    public static FRecommendStockInfo[] cache_vecStock3;
    public FRecommendStockInfo[] vecStock1;
    public FRecommendStockInfo[] vecStock2;
    public FRecommendStockInfo[] vecStock3;
    public int nDate;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // Each one-element cache array tells read that the field is an array of
        // FRecommendStockInfo, and its single default element is only a prototype. The arrays are
        // built once at class load and shared by readFrom on every instance.
        cache_vecStock1 = new FRecommendStockInfo[1];
        cache_vecStock1[0] = new FRecommendStockInfo();

        cache_vecStock2 = new FRecommendStockInfo[1];
        cache_vecStock2[0] = new FRecommendStockInfo();

        cache_vecStock3 = new FRecommendStockInfo[1];
        cache_vecStock3[0] = new FRecommendStockInfo();
    }

    public FRecommendStockPool() {
        this.nDate = 0;
        this.vecStock1 = null;
        this.vecStock2 = null;
        this.vecStock3 = null;
    }

    public void writeTo(JceOutputStream _os) {
        // The precision is saved first so that resumePrecision at the end can restore the stream's
        // earlier setting after the nested entries are written, so the two calls must stay paired.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.nDate, 0);
        if (this.vecStock1 != null) {
            _os.write(this.vecStock1, 1);
        }
        if (this.vecStock2 != null) {
            _os.write(this.vecStock2, 2);
        }
        if (this.vecStock3 != null) {
            _os.write(this.vecStock3, 3);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.nDate = _is.read(this.nDate, 0, false);
        this.vecStock1 = (FRecommendStockInfo[]) _is.read(cache_vecStock1, 1, false);
        this.vecStock2 = (FRecommendStockInfo[]) _is.read(cache_vecStock2, 2, false);
        this.vecStock3 = (FRecommendStockInfo[]) _is.read(cache_vecStock3, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FRecommendStockPool(int nDate, FRecommendStockInfo[] vecStock1, FRecommendStockInfo[] vecStock2, FRecommendStockInfo[] vecStock3) {
        this.nDate = nDate;
        this.vecStock1 = vecStock1;
        this.vecStock2 = vecStock2;
        this.vecStock3 = vecStock3;
    }
}
