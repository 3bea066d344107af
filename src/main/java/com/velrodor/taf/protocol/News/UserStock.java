/*
 * Holds a user's array of SelfStockInfo entries together with a long timestamp, serialized as
 * required tags 0 and 1. Both fields are written without a null check, so whatever stockList
 * holds, including null, is passed to the stream as is.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserStock extends JceStruct {

    /**
     * A one-element array whose single SelfStockInfo serves as the element sample when tag 0 is
     * decoded. It is shared by every instance.
     */
    public static SelfStockInfo[] cache_stockList;

    public SelfStockInfo[] stockList;

    public long timeStamp;

    public UserStock() {
        this.stockList = null;
        this.timeStamp = 0L;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stockList = (SelfStockInfo[])jceInputStream.read(UserStock.cache_stockList, 0, true);
        // The timestamp is read as required too, unlike the optional scalars in the other structs
        // here.
        this.timeStamp = jceInputStream.read(this.timeStamp, 1, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stockList, 0);
        jceOutputStream.write(this.timeStamp, 1);
        jceOutputStream.resumePrecision();
    }

    public UserStock(final SelfStockInfo[] stockList, final long timeStamp) {
        this.stockList = null;
        this.timeStamp = 0L;
        this.stockList = stockList;
        this.timeStamp = timeStamp;
    }

    static {
        UserStock.cache_stockList = new SelfStockInfo[1];
        UserStock.cache_stockList[0] = new SelfStockInfo();
    }
}
