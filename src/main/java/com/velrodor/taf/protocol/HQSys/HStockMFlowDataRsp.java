/*
 * Response carrying an array of HDDZData at tag 1 and an array of HCheckData at tag 2. readFrom
 * decodes both as optional, each against its own static one-element template array. writeTo writes
 * each array only when it is non-null. The precision bracket around both methods keeps its value
 * in _jce_double_precision_ between a decode and a later encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockMFlowDataRsp extends JceStruct{
    
    public HDDZData[] vMFlowData = null;

    public HCheckData[] vecCheck = null;
    
    @SuppressWarnings("rawtypes")
	public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        // Tag 1 is the first tag; this struct uses no tag 0.
        vMFlowData = (HDDZData[])jce_is.read(cache_vMFlowData, 1, false);
        
        vecCheck = (HCheckData[])jce_is.read(cache_vecCheck, 2, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    
    @SuppressWarnings("rawtypes")
	public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        if (vMFlowData != null) {
            jce_os.write(vMFlowData, 1);
        }
        
        if (vecCheck != null) {
            jce_os.write(vecCheck, 2);
        }
        jce_os.resumePrecision();
    }

    /**
     * Static templates shared by all instances. They exist only to tell read which element type
     * each tag holds; decoded data is returned by read, not stored here.
     */
    public static HDDZData[] cache_vMFlowData;
    static {
    	cache_vMFlowData = new HDDZData[1];
        cache_vMFlowData[0] = new HDDZData();
    }
    public static HCheckData[] cache_vecCheck;
    static {
        cache_vecCheck = new HCheckData[1];
        cache_vecCheck[0] = new HCheckData();
    }
    public HStockMFlowDataRsp()
    {
    }
    
    public HStockMFlowDataRsp(HDDZData[] vMFlowData,
                              HCheckData[] vecCheck) {
        this.vMFlowData = vMFlowData;
        this.vecCheck = vecCheck;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
