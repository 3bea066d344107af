/*
 * A request wrapping one StockInfo under tag 0. writeTo omits it when it is null, and readFrom
 * reads it by passing the shared cache_stStockInfo sample.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRelatedUserReq extends JceStruct {
    public static StockInfo cache_stStockInfo = new StockInfo();
    public StockInfo stStockInfo;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A default instance has stStockInfo null, so writeTo emits only the precision save and
        // resume, with no field.
        if (this.stStockInfo != null) {
            jceOutputStream.write(this.stStockInfo, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public GetStockRelatedUserReq() {
        this.stStockInfo = null;
    }

    /**
     * A null argument leaves the field null, so writeTo writes nothing for tag 0.
     */
    public GetStockRelatedUserReq(StockInfo stStockInfo) {
        this.stStockInfo = null;
        this.stStockInfo = stStockInfo;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStockInfo = (StockInfo) jceInputStream.read(cache_stStockInfo, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
