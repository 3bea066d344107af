/*
 * Stores an array of StockData at tag 0 plus two longs, iReqTime at tag 1 and iUpdateTime at tag
 * 2. Fields are read and written in ascending tag order. The array is dropped from the output when
 * null, but both longs always go out, as 0 by default.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserStockValue extends JceStruct {
    public StockData vtStocks[] = null;
    public long iReqTime = 0L;
    public long iUpdateTime = 0L;

    public UserStockValue() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        vtStocks = (StockData[]) jceinputstream.read(cache_vtStocks, 0, false);
        iReqTime = jceinputstream.read(iReqTime, 1, false);
        iUpdateTime = jceinputstream.read(iUpdateTime, 2, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != vtStocks) {
            jceoutputstream.write(vtStocks, 0);
        }
        jceoutputstream.write(iReqTime, 1);
        jceoutputstream.write(iUpdateTime, 2);
        jceoutputstream.resumePrecision();
    }

    /**
     * The array is stored by reference, so the caller and this object share it.
     */
    public UserStockValue(StockData vtStocks[], long iReqTime, long iUpdateTime) {
        this.vtStocks = vtStocks;
        this.iReqTime = iReqTime;
        this.iUpdateTime = iUpdateTime;
    }

    public static StockData cache_vtStocks[];

    static {
        // The single default StockData element gives the decoder the array's element type.
        cache_vtStocks = (new StockData[1]);
        cache_vtStocks[0] = new StockData();
    }
}
