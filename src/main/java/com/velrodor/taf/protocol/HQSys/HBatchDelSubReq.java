/*
 * Carries a batch subscription-deletion request: a HClientInfo at tag 0, a user id string at tag 1
 * and an HStockInfo array at tag 2. writeTo skips any of the three that is null, and readFrom
 * reads all three as optional, both within a precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBatchDelSubReq extends JceStruct {
    public static HClientInfo cache_stClient = new HClientInfo();
    public static HStockInfo[] cache_vStocks;
    public HClientInfo stClient;
    public String sUid;
    public HStockInfo[] vStocks;

    static {
        // The array is stored in cache_vStocks before its element is filled, which works because
        // both names refer to the same array object.
        HStockInfo[] stockInfos = new HStockInfo[1];
        cache_vStocks = stockInfos;
        stockInfos[0] = new HStockInfo();
    }

    public HBatchDelSubReq() {
        this.stClient = null;
        this.sUid = "";
        this.vStocks = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The static cache objects act only as type templates for building the client struct and
        // the stock array.
        this.stClient = (HClientInfo) jceInputStream.read(cache_stClient, 0, false);
        this.sUid = jceInputStream.readString(1, false);
        this.vStocks = (HStockInfo[]) jceInputStream.read(cache_vStocks, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Each reference field is null-checked separately, so any combination of the three tags
        // may appear in the output.
        if (this.stClient != null) {
            jceOutputStream.write(this.stClient, 0);
        }
        if (this.sUid != null) {
            jceOutputStream.write(this.sUid, 1);
        }
        if (this.vStocks != null) {
            jceOutputStream.write(this.vStocks, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Defaults are overwritten by the arguments; the client struct and the stock array are stored
     * by reference.
     */
    public HBatchDelSubReq(HClientInfo stClient, String sUid, HStockInfo[] vStocks) {
        this.stClient = null;
        this.sUid = "";
        this.vStocks = null;
        this.stClient = stClient;
        this.sUid = sUid;
        this.vStocks = vStocks;
    }
}
