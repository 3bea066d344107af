/*
 * Carries an array of StockStaticData to and from the JCE tagged format. readFrom fills vStockInfo
 * from optional tag 1, and writeTo emits tag 1 only when the array is non-null, so a null array
 * travels as an absent tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockStaticInfoRsp extends JceStruct {
    /**
     * Shared template whose one element tells stream.read the array's element type; the static
     * block fills it before any read can happen.
     */
    public static StockStaticData[] cache_vStockInfo = new StockStaticData[1];
    public StockStaticData[] vStockInfo = null;

    static {
        cache_vStockInfo[0] = new StockStaticData();
    }

    public HStockStaticInfoRsp() {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.vStockInfo = (StockStaticData[]) stream.read(cache_vStockInfo, 1, false);
        // readResumePrecision's result is kept in the inherited _jce_double_precision_, and
        // writeTo later hands that same value to savePrecision, so a decoded object re-encodes
        // with the precision it was read with.
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (this.vStockInfo != null) {
            stream.write(this.vStockInfo, 1);
        }
        stream.resumePrecision();
    }

    public HStockStaticInfoRsp(StockStaticData[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    public void display(StringBuilder sb, int i) {
    }
}
