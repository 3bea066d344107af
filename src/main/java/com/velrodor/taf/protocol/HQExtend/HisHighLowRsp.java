/*
 * Response for the historical high/low query: an array of quote records at tag 1 and an
 * Integer-to-Integer map at tag 2. The static block fills the cache prototypes once at class load,
 * so readFrom can tell the reader the element type of the array and the key and value types of the
 * map.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HisHighLowRsp extends JceStruct {
    public static StockHq[] cache_vData = new StockHq[1];
    public static Map<Integer, Integer> cache_mHisData;
    public StockHq[] vData;
    public Map<Integer, Integer> mHisData;

    static {
        // One element is enough for the array prototype, because it only shows the element type,
        // not the length.
        cache_vData[0] = new StockHq();
        cache_mHisData = new HashMap<>();
        cache_mHisData.put(0, 0);
    }

    public HisHighLowRsp() {
        this.vData = null;
        this.mHisData = null;
    }

    public HisHighLowRsp(StockHq[] vData2, Map<Integer, Integer> mHisData2) {
        this.vData = vData2;
        this.mHisData = mHisData2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        if (this.mHisData != null) {
            _os.write(this.mHisData, 2);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (StockHq[]) _is.read(cache_vData, 1, false);
        this.mHisData = (Map) _is.read(cache_mHisData, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
