/*
 * Holds iRet, sMsg and a map from String keys to arrays of StockInfo, under tags 0 to 2. iRet is
 * always written, while sMsg and the map are skipped when null. readFrom decodes the map through a
 * static sample with matching key and value types.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetLeadingStockRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Map<String, StockInfo[]> mData = null;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.mData = (Map<String, StockInfo[]>)_is.read(cache_mData, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.mData) {
            _os.write(this.mData, 2);
        }
        _os.resumePrecision();
    }

    public static Map<String, StockInfo[]> cache_mData = new HashMap<String, StockInfo[]>();
    static {
        // The sample entry maps one key to a one-element StockInfo array, which gives the stream
        // both the map's value type and that array's element type.
        StockInfo[] infos = {new StockInfo()};
        cache_mData.put("", infos);
    }
    public GetLeadingStockRsp() {
    }

    public GetLeadingStockRsp(int iRet, String sMsg, Map<String, StockInfo[]> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
