/*
 * Carries the reply as one optional array of FBlockStockZT entries under tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 板块当前涨停股票回复结构
 */
public final class FBlkCurZTRsp extends JceStruct {
    public FBlockStockZT[] vecStock = null;

    public FBlkCurZTRsp() {

    }

    public FBlkCurZTRsp(FBlockStockZT[] vecStock) {
        this.vecStock = vecStock;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Entries are decoded as FBlockStockZT through the prototype below. An absent tag is not
        // an error.
        this.vecStock = (FBlockStockZT[]) jceInputStream.read(cache_vecStock, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array is omitted from the stream.
        if (this.vecStock != null)
            jceOutputStream.write(this.vecStock, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * One-element prototype that fixes the element type for the array read.
     */
    public static FBlockStockZT[] cache_vecStock = new FBlockStockZT[1];

    static {
        cache_vecStock[0] = new FBlockStockZT();
    }
}
