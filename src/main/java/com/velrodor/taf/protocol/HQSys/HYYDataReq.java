/*
 * Builds a reservation data query with the header at tag 0, the market code at tag 1 and an array
 * of stock identifiers at tag 2. The header and the array are optional on the wire. The market
 * short is always written, even when it is 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 预约数据请求
 *
 */
@SuppressWarnings("all")
public final class HYYDataReq extends JceStruct {
    // 头部信息
    public HeaderInfo stHeader = null;
    // 市场 HStockMarket
    public short shtMarket = 0;
    // 查询的股票列表
    public HStockUnique vStock[] = null;

    public HYYDataReq() {
    }

    public HYYDataReq(HeaderInfo stHeader, short shtMarket, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.shtMarket = shtMarket;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique[] cache_vStock;

    static {
        // The one-element array only gives the stream the element type for decoding tag 2; its
        // length does not limit how many stocks are read, since the array length comes from the
        // stream.
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Passing the current value as the fallback means a missing tag 1 leaves the market at its
        // present value, 0 on a new instance.
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.shtMarket, 1);
        if (this.vStock != null) {
            _os.write(this.vStock, 2);
        }
        _os.resumePrecision();
    }

}
