/*
 * Response struct with a result code, a message and two string-keyed maps under tags 0 to 3: one
 * maps keys to StockInfo arrays, the other maps keys to an Integer count. readFrom decodes the
 * maps by passing the static sample maps to the stream and casting the results unchecked. writeTo
 * always writes iRet and writes each reference field only when it is non-null. The precision
 * save/resume pair brackets both methods.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetStockListByThemeRsp extends JceStruct {

    public int iRet = 0;

    public String sMsg = "";

    public Map<String, StockInfo[]> mData = null;

    public Map<String, Integer> mTotal = null;

    public GetStockListByThemeRsp() {
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.saveResetPrecision();
        
        this.iRet = ios.read(this.iRet, 0, false);
        
        this.sMsg = ios.readString(1, false);
        
        this.mData = (Map<String, StockInfo[]>) ios.read(cache_mData, 2, false);
        
        this.mTotal = (Map<String, Integer>) ios.read(cache_mTotal, 3, false);
        _jce_double_precision_ = ios.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
    
        // iRet is a primitive, so tag 0 is written on every call, even when it is 0.
        os.write(this.iRet, 0);
    
        if (null != this.sMsg) {
            os.write(this.sMsg, 1);
        }
    
        if (null != this.mData) {
            os.write(this.mData, 2);
        }
    
        if (null != this.mTotal) {
            os.write(this.mTotal, 3);
        }
        os.resumePrecision();
    }

    public GetStockListByThemeRsp(int iRet, String sMsg, Map<String, StockInfo[]> mData, Map<String, Integer> mTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.mData = mData;
        this.mTotal = mTotal;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Sample map with one placeholder entry whose value is a one-element StockInfo array, giving
     * the stream the key and value types for tag 2. It is static, so all instances share it.
     */
    public static Map<String, StockInfo[]> cache_mData;
    static {
        cache_mData = new HashMap<String, StockInfo[]>();
        StockInfo[] infos;
        infos = new StockInfo[]{new StockInfo()};
        cache_mData.put("", infos);
    }

    /**
     * Same pattern for tag 3: one placeholder entry whose Integer value marks the value type.
     */
    public static Map<String, Integer> cache_mTotal;
    static {
        cache_mTotal = new HashMap<String, Integer>();
        Integer total;
        total = 0;
        cache_mTotal.put("", total);
    }

}
