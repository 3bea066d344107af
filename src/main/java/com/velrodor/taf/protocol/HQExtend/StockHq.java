/*
 * A quote record: an optional Stock struct at tag 1 followed by two floats at tags 2 and 3. It is
 * used by the array in HisHighLowRsp and by the hq field of LatestData, and its static Stock
 * prototype tells the reader which struct to build for tag 1.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockHq extends JceStruct {
    public static Stock cache_stStock = new Stock();
    public float fPrice;
    public float fZdf;
    public Stock stStock;

    public StockHq() {
        this.stStock = null;
        this.fPrice = 0.0f;
        this.fZdf = 0.0f;
    }

    public StockHq(Stock stStock2, float fPrice2, float fZdf2) {
        this.stStock = stStock2;
        this.fPrice = fPrice2;
        this.fZdf = fZdf2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Only the stock is optional on write; the two floats are written even when they are 0.0.
        if (this.stStock != null) {
            _os.write(this.stStock, 1);
        }
        _os.write(this.fPrice, 2);
        _os.write(this.fZdf, 3);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stStock = (Stock) _is.read(cache_stStock, 1, false);
        this.fPrice = _is.read(this.fPrice, 2, false);
        this.fZdf = _is.read(this.fZdf, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
