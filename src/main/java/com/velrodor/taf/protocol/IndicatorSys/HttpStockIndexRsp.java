/*
 * Holds the indicator series for one stock: a market, a code and an array of HttpIndexData samples
 * under tags 1 to 3. HttpStockIndexBatchRsp holds an array of these, and each HttpIndexData
 * element carries one dated map of values.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HttpStockIndexRsp extends JceStruct {
    public short market = 0;             //市场
    public String code = "";             //股票代码
    public HttpIndexData data[] = null;  //数据体

    public HttpStockIndexRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.market = _is.read(this.market, 1, false);
        this.code = _is.readString(2, false);
        // cache_data, a one-element HttpIndexData array, gives the reader the element type for tag
        // 3.
        this.data = (HttpIndexData[]) _is.read(cache_data, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.market, 1);
        // The code and the data array are each skipped when null, so either may be absent on the
        // wire. The market is written on every call.
        if (this.code != null) {
            _os.write(this.code, 2);
        }
        if (this.data != null) {
            _os.write(this.data, 3);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HttpStockIndexRsp(short market, String code, HttpIndexData data[]) {
        this.market = market;
        this.code = code;
        this.data = data;
    }

    public static HttpIndexData cache_data[];
    static {
        cache_data = new HttpIndexData[1];
        cache_data[0] = new HttpIndexData();
    }

}
