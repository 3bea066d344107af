/*
 * Pairs a required NewsIdListReq at tag 0 with an optional array of StockInfo at tag 1 for
 * serialization. readFrom decodes both using shared static samples. writeTo always writes the
 * request and writes the stock array only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class stocksNewsReq extends JceStruct {

    /**
     * These are shared samples. The NewsIdListReq serves tag 0, and the one-element StockInfo
     * array, filled in the static block, gives the element type for tag 1.
     */
    public static NewsIdListReq cache_idListReq;

    public static StockInfo[] cache_vStockList;

    public NewsIdListReq idListReq;

    public StockInfo[] vStockList;

    public stocksNewsReq() {
        this.idListReq = null;
        this.vStockList = null;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.idListReq = (NewsIdListReq)jceInputStream.read(stocksNewsReq.cache_idListReq, 0, true);
        this.vStockList = (StockInfo[])jceInputStream.read(stocksNewsReq.cache_vStockList, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // idListReq starts null unless the two-argument constructor sets it, and it is written
        // here without a null check.
        jceOutputStream.write(this.idListReq, 0);
        if (this.vStockList != null) {
            jceOutputStream.write(this.vStockList, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public stocksNewsReq(final NewsIdListReq idListReq, final StockInfo[] vStockList) {
        this.idListReq = null;
        this.vStockList = null;
        this.idListReq = idListReq;
        this.vStockList = vStockList;
    }

    static {
        stocksNewsReq.cache_idListReq = new NewsIdListReq();
        stocksNewsReq.cache_vStockList = new StockInfo[1];
        stocksNewsReq.cache_vStockList[0] = new StockInfo();
    }
}
