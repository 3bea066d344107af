/*
 * Wraps a single string key as a JCE struct, read as required and written at tag 0. The stream's
 * precision state is saved before each read or write and restored after it.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockListKey extends JceStruct {

    public String stockKey;

    public StockListKey() {
        this.stockKey = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stockKey = jceInputStream.readString(0, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.stockKey, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * The empty default is replaced right away, so passing null stores null.
     */
    public StockListKey(final String stockKey) {
        this.stockKey = "";
        this.stockKey = stockKey;
    }
}
