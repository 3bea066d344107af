/*
 * Pairs a StockInfo at tag 0 with an array of FSimpleZTStockInfo at tag 1 and moves them through
 * JCE streams; FZTModelInfo nests it as its tag 1 field. writeTo skips either field when it is
 * null, and readFrom passes false for both tags, so each one is optional on the wire.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块
 */
public final class FZTModelBlkInfo extends JceStruct {
    public static StockInfo cache_blk;
    public static FSimpleZTStockInfo[] cache_vecStock;

    public StockInfo blk = null;
    public FSimpleZTStockInfo[] vecStock = null;

    public FZTModelBlkInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.blk = (StockInfo) jceInputStream.read(cache_blk, 0, false);
        this.vecStock = (FSimpleZTStockInfo[]) jceInputStream.read(cache_vecStock, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.blk) {
            jceOutputStream.write(this.blk, 0);
        }
        if (null != this.vecStock) {
            jceOutputStream.write(this.vecStock, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTModelBlkInfo(StockInfo blk, FSimpleZTStockInfo[] vecStock) {
        this.blk = blk;
        this.vecStock = vecStock;
    }

    static {
        cache_blk = new StockInfo();
        // One-element array so the stream knows what element type to build when reading tag 1.
        cache_vecStock = new FSimpleZTStockInfo[1];
        cache_vecStock[0] = new FSimpleZTStockInfo();
    }
}
