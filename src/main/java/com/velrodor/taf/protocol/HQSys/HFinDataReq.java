/*
 * Requests financial data, with an optional header on tag 0 and the stock-and-date combinations on
 * tag 1. readFrom decodes both through the static cache samples, and writeTo writes them back
 * under the same tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFinDataReq extends JceStruct {

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;

    /**
     * 请求的股票和日期组合
     */
    public com.velrodor.taf.protocol.HQSys.HStockUnique[] vStock = null;

    public HFinDataReq() {
    }

    public HFinDataReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, com.velrodor.taf.protocol.HQSys.HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The shared static HeaderInfo is passed to read as the type sample, and the returned
        // object is cast back to HeaderInfo.
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The only field in this request read with required set to true; stHeader stays optional.
        this.vStock = _is.read(cache_vStock, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // stHeader is left out when null, but vStock has no null guard and is always passed to
        // write.
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        _os.write(vStock, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /** 缓存 com.velrodor.taf.protocol.HQSys.HeaderInfo */
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();

    /** 缓存 com.velrodor.taf.protocol.HQSys.HStockUnique */
    public static com.velrodor.taf.protocol.HQSys.HStockUnique[] cache_vStock = new com.velrodor.taf.protocol.HQSys.HStockUnique[1];

    static {
        // Fills the one-element sample array with a real HStockUnique, so the array passed to read
        // holds an instance rather than null.
        cache_vStock[0] = new com.velrodor.taf.protocol.HQSys.HStockUnique();
    }
}
