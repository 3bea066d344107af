/*
 * Request with an optional stHeader, sCode, eLineType, lDate, iWantNum and a map from integer keys
 * to HCheckData arrays, encoded at tags 0 through 5 in that order. readFrom rebuilds every field
 * from the stream, using the shared cache_stHeader and cache_mapCheckData samples for the struct
 * and the map. writeTo skips stHeader, sCode and mapCheckData when they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockBatchMFlowDataReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    public static int cache_eLineType = 0;
    public static Map<Integer, HCheckData[]> cache_mapCheckData;
    public int eLineType;
    public int iWantNum;
    public String sCode;
    public long lDate;
    public HeaderInfo stHeader;
    public Map<Integer, HCheckData[]> mapCheckData;

    static {
        cache_stHeader = new HeaderInfo();
        // The sample map holds a single entry, key 0 mapped to a one-element HCheckData array. It
        // is shared by every instance and passed to read in place of mapCheckData.
        cache_mapCheckData = new HashMap();
        HCheckData[] vCheckData = new HCheckData[1];
        vCheckData[0] = new HCheckData();
        cache_mapCheckData.put(Integer.valueOf(0), vCheckData);
    }

    /**
     * iWantNum defaults to 100 and every other field to zero, an empty string or null. A fresh
     * request therefore writes tags 1 through 4 but not tag 0 (null stHeader) or tag 5 (null
     * mapCheckData).
     */
    public HStockBatchMFlowDataReq() {
        this.stHeader = null;
        this.sCode = "";
        this.eLineType = 0;
        this.lDate = 0;
        this.iWantNum = 100;
        this.mapCheckData = null;
    }

    /**
     * The given header and map are stored by reference, so later changes the caller makes to them
     * show up in what writeTo encodes.
     */
    public HStockBatchMFlowDataReq(HeaderInfo stHeader, String sCode, int eLineType, long lDate, int iWantNum, Map<Integer, HCheckData[]> mapCheckData) {
        this.stHeader = null;
        this.sCode = "";
        this.eLineType = 0;
        this.lDate = 0;
        this.iWantNum = 100;
        this.mapCheckData = null;
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.eLineType = eLineType;
        this.lDate = lDate;
        this.iWantNum = iWantNum;
        this.mapCheckData = mapCheckData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sCode = _is.readString(1, false);
        this.eLineType = _is.read(this.eLineType, 2, false);
        this.lDate = _is.read(this.lDate, 3, false);
        this.iWantNum = _is.read(this.iWantNum, 4, false);
        // The result of read is cast to a raw Map and assigned to the typed field, so its entries
        // carry whatever types read produced from the sample.
        this.mapCheckData = (Map) _is.read(cache_mapCheckData, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        // eLineType, lDate and iWantNum are primitives and are always written, so tags 2, 3 and 4
        // appear in every encoding. lDate goes through the long overload.
        _os.write(this.eLineType, 2);
        _os.write(this.lDate, 3);
        _os.write(this.iWantNum, 4);
        if (this.mapCheckData != null) {
            _os.write(this.mapCheckData, 5);
        }
        _os.resumePrecision();
    }
}
