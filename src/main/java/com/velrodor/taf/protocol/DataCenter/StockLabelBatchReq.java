/*
 * Batch request for stock labels, carried as a JCE struct. It holds a business tag string at tag 0
 * and an array of StockList entries at tag 1, where each entry is a market type and a security
 * code.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockLabelBatchReq
 * {
 * 0 optional string         sBusId          = "";    //业务TAG
 * 1 optional vector<StockList> vStockList       = null;
 * };
 */
public final class StockLabelBatchReq extends JceStruct {

    public String sBusId = "";
    public StockList[] vStockList = null;

    public StockLabelBatchReq() {
    }

    public StockLabelBatchReq(String sBusId, StockList[] vStockList) {
        this.sBusId = sBusId;
        this.vStockList = vStockList;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // cache_vStockList is passed only so the stream knows to build StockList elements for tag
        // 1.
        this.vStockList = (StockList[]) _is.read(cache_vStockList, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        // A null array leaves tag 1 out entirely.
        if (this.vStockList != null) {
            _os.write(this.vStockList, 1);
        }
        _os.resumePrecision();
    }


    public static StockList[] cache_vStockList = new StockList[1];

    static {
        // Fills the single slot so the prototype carries a concrete StockList that the stream can
        // take its element type from.
        cache_vStockList[0] = new StockList();
    }
}
