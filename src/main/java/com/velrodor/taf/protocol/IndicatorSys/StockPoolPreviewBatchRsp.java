/*
 * Bundles several StockPoolPreviewRsp results into one JCE message under tag 1. Decoding uses a
 * static one-element template array, and encoding writes the array only when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolPreviewBatchRsp extends JceStruct {
    public static StockPoolPreviewRsp[] cache_vData;
    public StockPoolPreviewRsp[] vData = null;

    static {
        // The single StockPoolPreviewRsp inside serves as the element template for decoding tag 1.
        // Every instance shares it.
        StockPoolPreviewRsp[] stockPoolPreviewRspArr = new StockPoolPreviewRsp[1];
        cache_vData = stockPoolPreviewRspArr;
        stockPoolPreviewRspArr[0] = new StockPoolPreviewRsp();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vData = (StockPoolPreviewRsp[]) jceInputStream.read(cache_vData, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null vData produces an empty struct body, and the reader sees tag 1 as absent.
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public StockPoolPreviewBatchRsp() {
    }

    public StockPoolPreviewBatchRsp(StockPoolPreviewRsp[] vData) {
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
