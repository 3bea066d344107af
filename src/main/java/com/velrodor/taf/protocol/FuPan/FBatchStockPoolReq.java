/*
 * Wraps a batch of FStockPoolReq entries as one array under tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 个股池批量请求结构
 */
public final class FBatchStockPoolReq extends JceStruct {
    public FStockPoolReq[] vecStockPoolReq = null;

    public FBatchStockPoolReq() {

    }

    public FBatchStockPoolReq(FStockPoolReq[] vecStockPoolReq) {
        this.vecStockPoolReq = vecStockPoolReq;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Read as required, so a stream without tag 0 does not decode into this object.
        this.vecStockPoolReq = (FStockPoolReq[]) jceInputStream.read(cache_vecStockPoolReq, 0, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Written with no null check, which matches the required read. vecStockPoolReq is expected
        // to be set before encoding.
        jceOutputStream.write(this.vecStockPoolReq, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * One-element prototype whose element tells the reader to build an FStockPoolReq for each
     * array entry.
     */
    public static FStockPoolReq[] cache_vecStockPoolReq = new FStockPoolReq[1];

    static {
        cache_vecStockPoolReq[0] = new FStockPoolReq();
    }
}
