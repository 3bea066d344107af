/*
 * Holds a notification's text and a StockInfo on tags 0 and 1. Both are skipped on write when null
 * and both are read as optional. NotifyOpReq carries arrays of these.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyInfo extends JceStruct {
    /**
     * Shared StockInfo prototype that readFrom passes to read for tag 1; the returned object is
     * cast and stored in stockInfo.
     */
    public static StockInfo cache_stockInfo = new StockInfo();
    public String content = "";
    public StockInfo stockInfo = null;

    public NotifyInfo() {
    }

    public NotifyInfo(String content, StockInfo stockInfo) {
        this.content = content;
        this.stockInfo = stockInfo;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.content != null) {
            stream.write(this.content, 0);
        }

        if (this.stockInfo != null) {
            stream.write(this.stockInfo, 1);
        }

        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.content = stream.readString(0, false);
        this.stockInfo = (StockInfo)stream.read(cache_stockInfo, 1, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
