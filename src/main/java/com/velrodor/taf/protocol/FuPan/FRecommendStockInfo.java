/*
 * Carries one stock entry with two numbers, iContinueBoard and iMaxZF, and converts it to and from
 * the JCE tagged stream format. writeTo emits stock at tag 0 only when it is non-null, then
 * iContinueBoard at tag 1 and iMaxZF at tag 2. readFrom reads the same tags back, so the two
 * methods must keep matching tag numbers.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRecommendStockInfo extends JceStruct {
    public static StockInfo cache_stock;
    public double iMaxZF;
    public int iContinueBoard;
    public StockInfo stock;

    public void display(StringBuilder sb, int l) {
    }
    static {
        cache_stock = new StockInfo();
    }

    public FRecommendStockInfo() {
        this.stock = null;
        this.iContinueBoard = 0;
        this.iMaxZF = 0.0d;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stock != null) {
            _os.write(this.stock, 0);
        }
        _os.write(this.iContinueBoard, 1);
        _os.write(this.iMaxZF, 2);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // cache_stock only serves as the type prototype handed to read, and the cast result is
        // stored in stock.
        this.stock = (StockInfo) _is.read(cache_stock, 0, false);
        this.iContinueBoard = _is.read(this.iContinueBoard, 1, false);
        this.iMaxZF = _is.read(this.iMaxZF, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FRecommendStockInfo(StockInfo stock, int iContinueBoard, double iMaxZF) {
        this.stock = stock;
        this.iContinueBoard = iContinueBoard;
        this.iMaxZF = iMaxZF;
    }
}
