/*
 * Carries one stock record and an add flag as tagged fields. readFrom fills stStockInfo from tag 0
 * and bAdd from tag 1, and writeTo emits them under the same tags in the same order. The shared
 * static cache_stStockInfo is handed to the stream as the sample type when tag 0 is decoded.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockModification extends JceStruct {
    public StockInfo stStockInfo = null;
    /**
     * Starts as true and is written on every call to writeTo, unlike stStockInfo, which is skipped
     * when null.
     */
    public boolean bAdd = true;

    public StockModification() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        stStockInfo = (StockInfo) jceinputstream.read(cache_stStockInfo, 0, false);
        bAdd = jceinputstream.read(bAdd, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != stStockInfo) {
            jceoutputstream.write(stStockInfo, 0);
        }
        jceoutputstream.write(bAdd, 1);
        jceoutputstream.resumePrecision();
    }

    public StockModification(StockInfo stStockInfo, boolean bAdd) {
        this.stStockInfo = stStockInfo;
        this.bAdd = bAdd;
    }

    static {
        cache_stStockInfo = new StockInfo();
    }

    /**
     * This declaration has no initializer, so the instance set in the static block above is kept;
     * adding "= null" here would overwrite it, because static code runs in textual order.
     */
    public static StockInfo cache_stStockInfo;
}
