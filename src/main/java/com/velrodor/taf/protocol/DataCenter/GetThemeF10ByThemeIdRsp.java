/*
 * Response struct holding a result code, a message and a map from string keys to StockF10Info
 * arrays under tags 0 to 2. writeTo always writes iRet and writes the other two only when they are
 * non-null. readFrom reads the map by passing cache_mData as a type sample and casting the result
 * unchecked to the declared map type.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetThemeF10ByThemeIdRsp extends JceStruct {

    public int iRet = 0;

    public String sMsg = "";

    public Map<String, StockF10Info[]> mData = null;

    public GetThemeF10ByThemeIdRsp() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.iRet = ios.read(this.iRet, 0, false);
        
        this.sMsg = ios.readString(1, false);
        
        this.mData = (Map<String, StockF10Info[]>) ios.read(cache_mData, 2, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        os.write(this.iRet, 0);
    
        if (null != this.sMsg) {
            os.write(this.sMsg, 1);
        }
    
        if (null != this.mData) {
            os.write(this.mData, 2);
        }
        os.resumePrecision();
    }

    public GetThemeF10ByThemeIdRsp(int iRet, String sMsg, Map<String, StockF10Info[]> mData) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Static sample map with one placeholder entry mapped to a one-element StockF10Info array. It
     * tells the stream the key and value types and is shared by every instance.
     */
    public static Map<String, StockF10Info[]> cache_mData;
    static {
        cache_mData = new HashMap<String, StockF10Info[]>();
        StockF10Info[] infos;
        infos = new StockF10Info[]{new StockF10Info()};
        cache_mData.put("", infos);
    }

}
