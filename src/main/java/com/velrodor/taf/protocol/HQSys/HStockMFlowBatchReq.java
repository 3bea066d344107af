/*
 * Request pairing an optional HeaderInfo at tag 0 with an array of HStockUnique at tag 1. readFrom
 * reads the header as optional and passes true for the array, marking tag 1 as required. writeTo
 * mirrors this: it writes the header only when it is non-null, while vStock is written
 * unconditionally.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

@SuppressWarnings("rawtypes")
public final class HStockMFlowBatchReq extends JceStruct{
    
    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;
    
    public void readFrom(JceInputStream jce_is) {
        // The precision bracket must wrap both reads, since its closing value is stored for
        // writeTo to restore.
        jce_is.saveResetPrecision();
        
        stHeader = (HeaderInfo) jce_is.read(cache_stHeader, 0, false);
        
        // The third argument true marks tag 1 as mandatory, unlike the header read above, which
        // passes false.
        vStock = (HStockUnique[])jce_is.read(cache_vStock, 1, true);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        if (stHeader != null) {
            jce_os.write(stHeader, 0);
        }
        
        jce_os.write(vStock, 1);
        jce_os.resumePrecision();
    }

    public static HeaderInfo cache_stHeader;
    static {
        cache_stHeader = new HeaderInfo();
    }
    /**
     * One-element template naming the element type for tag 1; it is never the array the caller
     * receives.
     */
    public static HStockUnique[] cache_vStock;
    static {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }
    
    public HStockMFlowBatchReq()
    {
    }
    
    public HStockMFlowBatchReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
