/*
 * Wraps a batch of per-stock indicator responses, an array of HttpStockIndexRsp under tag 1,
 * together with an int remain under tag 2. The static one-element cache_vData array is passed to
 * the reader as a sample so that tag 1 decodes into that element type.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HttpStockIndexBatchRsp extends JceStruct {
    public HttpStockIndexRsp vData[] = null;      //请求的股票列表
    public int remain = 0;                                   //个股数量是否超限

    public HttpStockIndexBatchRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (HttpStockIndexRsp[]) _is.read(cache_vData, 1, false);
        this.remain = _is.read(this.remain, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is left out rather than sent empty, while remain is written on every call.
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.write(this.remain, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HttpStockIndexBatchRsp(HttpStockIndexRsp vData[], int remain) {
        this.vData = vData;
        this.remain = remain;
    }

    public static HttpStockIndexRsp cache_vData[];
    static {
        cache_vData = new HttpStockIndexRsp[1];
        cache_vData[0] = new HttpStockIndexRsp();
    }

}
