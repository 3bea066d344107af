/*
 * Maps string keys to HType2StockRsp results and moves that map through tag 1 of a JCE stream. The
 * map is omitted on write when null, and reading is optional; both directions are bracketed by
 * precision save and resume.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HBlock2StockRsp extends JceStruct {
    /**
     * One-entry map of an empty string to a fresh HType2StockRsp, passed to the reader as the
     * key/value type template and shared by all instances.
     */
    public static Map<String, HType2StockRsp> cache_mStockList = new HashMap();
    public Map<String, HType2StockRsp> mStockList;

    static {
        cache_mStockList.put("", new HType2StockRsp());
    }

    public HBlock2StockRsp() {
        this.mStockList = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // A new map is produced from the stream; the raw cast assumes the decoded entries follow
        // the template's String/HType2StockRsp types.
        this.mStockList = (Map) jceInputStream.read(cache_mStockList, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.mStockList != null) {
            jceOutputStream.write(this.mStockList, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HBlock2StockRsp(Map<String, HType2StockRsp> mStockList) {
        this.mStockList = null;
        this.mStockList = mStockList;
    }
}
