/*
 * Requests stock pool statistics for a list of IndexBusTypeInfo entries, with an optional
 * IndexHeaderInfo at tag 0 and the list at tag 1. Both are optional on read and left out on write
 * when null, so a request built by the no-argument constructor writes no fields at all.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockPoolStatsReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public IndexBusTypeInfo[] vTypes = null;

    public GetStockPoolStatsReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read((JceStruct)cache_stHeader, 0, false);
        this.vTypes = (IndexBusTypeInfo[]) _is.read((JceStruct[])cache_vTypes, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.write((JceStruct)this.stHeader, 0);
        }
        if (null != this.vTypes) {
            _os.write(this.vTypes, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public GetStockPoolStatsReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vTypes) {
        this.stHeader = stHeader;
        this.vTypes = vTypes;
    }
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    /**
     * The one-element array with a default IndexBusTypeInfo only marks tag 1 as a list of that
     * struct.
     */
    public static IndexBusTypeInfo[] cache_vTypes = new IndexBusTypeInfo[1];
    static {
        cache_vTypes[0] = new IndexBusTypeInfo();
    }
}
