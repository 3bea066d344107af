/*
 * Requests trade records for one stock over a date range, with an optional header at tag 0, two
 * type codes at tags 1 and 2, start and end dates at tags 3 and 4 and the stock at tag 5. The
 * header and stock are written only when non-null, while the four ints are always written, so a
 * zero date still travels as an explicit value. All tags are optional on read.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockTradeRecordReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public int eBusType = 0;
    public int iType = 0;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public IndexStockInfo stock = null;

    public GetStockTradeRecordReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read((JceStruct)cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.iStartDate = _is.read(this.iStartDate, 3, false);
        this.iEndDate = _is.read(this.iEndDate, 4, false);
        // cache_stock here is an IndexStockInfo, not the StockInfo used by the formula requests,
        // so tag 5 decodes as that type.
        this.stock = (IndexStockInfo) _is.read((JceStruct)cache_stock, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.write((JceStruct)this.stHeader, 0);
        }
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iStartDate, 3);
        _os.write(this.iEndDate, 4);
        if (null != this.stock) {
            _os.write((JceStruct)this.stock, 5);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public GetStockTradeRecordReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, IndexStockInfo stock) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.stock = stock;
    }
    /**
     * These static prototypes are shared by all instances; readFrom uses them only to pick the
     * struct types to decode.
     */
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static int cache_eBusType = 0;
    public static IndexStockInfo cache_stock = new IndexStockInfo();
}
