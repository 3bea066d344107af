/*
 * Carries two optional arrays through the JCE tagged encoding: vAnalyData at tag 1 and vecCheck at
 * tag 2. readFrom decodes each array, using a static one-element cache array to tell the stream
 * the element type. writeTo emits only the arrays that are non-null. Both methods enclose their
 * field work in a precision bracket whose value is kept in _jce_double_precision_ between calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockKLineRsp extends JceStruct{
    
    public HCQAnalyData[] vAnalyData = null;

    public HCheckData[] vecCheck = null;
    
    @SuppressWarnings("rawtypes")
	public void readFrom(JceInputStream jce_is) {
        // The bracket opened here has to close after the last field read, because
        // readResumePrecision's result is stored for a later writeTo to hand back.
        jce_is.saveResetPrecision();
        
        vAnalyData = (HCQAnalyData[])jce_is.read(cache_vAnalyData, 1, false);
        
        vecCheck = (HCheckData[])jce_is.read(cache_vecCheck, 2, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    @SuppressWarnings("rawtypes")
	public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        // When the array is null its tag is left out of the output entirely rather than written as
        // empty.
        if (vAnalyData != null) {
            jce_os.write(vAnalyData, 1);
        }
        
        if (vecCheck != null) {
            jce_os.write(vecCheck, 2);
        }
        jce_os.resumePrecision();
    }

    /**
     * Template array shared by every instance; readFrom only passes it to read so the stream knows
     * to decode HCQAnalyData elements at tag 1.
     */
    public static HCQAnalyData[] cache_vAnalyData;
    static {
        cache_vAnalyData = new HCQAnalyData[1];
        cache_vAnalyData[0] = new HCQAnalyData();
    }
    public static HCheckData[] cache_vecCheck;
    static {
        cache_vecCheck = new HCheckData[1];
        cache_vecCheck[0] = new HCheckData();
    }
    
	public HStockKLineRsp()
    {
    }
    
    public HStockKLineRsp(HCQAnalyData[] vAnalyData,
    		HCheckData[] vecCheck) {
        this.vAnalyData = vAnalyData;
        this.vecCheck = vecCheck;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
