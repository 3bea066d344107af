/*
 * Pairs a date with the array of HttpStock entries that make up the stock pool for that date. The
 * date goes under tag 1 and the array under tag 2, both read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 以日期为key的股池结果
 */
public final class HttpPoolRsp extends JceStruct {
    public int date = 0;                             //日期
    public HttpStock stock[] = null;    //股池列表

    public HttpPoolRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.date = _is.read(this.date, 1, false);
        // The one-element cache_stock array serves as a sample telling the reader to decode tag 2
        // as an array of HttpStock.
        this.stock = (HttpStock[]) _is.read(cache_stock, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.date, 1);
        // A null stock array is skipped, so only the date goes out.
        if (this.stock != null) {
            _os.write(this.stock, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HttpPoolRsp(int date, HttpStock stock[]) {
        this.date = date;
        this.stock = stock;
    }


	public static HttpStock cache_stock[];
    static {
        cache_stock = new HttpStock[1];
        cache_stock[0] = new HttpStock();
    }

}
