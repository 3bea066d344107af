/*
 * Wraps a batch of FStockPoolRsp replies in one array under tag 0. Unlike the request batch, this
 * array is optional on both read and write.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 个股池批量回复结构
 */
public final class FBatchStockPoolRsp extends JceStruct {
    public FStockPoolRsp[] vecStockPoolRsp = null;

    public FBatchStockPoolRsp() {

    }

    public FBatchStockPoolRsp(FStockPoolRsp[] vecStockPoolRsp) {
        this.vecStockPoolRsp = vecStockPoolRsp;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Optional, so a reply missing tag 0 still decodes without error.
        this.vecStockPoolRsp = (FStockPoolRsp[]) jceInputStream.read(cache_vecStockPoolRsp, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array is left out of the stream rather than written as empty.
        if (this.vecStockPoolRsp != null)
            jceOutputStream.write(this.vecStockPoolRsp, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * One-element prototype whose element tells the reader to build an FStockPoolRsp for each
     * array entry.
     */
    public static FStockPoolRsp[] cache_vecStockPoolRsp = new FStockPoolRsp[1];

    static {
        cache_vecStockPoolRsp[0] = new FStockPoolRsp();
    }
}
