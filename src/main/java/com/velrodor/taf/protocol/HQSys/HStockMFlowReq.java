/*
 * Request naming a single stock by sCode at tag 1, with an optional HeaderInfo at tag 0. readFrom
 * marks the code as required. writeTo writes the header only when it is non-null and always writes
 * the code.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 资金流向
 */
public final class HStockMFlowReq extends JceStruct{
    
    public HeaderInfo stHeader = null;

    public String sCode = "";

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        stHeader = (HeaderInfo) jce_is.read(cache_stHeader, 0, false);
        
        // Passing true makes tag 1 mandatory when decoding, unlike the optional header at tag 0.
        sCode = jce_is.readString(1, true);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

	public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        if (stHeader != null) {
            jce_os.write(stHeader, 0);
        }
        
        // No null check here, unlike the header, so sCode is expected to be set before encoding.
        jce_os.write(sCode, 1);
        jce_os.resumePrecision();
    }

    public static HeaderInfo cache_stHeader;
    static {
        cache_stHeader = new HeaderInfo();
    }

    public HStockMFlowReq()
    {
    }
    
    public HStockMFlowReq(HeaderInfo stHeader, String sCode) {
        this.stHeader = stHeader;
        this.sCode = sCode;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
